package backend;

// Backend stand-in, sale area: cart tabs and lines, checkout (orders and code orders), the order
// list and an order's life (edit, void, return, delivery), repayment of credit.

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Buyer;
import backend.Store.Event;
import backend.Store.Gib;
import backend.Store.Goods;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Part;
import backend.Store.Repayment;
import backend.Store.Tab;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.soft;
import static backend.Store.n;
import static backend.Store.r2;
import static backend.Store.s;

class SaleApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("/v2/pad/shopCarTab/getShopCarTabList", r -> getShopCarTabList(st));
        s.route("/v2/pad/shopCarTab/addShopCarTab", r -> addShopCarTab(st, r));
        s.route("/v2/pad/shopCarTab/deleteShopCarTab", r -> deleteShopCarTab(st, r));
        s.route("/v2/pad/shopCarTab/changeTabUser", r -> changeTabUser(st, r));
        s.route("/v2/pad/shopCarTab/setShopCarTabRemark", r -> setShopCarTabRemark(st, r));
        s.route("/v2/pad/shopCar/addGoodsToShopCar", r -> addGoodsToShopCar(st, r));
        s.route("/v2/pad/shopCar/getShopCarList", r -> getShopCarList(st, r));
        s.route("/v2/pad/shopCar/deleteShopCar", r -> deleteShopCar(st, r));
        s.route("/v2/pad/shopCar/changeGoodsSort", r -> changeGoodsSort(st, r));
        s.route("/v2/pad/pad_order/preCreateOrder", r -> preCreateOrder(st, r));
        s.route("/v2/pad/pad_order/createOrder", r -> createOrder(st, r));
        s.route("/v2/pad/code_order/createCodeOrder", r -> createCodeOrder(st, r));
        s.route("/v2/pad/code_order/getCodeOrderList", r -> getCodeOrderList(st, r));
        s.route("/v2/pad/code_order/getCodeOrderRecordList", r -> getCodeOrderRecordList(st, r));
        s.route("/v2/pad/code_order/deleteCodeOrder", r -> deleteCodeOrder(st, r));
        s.route("/v2/pad/code_order/codeOrderToShopCar", r -> codeOrderToShopCar(st, r));
        s.route("/v2/pad/code_order/getSetPriceList", r -> getSetPriceList(st, r));
        s.route("/v2/pad/code_order/setPrice", r -> setPrice(st, r));
        s.route("/v2/pad/code_order/payCodeOrder01", r -> payCodeOrder01(st, r));
        s.route("/v2/pad/code_order/payCodeOrder02", r -> payCodeOrder02(st, r));
        s.route("/v2/pad/order/getOrderList", r -> getOrderList(st, r));
        s.route("/v2/pad/order/getOrderDetails", r -> getOrderDetails(st, r));
        s.route("/v2/pad/order/changeOrder", r -> changeOrder(st, r));
        s.route("/v2/pad/order/toVoidOrder", r -> endOrder(st, r, 4));
        s.route("/v2/pad/order/returnOrder", r -> endOrder(st, r, 5));
        s.route("/v2/pad/order/sendOrder", r -> sendOrder(st, r));
        s.route("/v2/pad/order/repayment01", r -> repayment01(st, r));
        s.route("/v2/pad/order/repayment02", r -> repayment02(st, r));
    }

    // ---- cart tabs ----------------------------------------------------------------------------

    static Tab newTab(Store st, int userId) {
        Tab t = new Tab();
        t.id = st.next();
        t.userId = st.buyers.containsKey(userId) ? userId : Store.TEMP_BUYER;
        st.tabs.put(t.id, t);
        return t;
    }

    static void removeTab(Store st, Tab t) {
        st.tabs.remove(t.id);
        st.cart.values().removeIf(l -> l.tabId == t.id);
    }

    static List<Line> lines(Store st, int tabId) {
        List<Line> out = new ArrayList<>();
        for (Line l : st.cart.values()) {
            if (l.tabId == tabId) {
                out.add(l);
            }
        }
        return out;
    }

    /** Tabs in the order they were opened; never empty (a temporary-customer tab is opened). */
    static Reply getShopCarTabList(Store st) {
        if (st.tabs.isEmpty()) {
            newTab(st, Store.TEMP_BUYER);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Tab t : st.tabs.values()) {
            rows.add(st.tabMap(t));
        }
        return ok(list(rows));
    }

    static Reply addShopCarTab(Store st, Req r) {
        int userId = r.has("userId") ? r.integer("userId") : Store.TEMP_BUYER;
        return ok(st.tabMap(newTab(st, userId)));
    }

    static Reply deleteShopCarTab(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("id"));
        if (t == null) {
            return fail("购物车不存在");
        }
        removeTab(st, t);
        return ok(null);
    }

    static Reply changeTabUser(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("tabId"));
        Buyer b = st.buyers.get(r.integer("userId"));
        if (t == null) {
            return fail("购物车不存在");
        }
        if (b == null) {
            return fail("买家不存在");
        }
        t.userId = b.userId;
        return ok(entity(st.tabMap(t)));
    }

    static Reply setShopCarTabRemark(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("id"));
        if (t == null) {
            return fail("购物车不存在");
        }
        t.remark = r.str("remark");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("remark", t.remark);
        return ok(m);
    }

    // ---- cart lines ---------------------------------------------------------------------------

    static Reply addGoodsToShopCar(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("tabId"));
        Gib gi = st.gibs.get(r.integer("goodsInBatchId"));
        if (t == null) {
            return fail("购物车不存在");
        }
        if (gi == null) {
            return fail("货品不存在");
        }
        Goods g = st.goods.get(gi.goodsId);
        double num = g.packageType == 2 ? 0 : r.dbl("num");
        double weight = r.dbl("weight");
        if (g.packageType == 0 && weight <= 0) {
            weight = num * g.goodsSpec;
        }
        if (g.packageType != 2 && (num <= 0 || num != Math.rint(num))) {
            return fail("数量必须为正整数");
        }
        if (g.packageType != 0 && weight <= 0) {
            return fail("请输入重量");
        }
        if (r.dbl("unitPrice") < 0 || !"unNeed".equals(g.mortgageBasket)
                && (r.dbl("basketNum") < 0 || r.dbl("basketNum") != Math.rint(r.dbl("basketNum")))) {
            return fail("请输入正确单位");
        }
        Line l;
        if (r.integer("id") > 0) {
            l = st.cart.get(r.integer("id"));
            if (l == null || l.tabId != t.id) {
                return fail("购物车商品不存在");
            }
        } else {
            l = new Line();
            l.id = st.next();
            l.tabId = t.id;
            st.cart.put(l.id, l);
        }
        l.gibId = gi.id;
        l.pkg = g.packageType;
        l.tag = g.mortgageBasket;
        l.basketPrice = "unNeed".equals(g.mortgageBasket) ? 0 : st.basket(g.mortgageBasket).price;
        l.num = num;
        l.weight = r2(weight);
        l.unitPrice = r2(r.dbl("unitPrice"));
        l.type = r.integer("type") == 1 ? 1 : 0;
        l.basketNum = "unNeed".equals(g.mortgageBasket) ? 0 : r.integer("basketNum");
        return ok(null);
    }

    static Map<String, Object> cartLineMap(Store st, Line l) {
        Gib gi = st.gibs.get(l.gibId);
        Goods g = st.goods.get(gi.goodsId);
        Store.Batch b = st.batches.get(gi.batchId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        m.put("tabId", l.tabId);
        m.put("goodsId", g.id);
        m.put("goodsInBatchId", gi.id);
        m.put("batchNum", b.batchNum);
        m.put("title", g.title);
        m.put("cargoOwnerName", st.ownerName(b.ownerId));
        m.put("num", s(l.num));
        m.put("weight", s(l.weight));
        m.put("unitPrice", s(l.unitPrice));
        m.put("goodsPrice", s(l.total()));
        m.put("basketNum", String.valueOf(l.basketNum));
        m.put("type", l.type);
        m.put("packageType", l.pkg);
        m.put("goodsSpec", n(g.goodsSpec));
        m.put("goodsSpecUnit", g.goodsSpecUnit);
        m.put("basketUnitPrice", n(l.basketPrice));
        m.put("mortgageBasket", l.tag);
        return m;
    }

    static Reply getShopCarList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        double num = 0, weight = 0, price = 0;
        for (Line l : lines(st, r.integer("tabId"))) {
            rows.add(cartLineMap(st, l));
            num += l.num;
            weight += l.weight;
            price += l.total();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", rows);
        m.put("totalNum", s(num));
        m.put("totalWeight", s(weight));
        m.put("totalPrice", s(price));
        return ok(m);
    }

    static Reply deleteShopCar(Store st, Req r) {
        return st.cart.remove(r.integer("id")) == null ? fail("购物车商品不存在") : ok(null);
    }

    static Reply changeGoodsSort(Store st, Req r) {
        Gib gi = st.gibs.get(r.integer("id"));
        if (gi == null) {
            return fail("货品不存在");
        }
        gi.sortWeight = r.dbl("sortWeight");
        return ok(null);
    }

    // ---- checkout -----------------------------------------------------------------------------

    /** The order a tab will replace (an order being edited, or the code order it was taken from). */
    static Order source(Store st, Tab t) {
        if (t.editOrderId > 0) {
            Order o = st.orders.get(t.editOrderId);
            return o != null && o.valid() ? o : null;
        }
        if (t.codeOrderId > 0) {
            Order o = st.orders.get(t.codeOrderId);
            return o != null && o.code ? o : null;
        }
        return null;
    }

    static Map<String, Object> createBean(Store st, Order o, double zeroPrice, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zeroPrice", n(zeroPrice));
        m.put("calcPrice", n(zeroPrice));
        if (o != null) {
            m.put("ids", String.valueOf(o.id));
            m.put("order", st.orderMap(o));
            m.put("entity", st.buyerMap(st.buyer(o.userId)));
        }
        if (error != null) {
            m.put("errorDetails", error);
        }
        return m;
    }

    /** A draft order from the tab's lines, not stored. */
    static Order draft(Store st, Tab t) {
        Order o = new Order();
        o.userId = t.userId;
        o.remark = t.remark;
        for (Line l : lines(st, t.id)) {
            o.lines.add(l.copy(0));
        }
        return o;
    }

    static Reply preCreateOrder(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("tabId"));
        if (t == null) {
            return fail("购物车不存在");
        }
        Order d = draft(st, t);
        if (d.lines.isEmpty()) {
            return fail("请选择商品");
        }
        String shortage = st.shortage(d.lines, source(st, t));
        if (shortage != null) {
            return soft("库存不足", createBean(st, null, d.allPrice(), shortage));
        }
        return ok(createBean(st, null, d.allPrice(), null));
    }

    /** Returned baskets posted with a payment: big/medium/small counts and prices. */
    static void basketsIn(Req r, int[] count, double[] price) {
        for (int i = 0; i < 3; i++) {
            count[i] = r.integer(Store.BASKET_TAGS[i] + "BasketCount");
            price[i] = r2(r.dbl(Store.BASKET_TAGS[i] + "BasketPrice"));
        }
    }

    /** Payment at checkout: discountPrice signed (+ discount, - overcharge); allCredit books it all. */
    static void settle(Store st, Order o, Req r, String time) {
        o.discount = r2(r.dbl("discountPrice"));
        basketsIn(r, o.inCount, o.inPrice);
        o.payWay = r.str("payWay");
        double receivable = o.receivable();
        if ("allCredit".equals(o.payWay)) {
            o.actual = 0;
        } else {
            o.actual = r2(Math.min(Math.max(r.dbl("actualPrice"), 0), Math.max(receivable, 0)));
        }
        o.arrears = r2(Math.max(0, receivable - o.actual));
        o.nowArrears = o.arrears;
        o.orderState = o.arrears > 0.001 ? 2 : 1;
        o.payTime = time;
    }

    static Reply createOrder(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("tabId"));
        if (t == null) {
            return fail("购物车不存在");
        }
        Order d = draft(st, t);
        if (d.lines.isEmpty()) {
            return fail("请选择商品");
        }
        if (r.str("payWay").isEmpty()) {
            return fail("请选择支付方式");
        }
        Order src = source(st, t);
        String shortage = st.shortage(d.lines, src);
        if (shortage != null) {
            return soft("库存不足", createBean(st, null, d.allPrice(), shortage));
        }
        int userId = r.has("userId") && st.buyers.containsKey(r.integer("userId")) ? r.integer("userId") : t.userId;
        String time = Store.time(r.str("createTime2"));
        Order o;
        if (src != null && !src.code) {
            // 改单: the order keeps its number and time, takes the new lines and payment
            o = src;
            double oldReceivable = o.receivable();
            double repaid = Math.max(0, o.arrears - o.nowArrears);
            st.stock(o.lines, -1);
            o.lines = renumber(st, d.lines);
            st.stock(o.lines, 1);
            o.userId = userId;
            o.remark = t.remark;
            settle(st, o, r, time);
            o.nowArrears = r2(Math.max(0, o.arrears - repaid));
            o.orderState = o.nowArrears > 0.001 ? 2 : 1;
            o.isEditOrder = 1;
            o.deliveryUserId = r.integer("deliveryUserId");
            Event e = st.event(o, "edit", Store.now(), o.payWay, o.actual);
            e.oldReceivable = oldReceivable;
        } else {
            o = new Order();
            o.id = st.next();
            if (src != null) {
                st.stock(src.lines, -1);
                st.orders.remove(src.id);
                o.codeNumber = src.codeNumber;
                o.events.addAll(src.events);
            }
            o.userId = userId;
            o.remark = t.remark;
            o.shiftId = st.shift.id;
            o.invoicingUserId = st.seller.userId;
            o.deliveryUserId = r.integer("deliveryUserId");
            o.ticketNumber = st.ticketNumber();
            o.createTime = time;
            o.lines = renumber(st, d.lines);
            settle(st, o, r, time);
            st.stock(o.lines, 1);
            st.orders.put(o.id, o);
            st.event(o, "create", time, o.payWay, o.actual);
        }
        removeTab(st, t);
        st.message(st.buyer(o.userId).nickName + " 票号" + o.ticketNumber + " 合计" + s(o.receivable()) + "元"
                + (o.arrears > 0.001 ? " 赊欠" + s(o.nowArrears) + "元" : ""), o.userId);
        return ok(createBean(st, o, o.allPrice(), null));
    }

    static List<Line> renumber(Store st, List<Line> lines) {
        List<Line> out = new ArrayList<>();
        for (Line l : lines) {
            out.add(l.copy(st.next()));
        }
        return out;
    }

    // ---- code orders --------------------------------------------------------------------------

    static Reply createCodeOrder(Store st, Req r) {
        Tab t = st.tabs.get(r.integer("tabId"));
        if (t == null) {
            return fail("购物车不存在");
        }
        Order d = draft(st, t);
        if (d.lines.isEmpty()) {
            return fail("请选择商品");
        }
        Order src = source(st, t);
        if (src != null && !src.code) {
            return fail("改单不能保存为码单");
        }
        String shortage = st.shortage(d.lines, src);
        if (shortage != null) {
            return soft("库存不足", createBean(st, null, d.allPrice(), shortage));
        }
        Order o;
        if (src != null) {
            o = src;
            st.stock(o.lines, -1);
        } else {
            o = new Order();
            o.id = st.next();
            o.code = true;
            o.codeNumber = st.codeNumber();
            o.createTime = Store.now();
            o.shiftId = st.shift.id;
            o.invoicingUserId = st.seller.userId;
            st.orders.put(o.id, o);
        }
        o.userId = t.userId;
        o.remark = t.remark;
        o.lines = renumber(st, d.lines);
        st.stock(o.lines, 1);
        st.event(o, "code", Store.now(), "", 0);
        removeTab(st, t);
        st.message(st.buyer(o.userId).nickName + " 码单" + o.codeNumber + " 合计" + s(o.allPrice()) + "元", o.userId);
        return new Reply(200, "码单保存成功", createBean(st, o, o.allPrice(), null));
    }

    static List<Order> pendingCodeOrders(Store st) {
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if (o.code) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingInt((Order o) -> o.id).reversed());
        return out;
    }

    /** CodeOrderBean groups: {id: buyer userId, nickName, orderList}, in the orders' order. */
    static List<Map<String, Object>> groupByBuyer(Store st, List<Order> orders) {
        Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Order o : orders) {
            Map<String, Object> g = groups.get(o.userId);
            if (g == null) {
                g = new LinkedHashMap<>();
                Buyer b = st.buyer(o.userId);
                g.put("id", b.userId);
                g.put("nickName", b.nickName);
                g.put("headText", Store.headText(b.nickName));
                g.put("orderList", new ArrayList<Map<String, Object>>());
                groups.put(o.userId, g);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> ol = (List<Map<String, Object>>) g.get("orderList");
            ol.add(st.orderMap(o));
        }
        return new ArrayList<>(groups.values());
    }

    static Reply getCodeOrderList(Store st, Req r) {
        List<Order> all = pendingCodeOrders(st);
        TreeSet<String> heads = new TreeSet<>();
        List<Order> shown = new ArrayList<>();
        for (Order o : all) {
            String head = Store.headText(st.buyer(o.userId).nickName);
            heads.add(head);
            if (r.has("headText") && !r.str("headText").equals(head)) {
                continue;
            }
            if (r.integer("invoicingUserId") > 0 && r.integer("invoicingUserId") != o.invoicingUserId) {
                continue;
            }
            if (r.has("codeNumber") && !o.codeNumber.contains(r.str("codeNumber"))) {
                continue;
            }
            shown.add(o);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderBuyerHeadTextList", new ArrayList<>(heads));
        m.put("list", groupByBuyer(st, UserApi.page(shown, r)));
        return ok(m);
    }

    /** Every order that was a code order, newest first. */
    static Reply getCodeOrderRecordList(Store st, Req r) {
        List<Order> shown = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if (!o.codeNumber.isEmpty()) {
                shown.add(o);
            }
        }
        shown.sort(Comparator.comparingInt((Order o) -> o.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : UserApi.page(shown, r)) {
            rows.add(st.orderMap(o));
        }
        return ok(list(rows));
    }

    static Order codeOrder(Store st, int id) {
        Order o = st.orders.get(id);
        return o != null && o.code ? o : null;
    }

    static Reply deleteCodeOrder(Store st, Req r) {
        Order o = codeOrder(st, r.integer("id"));
        if (o == null) {
            return fail("码单不存在");
        }
        st.stock(o.lines, -1);
        st.orders.remove(o.id);
        return new Reply(200, "删除成功", null);
    }

    /** Opens a new tab (last) holding the code order's lines; the code order stays until it is settled. */
    static Reply codeOrderToShopCar(Store st, Req r) {
        Order o = codeOrder(st, r.integer("id"));
        if (o == null) {
            return fail("请选择码单");
        }
        Tab t = newTab(st, o.userId);
        t.codeOrderId = o.id;
        t.remark = o.remark;
        copyToTab(st, o, t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tabId", String.valueOf(t.id));
        return ok(m);
    }

    static void copyToTab(Store st, Order o, Tab t) {
        for (Line l : o.lines) {
            Line c = l.copy(st.next());
            c.tabId = t.id;
            st.cart.put(c.id, c);
        }
    }

    /** Code orders among the given ids whose lines still miss a price. */
    static Reply getSetPriceList(Store st, Req r) {
        List<Order> shown = new ArrayList<>();
        for (int id : Store.ids(r.str("orderIds"))) {
            Order o = codeOrder(st, id);
            if (o != null && Store.needSetPrice(o)) {
                shown.add(o);
            }
        }
        if (shown.isEmpty()) {
            return fail("没有需要补价的码单");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderBuyerHeadTextList", new ArrayList<>());
        m.put("list", groupByBuyer(st, shown));
        return ok(m);
    }

    /** goodsJson: order lines with the edited unitPrice. */
    static Reply setPrice(Store st, Req r) {
        List<JsonObject> rows = GoodsApi.jsonRows(r.str("goodsJson"));
        if (rows == null || rows.isEmpty()) {
            return fail("请输入价格");
        }
        for (JsonObject row : rows) {
            Order o = codeOrder(st, (int) GoodsApi.num(row, "orderId"));
            if (o == null) {
                return fail("码单不存在");
            }
            for (Line l : o.lines) {
                if (l.id == (int) GoodsApi.num(row, "id")) {
                    l.unitPrice = r2(Math.max(0, GoodsApi.num(row, "unitPrice")));
                }
            }
        }
        return ok(null);
    }

    static Reply payCodeOrder01(Store st, Req r) {
        double total = 0;
        List<Integer> ids = Store.ids(r.str("ids"));
        if (ids.isEmpty()) {
            return fail("请选择码单");
        }
        for (int id : ids) {
            Order o = codeOrder(st, id);
            if (o == null) {
                return fail("码单不存在");
            }
            total += o.allPrice();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zeroPrice", n(total));
        m.put("ids", r.str("ids"));
        return ok(m);
    }

    /** Settles the code orders: each becomes an order; discount and baskets are spread by amount. */
    static Reply payCodeOrder02(Store st, Req r) {
        List<Order> list = new ArrayList<>();
        double total = 0;
        for (int id : Store.ids(r.str("ids"))) {
            Order o = codeOrder(st, id);
            if (o == null) {
                return fail("码单不存在");
            }
            list.add(o);
            total += o.allPrice();
        }
        if (list.isEmpty()) {
            return fail("请选择码单");
        }
        if (r.str("payWay").isEmpty()) {
            return fail("请选择支付方式");
        }
        String payWay = r.str("payWay");
        String time = Store.time(r.str("createTime2"));
        double discount = r2(r.dbl("discountPrice"));
        int[] inCount = new int[3];
        double[] inPrice = new double[3];
        basketsIn(r, inCount, inPrice);
        double left = "allCredit".equals(payWay) ? 0 : Math.max(0, r.dbl("actualPrice"));
        int userId = st.buyers.containsKey(r.integer("userId")) ? r.integer("userId") : -1;
        for (int i = 0; i < list.size(); i++) {
            Order o = list.get(i);
            o.code = false;
            if (userId > 0) {
                o.userId = userId;
            }
            o.ticketNumber = st.ticketNumber();
            o.createTime = time;
            o.shiftId = st.shift.id;
            o.payWay = payWay;
            o.payTime = time;
            o.discount = total > 0 ? r2(discount * o.allPrice() / total) : 0;
            if (i == 0) {
                o.inCount = inCount;
                o.inPrice = inPrice;
            }
            double receivable = o.receivable();
            o.actual = r2(Math.min(left, Math.max(receivable, 0)));
            left = r2(left - o.actual);
            o.arrears = r2(Math.max(0, receivable - o.actual));
            o.nowArrears = o.arrears;
            o.orderState = o.arrears > 0.001 ? 2 : 1;
            st.event(o, "create", time, payWay, o.actual);
        }
        Order first = list.get(0);
        st.message(st.buyer(first.userId).nickName + " 码单收银" + list.size() + "单 合计" + s(total) + "元", first.userId);
        return ok(null);
    }

    // ---- orders -------------------------------------------------------------------------------

    /** Real orders, newest first, with the list screen's filters; 15 a page. */
    static Reply getOrderList(Store st, Req r) {
        List<Order> shown = new ArrayList<>();
        int unsent = 0;
        String q = r.str("search");
        for (Order o : st.orders.values()) {
            if (o.code) {
                continue;
            }
            if (o.sendState == 0 && o.valid()) {
                unsent++;
            }
            if ("1".equals(r.str("haveRemark")) && o.remark.isEmpty()) {
                continue;
            }
            if ("0".equals(r.str("isSend")) && o.sendState != 0) {
                continue;
            }
            if ("1".equals(r.str("onDuty")) && o.shiftId != st.shift.id) {
                continue;
            }
            if (r.has("orderState") && o.orderState != r.integer("orderState")) {
                continue;
            }
            if (!q.isEmpty()) {
                Buyer b = st.buyer(o.userId);
                String type = r.str("searchType");
                boolean hit = type.equals("1") ? st.seller.nickName.contains(q)
                        : type.equals("2") ? o.ticketNumber.contains(q)
                        : b.nickName.contains(q) || b.mobile.contains(q);
                if (!hit) {
                    continue;
                }
            }
            if ((r.has("searchStartTime") || r.has("searchEndTime"))
                    && !UserApi.inRange(o.createTime, r.str("searchStartTime"), r.str("searchEndTime"))) {
                continue;
            }
            shown.add(o);
        }
        shown.sort(Comparator.comparing((Order o) -> o.createTime).thenComparingInt(o -> o.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : UserApi.page(shown, r)) {
            rows.add(st.orderMap(o));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unSendCount", unsent);
        m.put("total", shown.size());
        m.put("list", rows);
        return ok(m);
    }

    static Reply getOrderDetails(Store st, Req r) {
        Order o = st.orders.get(r.integer("id"));
        return o == null ? fail("订单不存在") : ok(st.orderMap(o));
    }

    /** 改单: a new tab (last) holding the order's lines; its checkout rewrites this order. */
    static Reply changeOrder(Store st, Req r) {
        Order o = st.orders.get(r.integer("orderId"));
        if (o == null || !o.valid()) {
            return fail("订单不能修改");
        }
        if ("handover".equals(st.shiftWorkState(o.shiftId))) {
            return fail("已交班的订单不能修改");
        }
        Tab t = newTab(st, o.userId);
        t.editOrderId = o.id;
        t.remark = o.remark;
        copyToTab(st, o, t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tabId", t.id);
        return ok(m);
    }

    /** 4 作废 (void) or 5 退货 (return): the goods go back to stock and the debt is dropped. */
    static Reply endOrder(Store st, Req r, int state) {
        Order o = st.orders.get(r.integer("orderId"));
        if (o == null || o.code) {
            return fail("订单不存在");
        }
        if (!o.valid()) {
            return fail("订单已" + (o.orderState == 4 ? "作废" : "退货"));
        }
        double received = o.actual + Math.max(0, o.arrears - o.nowArrears);
        st.stock(o.lines, -1);
        o.orderState = state;
        o.nowArrears = 0;
        st.event(o, state == 4 ? "void" : "return", Store.now(), o.payWay, received);
        return new Reply(200, state == 4 ? "作废成功" : "退单成功", null);
    }

    static Reply sendOrder(Store st, Req r) {
        Order o = st.orders.get(r.integer("orderId"));
        if (o == null || o.code) {
            return fail("订单不存在");
        }
        o.sendState = 1;
        return ok(null);
    }

    // ---- repayment ------------------------------------------------------------------------------

    static List<Order> owing(Store st, String csv) {
        List<Order> out = new ArrayList<>();
        for (int id : Store.ids(csv)) {
            Order o = st.orders.get(id);
            if (o == null || !o.valid()) {
                return null;
            }
            out.add(o);
        }
        return out;
    }

    static Reply repayment01(Store st, Req r) {
        List<Order> list = owing(st, r.str("orderIds"));
        if (list == null || list.isEmpty()) {
            return fail("请选择需要还款的订单");
        }
        double total = 0;
        for (Order o : list) {
            total += o.nowArrears;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalArrearsPrice", n(total));
        m.put("orderIds", r.str("orderIds"));
        return ok(m);
    }

    /** Pays down the orders in the given order: received + discount + returned baskets clear the debt. */
    static Reply repayment02(Store st, Req r) {
        List<Order> list = owing(st, r.str("orderIds"));
        if (list == null || list.isEmpty()) {
            return fail("请选择需要还款的订单");
        }
        if (r.str("payWay").isEmpty()) {
            return fail("请选择支付方式");
        }
        Repayment rp = new Repayment();
        rp.id = st.next();
        rp.userId = list.get(0).userId;
        rp.shiftId = st.shift.id;
        rp.createTime = Store.time(r.str("createTime2"));
        rp.payWay = r.str("payWay");
        rp.remark = r.str("remark");
        rp.actual = r2(Math.max(0, r.dbl("actualPrice")));
        rp.discount = r2(r.dbl("discountPrice"));
        basketsIn(r, rp.inCount, rp.inPrice);
        double left = rp.actual + rp.discount + rp.basketIn();
        for (Order o : list) {
            rp.total += o.nowArrears;
            Part p = new Part();
            p.orderId = o.id;
            p.before = o.nowArrears;
            p.paid = r2(Math.max(0, Math.min(left, o.nowArrears)));
            left -= p.paid;
            o.nowArrears = r2(o.nowArrears - p.paid);
            if (o.nowArrears <= 0.001) {
                o.nowArrears = 0;
                o.orderState = 1;
            }
            rp.parts.add(p);
            st.event(o, "repay", rp.createTime, rp.payWay, p.paid);
        }
        rp.total = r2(rp.total);
        st.repayments.put(rp.id, rp);
        return ok(UserApi.repaymentMap(st, rp));
    }
}
