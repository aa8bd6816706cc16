/*
 * Part of the backend replacement (see Backend): goods, categories, search, shops, cart, and the
 * favourites (type "1" videos, "2" shops).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MallApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("selectCateLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("cateList", s.where("cates", "type", r.p("type")));
                return o;
            }
        });
        b.on("ifCheck", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // true: not yet a favourite
                return favourite(s, r.p("userId"), r.p("type"), r.p("collectId")) == null ? Backend.ok() : Backend.fail("");
            }
        });
        b.on("collectCheck", new Backend.Handler() {
            public JSONObject handle(Req r) {
                String type = r.p("type");
                if (favourite(s, r.p("userId"), type, r.p("collectId")) != null) {
                    return Backend.fail("已收藏");
                }
                JSONObject target = "1".equals(type) ? s.find("videos", "id", r.p("collectId")) : s.find("shops", "shopId", r.p("collectId"));
                if (target == null) {
                    return Backend.fail("收藏对象不存在");
                }
                JSONObject row = new JSONObject();
                row.put("id", s.nextId());
                row.put("userId", r.p("userId"));
                row.put("type", type);
                row.put("collectId", r.p("collectId"));
                row.put("picUrl", "1".equals(type) ? target.getString("coverImg") : target.getString("headUrl"));
                row.put("titile", "1".equals(type) ? target.getString("title") : target.getString("shopName"));
                row.put("gmtCreate", System.currentTimeMillis());
                s.table("collects").add(row);
                return Backend.ok();
            }
        });
        b.on("deleteCollect", new Backend.Handler() {
            public JSONObject handle(Req r) {
                boolean removed = false;
                for (Iterator<Object> it = s.table("collects").iterator(); it.hasNext(); ) {
                    JSONObject row = (JSONObject) it.next();
                    if (r.p("userId").equals(row.getString("userId")) && r.p("collectId").equals(row.getString("collectId"))) {
                        it.remove();
                        removed = true;
                    }
                }
                return removed ? Backend.ok() : Backend.fail("未收藏");
            }
        });
        b.on("selectCollectLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : s.where("collects", "userId", r.p("userId"))) {
                    if (r.p("type").equals(row.getString("type"))) {
                        rows.add(row);
                    }
                }
                return Store.page("collectList", rows, r.pageNo());
            }
        });
    }

    static JSONObject favourite(Store s, String userId, String type, String collectId) {
        for (JSONObject row : s.where("collects", "userId", userId)) {
            if (type.equals(row.getString("type")) && collectId.equals(row.getString("collectId"))) {
                return row;
            }
        }
        return null;
    }
}
