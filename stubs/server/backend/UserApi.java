/*
 * Part of the backend replacement (see Backend): accounts: log in, SMS codes, register, passwords,
 * and the users' delivery addresses (flg 1 marks the one default address).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class UserApi {
    static void register(final Backend b) {
        final Store s = b.store();
        b.on("userLogin", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.find("users", "cell", r.p("cell"));
                if (user == null || !user.getString("loginPwd").equals(r.p("loginPwd"))) {
                    return Backend.fail("手机号或密码错误");
                }
                JSONObject o = Backend.ok();
                o.put("userId", user.getString("userId"));
                o.put("role", user.getString("role"));
                return o;
            }
        });
        b.on("smsSend", new Backend.Handler() {
            public JSONObject handle(Req r) {
                if (r.p("cell").length() < 10) {
                    return Backend.fail("手机号格式不正确");
                }
                s.sendSms(r.p("cell"));
                return Backend.ok();
            }
        });
        b.on("userRegister", new Backend.Handler() {
            public JSONObject handle(Req r) {
                String cell = r.p("cell");
                if (s.find("users", "cell", cell) != null) {
                    return Backend.fail("该手机号已注册");
                }
                if (!r.p("loginPwd").equals(r.p("qurenLoginPwd"))) {
                    return Backend.fail("两次输入的登录密码不一致");
                }
                JSONObject referrer = s.find("users", "userCode", r.p("pollCode"));
                if (!r.p("pollCode").isEmpty() && referrer == null) {
                    return Backend.fail("邀请码不存在");
                }
                if (!s.checkSms(cell, r.p("checkCode"))) {
                    return Backend.fail("验证码错误");
                }
                String id = s.nextId();
                JSONObject user = new JSONObject();
                user.put("userId", id);
                user.put("cell", cell);
                user.put("loginPwd", r.p("loginPwd"));
                user.put("payPsw", r.p("payPsw"));
                user.put("role", "0");
                user.put("userLevel", "0");
                user.put("nickName", "用户" + cell.substring(cell.length() - 4));
                user.put("userCode", "Y" + id);
                user.put("qrCodeUrl", "http://203.0.113.10/register.html?code=Y" + id);
                user.put("shangjiUserCode", referrer == null ? "" : referrer.getString("userCode"));
                user.put("amont", "0.00");
                s.table("users").add(user);
                return Backend.ok();
            }
        });
        b.on("updateUserPswByCell", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return changePassword(s, s.find("users", "cell", r.p("cell")), r);
            }
        });
        b.on("updateUserPsw", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user != null && !user.getString("cell").equals(r.p("cell"))) {
                    return Backend.fail("手机号与当前账号不符");
                }
                return changePassword(s, user, r);
            }
        });
    }

    static void registerAddresses(final Backend b) {
        final Store s = b.store();
        b.on("selectDefaultAddressByUserId", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                for (JSONObject address : s.where("addresses", "userId", r.p("userId"))) {
                    if (address.getIntValue("flg") == 1) {
                        o.put("userName", address.getString("userName"));
                        o.put("cell", address.getString("cell"));
                        o.put("address", address.getString("address"));
                    }
                }
                return o;
            }
        });
        b.on("selectAddressLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("addressList", s.where("addresses", "userId", r.p("userId")));
                return o;
            }
        });
        b.on("addUserAddress", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject address = new JSONObject();
                address.put("id", s.nextId());
                address.put("userId", r.p("userId"));
                s.table("addresses").add(address);
                return saveAddress(s, address, r);
            }
        });
        b.on("updateUserAddress", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject address = s.find("addresses", "id", r.p("Id"));
                if (address == null || !r.p("userId").equals(address.getString("userId"))) {
                    return Backend.fail("地址不存在");
                }
                return saveAddress(s, address, r);
            }
        });
        b.on("deleteUserAddress", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject address = s.find("addresses", "id", r.p("Id"));
                if (address == null) {
                    return Backend.fail("地址不存在");
                }
                s.table("addresses").remove(address);
                return Backend.ok();
            }
        });
    }

    /** Writes the request's fields into the address; a default one (flg 1) makes the others plain. */
    private static JSONObject saveAddress(Store s, JSONObject address, Req r) {
        int flg = "1".equals(r.p("flg")) ? 1 : 0;
        if (flg == 1) {
            for (JSONObject other : s.where("addresses", "userId", address.getString("userId"))) {
                other.put("flg", 0);
            }
        }
        address.put("userName", r.p("userName"));
        address.put("cell", r.p("cell"));
        address.put("address", r.p("address"));
        address.put("flg", flg);
        return Backend.ok();
    }

    private static JSONObject changePassword(Store s, JSONObject user, Req r) {
        if (user == null) {
            return Backend.fail("该手机号未注册");
        }
        if (r.p("passWord").length() < 8) {
            return Backend.fail("密码不能少于8位");
        }
        if (!s.checkSms(r.p("cell"), r.p("checkCode"))) {
            return Backend.fail("验证码错误");
        }
        user.put("loginPwd", r.p("passWord"));
        return Backend.ok();
    }
}
