/*
 * Part of the backend replacement (see Backend): the business school: videos, categories,
 * lecturers; video favourites go through MallApi's favourites.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class SchoolApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("updateVideoReadSum", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject video = s.find("videos", "id", r.p("Id"));
                if (video == null) {
                    return Backend.fail("视频不存在");
                }
                video.put("studySum", String.valueOf(video.getIntValue("studySum") + 1));
                return Backend.ok();
            }
        });
    }
}
