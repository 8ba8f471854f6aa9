package backend;

// Data and rules of the backend stand-in (stands in for the shop's server-side data): everything
// in memory, seeded like a freshly opened shop. Callers hold the Store's lock.

import java.text.Collator;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static final int TEMP_BUYER = 1;
    static final String[] BASKET_TAGS = {"big", "medium", "small"};

    // ---- entities ---------------------------------------------------------------------------

    static class Seller {
        int userId;
        String account, password, nickName, shopName, mobile, logo = "";
    }

    static class Buyer {
        int userId;
        String nickName, mobile = "", carNum = "", remark = "", state = "normal", createTime;
        boolean hidden;
    }

    static class Owner {
        int id;
        String name, mobile = "", state = "normal", createTime;
        int currentBatchNumber;
    }

    static class Cls {
        int id;
        String name;
    }

    static class Unit {
        int id;
        String label, fromTag, state = "normal";
        int unitType;
    }

    static class Basket {
        String tag, name;
        double price;

        Basket(String tag, String name, double price) {
            this.tag = tag;
            this.name = name;
            this.price = price;
        }
    }

    static class PayCls {
        int id, payType, type;
        String name, fromTag;
    }

    static class Goods {
        int id, packageType, clsId, state = 1, skuSetting = 1, stockWarning;
        String title, image = "", goodsSpecUnit = "", mortgageBasket = "unNeed", createTime;
        double goodsSpec, discountPrice;
    }

    static class Batch {
        int id, ownerId;
        String batchNum, carNum = "", inPlace = "", salesType = "distribution", saleRate = "", state = "normal", createTime;
    }

    /** One goods in one batch (goods-in-batch): what came in and what is left. */
    static class Gib {
        int id, batchId, goodsId;
        double addNum, addWeight, skuNum, skuWeight, sortWeight;
        String buyPrice = "0", state = "normal";
    }

    static class Cost {
        int id, batchId, type, isSelf;
        String costName, remark = "", createTime;
        double outMoney, rebateMoney;
    }

    static class Tab {
        int id, userId, codeOrderId, editOrderId;
        String remark = "";
    }

    /** A cart line or an order line. pkg, tag and basketPrice are taken from the goods when added. */
    static class Line {
        int id, tabId, gibId, pkg, type, basketNum;
        double num, weight, unitPrice, basketPrice;
        String tag = "unNeed";

        Line copy(int newId) {
            Line l = new Line();
            l.id = newId;
            l.gibId = gibId;
            l.pkg = pkg;
            l.type = type;
            l.basketNum = basketNum;
            l.num = num;
            l.weight = weight;
            l.unitPrice = unitPrice;
            l.basketPrice = basketPrice;
            l.tag = tag;
            return l;
        }

        double goodsPrice() {
            return r2(pkg == 0 ? num * unitPrice : weight * unitPrice);
        }

        double total() {
            return r2(goodsPrice() + basketNum * basketPrice);
        }
    }

    /** Something that happened to an order: create, code, edit, repay, void, return. */
    static class Event {
        String kind, time, payWay = "";
        int shiftId;
        double amount, arrearsAfter, oldReceivable, newReceivable;
    }

    /** A code order (code == true, pending) or a real order. */
    static class Order {
        int id, userId, shiftId, deliveryUserId, invoicingUserId, orderState, sendState, isEditOrder;
        boolean code;
        String ticketNumber = "", codeNumber = "", createTime, payTime = "", payWay = "", remark = "";
        List<Line> lines = new ArrayList<>();
        double discount, actual, arrears, nowArrears;
        int[] inCount = new int[3];
        double[] inPrice = new double[3];
        List<Event> events = new ArrayList<>();

        double goodsPrice() {
            double s = 0;
            for (Line l : lines) {
                s += l.goodsPrice();
            }
            return r2(s);
        }

        double basketOut() {
            double s = 0;
            for (Line l : lines) {
                s += l.basketNum * l.basketPrice;
            }
            return r2(s);
        }

        double allPrice() {
            return r2(goodsPrice() + basketOut());
        }

        double basketIn() {
            return r2(inCount[0] * inPrice[0] + inCount[1] * inPrice[1] + inCount[2] * inPrice[2]);
        }

        double receivable() {
            return r2(allPrice() - discount - basketIn());
        }

        boolean valid() {
            return !code && (orderState == 1 || orderState == 2);
        }

        Event last(String kind) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).kind.equals(kind)) {
                    return events.get(i);
                }
            }
            return null;
        }
    }

    static class Part {
        int orderId;
        double before, paid;
    }

    static class Repayment {
        int id, userId, shiftId;
        String createTime, payWay = "", remark = "";
        double actual, discount, total;
        int[] inCount = new int[3];
        double[] inPrice = new double[3];
        List<Part> parts = new ArrayList<>();

        double basketIn() {
            return r2(inCount[0] * inPrice[0] + inCount[1] * inPrice[1] + inCount[2] * inPrice[2]);
        }
    }

    static class Expense {
        int id, shiftId, batchId;
        String payClsName, payWay, remark = "", createTime;
        double payMoney;
    }

    static class Record {
        int id, userId, count, type;
        double goodsPrice;
        String orderIds, createTime;
    }

    static class Shift {
        int id;
        String startTime, handOverTime;
    }

    static class Message {
        String message, buyerNickName, createTime;
    }

    static class Upload {
        final byte[] bytes;
        final String type;

        Upload(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    // ---- state --------------------------------------------------------------------------------

    final String account0, password0;
    final Set<String> tokens = new HashSet<>();
    final Map<String, Upload> files = new HashMap<>();

    int seq, ticketSeq, codeSeq;
    Seller seller;
    Shift shift;
    Map<Integer, Shift> shifts;
    Map<Integer, Buyer> buyers;
    Map<Integer, Owner> owners;
    Map<Integer, Cls> classes;
    /** name and mobile; a worker's id is its place in the list, from 1 */
    List<String[]> deliveryWorkers;
    Map<Integer, Unit> units;
    List<Basket> baskets;
    Map<Integer, PayCls> payCls;
    Map<Integer, Goods> goods;
    Map<Integer, Batch> batches;
    Map<Integer, Gib> gibs;
    Map<Integer, Cost> costs;
    Map<Integer, Tab> tabs;
    Map<Integer, Line> cart;
    Map<Integer, Order> orders;
    Map<Integer, Repayment> repayments;
    Map<Integer, Expense> expenses;
    Map<Integer, Record> records;
    List<Message> messages;

    Store(String account, String password) {
        account0 = account;
        password0 = password;
        seed();
    }

    /** A fresh shop: system units and pay classes, the temporary customer, baskets, one shift. */
    void seed() {
        seq = 100;
        ticketSeq = 0;
        codeSeq = 0;
        shifts = new LinkedHashMap<>();
        buyers = new LinkedHashMap<>();
        owners = new LinkedHashMap<>();
        classes = new LinkedHashMap<>();
        deliveryWorkers = new ArrayList<>();
        units = new LinkedHashMap<>();
        payCls = new LinkedHashMap<>();
        goods = new LinkedHashMap<>();
        batches = new LinkedHashMap<>();
        gibs = new LinkedHashMap<>();
        costs = new LinkedHashMap<>();
        tabs = new LinkedHashMap<>();
        cart = new LinkedHashMap<>();
        orders = new LinkedHashMap<>();
        repayments = new LinkedHashMap<>();
        expenses = new LinkedHashMap<>();
        records = new LinkedHashMap<>();
        messages = new ArrayList<>();
        files.clear();

        seller = new Seller();
        seller.userId = next();
        seller.account = account0;
        seller.password = password0;
        seller.nickName = "收银员";
        seller.shopName = "我的档口";
        seller.mobile = account0.matches("1\\d{10}") ? account0 : "13800000000";

        Buyer temp = new Buyer();
        temp.userId = TEMP_BUYER;
        temp.nickName = "临时客户";
        temp.mobile = "mcb_sys";
        temp.createTime = now();
        buyers.put(temp.userId, temp);

        String[][] sysUnits = {{"件", "0"}, {"箱", "0"}, {"袋", "0"}, {"筐", "0"}, {"斤", "1"}, {"公斤", "1"}};
        for (String[] u : sysUnits) {
            Unit unit = new Unit();
            unit.id = next();
            unit.label = u[0];
            unit.unitType = Integer.parseInt(u[1]);
            unit.fromTag = "sys";
            units.put(unit.id, unit);
        }

        baskets = new ArrayList<>();
        baskets.add(new Basket("unNeed", "无需押筐", 0));
        baskets.add(new Basket("big", "大筐", 30));
        baskets.add(new Basket("medium", "中筐", 20));
        baskets.add(new Basket("small", "小筐", 10));

        String[][] sysPay = {{"0", "餐费"}, {"0", "运费"}, {"0", "杂费"}, {"1", "运费"}, {"1", "装卸费"}, {"1", "摊位费"}};
        for (String[] p : sysPay) {
            PayCls c = new PayCls();
            c.id = next();
            c.payType = Integer.parseInt(p[0]);
            c.name = p[1];
            c.fromTag = "sys";
            payCls.put(c.id, c);
        }

        openShift();
    }

    Shift openShift() {
        shift = new Shift();
        shift.id = next();
        shift.startTime = now();
        shifts.put(shift.id, shift);
        return shift;
    }

    int next() {
        return ++seq;
    }

    // ---- small helpers ----------------------------------------------------------------------------

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** "yyyy-MM-dd HH:mm" from the app, or now. */
    static String time(String t) {
        t = t == null ? "" : t.trim();
        if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            return t + ":00";
        }
        if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            return t;
        }
        return now();
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A JSON number without a needless ".0": 12 or 12.5. */
    static Object n(double v) {
        double r = r2(v);
        if (r == Math.rint(r) && Math.abs(r) < 1e15) {
            return (long) r;
        }
        return r;
    }

    /** The same as text: "12" or "12.5". */
    static String s(double v) {
        return String.valueOf(n(v));
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static final String HEAD_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String HEAD_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** Index letter of a name: its first letter, or the pinyin initial of its first Chinese character. */
    static String headText(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        if (c < 0x4E00 || c > 0x9FFF) {
            return "#";
        }
        Collator col = Collator.getInstance(Locale.CHINA);
        String r = "A";
        for (int i = 0; i < HEAD_CHARS.length(); i++) {
            if (col.compare(String.valueOf(c), String.valueOf(HEAD_CHARS.charAt(i))) >= 0) {
                r = String.valueOf(HEAD_LETTERS.charAt(i));
            } else {
                break;
            }
        }
        return r;
    }

    static String payText(String payWay) {
        switch (payWay == null ? "" : payWay) {
            case "cash":
                return "现金";
            case "ali":
                return "支付宝";
            case "weChat":
                return "微信";
            case "union":
            case "unionPay":
                return "银联";
            case "other":
                return "其他";
            case "allCredit":
                return "赊欠";
            default:
                return "";
        }
    }

    /** The statistics filter says "union" where checkout says "unionPay". */
    static boolean payMatches(String filter, String payWay) {
        if (filter == null || filter.isEmpty() || filter.equals("all")) {
            return true;
        }
        if (filter.equals("union") || filter.equals("unionPay")) {
            return "union".equals(payWay) || "unionPay".equals(payWay);
        }
        return filter.equals(payWay);
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : (csv == null ? "" : csv).split(",")) {
            try {
                out.add((int) Math.round(Double.parseDouble(s.trim())));
            } catch (NumberFormatException ignored) {
                // skip blanks
            }
        }
        return out;
    }

    String shiftWorkState(int shiftId) {
        Shift s = shifts.get(shiftId);
        return s != null && s.handOverTime != null ? "handover" : "working";
    }

    Basket basket(String tag) {
        for (Basket b : baskets) {
            if (b.tag.equals(tag)) {
                return b;
            }
        }
        return baskets.get(0);
    }

    String ticketNumber() {
        ticketSeq++;
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", ticketSeq);
    }

    String codeNumber() {
        codeSeq++;
        return "M" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("MMdd")) + String.format("%03d", codeSeq);
    }

    Buyer buyer(int userId) {
        Buyer b = buyers.get(userId);
        return b != null ? b : buyers.get(TEMP_BUYER);
    }

    String ownerName(int ownerId) {
        Owner o = owners.get(ownerId);
        return o == null ? "" : o.name;
    }

    // ---- stock --------------------------------------------------------------------------------

    /** sign 1 takes the lines out of stock, -1 puts them back. */
    void stock(List<Line> lines, int sign) {
        for (Line l : lines) {
            Gib g = gibs.get(l.gibId);
            if (g == null) {
                continue;
            }
            if (l.pkg != 2) {
                g.skuNum = r2(g.skuNum - sign * l.num);
            }
            g.skuWeight = r2(g.skuWeight - sign * l.weight);
        }
    }

    /**
     * Text naming every line that is short of stock (goods that forbid overselling only), or null.
     * back: an order whose lines are about to be put back (a code order taken out again, an edit).
     */
    String shortage(List<Line> lines, Order back) {
        Map<Integer, double[]> need = new LinkedHashMap<>();
        for (Line l : lines) {
            double[] q = need.computeIfAbsent(l.gibId, k -> new double[2]);
            q[0] += l.num;
            q[1] += l.weight;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, double[]> e : need.entrySet()) {
            Gib g = gibs.get(e.getKey());
            if (g == null) {
                sb.append(sb.length() > 0 ? "\n" : "").append("货品已不存在");
                continue;
            }
            Goods gd = goods.get(g.goodsId);
            if (gd == null || gd.skuSetting != 0) {
                continue;
            }
            double num = g.skuNum;
            double weight = g.skuWeight;
            if (back != null) {
                for (Line l : back.lines) {
                    if (l.gibId == g.id) {
                        num += l.num;
                        weight += l.weight;
                    }
                }
            }
            Batch b = batches.get(g.batchId);
            String name = gd.title + "(" + ownerName(b == null ? 0 : b.ownerId) + " " + (b == null ? "" : b.batchNum) + ")";
            if (gd.packageType == 2) {
                if (e.getValue()[1] > weight + 0.001) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(name).append(" 库存不足，剩余").append(s(weight)).append("斤");
                }
            } else if (e.getValue()[0] > num + 0.001) {
                sb.append(sb.length() > 0 ? "\n" : "").append(name).append(" 库存不足，剩余").append(s(num)).append("件");
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    // ---- buyers' debts ----------------------------------------------------------------------------

    double arrears(int userId) {
        double s = 0;
        for (Order o : orders.values()) {
            if (o.valid() && o.userId == userId) {
                s += o.nowArrears;
            }
        }
        return r2(s);
    }

    List<Order> unpaid(int userId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.valid() && o.userId == userId && o.nowArrears > 0.001) {
                out.add(o);
            }
        }
        return out;
    }

    /** Baskets the buyer still owes, per size big/medium/small: taken with goods minus returned. */
    int[] basketsOwed(int userId) {
        int[] owed = new int[3];
        for (Order o : orders.values()) {
            if (o.userId != userId || !(o.code || o.valid())) {
                continue;
            }
            for (Line l : o.lines) {
                for (int i = 0; i < 3; i++) {
                    if (BASKET_TAGS[i].equals(l.tag)) {
                        owed[i] += l.basketNum;
                    }
                }
            }
            for (int i = 0; i < 3; i++) {
                owed[i] -= o.inCount[i];
            }
        }
        for (Repayment r : repayments.values()) {
            if (r.userId == userId) {
                for (int i = 0; i < 3; i++) {
                    owed[i] -= r.inCount[i];
                }
            }
        }
        return owed;
    }

    // ---- views (JSON shapes) ----------------------------------------------------------------------

    Map<String, Object> sellerMap() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", seller.userId);
        m.put("account", seller.account);
        m.put("shopName", seller.shopName);
        m.put("nickName", seller.nickName);
        m.put("mobile", seller.mobile);
        m.put("logo", seller.logo);
        return m;
    }

    /** BuyerBean1 and the plain buyer fields. */
    Map<String, Object> buyerMap(Buyer b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", b.userId);
        m.put("nickName", b.nickName);
        m.put("mobile", b.mobile);
        m.put("account", b.mobile);
        m.put("remark", b.remark);
        m.put("carNum", b.carNum);
        m.put("headText", headText(b.nickName));
        m.put("state", b.state);
        m.put("createTime", b.createTime);
        return m;
    }

    /** A cart tab as BuyerBean. */
    Map<String, Object> tabMap(Tab t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("userId", t.userId);
        m.put("name", buyer(t.userId).nickName);
        m.put("remark", t.remark);
        m.put("orderId", t.codeOrderId > 0 ? t.codeOrderId : t.editOrderId);
        return m;
    }

    Map<String, Object> goodsMap(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean inBatch = false;
        boolean onSale = false;
        for (Gib gi : gibs.values()) {
            if (gi.goodsId == g.id) {
                inBatch = true;
                Batch b = batches.get(gi.batchId);
                onSale |= b != null && "normal".equals(b.state);
            }
        }
        Cls c = classes.get(g.clsId);
        Basket bk = basket(g.mortgageBasket);
        m.put("id", g.id);
        m.put("goodsId", g.id);
        m.put("shopId", 1);
        m.put("title", g.title);
        m.put("headText", headText(g.title));
        m.put("image", g.image);
        m.put("packageType", g.packageType);
        m.put("goodsClsId", g.clsId);
        m.put("clsName", c == null ? "未分类" : c.name);
        m.put("state", g.state);
        m.put("isDelete", 0);
        m.put("skuSetting", g.skuSetting);
        m.put("stockWarning", g.stockWarning);
        m.put("goodsSpec", n(g.goodsSpec));
        m.put("goodsSpecUnit", g.goodsSpecUnit);
        m.put("discountPrice", n(g.discountPrice));
        m.put("mortgageBasket", g.mortgageBasket);
        m.put("basketName", "unNeed".equals(g.mortgageBasket) ? "" : bk.name);
        m.put("basketUnitPrice", n("unNeed".equals(g.mortgageBasket) ? 0 : bk.price));
        m.put("canDelete", inBatch ? 0 : 1);
        m.put("isOnSale", onSale ? 1 : 0);
        m.put("createTime", g.createTime);
        return m;
    }

    /** Sold so far from one goods-in-batch: {num, weight, money, discount} over valid orders. */
    double[] sold(int gibId) {
        double[] s = new double[4];
        for (Order o : orders.values()) {
            if (!o.valid()) {
                continue;
            }
            for (Line l : o.lines) {
                if (l.gibId == gibId) {
                    s[0] += l.num;
                    s[1] += l.weight;
                    s[2] += l.goodsPrice();
                    s[3] += lineDiscount(o, l);
                }
            }
        }
        return s;
    }

    /** Pieces (or weight for bulk goods) held by pending code orders. */
    double codeSold(int gibId) {
        double s = 0;
        for (Order o : orders.values()) {
            if (o.code) {
                for (Line l : o.lines) {
                    if (l.gibId == gibId) {
                        s += l.pkg == 2 ? l.weight : l.num;
                    }
                }
            }
        }
        return s;
    }

    /** The order's discount spread over its lines by goods value. */
    static double lineDiscount(Order o, Line l) {
        double gp = o.goodsPrice();
        return gp <= 0 ? 0 : o.discount * l.goodsPrice() / gp;
    }

    /** Goods-in-batch as GoodsBean: the goods' fields plus the batch's and the stock's. */
    Map<String, Object> gibMap(Gib gi) {
        Goods g = goods.get(gi.goodsId);
        Batch b = batches.get(gi.batchId);
        Map<String, Object> m = goodsMap(g);
        double[] sold = sold(gi.id);
        m.put("id", gi.id);
        m.put("goodsId", g.id);
        m.put("goodsBatchId", gi.batchId);
        m.put("batchNum", b.batchNum);
        m.put("cargoOwnerName", ownerName(b.ownerId));
        m.put("addNum", n(gi.addNum));
        m.put("addWeight", n(gi.addWeight));
        m.put("skuNum", n(gi.skuNum));
        m.put("skuWeight", n(gi.skuWeight));
        m.put("saleNum", n(sold[0]));
        m.put("saleWeight", n(sold[1]));
        m.put("saleMoney", n(sold[2]));
        m.put("buyPrice", gi.buyPrice);
        m.put("goodsInBatchState", gi.state);
        m.put("sortWeight", gi.sortWeight);
        return m;
    }

    Map<String, Object> batchMap(Batch b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("cargoOwnerId", b.ownerId);
        m.put("cargoOwnerName", ownerName(b.ownerId));
        m.put("batchNum", b.batchNum);
        m.put("carNum", b.carNum);
        m.put("inPlace", b.inPlace);
        m.put("salesType", b.salesType);
        m.put("saleRate", b.saleRate);
        m.put("state", b.state);
        m.put("createTime", b.createTime);
        return m;
    }

    /** An order line (GoodsListBean / DetailList / the print maps). */
    Map<String, Object> lineMap(Order o, Line l) {
        Gib gi = gibs.get(l.gibId);
        Goods g = gi == null ? null : goods.get(gi.goodsId);
        Batch b = gi == null ? null : batches.get(gi.batchId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        m.put("orderId", o.id);
        m.put("goodsId", g == null ? 0 : g.id);
        m.put("goodsInBatchId", l.gibId);
        m.put("title", g == null ? "" : g.title);
        m.put("batchNum", b == null ? "" : b.batchNum);
        m.put("cargoOwnerName", b == null ? "" : ownerName(b.ownerId));
        m.put("packageType", l.pkg);
        m.put("goodsSpec", n(g == null ? 0 : g.goodsSpec));
        m.put("goodsSpecUnit", g == null ? "" : g.goodsSpecUnit);
        m.put("type", l.type);
        m.put("num", n(l.num));
        m.put("weight", n(l.weight));
        m.put("unitPrice", n(l.unitPrice));
        m.put("goodsPrice", n(l.goodsPrice()));
        m.put("totalPrice", n(l.total()));
        m.put("basketNum", l.basketNum);
        m.put("basketPrice", n(l.basketPrice));
        m.put("basketName", "unNeed".equals(l.tag) ? "" : basket(l.tag).name);
        m.put("mortgageBasket", l.tag);
        m.put("needSetPrice", l.unitPrice <= 0 ? 1 : 0);
        return m;
    }

    List<Map<String, Object>> linesMap(Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : o.lines) {
            out.add(lineMap(o, l));
        }
        return out;
    }

    /** The full order (OrderListBean, OrderEntity rows and the Map readers all take this shape). */
    Map<String, Object> orderMap(Order o) {
        Buyer b = buyer(o.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        double repaid = Math.max(0, o.arrears - o.nowArrears);
        m.put("id", o.id);
        m.put("userId", o.userId);
        m.put("shopId", 1);
        m.put("orderType", o.code ? "code" : "normal");
        m.put("ticketNumber", o.ticketNumber);
        m.put("codeNumber", o.codeNumber);
        m.put("createTime", o.createTime);
        m.put("orderCreateTime", o.createTime);
        m.put("payTime", o.payTime);
        m.put("orderState", o.orderState);
        m.put("sendState", o.sendState);
        m.put("payWay", o.payWay);
        m.put("payWayText", payText(o.payWay));
        m.put("remark", o.remark);
        m.put("onDutyId", o.shiftId);
        m.put("workState", shiftWorkState(o.shiftId));
        m.put("isEditOrder", o.isEditOrder);
        m.put("isRecordArrears", 0);
        m.put("isDelete", 0);
        m.put("printCount", 0);
        m.put("needSetPrice", needSetPrice(o) ? 1 : 0);
        m.put("goodsPrice", n(o.goodsPrice()));
        m.put("basketOutPrice", n(o.basketOut()));
        m.put("allPrice", n(o.allPrice()));
        m.put("calcPrice", n(o.allPrice()));
        m.put("zeroPrice", n(o.allPrice()));
        m.put("discountPrice", n(o.discount));
        m.put("basketInPrice", n(o.basketIn()));
        m.put("receivablePrice", n(o.receivable()));
        m.put("totalPrice", n(o.receivable()));
        m.put("actualPrice", n(o.actual));
        m.put("arrearsPrice", n(o.arrears));
        m.put("nowArrearsPrice", n(o.nowArrears));
        m.put("nowRepayPrice", n(repaid));
        m.put("nowActualPrice", n(o.actual + repaid));
        m.put("invoicingUserId", o.invoicingUserId);
        m.put("invoicingUserNickName", seller.nickName);
        m.put("invoicingUserName", seller.nickName);
        m.put("cashierUserId", seller.userId);
        m.put("cashierNickName", seller.nickName);
        m.put("deliveryUserId", o.deliveryUserId);
        String[] worker = o.deliveryUserId > 0 && o.deliveryUserId <= deliveryWorkers.size()
                ? deliveryWorkers.get(o.deliveryUserId - 1) : new String[]{"", ""};
        m.put("deliveryName", worker[0]);
        m.put("deliveryPhone", worker[1]);
        m.put("buyerNickName", b.nickName);
        m.put("buyerName", b.nickName);
        m.put("buyerMobile", b.mobile);
        m.put("buyerPhone", b.mobile);
        m.put("buyerRemark", b.remark);
        m.put("buyerCarNum", b.carNum);
        m.put("buyerArrearsMoney", n(arrears(o.userId)));
        m.put("goodsList", linesMap(o));
        if (o.inCount[0] + o.inCount[1] + o.inCount[2] > 0) {
            Map<String, Object> in = new LinkedHashMap<>();
            for (int i = 0; i < 3; i++) {
                in.put(BASKET_TAGS[i] + "BasketName", baskets.get(i + 1).name);
                in.put(BASKET_TAGS[i] + "BasketCount", o.inCount[i]);
                in.put(BASKET_TAGS[i] + "BasketPrice", n(o.inPrice[i]));
            }
            in.put("totalBasketPrice", n(o.basketIn()));
            m.put("basketInRecord", in);
        }
        m.put("recordList", recordsMap(o));
        return m;
    }

    static boolean needSetPrice(Order o) {
        for (Line l : o.lines) {
            if (l.unitPrice <= 0) {
                return true;
            }
        }
        return false;
    }

    /** The order's history, newest first (OrderListBean.RecordList). */
    List<Map<String, Object>> recordsMap(Order o) {
        Buyer b = buyer(o.userId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = o.events.size() - 1; i >= 0; i--) {
            Event e = o.events.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            String title;
            switch (e.kind) {
                case "create":
                    title = e.arrearsAfter > 0.001 ? "赊欠" : "收银";
                    break;
                case "code":
                    title = "码单";
                    break;
                case "edit":
                    title = "改单";
                    break;
                case "repay":
                    title = "还款";
                    break;
                case "void":
                    title = "作废";
                    break;
                default:
                    title = "退货";
                    break;
            }
            m.put("id", String.valueOf(i + 1));
            m.put("orderId", String.valueOf(o.id));
            m.put("remark", title);
            m.put("payWay", payText(e.payWay));
            m.put("createTime", e.time);
            m.put("operateName", seller.nickName);
            m.put("orderCreateTime", o.createTime);
            m.put("buyerName", b.nickName);
            m.put("buyerPhone", b.mobile);
            if (!e.kind.equals("void") && !e.kind.equals("return") && !e.kind.equals("code")) {
                m.put("actualPrice", s(e.kind.equals("repay") ? e.amount : e.newReceivable));
                m.put("arrearsPrice", s(e.arrearsAfter));
            }
            m.put("nowReceivablePrice", s(e.newReceivable));
            m.put("receivablePrice", s(e.newReceivable));
            m.put("nowArrearsPrice", s(e.arrearsAfter));
            m.put("detailList", e.kind.equals("repay") ? new ArrayList<>() : linesMap(o));
            out.add(m);
        }
        return out;
    }

    Event event(Order o, String kind, String time, String payWay, double amount) {
        Event e = new Event();
        e.kind = kind;
        e.time = time;
        e.payWay = payWay == null ? "" : payWay;
        e.shiftId = shift.id;
        e.amount = r2(amount);
        e.arrearsAfter = r2(o.nowArrears);
        e.newReceivable = o.receivable();
        o.events.add(e);
        return e;
    }

    void message(String text, int userId) {
        Message m = new Message();
        m.message = text;
        m.buyerNickName = buyer(userId).nickName;
        m.createTime = now();
        messages.add(0, m);
    }
}
