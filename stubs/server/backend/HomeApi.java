/*
 * Part of the backend replacement (see Backend): the home feed, banners, notices, ads, support
 * contacts, version and the AI chat.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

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
    }
}
