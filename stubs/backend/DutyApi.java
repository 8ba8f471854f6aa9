package backend;

// Backend stand-in, shift area (on_duty_user): statistics computed from the shift's orders,
// repayments and expenses, the shift's lists, expenses, the hand-over, per-shift batch sales.

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Batch;
import backend.Store.Buyer;
import backend.Store.Event;
import backend.Store.Expense;
import backend.Store.Gib;
import backend.Store.Goods;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Part;
import backend.Store.Repayment;
import backend.Store.Shift;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.Store.n;
import static backend.Store.r2;

class DutyApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("/v2/pad/on_duty_user/getStatistics", r -> getStatistics(st, r));
        s.route("/v2/pad/on_duty_user/getHistoryStatistics", r -> getHistoryStatistics(st, r));
        s.route("/v2/pad/on_duty_user/getLastFiveOnDuty", r -> getLastFiveOnDuty(st));
        s.route("/v2/pad/on_duty_user/handOver", r -> handOver(st, r));
        s.route("/v2/pad/on_duty_user/addOnDutyPay", r -> addOnDutyPay(st, r));
        s.route("/v2/pad/on_duty_user/deleteOnDutyPay", r -> deleteOnDutyPay(st, r));
        s.route("/v2/pad/on_duty_user/getOnDutyPayList", r -> getOnDutyPayList(st, r));
        s.route("/v2/pad/on_duty_user/getOnDutyIncomeList", r -> getOnDutyIncomeList(st, r));
        s.route("/v2/pad/on_duty_user/getOnDutyArrearsList", r -> getOnDutyArrearsList(st, r));
        s.route("/v2/pad/on_duty_user/getHistoryRepaymentList", r -> getHistoryRepaymentList(st, r));
        s.route("/v2/pad/on_duty_user/getToVoidList", r -> getToVoidList(st, r));
        s.route("/v2/pad/on_duty_user/getEditList", r -> getEditList(st, r));
        s.route("/v2/pad/on_duty_user/getRefundList", r -> getRefundList(st, r));
        s.route("/v2/pad/on_duty_user/getOrderList", r -> orderList(st, r));
        s.route("/v2/pad/goodsBatch/getSaleBatchList", r -> getSaleBatchList(st, r));
        s.route("/v2/pad/on_duty_user/getSaleSelectDutySelectBatchStatistics", r -> dutyBatchStatistics(st, r));
    }

    static List<Order> ticketsOf(Store st, int shiftId) {
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if (o.valid() && o.shiftId == shiftId) {
                out.add(o);
            }
        }
        return out;
    }

    /** Events of one kind that happened in the shift, with their orders: [order, event]. */
    static List<Object[]> eventsOf(Store st, int shiftId, String kind) {
        List<Object[]> out = new ArrayList<>();
        for (Order o : st.orders.values()) {
            for (Event e : o.events) {
                if (e.kind.equals(kind) && e.shiftId == shiftId) {
                    out.add(new Object[]{o, e});
                }
            }
        }
        return out;
    }

    static String payKey(String payWay) {
        switch (payWay == null ? "" : payWay) {
            case "cash":
                return "cashMoney";
            case "ali":
                return "aliMoney";
            case "weChat":
                return "weChatMoney";
            case "union":
            case "unionPay":
                return "unionMoney";
            default:
                return "otherMoney";
        }
    }

    /**
     * A shift's figures. Income = money received for the shift's tickets plus repayments taken in
     * the shift, by pay way; 当班实收 (nowRealIncome) = income minus the shift's expenses.
     */
    static Map<String, Object> statistics(Store st, Shift sh) {
        Map<String, Double> pay = new LinkedHashMap<>();
        for (String k : new String[]{"cashMoney", "aliMoney", "weChatMoney", "unionMoney", "otherMoney"}) {
            pay.put(k, 0.0);
        }
        int allTickets = 0, tickets = 0, arrearsCount = 0, repayCount = 0, basketInCount = 0, basketOutCount = 0;
        double ticketMoney = 0, goodsMoney = 0, discounts = 0, overcharge = 0, arrearsMoney = 0, repayMoney = 0;
        double basketInMoney = 0, basketOutMoney = 0, payOut = 0;
        for (Order o : st.orders.values()) {
            if (!o.code && o.shiftId == sh.id) {
                allTickets++;
            }
        }
        for (Order o : ticketsOf(st, sh.id)) {
            tickets++;
            ticketMoney += o.receivable();
            goodsMoney += o.allPrice();
            discounts += Math.max(0, o.discount);
            overcharge += Math.max(0, -o.discount);
            if (o.arrears > 0.001) {
                arrearsCount++;
                arrearsMoney += o.arrears;
            }
            if (!"allCredit".equals(o.payWay) && o.actual > 0) {
                pay.put(payKey(o.payWay), pay.get(payKey(o.payWay)) + o.actual);
            }
            basketInCount += o.inCount[0] + o.inCount[1] + o.inCount[2];
            basketInMoney += o.basketIn();
            for (Line l : o.lines) {
                basketOutCount += l.basketNum;
            }
            basketOutMoney += o.basketOut();
        }
        for (Repayment rp : st.repayments.values()) {
            if (rp.shiftId != sh.id) {
                continue;
            }
            repayCount += rp.parts.size();
            repayMoney += rp.actual;
            pay.put(payKey(rp.payWay), pay.get(payKey(rp.payWay)) + rp.actual);
            basketInCount += rp.inCount[0] + rp.inCount[1] + rp.inCount[2];
            basketInMoney += rp.basketIn();
        }
        for (Expense e : st.expenses.values()) {
            if (e.shiftId == sh.id) {
                payOut += e.payMoney;
            }
        }
        double income = 0;
        for (double v : pay.values()) {
            income += v;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", sh.id);
        m.put("onDutyUserId", sh.id);
        m.put("userId", st.seller.userId);
        m.put("nickName", st.seller.nickName);
        m.put("createTime", sh.startTime);
        m.put("updateTime", sh.handOverTime != null ? sh.handOverTime : Store.now());
        m.put("workTime", sh.startTime);
        m.put("handOverTime", sh.handOverTime != null ? sh.handOverTime : "");
        for (Map.Entry<String, Double> e : pay.entrySet()) {
            m.put(e.getKey(), n(e.getValue()));
        }
        m.put("nowRealIncome", n(income - payOut));
        m.put("nowRealPay", n(payOut));
        m.put("ticketCount", tickets);
        m.put("ticketMoney", n(ticketMoney));
        m.put("goodsMoney", n(goodsMoney));
        m.put("discountsMoney", n(discounts));
        m.put("overchargeMoney", n(overcharge));
        m.put("arrearsCount", arrearsCount);
        m.put("arrearsMoney", n(arrearsMoney));
        m.put("historyRepayCount", repayCount);
        m.put("historyRepayMoney", n(repayMoney));
        m.put("arrearsIncomeCount", repayCount);
        m.put("arrearsIncomeMoney", n(repayMoney));
        m.put("allTicketCount", allTickets);
        m.put("allChangeCount", eventsOf(st, sh.id, "edit").size());
        m.put("allDeleteCount", eventsOf(st, sh.id, "void").size());
        m.put("allReturnCount", eventsOf(st, sh.id, "return").size());
        m.put("basketIncomeCount", basketInCount);
        m.put("basketIncomeMoney", n(basketInMoney));
        m.put("basketPayCount", basketOutCount);
        m.put("basketPayMoney", n(basketOutMoney));
        return m;
    }

    static Shift shiftOf(Store st, Req r, String key) {
        return st.shifts.get(r.integer(key));
    }

    static Reply getStatistics(Store st, Req r) {
        Shift sh = shiftOf(st, r, "id");
        return sh == null ? fail("班次不存在") : ok(statistics(st, sh));
    }

    static List<Shift> handedOver(Store st) {
        List<Shift> out = new ArrayList<>();
        for (Shift sh : st.shifts.values()) {
            if (sh.handOverTime != null) {
                out.add(0, sh);
            }
        }
        return out;
    }

    static Reply getHistoryStatistics(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shift sh : UserApi.page(handedOver(st), r)) {
            Map<String, Object> stats = statistics(st, sh);
            stats.put("workTime", sh.startTime);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", sh.id);
            m.put("createTime", sh.startTime);
            m.put("handOverTime", sh.handOverTime);
            m.put("nickName", st.seller.nickName);
            m.put("statistics", stats);
            rows.add(m);
        }
        return ok(rows);
    }

    static Reply getLastFiveOnDuty(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shift sh : handedOver(st)) {
            if (rows.size() == 5) {
                break;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", sh.id);
            m.put("createTime", sh.startTime);
            m.put("handOverTime", sh.handOverTime);
            rows.add(m);
        }
        return ok(rows);
    }

    /** Closes the open shift and opens the next one; the next login returns the new id. */
    static Reply handOver(Store st, Req r) {
        String id = r.has("onDutyUserId") ? "onDutyUserId" : "id";
        if (r.integer(id) != st.shift.id) {
            return fail("当前班次已交班");
        }
        Shift old = st.shift;
        old.handOverTime = Store.now();
        Shift sh = st.openShift();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("handOverId", old.id);
        m.put("onDutyUserId", sh.id);
        return new Reply(200, "交账成功", m);
    }

    // ---- expenses -------------------------------------------------------------------------------

    static Reply addOnDutyPay(Store st, Req r) {
        Shift sh = r.has("id") ? shiftOf(st, r, "id") : st.shift;
        if (sh == null) {
            return fail("班次不存在");
        }
        if (r.str("payClsName").isEmpty()) {
            return fail("请选择类别支出!");
        }
        if (r.dbl("payMoney") <= 0) {
            return fail("请输入支出金额");
        }
        Expense e = new Expense();
        e.id = st.next();
        e.shiftId = sh.id;
        e.batchId = r.integer("batchId");
        e.payClsName = r.str("payClsName");
        e.payMoney = r2(r.dbl("payMoney"));
        e.payWay = r.has("payWay") ? r.str("payWay") : "cash";
        e.remark = r.str("remark");
        e.createTime = Store.now();
        st.expenses.put(e.id, e);
        return ok(null);
    }

    static Reply deleteOnDutyPay(Store st, Req r) {
        return st.expenses.remove(r.integer("id")) == null ? fail("记录不存在") : ok(null);
    }

    static Reply getOnDutyPayList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int shiftId = r.integer("id");
        for (Expense e : st.expenses.values()) {
            if (e.shiftId != shiftId || !Store.payMatches(r.str("payWay"), e.payWay)) {
                continue;
            }
            Batch b = st.batches.get(e.batchId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("payClsName", e.payClsName);
            m.put("createTime", e.createTime);
            m.put("payMoney", n(e.payMoney));
            m.put("payWay", e.payWay);
            m.put("remark", e.remark);
            m.put("batchId", e.batchId);
            m.put("batchNum", b == null ? "" : b.batchNum);
            rows.add(0, m);
        }
        return ok(rows);
    }

    /** type 0: tickets paid in the shift; type 1: repayments taken in the shift. */
    static Reply getOnDutyIncomeList(Store st, Req r) {
        int shiftId = r.integer("id");
        String way = r.str("payWay");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (r.integer("type") == 1) {
            for (Repayment rp : st.repayments.values()) {
                if (rp.shiftId != shiftId || !Store.payMatches(way, rp.payWay) || rp.actual <= 0) {
                    continue;
                }
                Buyer b = st.buyer(rp.userId);
                StringBuilder tickets = new StringBuilder();
                int first = 0;
                for (Part p : rp.parts) {
                    Order o = st.orders.get(p.orderId);
                    if (o != null) {
                        tickets.append(tickets.length() > 0 ? "," : "").append(o.ticketNumber);
                        first = first == 0 ? o.id : first;
                    }
                }
                rows.add(0, income(tickets.toString(), rp.createTime, b, rp.actual, first, rp.payWay));
            }
        } else {
            for (Order o : ticketsOf(st, shiftId)) {
                if (way.equals("basketOut")) {
                    if (o.basketIn() > 0) {
                        rows.add(0, income(o.ticketNumber, o.createTime, st.buyer(o.userId), o.basketIn(), o.id, o.payWay));
                    }
                    continue;
                }
                if ("allCredit".equals(o.payWay) || o.actual <= 0 || !Store.payMatches(way, o.payWay)) {
                    continue;
                }
                rows.add(0, income(o.ticketNumber, o.createTime, st.buyer(o.userId), o.actual, o.id, o.payWay));
            }
        }
        return ok(rows);
    }

    static Map<String, Object> income(String ticket, String time, Buyer b, double money, int orderId, String payWay) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ticketNumber", ticket);
        m.put("createTime", time);
        m.put("buyerName", b.nickName);
        m.put("buyerMobile", b.mobile);
        m.put("incomeMoney", n(money));
        m.put("padOrderId", orderId);
        m.put("payWay", payWay);
        return m;
    }

    /** sortType "0" money, "1" time; sort 0 ascending, 1 descending; none: newest first. */
    static void sortRows(List<Map<String, Object>> rows, Req r, String moneyKey, String timeKey) {
        Comparator<Map<String, Object>> c;
        if (r.has("sortType") && r.integer("sortType") == 0) {
            c = Comparator.comparingDouble(m -> ((Number) m.get(moneyKey)).doubleValue());
        } else {
            c = Comparator.comparing(m -> String.valueOf(m.get(timeKey)));
        }
        rows.sort(r.has("sort") && r.integer("sort") == 0 ? c : c.reversed());
    }

    static Map<String, Object> totals(String listKey, List<Map<String, Object>> rows, String moneyKey) {
        double total = 0;
        for (Map<String, Object> m : rows) {
            total += ((Number) m.get(moneyKey)).doubleValue();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalMoney", n(total));
        m.put("totalCount", rows.size());
        m.put(listKey, rows);
        return m;
    }

    static Reply getOnDutyArrearsList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : ticketsOf(st, r.integer("ids"))) {
            if (o.arrears > 0.001) {
                rows.add(st.orderMap(o));
            }
        }
        sortRows(rows, r, "arrearsPrice", "createTime");
        return ok(totals("arrearsList", rows, "arrearsPrice"));
    }

    static Reply getHistoryRepaymentList(Store st, Req r) {
        int shiftId = r.integer("ids");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Repayment rp : st.repayments.values()) {
            if (rp.shiftId != shiftId) {
                continue;
            }
            for (Part p : rp.parts) {
                Order o = st.orders.get(p.orderId);
                if (o == null) {
                    continue;
                }
                Map<String, Object> m = st.orderMap(o);
                m.put("repaymentTime", rp.createTime);
                m.put("repaymentPrice", n(p.paid));
                m.put("lastRepaymentPrice", n(p.before));
                m.put("payWay", rp.payWay);
                rows.add(m);
            }
        }
        sortRows(rows, r, "repaymentPrice", "repaymentTime");
        return ok(totals("historyRepaymentList", rows, "repaymentPrice"));
    }

    static Map<String, Object> eventRow(Store st, Order o, Event e) {
        Buyer b = st.buyer(o.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("beforeOrderId", o.id);
        m.put("ticketNumber", o.ticketNumber);
        m.put("orderCreateTime", o.createTime);
        m.put("createTime", e.time);
        m.put("buyerName", b.nickName);
        m.put("buyerPhone", b.mobile);
        m.put("allPrice", n(o.allPrice()));
        m.put("orderState", o.orderState);
        m.put("operateName", st.seller.nickName);
        m.put("payWay", o.payWay);
        return m;
    }

    static Reply getToVoidList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        double refund = 0;
        for (Object[] oe : eventsOf(st, r.integer("id"), "void")) {
            Event e = (Event) oe[1];
            Map<String, Object> m = eventRow(st, (Order) oe[0], e);
            m.put("refundMoney", n(e.amount));
            refund += e.amount;
            rows.add(m);
        }
        sortRows(rows, r, "allPrice", "createTime");
        Map<String, Object> m = totals("toVoidList", rows, "allPrice");
        m.put("totalActualMoney", n(refund));
        return ok(m);
    }

    static Reply getEditList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] oe : eventsOf(st, r.integer("id"), "edit")) {
            Order o = (Order) oe[0];
            Event e = (Event) oe[1];
            Map<String, Object> m = eventRow(st, o, e);
            m.put("oldReceivablePrice", n(e.oldReceivable));
            m.put("newReceivablePrice", n(e.newReceivable));
            m.put("receivablePrice", Store.s(e.newReceivable));
            m.put("actualPrice", n(e.amount));
            rows.add(m);
        }
        sortRows(rows, r, "newReceivablePrice", "createTime");
        return ok(totals("editList", rows, "newReceivablePrice"));
    }

    static Reply getRefundList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] oe : eventsOf(st, r.integer("id"), "return")) {
            Order o = (Order) oe[0];
            Event e = (Event) oe[1];
            Map<String, Object> m = eventRow(st, o, e);
            m.put("detailList", st.linesMap(o));
            m.put("nowArrearsPrice", n(o.arrears - Math.max(0, e.amount - o.actual)));
            m.put("refundMoney", n(e.amount));
            rows.add(m);
        }
        sortRows(rows, r, "refundMoney", "createTime");
        return ok(totals("refundList", rows, "refundMoney"));
    }

    /** The shift's tickets; sortType 0 ticket number, 1 time, 2 amount; sort 0 ascending, 1 descending. */
    static Reply orderList(Store st, Req r) {
        List<Order> shown = ticketsOf(st, r.integer("ids"));
        int type = r.integer("sortType");
        Comparator<Order> c = type == 2 ? Comparator.comparingDouble(Order::receivable)
                : type == 1 ? Comparator.comparing((Order o) -> o.createTime)
                : Comparator.comparing((Order o) -> o.ticketNumber);
        c = c.thenComparingInt(o -> o.id);
        shown.sort(r.integer("sort") == 1 ? c.reversed() : c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : shown) {
            rows.add(st.orderMap(o));
        }
        Map<String, Object> m = totals("orderList", rows, "receivablePrice");
        return ok(m);
    }

    // ---- batch sales by shift -----------------------------------------------------------------------

    static Reply getSaleBatchList(Store st, Req r) {
        List<Integer> ids = new ArrayList<>();
        for (Order o : ticketsOf(st, r.integer("dutyId"))) {
            for (Line l : o.lines) {
                Gib gi = st.gibs.get(l.gibId);
                if (gi != null && !ids.contains(gi.batchId)) {
                    ids.add(gi.batchId);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            Batch b = st.batches.get(id);
            if (b != null) {
                rows.add(st.batchMap(b));
            }
        }
        return ok(list(rows));
    }

    static Reply dutyBatchStatistics(Store st, Req r) {
        int batchId = r.integer("batchId");
        Map<Integer, Map<String, Object>> perGib = new LinkedHashMap<>();
        double num = 0, weight = 0, money = 0;
        for (Order o : ticketsOf(st, r.integer("onDutyId"))) {
            for (Line l : o.lines) {
                Gib gi = st.gibs.get(l.gibId);
                if (gi == null || gi.batchId != batchId) {
                    continue;
                }
                Goods g = st.goods.get(gi.goodsId);
                Map<String, Object> m = perGib.get(gi.id);
                if (m == null) {
                    m = new LinkedHashMap<>();
                    m.put("id", gi.id);
                    m.put("title", g.title);
                    m.put("packageType", g.packageType);
                    m.put("dutyNum", 0.0);
                    m.put("dutyWeight", 0.0);
                    m.put("dutyMoney", 0.0);
                    m.put("dutyOverchargeMoney", 0.0);
                    perGib.put(gi.id, m);
                }
                double d = Store.lineDiscount(o, l);
                m.put("dutyNum", (Double) m.get("dutyNum") + l.num);
                m.put("dutyWeight", (Double) m.get("dutyWeight") + l.weight);
                m.put("dutyMoney", (Double) m.get("dutyMoney") + l.goodsPrice());
                m.put("dutyOverchargeMoney", (Double) m.get("dutyOverchargeMoney") + Math.max(0, -d));
                num += l.num;
                weight += l.weight;
                money += l.goodsPrice();
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : perGib.values()) {
            for (String k : new String[]{"dutyNum", "dutyWeight", "dutyMoney", "dutyOverchargeMoney"}) {
                m.put(k, n((Double) m.get(k)));
            }
            rows.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("saleNum", n(num));
        m.put("saleWeight", n(weight));
        m.put("saleMoney", n(money));
        m.put("goodsList", rows);
        return ok(m);
    }
}
