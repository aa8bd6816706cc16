/*
 * Part of the backend replacement (see Backend): the member centre (yc/...): ledgers, cards, team, member packages and orders, relatives.
 *
 * Tables (member.json): members (per user: xingfuQuan, xingPoint, canUsePoint), pointLogs (kind "1" rights,
 * "2" happiness, "3" usable points), vipCards, team (downline members: userId, shangjiUserId and, for
 * members without an account, their name, picture and level), vipGoods (packages of level vip "0"/"1" that raise
 * userLevel to their level), vipOrders (userId buyer, forUserId the member the package is for), families.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MemberApi {
    static final String[] BALANCES = {"xingfuQuan", "xingPoint", "canUsePoint"};
    static final String[] NODES = {"userOne", "userTwo", "userThree", "userFour", "userFive", "userSix", "userSeven"};

    static void register(Backend b) {
        final Store s = b.store();
        b.on("yc/selectUserInfoByUserId", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                JSONObject o = Backend.ok();
                for (String key : new String[]{"headUrl", "nickName", "userCode", "userLevel"}) {
                    o.put(key, user.getString(key));
                }
                JSONObject member = member(s, user.getString("userId"));
                for (String key : BALANCES) {
                    o.put(key, member.getString(key));
                }
                o.put("caibei", user.getString("amont"));
                return o;
            }
        });
        registerLedger(s, b, "yc/selectQuanyiLst", "1", "quanyiLst");
        registerLedger(s, b, "yc/selectXingFuPointLst", "2", "xingfuPointLst");
        registerLedger(s, b, "yc/selectCanUsePointLst", "3", "canUsePointLst");
        b.on("yc/keyongZhuanCai", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                double amount = Store.amount(r.p("amont"));
                if (amount <= 0) {
                    return Backend.fail("请输入正确的数量");
                }
                JSONObject member = member(s, r.p("userId"));
                if (amount > member.getDoubleValue("canUsePoint") + 1e-9) {
                    return Backend.fail("可用积分不足");
                }
                change(s, member, "3", "CUT", amount, "积分转彩贝");
                s.move(user, "ADD", amount, "积分转彩贝");
                return Backend.ok();
            }
        });
        registerCards(s, b);
        registerTeam(s, b);
        registerPackages(s, b);
        registerOrders(s, b);
        registerFamily(s, b);
    }

    /** A paged ledger of one kind of balance, newest first. */
    private static void registerLedger(final Store s, Backend b, String path, final String kind, final String listKey) {
        b.on(path, new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : s.where("pointLogs", "userId", r.p("userId"))) {
                    if (kind.equals(row.getString("kind"))) {
                        rows.add(row);
                    }
                }
                return Store.page(listKey, Store.newestFirst(rows), r.pageNo());
            }
        });
    }

    /** Experience cards: status "0" unclaimed, "1" claimed, "2" used, "3" expired (shown once endTime is past). */
    private static void registerCards(final Store s, Backend b) {
        b.on("yc/selectVipcardLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject card : s.where("vipCards", "userId", r.p("userId"))) {
                    JSONObject row = (JSONObject) card.clone();
                    row.put("status", cardStatus(card));
                    rows.add(row);
                }
                return Store.page("vipLst", rows, r.pageNo());
            }
        });
        b.on("yc/lingquCard", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject card = card(s, r);
                if (card == null) {
                    return Backend.fail("体验卡不存在");
                }
                String status = cardStatus(card);
                if (!"0".equals(status)) {
                    return Backend.fail("3".equals(status) ? "体验卡已过期" : "体验卡已领取");
                }
                card.put("status", "1");
                card.put("linkDate", System.currentTimeMillis());
                return Backend.ok();
            }
        });
        b.on("yc/shiyongCard", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject card = card(s, r);
                if (card == null) {
                    return Backend.fail("体验卡不存在");
                }
                String status = cardStatus(card);
                if (!"1".equals(status)) {
                    return Backend.fail("0".equals(status) ? "请先领取体验卡" : "2".equals(status) ? "体验卡已使用" : "体验卡已过期");
                }
                if (!r.p("hsId").equals(card.getString("hsId"))) {
                    return Backend.fail("该门店不能使用此体验卡");
                }
                card.put("status", "2");
                card.put("useDate", System.currentTimeMillis());
                return Backend.ok();
            }
        });
    }

    /** Direct referrals, the 7-node structure of big (vip "1") or small (vip "0") orders, and the team's turnover. */
    private static void registerTeam(final Store s, Backend b) {
        b.on("yc/selectZhiTuiUserInfo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject member : downline(s, r.p("userId"))) {
                    boolean big = hasPaid(s, member.getString("userId"), "1");
                    boolean small = hasPaid(s, member.getString("userId"), "0");
                    member.put("flg", big && small ? "3" : big ? "1" : small ? "2" : "0");
                    rows.add(member);
                }
                return Store.page("teamUserLst", rows, r.pageNo());
            }
        });
        b.on("yc/selectMyJieGou", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null) {
                    return Backend.fail("用户不存在");
                }
                String vip = "1".equals(r.p("type")) ? "1" : "0";
                String[] ids = new String[NODES.length];
                ids[0] = user.getString("userId");
                for (int i = 1; i < NODES.length; i++) {
                    String parent = ids[(i - 1) / 2];
                    ids[i] = parent == null ? null : nthPaidReferral(s, parent, vip, (i - 1) % 2);
                }
                JSONObject o = Backend.ok();
                for (int i = 0; i < NODES.length; i++) {
                    JSONObject node = new JSONObject();
                    JSONObject member = ids[i] == null ? null : person(s, ids[i]);
                    node.put("userName", member == null ? "" : member.getString("userName"));
                    node.put("headUrl", member == null ? "" : member.getString("headPicUrl"));
                    o.put(NODES[i], node);
                }
                return o;
            }
        });
        b.on("yc/selectTeamAmont", new Backend.Handler() {
            public JSONObject handle(Req r) {
                Date start = time(r.p("startTime"));
                Date end = time(r.p("endTime"));
                if (start == null || end == null) {
                    return Backend.fail("请选择查询时间");
                }
                if (start.after(end)) {
                    return Backend.fail("开始时间不能晚于结束时间");
                }
                double total = 0;
                double big = 0;
                for (JSONObject leg : downline(s, r.p("userId"))) {
                    double sum = 0;
                    for (String id : subtree(s, leg.getString("userId"))) {
                        sum += turnover(s, id, start.getTime(), end.getTime() + 59999);
                    }
                    total += sum;
                    big = Math.max(big, sum);
                }
                JSONObject o = Backend.ok();
                o.put("bigAreaAmont", Store.money(big));
                o.put("smallAreaAmont", Store.money(total - big));
                return o;
            }
        });
    }

    /** The member packages (vipGoods) and their detail. */
    private static void registerPackages(final Store s, Backend b) {
        b.on("yc/selectVipGoodsLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return Store.page("goodList", s.where("vipGoods", "vip", r.p("vip")), r.pageNo());
            }
        });
        b.on("yc/selectGoldDetail", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject good = s.find("vipGoods", "goodId", r.p("goodId"));
                if (good == null) {
                    return Backend.fail("商品不存在");
                }
                JSONObject o = Backend.ok();
                o.put("goodInfo", good);
                return o;
            }
        });
    }

    /** Member orders: WAIT_PAY → PAY_SUCCESS (paid) → IN_DISTRIBUTION → CONFIRM_RECEIPT; WAIT_PAY → CANCELED → deleted. */
    private static void registerOrders(final Store s, Backend b) {
        b.on("yc/createOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                JSONObject good = s.find("vipGoods", "goodId", r.p("goodId"));
                if (user == null || good == null) {
                    return Backend.fail(user == null ? "用户不存在" : "商品不存在");
                }
                int sum = (int) Store.amount(r.p("goodSum"));
                if (sum < 1) {
                    return Backend.fail("请选择商品数量");
                }
                if (r.p("userName").isEmpty() || r.p("cell").isEmpty() || r.p("address").isEmpty()) {
                    return Backend.fail("请选择地址");
                }
                String forUserId = r.p("fuserId").isEmpty() ? user.getString("userId") : r.p("fuserId");
                if (!forUserId.equals(user.getString("userId")) && !isReferral(s, user.getString("userId"), forUserId)) {
                    return Backend.fail("只能为直推用户购买");
                }
                double amount = good.getDoubleValue("price") * sum + good.getDoubleValue("carriage");
                JSONObject order = new JSONObject();
                order.put("orderNo", "V" + s.nextId());
                order.put("userId", user.getString("userId"));
                order.put("forUserId", forUserId);
                order.put("vip", good.getString("vip"));
                order.put("goodId", good.getString("goodId"));
                order.put("goodUrl", good.getString("picurl"));
                order.put("goodTitle", good.getString("title"));
                order.put("goodSum", String.valueOf(sum));
                order.put("orderAmount", Store.money(amount));
                order.put("actualAmount", Store.money(amount));
                order.put("sendAmount", Store.money(good.getDoubleValue("carriage")));
                order.put("consignee", r.p("userName"));
                order.put("consigneeCell", r.p("cell"));
                order.put("consigneeAddress", r.p("address"));
                order.put("payType", "");
                order.put("expressCom", "");
                order.put("expressNu", "");
                order.put("status", "WAIT_PAY");
                order.put("gmtCreate", System.currentTimeMillis());
                s.table("vipOrders").add(0, order);
                JSONObject o = Backend.ok();
                o.put("orderAmont", order.getString("orderAmount"));
                o.put("orderNo", order.getString("orderNo"));
                return o;
            }
        });
        b.on("yc/alipayOrderVip", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = OrderApi.order(s, "vipOrders", r);
                if (order == null || !"WAIT_PAY".equals(order.getString("status"))) {
                    return Backend.fail(order == null ? "订单不存在" : "订单不是待支付状态");
                }
                JSONObject o = Backend.ok();
                // Alipay's app payment expects an order string signed by the merchant, but this
                // one is unsigned and has a fixed app_id, built only from the order's number and
                // amount, so the app cannot complete a real payment with it.
                o.put("alipayInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                        + order.getString("orderNo") + "&total_amount=" + order.getString("orderAmount"));
                return o;
            }
        });
        b.on("yc/balancePay", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                JSONObject order = OrderApi.order(s, "vipOrders", r);
                if (user == null || order == null || !"WAIT_PAY".equals(order.getString("status"))) {
                    return Backend.fail(order == null ? "订单不存在" : "订单不是待支付状态");
                }
                if (!s.move(user, "CUT", order.getDoubleValue("orderAmount"), "购买会员套餐：" + order.getString("goodTitle"))) {
                    return Backend.fail("余额不足");
                }
                long now = System.currentTimeMillis();
                order.put("status", "PAY_SUCCESS");
                order.put("payType", "4");
                order.put("payTime", now);
                JSONObject good = s.find("vipGoods", "goodId", order.getString("goodId"));
                raiseLevel(s, order.getString("forUserId"), good == null ? "0" : good.getString("level"));
                JSONObject o = Backend.ok();
                o.put("orderNo", order.getString("orderNo"));
                o.put("amont", order.getString("orderAmount"));
                o.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
                return o;
            }
        });
        b.on("yc/selectOrderLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject order : s.where("vipOrders", "userId", r.p("userId"))) {
                    if (r.p("status").isEmpty() || r.p("status").equals(order.getString("status"))) {
                        rows.add(order);
                    }
                }
                return Store.page("vipOrderLst", Store.newestFirst(rows), r.pageNo());
            }
        });
        b.on("yc/selectOrderByOrderNo", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject order = OrderApi.order(s, "vipOrders", r);
                if (order == null) {
                    return Backend.fail("订单不存在");
                }
                JSONObject o = Backend.ok();
                o.put("vipOrderInfo", order);
                return o;
            }
        });
        b.on("yc/cancelOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return OrderApi.move(OrderApi.order(s, "vipOrders", r), "WAIT_PAY", "CANCELED", "只有待支付的订单可以取消");
            }
        });
        b.on("yc/confirmOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return OrderApi.move(OrderApi.order(s, "vipOrders", r), "IN_DISTRIBUTION", "CONFIRM_RECEIPT", "订单尚未发货");
            }
        });
        b.on("yc/deleteOrder", new Backend.Handler() {
            public JSONObject handle(Req r) {
                return OrderApi.delete(s, "vipOrders", OrderApi.order(s, "vipOrders", r));
            }
        });
    }

    /** Relatives: only diamond members (userLevel "2") add them, with an SMS code sent to the relative's phone. */
    private static void registerFamily(final Store s, Backend b) {
        b.on("yc/selectFamilyLst", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject o = Backend.ok();
                o.put("familyLst", s.where("families", "userId", r.p("userId")));
                return o;
            }
        });
        b.on("yc/addFamily", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject user = s.user(r);
                if (user == null || !"2".equals(user.getString("userLevel"))) {
                    return Backend.fail("只有钻石会员才能添加亲属");
                }
                if (r.p("userName").isEmpty() || r.p("cell").isEmpty()) {
                    return Backend.fail("请填写亲属姓名和手机号");
                }
                if (!r.p("idCard").matches("\\d{17}[\\dXx]|\\d{15}")) {
                    return Backend.fail("身份证号码格式不正确");
                }
                for (JSONObject relative : s.where("families", "userId", user.getString("userId"))) {
                    if (r.p("idCard").equalsIgnoreCase(relative.getString("idCard"))) {
                        return Backend.fail("该亲属已添加");
                    }
                }
                if (!s.checkSms(r.p("cell"), r.p("checkCode"))) {
                    return Backend.fail("验证码错误");
                }
                JSONObject relative = new JSONObject();
                relative.put("id", s.nextId());
                relative.put("userId", user.getString("userId"));
                relative.put("userName", r.p("userName"));
                relative.put("cell", r.p("cell"));
                relative.put("idCard", r.p("idCard"));
                relative.put("gmtCreate", System.currentTimeMillis());
                s.table("families").add(relative);
                return Backend.ok();
            }
        });
        b.on("yc/deleteFamilyById", new Backend.Handler() {
            public JSONObject handle(Req r) {
                JSONObject relative = s.find("families", "id", r.p("Id"));
                if (relative == null) {
                    return Backend.fail("亲属不存在");
                }
                s.table("families").remove(relative);
                return Backend.ok();
            }
        });
    }

    /** The user's balances row, made with zero balances when missing. */
    static JSONObject member(Store s, String userId) {
        JSONObject member = s.find("members", "userId", userId);
        if (member == null) {
            member = new JSONObject();
            member.put("userId", userId);
            for (String key : BALANCES) {
                member.put(key, "0.00");
            }
            s.table("members").add(member);
        }
        return member;
    }

    /** Moves one balance (kind "1".."3" = BALANCES) and writes the move to its ledger. */
    static void change(Store s, JSONObject member, String kind, String type, double amount, String content) {
        String key = BALANCES[Integer.parseInt(kind) - 1];
        double balance = member.getDoubleValue(key) + ("CUT".equals(type) ? -amount : amount);
        member.put(key, Store.money(balance));
        JSONObject row = new JSONObject();
        row.put("userId", member.getString("userId"));
        row.put("kind", kind);
        row.put("type", type);
        row.put("status", "2");
        row.put("amont", Store.money(amount));
        row.put("pointContent", content);
        row.put("cashContent", content);
        row.put("balace", member.getString(key));
        row.put("gmtCreate", System.currentTimeMillis());
        s.table("pointLogs").add(row);
    }

    private static JSONObject card(Store s, Req r) {
        JSONObject card = s.find("vipCards", "id", r.p("Id"));
        return card != null && r.p("userId").equals(card.getString("userId")) ? card : null;
    }

    private static String cardStatus(JSONObject card) {
        String status = card.getString("status");
        boolean open = "0".equals(status) || "1".equals(status);
        return open && card.getLongValue("endTime") < System.currentTimeMillis() ? "3" : status;
    }

    /** Raises the member's userLevel (users row, or team row for members without an account) to level; never lowers it. */
    static void raiseLevel(Store s, String userId, String level) {
        JSONObject row = s.find("users", "userId", userId);
        if (row == null) {
            row = s.find("team", "userId", userId);
        }
        if (row != null && Store.amount(level) > Store.amount(row.getString("userLevel"))) {
            row.put("userLevel", level);
        }
    }

    /**
     * A member as the team lists show it: userId, userName, headPicUrl, userLevel, gmtCreate; account data (users)
     * wins over the team row. Null when neither knows the id.
     */
    static JSONObject person(Store s, String userId) {
        JSONObject user = s.find("users", "userId", userId);
        JSONObject team = s.find("team", "userId", userId);
        if (user == null && team == null) {
            return null;
        }
        JSONObject p = new JSONObject();
        p.put("userId", userId);
        p.put("userName", user != null ? user.getString("nickName") : team.getString("userName"));
        p.put("headPicUrl", user != null ? user.getString("headUrl") : team.getString("headPicUrl"));
        p.put("userLevel", user != null ? user.getString("userLevel") : team.getString("userLevel"));
        p.put("gmtCreate", team != null ? team.getLongValue("gmtCreate") : 0L);
        return p;
    }

    /** The direct referrals of a member: team rows naming it as upline, and accounts registered with its invite code. */
    static List<JSONObject> downline(Store s, String userId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject row : s.where("team", "shangjiUserId", userId)) {
            ids.add(row.getString("userId"));
        }
        JSONObject user = s.find("users", "userId", userId);
        if (user != null && user.getString("userCode") != null) {
            for (JSONObject row : s.where("users", "shangjiUserCode", user.getString("userCode"))) {
                if (!ids.contains(row.getString("userId"))) {
                    ids.add(row.getString("userId"));
                }
            }
        }
        List<JSONObject> people = new ArrayList<>();
        for (String id : ids) {
            people.add(person(s, id));
        }
        return people;
    }

    private static boolean isReferral(Store s, String userId, String referralId) {
        for (JSONObject member : downline(s, userId)) {
            if (referralId.equals(member.getString("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The member and everyone below it. */
    private static List<String> subtree(Store s, String userId) {
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        for (int i = 0; i < ids.size(); i++) {
            for (JSONObject member : downline(s, ids.get(i))) {
                if (!ids.contains(member.getString("userId"))) {
                    ids.add(member.getString("userId"));
                }
            }
        }
        return ids;
    }

    private static boolean paid(JSONObject order) {
        String status = order.getString("status");
        return !"WAIT_PAY".equals(status) && !"CANCELED".equals(status);
    }

    /** Whether a package of level vip was paid for the member. */
    private static boolean hasPaid(Store s, String userId, String vip) {
        for (JSONObject order : s.where("vipOrders", "forUserId", userId)) {
            if (vip.equals(order.getString("vip")) && paid(order)) {
                return true;
            }
        }
        return false;
    }

    /** The n-th (0, 1) direct referral of parent that has a paid package of level vip, or null. */
    private static String nthPaidReferral(Store s, String parent, String vip, int n) {
        for (JSONObject member : downline(s, parent)) {
            if (hasPaid(s, member.getString("userId"), vip) && n-- == 0) {
                return member.getString("userId");
            }
        }
        return null;
    }

    /** The paid package amounts for the member placed in [from, to]. */
    private static double turnover(Store s, String userId, long from, long to) {
        double sum = 0;
        for (JSONObject order : s.where("vipOrders", "forUserId", userId)) {
            long at = order.containsKey("payTime") ? order.getLongValue("payTime") : order.getLongValue("gmtCreate");
            if (paid(order) && at >= from && at <= to) {
                sum += order.getDoubleValue("actualAmount");
            }
        }
        return sum;
    }

    /** "yyyy-MM-dd HH:mm" (the app's pickers) as a time; the end minute is counted whole. */
    static Date time(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
