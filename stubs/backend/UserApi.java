package backend;

// Backend stand-in, user area: sign-in, the seller, buyers and their credit, statement records,
// messages, staff lists and the picture-upload policy.

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Buyer;
import backend.Store.Order;
import backend.Store.Part;
import backend.Store.Record;
import backend.Store.Repayment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.Store.n;

class UserApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("/v2/pad/user/login", r -> login(st, r));
        s.route("/v2/pad/user/getUserInfo", r -> ok(entity(st.sellerMap())));
        s.route("/v2/pad/user/changePassword", r -> changePassword(st, r));
        s.route("/v2/pad/user/searchBuyer", r -> searchBuyer(st, r));
        s.route("/v2/pad/buyer_center/addOrUpdateBuyer", r -> addOrUpdateBuyer(st, r));
        s.route("/v2/pad/buyer_center/getBuyerList", r -> getBuyerList(st, r));
        s.route("/v2/pad/buyer_center/hiddenBuyer", r -> hiddenBuyer(st, r));
        s.route("/v2/pad/buyer_center/updateBuyerState", r -> updateBuyerState(st, r));
        s.route("/v2/pad/buyer_center/getBuyerDetails", r -> getBuyerDetails(st, r));
        s.route("/v2/pad/buyer_center/getBuyerRepaymentList", r -> getBuyerRepaymentList(st, r));
        s.route("/v2/pad/order_action/addRecord", r -> addRecord(st, r));
        s.route("/v2/pad/order_action/getRecord", r -> getRecord(st, r));
        s.route("/v2/pad/order_action/getRecordDetail", r -> getRecordDetail(st, r));
        s.route("/v2/pad/order_action/deleteRecord", r -> deleteRecord(st, r));
        s.route("/v2/pad/pad_message/getMessageList", r -> getMessageList(st));
        s.route("/v2/pad/pad_order/getDeliveryUserList", r -> getDeliveryUserList(st));
        s.route("/v2/pad/code_order/getAllInvoicingUser", r -> getAllInvoicingUser(st));
        s.route("/file/getAliOssPolicy", r -> getAliOssPolicy(r));
    }

    static Reply login(Store st, Req r) {
        if (!st.seller.account.equals(r.str("account")) || !st.seller.password.equals(r.str("password"))) {
            return fail("账号或密码错误");
        }
        String token = Store.newToken();
        st.tokens.add(token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("onDutyUserId", String.valueOf(st.shift.id));
        m.put("userId", String.valueOf(st.seller.userId));
        m.put("accountType", "account_type_seller_code");
        return ok(m);
    }

    static Reply changePassword(Store st, Req r) {
        if (!st.seller.password.equals(r.str("oldPassword"))) {
            return fail("原密码错误");
        }
        if (r.str("newPassword").isEmpty()) {
            return fail("请输入新密码");
        }
        st.seller.password = r.str("newPassword");
        return ok(new LinkedHashMap<>());
    }

    static Reply searchBuyer(Store st, Req r) {
        String q = r.str("search");
        boolean withHidden = r.integer("isHidden") == 2;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Buyer b : st.buyers.values()) {
            if (!"normal".equals(b.state) || (b.hidden && !withHidden)) {
                continue;
            }
            if (!q.isEmpty() && !(b.nickName.contains(q) || b.mobile.contains(q) || b.remark.contains(q))) {
                continue;
            }
            out.add(st.buyerMap(b));
        }
        return ok(list(out));
    }

    /** Create: remark = name, account = phone, carNum. Update (userId): remark, account. */
    static Reply addOrUpdateBuyer(Store st, Req r) {
        String account = r.str("account");
        if (r.has("userId")) {
            Buyer b = st.buyers.get(r.integer("userId"));
            if (b == null || b.userId == Store.TEMP_BUYER) {
                return fail("买家不存在");
            }
            b.remark = r.str("remark");
            if (!account.isEmpty()) {
                b.mobile = account;
            }
            if (r.p.containsKey("carNum")) {
                b.carNum = r.str("carNum");
            }
            return ok(st.buyerMap(b));
        }
        if (r.str("remark").isEmpty()) {
            return fail("请输入买家名称");
        }
        for (Buyer b : st.buyers.values()) {
            if (!account.isEmpty() && account.equals(b.mobile)) {
                return fail("该手机号已是买家");
            }
        }
        Buyer b = new Buyer();
        b.userId = st.next();
        b.nickName = r.str("remark");
        b.mobile = account;
        b.carNum = r.str("carNum");
        b.createTime = Store.now();
        st.buyers.put(b.userId, b);
        return ok(st.buyerMap(b));
    }

    static Map<String, Object> buyerRow(Store st, Buyer b) {
        Map<String, Object> m = st.buyerMap(b);
        List<Order> unpaid = st.unpaid(b.userId);
        String first = "";
        for (Order o : unpaid) {
            if (first.isEmpty() || o.createTime.compareTo(first) < 0) {
                first = o.createTime;
            }
        }
        int[] owed = st.basketsOwed(b.userId);
        long days = 0;
        if (!first.isEmpty()) {
            days = java.time.Duration.between(java.time.LocalDateTime.parse(first, Store.TIME), java.time.LocalDateTime.now()).toDays();
        }
        m.put("arrearsMoney", n(st.arrears(b.userId)));
        m.put("arrearsTime", first);
        m.put("arrearsDays", days);
        m.put("orderCount", unpaid.size());
        m.put("bigBasketCount", owed[0]);
        m.put("mediumBasketCount", owed[1]);
        m.put("smallBasketCount", owed[2]);
        m.put("arrearsCount", owed[0] + owed[1] + owed[2]);
        m.put("basketCount", owed[0] + owed[1] + owed[2]);
        return m;
    }

    /** Buyers (not the temporary customer) with their credit; orderKey arrearsMoney/arrearsTime/arrearsCount. */
    static Reply getBuyerList(Store st, Req r) {
        String q = r.str("search");
        List<Map<String, Object>> rows = new ArrayList<>();
        int orderCount = 0;
        double total = 0;
        int baskets = 0;
        for (Buyer b : st.buyers.values()) {
            if (b.userId == Store.TEMP_BUYER) {
                continue;
            }
            if (!q.isEmpty() && !(b.nickName.contains(q) || b.mobile.contains(q))) {
                continue;
            }
            Map<String, Object> m = buyerRow(st, b);
            rows.add(m);
            orderCount += (Integer) m.get("orderCount");
            total += st.arrears(b.userId);
            baskets += (Integer) m.get("basketCount");
        }
        String key = r.str("orderKey");
        Comparator<Map<String, Object>> c;
        if (key.equals("arrearsMoney") || key.equals("arrearsCount")) {
            c = Comparator.comparingDouble(m -> ((Number) m.get(key)).doubleValue());
        } else if (key.equals("arrearsTime")) {
            c = Comparator.comparing(m -> (Long) m.get("arrearsDays"));
        } else {
            c = Comparator.comparing(m -> (String) m.get("createTime"));
            c = c.thenComparing(m -> (Integer) m.get("userId"));
        }
        rows.sort("asc".equals(r.str("orderBy")) ? c : c.reversed());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", rows);
        m.put("orderCount", orderCount);
        m.put("totalArrearsMoney", n(total));
        m.put("totalBasketCount", baskets);
        return ok(m);
    }

    static Reply hiddenBuyer(Store st, Req r) {
        Buyer b = st.buyers.get(r.integer("userId"));
        if (b == null) {
            return fail("买家不存在");
        }
        if ("mcb_sys".equals(b.mobile)) {
            return fail("无法删除");
        }
        b.hidden = true;
        return new Reply(200, "删除成功", null);
    }

    static Reply updateBuyerState(Store st, Req r) {
        Buyer b = st.buyers.get(r.integer("userId"));
        String state = r.str("state");
        if (b == null || b.userId == Store.TEMP_BUYER) {
            return fail("买家不存在");
        }
        if (!state.equals("normal") && !state.equals("forbidden")) {
            return fail("状态错误");
        }
        b.state = state;
        return ok(null);
    }

    /** Header of a buyer's credit plus a list of orders (unpaid credit orders, or the given ones). */
    static Map<String, Object> creditHeader(Store st, Buyer b, List<Order> shown) {
        Map<String, Object> m = st.buyerMap(b);
        String first = "";
        String last = "";
        for (Order o : shown) {
            if (first.isEmpty() || o.createTime.compareTo(first) < 0) {
                first = o.createTime;
            }
            if (o.createTime.compareTo(last) > 0) {
                last = o.createTime;
            }
        }
        m.put("arrearsTime", first);
        if (!last.isEmpty() && !last.equals(first)) {
            m.put("lastArrearsTime", last);
        }
        m.put("arrearsMoney", n(st.arrears(b.userId)));
        int[] owed = st.basketsOwed(b.userId);
        m.put("bigBasketCount", owed[0]);
        m.put("mediumBasketCount", owed[1]);
        m.put("smallBasketCount", owed[2]);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : shown) {
            rows.add(st.orderMap(o));
        }
        m.put("orderList", rows);
        m.put("total", rows.size());
        return m;
    }

    static Reply getBuyerDetails(Store st, Req r) {
        Buyer b = st.buyers.get(r.integer("userId"));
        if (b == null) {
            return fail("买家不存在");
        }
        List<Order> shown = new ArrayList<>();
        String q = r.str("search");
        String[] scope = r.str("searchTimeScope").split(",");
        int ownerId = r.integer("cargoOwnerId");
        for (Order o : st.unpaid(b.userId)) {
            if (!q.isEmpty() && !o.ticketNumber.contains(q) && !o.codeNumber.contains(q)) {
                continue;
            }
            if (scope.length == 2 && !inRange(o.createTime, scope[0], scope[1])) {
                continue;
            }
            if (ownerId > 0 && !hasOwner(st, o, ownerId)) {
                continue;
            }
            shown.add(o);
        }
        Comparator<Order> c = "1".equals(r.str("orderKey"))
                ? Comparator.comparingDouble(o -> o.nowArrears)
                : Comparator.comparing(o -> o.createTime);
        c = c.thenComparingInt(o -> o.id);
        shown.sort("asc".equals(r.str("orderBy")) ? c : c.reversed());
        return ok(creditHeader(st, b, page(shown, r)));
    }

    static boolean hasOwner(Store st, Order o, int ownerId) {
        for (Store.Line l : o.lines) {
            Store.Gib g = st.gibs.get(l.gibId);
            Store.Batch b = g == null ? null : st.batches.get(g.batchId);
            if (b != null && b.ownerId == ownerId) {
                return true;
            }
        }
        return false;
    }

    /** Date range check on "yyyy-MM-dd..." texts; an end without a time covers its whole day. */
    static boolean inRange(String time, String start, String end) {
        start = start.trim();
        end = end.trim();
        if (!start.isEmpty() && time.compareTo(start) < 0) {
            return false;
        }
        if (!end.isEmpty()) {
            String e = end.length() <= 10 ? end + " 23:59:59" : end;
            return time.compareTo(e) <= 0;
        }
        return true;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int num = Math.max(1, r.integer("pageNum"));
        int size = r.integer("pageSize");
        if (size <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A repayment as the app reads and prints it (getBuyerRepaymentList row, repayment02 data). */
    static Map<String, Object> repaymentMap(Store st, Repayment rp) {
        Buyer b = st.buyer(rp.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", rp.id);
        m.put("userId", rp.userId);
        m.put("buyerNickName", b.nickName);
        m.put("buyerMobile", b.mobile);
        m.put("createTime", rp.createTime);
        m.put("repaymentPrice", n(rp.actual));
        m.put("discountPrice", n(rp.discount));
        m.put("totalArrearsPrice", n(rp.total));
        m.put("basketInPrice", n(rp.basketIn()));
        m.put("payWay", Store.payText(rp.payWay));
        m.put("remark", rp.remark);
        m.put("orderCount", rp.parts.size());
        m.put("cashierUserName", st.seller.nickName);
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Part p : rp.parts) {
            Order o = st.orders.get(p.orderId);
            if (o == null) {
                continue;
            }
            Map<String, Object> om = st.orderMap(o);
            om.put("orderId", o.id);
            om.put("lastRepaymentPrice", n(p.before));
            om.put("repaymentPrice", n(p.paid));
            om.put("receivablePrice", n(o.receivable()));
            parts.add(om);
        }
        m.put("orderRepaymentList", parts);
        return m;
    }

    /** orderKey 0 money, 1 day, 2 number of orders. */
    static Reply getBuyerRepaymentList(Store st, Req r) {
        int userId = r.integer("userId");
        List<Repayment> rows = new ArrayList<>();
        for (Repayment rp : st.repayments.values()) {
            if (rp.userId == userId) {
                rows.add(rp);
            }
        }
        String key = r.str("orderKey");
        Comparator<Repayment> c;
        if (key.equals("0")) {
            c = Comparator.comparingDouble(rp -> rp.actual);
        } else if (key.equals("2")) {
            c = Comparator.comparingInt(rp -> rp.parts.size());
        } else {
            c = Comparator.comparing(rp -> rp.createTime);
        }
        c = c.thenComparingInt(rp -> rp.id);
        rows.sort("asc".equals(r.str("orderBy")) ? c : c.reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Repayment rp : page(rows, r)) {
            out.add(repaymentMap(st, rp));
        }
        return ok(out);
    }

    static Reply addRecord(Store st, Req r) {
        Buyer b = st.buyers.get(r.integer("userId"));
        if (b == null) {
            return fail("买家不存在");
        }
        List<Integer> ids = Store.ids(r.str("orderIds"));
        if (ids.isEmpty()) {
            return fail("请选择需要打印的赊欠单");
        }
        Record rec = new Record();
        rec.id = st.next();
        rec.userId = b.userId;
        rec.count = ids.size();
        rec.goodsPrice = Store.r2(r.dbl("goodsPrice"));
        rec.orderIds = r.str("orderIds");
        rec.type = r.integer("type");
        rec.createTime = Store.now();
        st.records.put(rec.id, rec);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", rec.id);
        return ok(m);
    }

    /** The buyer's statement records, whatever type is asked for (addRecord stores 1, the list asks for 2). */
    static Reply getRecord(Store st, Req r) {
        int userId = r.integer("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Record> recs = new ArrayList<>(st.records.values());
        recs.sort(Comparator.comparingInt((Record x) -> x.id).reversed());
        for (Record rec : recs) {
            if (rec.userId != userId) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", rec.id);
            m.put("userId", rec.userId);
            m.put("createTime", rec.createTime);
            m.put("count", rec.count);
            m.put("goodsPrice", n(rec.goodsPrice));
            m.put("orderIds", rec.orderIds);
            m.put("type", rec.type);
            rows.add(m);
        }
        return ok(list(page(rows, r)));
    }

    static Reply getRecordDetail(Store st, Req r) {
        Record rec = st.records.get(r.integer("recordId"));
        if (rec == null) {
            return fail("记录不存在");
        }
        List<Order> shown = new ArrayList<>();
        for (int id : Store.ids(rec.orderIds)) {
            Order o = st.orders.get(id);
            if (o != null && o.valid()) {
                shown.add(o);
            }
        }
        Map<String, Object> m = creditHeader(st, st.buyer(rec.userId), shown);
        m.put("recordId", rec.id);
        return ok(m);
    }

    static Reply deleteRecord(Store st, Req r) {
        if (st.records.remove(r.integer("id")) == null) {
            return fail("记录不存在");
        }
        return ok(null);
    }

    static Reply getDeliveryUserList(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 1; i <= st.deliveryWorkers.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i);
            m.put("name", st.deliveryWorkers.get(i - 1)[0]);
            m.put("mobile", st.deliveryWorkers.get(i - 1)[1]);
            rows.add(m);
        }
        return ok(list(rows));
    }

    static Reply getMessageList(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Message msg : st.messages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("message", msg.message);
            m.put("buyerNickName", msg.buyerNickName);
            m.put("createTime", msg.createTime);
            rows.add(m);
        }
        return ok(list(rows));
    }

    static Reply getAllInvoicingUser(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", st.seller.userId);
        m.put("nickName", st.seller.nickName);
        rows.add(m);
        return ok(list(rows));
    }

    /** Upload policy pointing at this server's own /oss (host and port from the request's Host). */
    static Reply getAliOssPolicy(Req r) {
        long expire = System.currentTimeMillis() / 1000 + 3600;
        String policyJson = "{\"expiration\":\"" + java.time.Instant.ofEpochSecond(expire)
                + "\",\"conditions\":[[\"starts-with\",\"$key\",\"goods/\"]]}";
        String policy = Base64.getEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessid", "stand-in");
        m.put("policy", policy);
        // The signature here is Base64 of the hex form of the policy string's hashCode and uses no
        // secret key, unlike an OSS PostObject upload, whose signature is Base64 of an HMAC-SHA1
        // over the Base64 policy keyed with the account's access key secret.
        m.put("signature", Base64.getEncoder().encodeToString(Integer.toHexString(policy.hashCode()).getBytes(StandardCharsets.UTF_8)));
        m.put("dir", "goods/");
        m.put("host", "http://" + (r.host == null ? "localhost" : r.host) + "/oss");
        m.put("expire", expire);
        return ok(m);
    }
}
