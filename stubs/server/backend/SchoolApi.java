/*
 * Part of the backend replacement (see Backend): the business school: videos, categories,
 * lecturers; video favourites go through MallApi's favourites.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class SchoolApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("updateVideoReadSum", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject video = s.find("videos", "id", r.p("Id"));
                if (video == null) {
                    // the favourites list sends its row's id (ColllectBean.id), not the video's
                    JSONObject row = s.find("collects", "id", r.p("Id"));
                    video = row == null ? null : s.find("videos", "id", row.getString("collectId"));
                }
                if (video == null) {
                    return Backend.fail("视频不存在");
                }
                video.put("studySum", String.valueOf(video.getIntValue("studySum") + 1));
                return Backend.ok();
            }
        });
        b.on("selectVideoCateLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("videoLst", s.table("videoCates"));
                return o;
            }
        });
        b.on("selectVideoLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("hotLst", s.where("videos", "cateNo", r.p("cateNo")), r.pageNo());
            }
        });
        b.on("selectVideoInfoById", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject video = s.find("videos", "id", r.p("videoId"));
                if (video == null) {
                    return Backend.fail("视频不存在");
                }
                JSONObject o = Backend.ok();
                o.put("videoDetial", video);
                return o;
            }
        });
        b.on("hotSearchVideoLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                String word = r.p("goodName").trim();
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : s.table("videos")) {
                    JSONObject video = (JSONObject) o;
                    if (!word.isEmpty() && (video.getString("title").contains(word) || video.getString("subTitle").contains(word))) {
                        JSONObject row = new JSONObject();
                        row.put("id", video.getString("id"));
                        row.put("collectId", video.getString("id"));
                        row.put("picUrl", video.getString("coverImg"));
                        row.put("titile", video.getString("title"));
                        row.put("gmtCreate", video.getLongValue("gmtCreate"));
                        rows.add(row);
                    }
                }
                return Store.page("hotLst", rows, r.pageNo());
            }
        });
        b.on("selectYishiLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("yishiLst", s.table("lecturers"), r.pageNo());
            }
        });
        b.on("selectYishiInfoById", new Backend.Handler() {
            public JSONObject handle(Req r) {
                // userId here is the lecturer's, not the caller's
                JSONObject lecturer = s.find("lecturers", "userId", r.p("userId"));
                if (lecturer == null) {
                    return Backend.fail("讲师不存在");
                }
                List<JSONObject> videos = s.where("videos", "yishiUserId", r.p("userId"));
                int favourites = 0;
                for (JSONObject video : videos) {
                    for (Object row : s.table("collects")) {
                        JSONObject collect = (JSONObject) row;
                        if ("1".equals(collect.getString("type")) && video.getString("id").equals(collect.getString("collectId"))) {
                            favourites++;
                        }
                    }
                }
                JSONObject o = Store.page("videoLst", videos, r.pageNo());
                o.put("yishiDO", lecturer);
                o.put("shoucangCount", String.valueOf(favourites));
                o.put("fabuCount", String.valueOf(videos.size()));
                return o;
            }
        });
    }
}
