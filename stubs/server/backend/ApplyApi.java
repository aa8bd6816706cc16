/*
 * Part of the backend replacement (see Backend): the applications: facilitator (agent), supplier
 * (daili), hospital and doctor (yishi), each "0" none, "1" under review, "2" approved, "3" rejected.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class ApplyApi {
    static void register(final Backend b) {
        final Store s = b.store();
        for (final String kind : new String[]{"Agent", "DaiLi", "Hos", "YiShi"}) {
            b.on("select" + kind + "Status", new Backend.Handler() {
                public JSONObject handle(Req r) {
                    JSONObject o = Backend.ok();
                    JSONObject application = application(s, r.p("userId"), kind);
                    o.put("status", application == null ? "0" : application.getString("status"));
                    return o;
                }
            });
        }
    }

    /** The user's application of this kind (Agent, DaiLi, Hos, YiShi), or null. */
    static JSONObject application(Store s, String userId, String kind) {
        for (JSONObject row : s.where("applications", "userId", userId)) {
            if (kind.equals(row.getString("kind"))) {
                return row;
            }
        }
        return null;
    }
}
