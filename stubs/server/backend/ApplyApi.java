/*
 * Part of the backend replacement (see Backend): the applications: facilitator (agent), supplier
 * (daili), hospital and doctor (yishi), each "0" none, "1" under review, "2" approved, "3" rejected.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class ApplyApi {
    /** The forms' submit paths, the kind of application each stores and, for the forms with one, "sms". */
    private static final String[][] ADDS = {
            {"addAgent", "Agent", "sms"}, {"addDaiLiShang", "DaiLi", "sms"}, {"addHospitol", "Hos"}, {"addYiShi", "YiShi"}};

    /**
     * selectApplyInfo by type: the kind, the answer's key, then its fields as "read name=written
     * name" (the forms post some fields under other names than they read them back).
     */
    private static final String[][] INFOS = {
            {"1", "Agent", "agentInfo", "userName=userName", "userCell=cell", "businessLicense=busLicense",
                    "kaihuXuke=kaihuXuke", "remarks=remarks"},
            {"2", "DaiLi", "shopInfo", "shopName=userName", "cell=cell", "address=address", "goodCate=goodCate",
                    "headUrl=headUrl", "shopUrl=shopUrl", "businessLicense=busLicense", "kaihuXuke=kaihuXuke",
                    "zizhi=zizhiFile", "remarks=remarks"},
            {"3", "Hos", "hospitolDO", "hosName=hosName", "hosCate=levalName", "province=province", "city=city",
                    "area=area", "address=adress", "desInfo=des", "hosImg=img", "remarks=remarks"}};

    /** Fields every request carries and the SMS code: not part of a stored form. */
    private static final String[] COMMON = {"appType", "version", "sign", "stime", "token", "param", "checkCode"};

    static void register(final Backend b) {
        final Store s = b.store();
        for (final String[] add : ADDS) {
            b.on(add[0], new Backend.Handler() {
                public JSONObject handle(Req r) {
                    if (s.user(r) == null) {
                        return Backend.fail("用户不存在");
                    }
                    if (add.length > 2 && !s.checkSms(r.p("cell"), r.p("checkCode"))) {
                        return Backend.fail("验证码错误");
                    }
                    JSONObject row = application(s, r.p("userId"), add[1]);
                    if (row == null) {
                        row = new JSONObject();
                        s.table("applications").add(row);
                    }
                    row.clear();
                    row.putAll(r.params);
                    for (String field : COMMON) {
                        row.remove(field);
                    }
                    row.put("kind", add[1]);
                    row.put("status", "1");
                    row.put("remarks", "");
                    row.put("gmtCreate", System.currentTimeMillis());
                    return Backend.ok();
                }
            });
        }
        b.on("selectApplyInfo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                for (String[] info : INFOS) {
                    JSONObject row = info[0].equals(r.p("type")) ? application(s, r.p("userId"), info[1]) : null;
                    if (row != null) {
                        JSONObject shown = new JSONObject();
                        for (int i = 3; i < info.length; i++) {
                            String[] names = info[i].split("=");
                            shown.put(names[0], row.getString(names[1]));
                        }
                        o.put(info[2], shown);
                    }
                }
                return o;
            }
        });
        b.on("selectShenQingInfo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                JSONObject info = s.find("shenqing", "type", r.p("type"));
                if (info != null) {
                    o.putAll(info);
                    o.remove("type");
                }
                return o;
            }
        });
        b.on("selectZhuYingLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("bigCateLst", s.table("bigCates"));
                return o;
            }
        });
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
