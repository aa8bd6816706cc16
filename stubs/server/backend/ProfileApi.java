/*
 * Part of the backend replacement (see Backend): the profile: personal info, avatar, real name,
 * phone, pay password, feedback and help; uploads and the region lists of the pickers.
 *
 * Tables: regions (profile.json), realInfos (submitted real-name data per user), cellChecks (users whose
 * current phone was verified for a change), feedbacks.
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
        b.on("uploadHeadImg", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                byte[] file = r.files.get("userImage");
                if (file == null || file.length == 0) {
                    return Backend.fail("请选择图片");
                }
                user.put("headUrl", s.saveFile(file));
                JSONObject o = Backend.ok();
                o.put("imgUrl", user.getString("headUrl"));
                return o;
            }
        });
        b.on("updateUserNickName", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                String name = r.p("nickName").trim();
                if (name.isEmpty() || name.length() > 15) {
                    return Backend.fail("昵称须为1到15个字");
                }
                user.put("nickName", name);
                return Backend.ok();
            }
        });
        b.on("updateUserRealInfo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                if ("1".equals(user.getString("status")) || "2".equals(user.getString("status"))) {
                    return Backend.fail("实名认证已提交");
                }
                if (r.p("realName").isEmpty() || r.p("cardNo").isEmpty() || r.p("cardUrl").isEmpty()) {
                    return Backend.fail("请填写完整的实名信息");
                }
                JSONObject info = s.find("realInfos", "userId", r.p("userId"));
                if (info == null) {
                    info = new JSONObject();
                    info.put("userId", r.p("userId"));
                    s.table("realInfos").add(info);
                }
                info.put("realName", r.p("realName"));
                info.put("cardNo", r.p("cardNo"));
                info.put("cardUrl", r.p("cardUrl"));
                user.put("status", "1");
                return Backend.ok();
            }
        });
        b.on("updateUserCellCheack", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null || !user.getString("cell").equals(r.p("cell"))) {
                    return Backend.fail("手机号与当前账号不符");
                }
                if (!s.checkSms(r.p("cell"), r.p("checkCode"))) {
                    return Backend.fail("验证码错误");
                }
                if (s.find("cellChecks", "userId", r.p("userId")) == null) {
                    JSONObject check = new JSONObject();
                    check.put("userId", r.p("userId"));
                    s.table("cellChecks").add(check);
                }
                return Backend.ok();
            }
        });
        b.on("updateUserCell", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                JSONObject check = s.find("cellChecks", "userId", r.p("userId"));
                if (user == null || check == null) {
                    return Backend.fail("请先验证原手机号");
                }
                if (r.p("cell").length() < 10) {
                    return Backend.fail("手机号格式不正确");
                }
                if (s.find("users", "cell", r.p("cell")) != null) {
                    return Backend.fail("该手机号已注册");
                }
                if (!s.checkSms(r.p("cell"), r.p("checkCode"))) {
                    return Backend.fail("验证码错误");
                }
                s.table("cellChecks").remove(check);
                user.put("cell", r.p("cell"));
                return Backend.ok();
            }
        });
        b.on("updateUserPayPsw", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                if (r.p("payPsw").length() < 6) {
                    return Backend.fail("支付密码不能少于6位");
                }
                if (!user.getString("cell").equals(r.p("cell"))) {
                    return Backend.fail("手机号与当前账号不符");
                }
                if (!s.checkSms(r.p("cell"), r.p("checkCode"))) {
                    return Backend.fail("验证码错误");
                }
                user.put("payPsw", r.p("payPsw"));
                return Backend.ok();
            }
        });
        b.on("feedBack", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (s.user(r) == null) {
                    return Backend.fail("用户不存在");
                }
                String content = r.p("content").trim();
                if (content.isEmpty() || content.length() > 300) {
                    return Backend.fail("请描述您的问题(300字以内)");
                }
                JSONObject feedback = new JSONObject();
                feedback.put("id", s.nextId());
                feedback.put("userId", r.p("userId"));
                feedback.put("content", content);
                feedback.put("gmtCreate", System.currentTimeMillis());
                s.table("feedbacks").add(feedback);
                return Backend.ok();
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
