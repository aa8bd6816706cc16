/*
 * Part of the backend replacement (see Backend): the home feed, banners, notices, ads, support
 * contacts, version and the AI chat.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class HomeApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("selectKeFuInfo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.putAll(s.table("kefu").getJSONObject(0));
                return o;
            }
        });
        b.on("selectVersion", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // bizSucc true = the app's version is current; false names the newer one and its download
                JSONObject latest = s.table("version").getJSONObject(0);
                if (compareVersions(latest.getString("version"), r.p("version")) <= 0) {
                    return Backend.ok();
                }
                JSONObject o = Backend.fail("发现新版本" + latest.getString("version") + "，请升级后使用");
                o.put("doawLoadUrl", latest.getString("doawLoadUrl"));
                return o;
            }
        });
        b.on("selectBannerLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("activeLst", s.where("banners", "type", r.p("type")));
                return o;
            }
        });
        b.on("selectAdIndex", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // the first ad of the table is the one shown on the home page
                JSONObject o = Backend.ok();
                o.put("adDO", s.table("ads").isEmpty() ? new JSONObject() : s.table("ads").getJSONObject(0));
                return o;
            }
        });
        b.on("selectIndexTuiJianLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject good : rows(s, "goods")) {
                    if (good.getBooleanValue("tuijian")) {
                        rows.add(good);
                    }
                }
                return Store.page("goodList", rows, r.pageNo());
            }
        });
        b.on("selectIndexShopLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> shops = rows(s, "shops");
                JSONObject o = Backend.ok();
                o.put("shopIndexLst", shops.subList(0, Math.min(4, shops.size())));
                return o;
            }
        });
        b.on("selectGoodsLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("goodList", s.where("goods", "cateId", r.p("cateId")), r.pageNo());
            }
        });
        b.on("selectIndexYishiLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("yishiLst", rows(s, "lecturers"), r.pageNo());
            }
        });
        b.on("selectIndexVideoLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // hot videos: the most watched first
                List<JSONObject> videos = rows(s, "videos");
                Collections.sort(videos, new Comparator<JSONObject>() {
                    public int compare(JSONObject x, JSONObject y) {
                        return Integer.compare(y.getIntValue("studySum"), x.getIntValue("studySum"));
                    }
                });
                return Store.page("hotLst", videos, r.pageNo());
            }
        });
        b.on("selectOrderCount", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> orders = s.where("orders", "userId", r.p("userId"));
                JSONObject o = Backend.ok();
                o.put("fukuanCount", String.valueOf(ProfileApi.count(orders, "WAIT_PAY")));
                o.put("fahuoCount", String.valueOf(ProfileApi.count(orders, "PAY_SUCCESS")));
                return o;
            }
        });
        b.on("selectMsgLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // a message with an empty userId goes to every user
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject msg : s.where("messages", "type", r.p("type"))) {
                    String to = msg.getString("userId");
                    if (to == null || to.isEmpty() || to.equals(r.p("userId"))) {
                        rows.add(msg);
                    }
                }
                return Store.page("msgList", Store.newestFirst(rows), r.pageNo());
            }
        });
        b.on("selectHelpLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("helpLst", rows(s, "helps"), r.pageNo());
            }
        });
        b.on("chatGpt", new Backend.Handler() {
            public JSONObject handle(Req r) {
                String question = r.p("key").trim();
                if (question.isEmpty()) {
                    return Backend.fail("请输入您的问题");
                }
                // Stand-in: the replacement has no AI model behind it, so it answers with a plain
                // fixed reply that repeats the question.
                JSONObject o = Backend.ok();
                o.put("chatMsg", "关于“" + question + "”：建议规律作息，如有不适请及时就医。");
                return o;
            }
        });
    }

    /** The table's rows, as a new list. */
    static List<JSONObject> rows(Store s, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : s.table(table)) {
            rows.add((JSONObject) row);
        }
        return rows;
    }

    /** Compares dotted version numbers part by part ("1.0.10" is after "1.0.9"); a missing part is 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
