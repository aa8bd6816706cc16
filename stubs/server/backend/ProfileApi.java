/*
 * Part of the backend replacement (see Backend): the profile: personal info, avatar, real name,
 * phone, pay password, feedback and help; uploads and the region lists of the pickers.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class ProfileApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("selectUserInfoByUserId", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                JSONObject o = Backend.ok();
                for (String key : new String[]{"cell", "role", "nickName", "headUrl", "userCode", "shangjiUserCode",
                        "userLevel", "amont", "qrCodeUrl", "status"}) {
                    o.put(key, user.getString(key));
                }
                o.put("collectCount", String.valueOf(s.where("collects", "userId", r.p("userId")).size()));
                o.put("baogaoCount", String.valueOf(count(s.where("examOrders", "userId", r.p("userId")), "IN_DISTRIBUTION")));
                o.put("fapiaoCount", String.valueOf(count(s.where("orders", "userId", r.p("userId")), "fanFlg", "2")));
                return o;
            }
        });
        b.on("userPayPswCheack", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null || !r.p("payPsw").equals(user.getString("payPsw"))) {
                    return Backend.fail("支付密码错误");
                }
                return Backend.ok();
            }
        });
        b.on("uploadImage", new Backend.Handler() {
            public JSONObject handle(Req r) {
                byte[] file = r.files.get("fileImage");
                if (file == null || file.length == 0) {
                    return Backend.fail("请选择图片");
                }
                JSONObject o = Backend.ok();
                o.put("imgUrl", s.saveFile(file));
                return o;
            }
        });
        b.on("selectShengShiqu", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("shengCityAreaLst", s.where("regions", "pid", "1".equals(r.p("type")) ? "0" : r.p("pid")));
                return o;
            }
        });
    }

    /** Rows whose status is the given one. */
    static int count(Iterable<JSONObject> rows, String status) {
        return count(rows, "status", status);
    }

    static int count(Iterable<JSONObject> rows, String key, String value) {
        int n = 0;
        for (JSONObject row : rows) {
            if (value.equals(row.getString(key))) {
                n++;
            }
        }
        return n;
    }
}
