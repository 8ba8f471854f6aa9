package backend;

// Backend stand-in, goods area: goods and classes, units, basket config, cargo owners, batches and
// the goods in them, stock operations, batch costs and sales, pay classes.

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Basket;
import backend.Store.Batch;
import backend.Store.Cls;
import backend.Store.Cost;
import backend.Store.Gib;
import backend.Store.Goods;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Owner;
import backend.Store.PayCls;
import backend.Store.Unit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.Store.n;
import static backend.Store.r2;

class GoodsApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("/v2/pad/goods/getClsList", r -> getClsList(st));
        s.route("/v2/pad/goods/getGoodsList", r -> getGoodsList(st, r));
        s.route("/v2/pad/goods/getGoodsInfo", r -> getGoodsInfo(st, r));
        s.route("/v2/pad/goods/addOrUpdateGoods", r -> addOrUpdateGoods(st, r));
        s.route("/v2/pad/goods/updateGoodsState", r -> updateGoodsState(st, r));
        s.route("/v2/pad/goods/deleteGoods", r -> deleteGoods(st, r));
        s.route("/v2/pad/config_basket/getConfigBasketList", r -> getConfigBasketList(st));
        s.route("/v2/pad/goods/editBasketList", r -> editBasketList(st, r));
        s.route("/v2/pad/shopUnit/getShopUnitList", r -> getShopUnitList(st, r));
        s.route("/v2/pad/shopUnit/addShopUnit", r -> addShopUnit(st, r));
        s.route("/v2/pad/shopUnit/changeShopUnitState", r -> changeShopUnitState(st, r));
        s.route("/v2/pad/cargoOwner/getCargoOwnerList", r -> getCargoOwnerList(st, r));
        s.route("/v2/pad/cargoOwner/getCargoOwner", r -> getCargoOwner(st, r));
        s.route("/v2/pad/cargoOwner/addCargoOwner", r -> addCargoOwner(st, r));
        s.route("/v2/pad/cargoOwner/changeCargoOwnerState", r -> changeCargoOwnerState(st, r));
        s.route("/v2/pad/cargoOwner/resetCargoOwnerBatchNumber", r -> resetCargoOwnerBatchNumber(st, r));
        s.route("/v2/pad/goodsBatch/getBatchNum", r -> getBatchNum(st, r));
        s.route("/v2/pad/goodsBatch/batchNumExist", r -> batchNumExist(st, r));
        s.route("/v2/pad/goodsBatch/addBatch", r -> addBatch(st, r));
        s.route("/v2/pad/goodsBatch/updateBatchGoods", r -> updateBatchGoods(st, r));
        s.route("/v2/pad/goodsBatch/getBatchList", r -> getBatchList(st, r));
        s.route("/v2/pad/goodsBatch/updateBatchState", r -> updateBatchState(st, r));
        s.route("/v2/pad/goodsBatch/getGoodsListInBatch", r -> getGoodsListInBatch(st, r));
        s.route("/v2/pad/goodsBatch/updateGoodsInBatchState", r -> updateGoodsInBatchState(st, r));
        s.route("/v2/pad/goods/getGoodsInBatchList", r -> getGoodsInBatchList(st, r));
        s.route("/v2/pad/skuOperation/skuOperation", r -> skuOperation(st, r));
        s.route("/v2/pad/goodsBatch/getBatchDetailsById", r -> getBatchDetailsById(st, r));
        s.route("/v2/pad/goodsBatch/getSaleDetails", r -> getSaleDetails(st, r));
        s.route("/v2/pad/goods_batch_cost/addOrUpdateGoodsBatchCost", r -> addOrUpdateGoodsBatchCost(st, r));
        s.route("/v2/pad/goods_batch_cost/deleteGoodsBatchCost", r -> deleteGoodsBatchCost(st, r));
        s.route("/v2/pad/pay_cls/getPayClsList", r -> getPayClsList(st, r));
        s.route("/v2/pad/pay_cls/addPayCls", r -> addPayCls(st, r));
        s.route("/v2/pad/pay_cls/deletePayCls", r -> deletePayCls(st, r));
    }

    // ---- goods ----------------------------------------------------------------------------------

    static Reply getClsList(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Cls c : st.classes.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            rows.add(m);
        }
        return ok(list(rows));
    }

    /** goods_cls_id -1 (or absent) all, 0 without class, else that class; state filters when given. */
    static Reply getGoodsList(Store st, Req r) {
        int cls = r.has("goods_cls_id") ? r.integer("goods_cls_id") : -1;
        List<Goods> shown = new ArrayList<>();
        for (Goods g : st.goods.values()) {
            if (cls >= 0 && g.clsId != cls) {
                continue;
            }
            if (r.has("state") && g.state != r.integer("state")) {
                continue;
            }
            shown.add(g);
        }
        shown.sort(Comparator.comparing((Goods g) -> Store.headText(g.title)).thenComparingInt(g -> g.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : shown) {
            rows.add(st.goodsMap(g));
        }
        return ok(list(rows));
    }

    static Reply getGoodsInfo(Store st, Req r) {
        Goods g = st.goods.get(r.integer("id"));
        return g == null ? fail("货品不存在") : ok(entity(st.goodsMap(g)));
    }

    static Reply addOrUpdateGoods(Store st, Req r) {
        String title = r.str("title");
        if (title.isEmpty()) {
            return fail("请输入货品名称");
        }
        int pkg = r.integer("packageType");
        if (pkg < 0 || pkg > 2) {
            return fail("包装类型错误");
        }
        if (pkg != 2 && r.dbl("goodsSpec") <= 0) {
            return fail("请输入货品规格");
        }
        Goods g;
        if (r.integer("id") > 0) {
            g = st.goods.get(r.integer("id"));
            if (g == null) {
                return fail("货品不存在");
            }
        } else {
            g = new Goods();
            g.id = st.next();
            g.createTime = Store.now();
            st.goods.put(g.id, g);
        }
        g.title = title;
        g.packageType = pkg;
        g.discountPrice = r2(r.dbl("discountPrice"));
        g.skuSetting = r.has("skuSetting") ? r.integer("skuSetting") : 1;
        g.stockWarning = g.skuSetting == 0 ? r.integer("stockWarning") : 0;
        g.goodsSpec = pkg == 2 ? 0 : r.dbl("goodsSpec");
        g.goodsSpecUnit = pkg == 2 ? "" : r.str("goodsSpecUnit");
        g.mortgageBasket = r.has("mortgageBasket") ? r.str("mortgageBasket") : "unNeed";
        g.clsId = st.classes.containsKey(r.integer("goods_cls_id")) ? r.integer("goods_cls_id") : 0;
        if (r.p.containsKey("image")) {
            g.image = r.str("image");
        }
        return ok(null);
    }

    static Reply updateGoodsState(Store st, Req r) {
        Goods g = st.goods.get(r.integer("id"));
        if (g == null) {
            return fail("货品不存在");
        }
        g.state = r.integer("state") == 0 ? 0 : 1;
        return new Reply(200, g.state == 0 ? "已停用" : "已启用", null);
    }

    static Reply deleteGoods(Store st, Req r) {
        Goods g = st.goods.get(r.integer("id"));
        if (g == null) {
            return fail("货品不存在");
        }
        for (Gib gi : st.gibs.values()) {
            if (gi.goodsId == g.id) {
                return fail("货品已入库，不能删除");
            }
        }
        st.goods.remove(g.id);
        return ok(null);
    }

    static Reply getConfigBasketList(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Basket b : st.baskets) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("basketName", b.name);
            m.put("unitPrice", Store.s(b.price));
            m.put("tag", b.tag);
            rows.add(m);
        }
        return ok(list(rows));
    }

    static Reply editBasketList(Store st, Req r) {
        for (String tag : Store.BASKET_TAGS) {
            if (!r.has(tag + "BasketName") || !r.has(tag + "BasketPrice")) {
                return fail("请输入筐的名称和价格");
            }
        }
        for (String tag : Store.BASKET_TAGS) {
            Basket b = st.basket(tag);
            b.name = r.str(tag + "BasketName");
            b.price = r2(r.dbl(tag + "BasketPrice"));
        }
        return getConfigBasketList(st);
    }

    // ---- units --------------------------------------------------------------------------------

    static Reply getShopUnitList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Unit u : st.units.values()) {
            if (r.has("state") && !r.str("state").equals(u.state)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("shopId", 1);
            m.put("packageType", u.label);
            m.put("unitType", u.unitType);
            m.put("fromTag", u.fromTag);
            m.put("state", u.state);
            m.put("sysUnitId", "sys".equals(u.fromTag) ? u.id : 0);
            rows.add(m);
        }
        return ok(list(rows));
    }

    static Reply addShopUnit(Store st, Req r) {
        String label = r.str("packageType");
        if (label.isEmpty()) {
            return fail("请输入单位名称");
        }
        for (Unit u : st.units.values()) {
            if (u.label.equals(label)) {
                return fail("单位已存在");
            }
        }
        Unit u = new Unit();
        u.id = st.next();
        u.label = label;
        u.unitType = r.integer("unitType") == 1 ? 1 : 0;
        u.fromTag = "shop";
        st.units.put(u.id, u);
        return ok(null);
    }

    static Reply changeShopUnitState(Store st, Req r) {
        Unit u = st.units.get(r.integer("id"));
        if (u == null) {
            return fail("单位不存在");
        }
        if ("sys".equals(u.fromTag)) {
            return fail("系统预设单位不能修改");
        }
        u.state = "forbidden".equals(r.str("state")) ? "forbidden" : "normal";
        return ok(null);
    }

    // ---- cargo owners -------------------------------------------------------------------------

    static Map<String, Object> ownerMap(Owner o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("name", o.name);
        m.put("mobile", o.mobile);
        m.put("state", o.state);
        m.put("currentBatchNumber", String.valueOf(o.currentBatchNumber));
        m.put("createTime", o.createTime);
        return m;
    }

    static Reply getCargoOwnerList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Owner o : st.owners.values()) {
            if (r.has("state") && !r.str("state").equals(o.state)) {
                continue;
            }
            rows.add(ownerMap(o));
        }
        return ok(list(rows));
    }

    static Reply getCargoOwner(Store st, Req r) {
        Owner o = st.owners.get(r.integer("id"));
        return o == null ? fail("货主不存在") : ok(entity(ownerMap(o)));
    }

    static Reply addCargoOwner(Store st, Req r) {
        if (r.str("name").isEmpty()) {
            return fail("请输入货主名称");
        }
        Owner o;
        if (r.integer("id") > 0) {
            o = st.owners.get(r.integer("id"));
            if (o == null) {
                return fail("货主不存在");
            }
        } else {
            o = new Owner();
            o.id = st.next();
            o.createTime = Store.now();
            st.owners.put(o.id, o);
        }
        o.name = r.str("name");
        o.mobile = r.str("mobile");
        return ok(null);
    }

    static Reply changeCargoOwnerState(Store st, Req r) {
        Owner o = st.owners.get(r.integer("id"));
        if (o == null) {
            return fail("货主不存在");
        }
        o.state = "forbidden".equals(r.str("state")) ? "forbidden" : "normal";
        return ok(null);
    }

    static Reply resetCargoOwnerBatchNumber(Store st, Req r) {
        Owner o = st.owners.get(r.integer("id"));
        if (o == null) {
            return fail("货主不存在");
        }
        o.currentBatchNumber = 0;
        return ok(null);
    }

    // ---- batches ------------------------------------------------------------------------------

    static Reply getBatchNum(Store st, Req r) {
        Owner o = st.owners.get(r.integer("cargoOwnerId"));
        if (o == null) {
            return fail("货主不存在");
        }
        int next = o.currentBatchNumber + 1;
        while (batchExists(st, o.id, String.valueOf(next))) {
            next++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("batchNum", String.valueOf(next));
        return ok(m);
    }

    static boolean batchExists(Store st, int ownerId, String batchNum) {
        for (Batch b : st.batches.values()) {
            if (b.ownerId == ownerId && b.batchNum.equals(batchNum)) {
                return true;
            }
        }
        return false;
    }

    static Reply batchNumExist(Store st, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isExist", String.valueOf(batchExists(st, r.integer("cargoOwnerId"), r.str("batchNum"))));
        return ok(m);
    }

    /** Rows of goodsListJson: GoodsBean JSON with id/goodsId, addNum, addWeight, buyPrice. */
    static List<JsonObject> jsonRows(String json) {
        List<JsonObject> out = new ArrayList<>();
        try {
            JsonArray a = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            return null;
        }
        return out;
    }

    static double num(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? Double.parseDouble(o.get(k).getAsString().trim()) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The goods a row names: goodsId when set, else id. */
    static Goods rowGoods(Store st, JsonObject row) {
        int gid = (int) num(row, "goodsId");
        return st.goods.get(gid > 0 ? gid : (int) num(row, "id"));
    }

    static void fillGib(Gib gi, Goods g, JsonObject row) {
        double addNum = g.packageType == 2 ? 0 : num(row, "addNum");
        double addWeight = num(row, "addWeight");
        if (g.packageType == 0 && addWeight <= 0) {
            addWeight = addNum * g.goodsSpec;
        }
        gi.skuNum = r2(gi.skuNum + addNum - gi.addNum);
        gi.skuWeight = r2(gi.skuWeight + addWeight - gi.addWeight);
        gi.addNum = r2(addNum);
        gi.addWeight = r2(addWeight);
        String buy = text(row, "buyPrice").trim();
        gi.buyPrice = buy.isEmpty() ? "0" : buy;
    }

    static Reply addBatch(Store st, Req r) {
        Owner o = st.owners.get(r.integer("cargoOwnerId"));
        if (o == null) {
            return fail("请选择货主");
        }
        String batchNum = r.str("batchNum");
        if (batchNum.isEmpty()) {
            return fail("请输入批次号");
        }
        if (batchExists(st, o.id, batchNum)) {
            return fail("批次已存在");
        }
        List<JsonObject> rows = jsonRows(r.str("goodsListJson"));
        if (rows == null || rows.isEmpty()) {
            return fail("请选择商品");
        }
        for (JsonObject row : rows) {
            if (rowGoods(st, row) == null) {
                return fail("货品不存在");
            }
        }
        Batch b = new Batch();
        b.id = st.next();
        b.ownerId = o.id;
        b.batchNum = batchNum;
        b.carNum = r.str("carNum");
        b.inPlace = r.str("inPlace");
        b.salesType = r.has("salesType") ? r.str("salesType") : "distribution";
        b.saleRate = r.str("saleRate");
        b.createTime = Store.now();
        st.batches.put(b.id, b);
        for (JsonObject row : rows) {
            Goods g = rowGoods(st, row);
            Gib gi = new Gib();
            gi.id = st.next();
            gi.batchId = b.id;
            gi.goodsId = g.id;
            gi.sortWeight = gi.id;
            fillGib(gi, g, row);
            st.gibs.put(gi.id, gi);
        }
        if (batchNum.matches("\\d{1,9}")) {
            o.currentBatchNumber = Math.max(o.currentBatchNumber, Integer.parseInt(batchNum));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(b.id));
        return ok(m);
    }

    /** Upserts the batch's goods by goods id; rows left out go if nothing was sold from them. */
    static Reply updateBatchGoods(Store st, Req r) {
        Batch b = st.batches.get(r.integer("id"));
        if (b == null) {
            return fail("批次不存在");
        }
        List<JsonObject> rows = jsonRows(r.str("goodsListJson"));
        if (rows == null || rows.isEmpty()) {
            return fail("请选择商品");
        }
        for (JsonObject row : rows) {
            if (rowGoods(st, row) == null) {
                return fail("货品不存在");
            }
        }
        List<Integer> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            Goods g = rowGoods(st, row);
            Gib gi = null;
            for (Gib x : st.gibs.values()) {
                if (x.batchId == b.id && x.goodsId == g.id) {
                    gi = x;
                }
            }
            if (gi == null) {
                gi = new Gib();
                gi.id = st.next();
                gi.batchId = b.id;
                gi.goodsId = g.id;
                gi.sortWeight = gi.id;
                st.gibs.put(gi.id, gi);
            }
            fillGib(gi, g, row);
            kept.add(gi.id);
        }
        List<Integer> drop = new ArrayList<>();
        for (Gib gi : st.gibs.values()) {
            if (gi.batchId == b.id && !kept.contains(gi.id) && !used(st, gi.id)) {
                drop.add(gi.id);
            }
        }
        for (int id : drop) {
            st.gibs.remove(id);
        }
        if (r.p.containsKey("carNum")) {
            b.carNum = r.str("carNum");
        }
        return ok(null);
    }

    static boolean used(Store st, int gibId) {
        for (Order o : st.orders.values()) {
            for (Line l : o.lines) {
                if (l.gibId == gibId) {
                    return true;
                }
            }
        }
        for (Line l : st.cart.values()) {
            if (l.gibId == gibId) {
                return true;
            }
        }
        return false;
    }

    static Reply getBatchList(Store st, Req r) {
        List<Batch> shown = new ArrayList<>();
        for (Batch b : st.batches.values()) {
            if (!r.has("state") || r.str("state").equals(b.state)) {
                shown.add(b);
            }
        }
        shown.sort(Comparator.comparingInt((Batch b) -> b.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Batch b : shown) {
            rows.add(st.batchMap(b));
        }
        return ok(list(rows));
    }

    static Reply updateBatchState(Store st, Req r) {
        Batch b = st.batches.get(r.integer("id"));
        String state = r.str("state");
        if (b == null) {
            return fail("批次不存在");
        }
        if (!state.equals("normal") && !state.equals("soldOut") && !state.equals("settlement")) {
            return fail("状态错误");
        }
        b.state = state;
        return ok(null);
    }

    /** queryType home: what can be sold now (normal batches, goods and rows), by sortWeight; else all rows. */
    static Reply getGoodsListInBatch(Store st, Req r) {
        int batchId = r.integer("goodsBatchId");
        boolean home = "home".equals(r.str("queryType"));
        List<Gib> shown = new ArrayList<>();
        for (Gib gi : st.gibs.values()) {
            Batch b = st.batches.get(gi.batchId);
            Goods g = st.goods.get(gi.goodsId);
            if (b == null || g == null || (batchId > 0 && b.id != batchId)) {
                continue;
            }
            if (home && (!"normal".equals(b.state) || !"normal".equals(gi.state) || g.state != 1)) {
                continue;
            }
            if (!home && batchId <= 0 && !"normal".equals(b.state)) {
                continue;
            }
            shown.add(gi);
        }
        if (home) {
            shown.sort(Comparator.comparingDouble((Gib gi) -> gi.sortWeight).reversed());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Gib gi : shown) {
            rows.add(st.gibMap(gi));
        }
        return ok(list(rows));
    }

    static Reply updateGoodsInBatchState(Store st, Req r) {
        Gib gi = st.gibs.get(r.integer("id"));
        if (gi == null) {
            return fail("货品不存在");
        }
        gi.state = "forbidden".equals(r.str("state")) ? "forbidden" : "normal";
        return ok(null);
    }

    /** Stock rows of a batch (CuKunBean). */
    static Reply getGoodsInBatchList(Store st, Req r) {
        int batchId = r.integer("goodsBatchId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Gib gi : st.gibs.values()) {
            if (gi.batchId != batchId) {
                continue;
            }
            Goods g = st.goods.get(gi.goodsId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(gi.id));
            m.put("goodsBatchId", String.valueOf(gi.batchId));
            m.put("goodsId", String.valueOf(g.id));
            m.put("title", g.title);
            m.put("image", g.image);
            m.put("headText", Store.headText(g.title));
            m.put("skuNum", Store.s(g.packageType == 2 ? gi.skuWeight : gi.skuNum)); // 散装 stock is shown in 斤
            m.put("skuWeight", Store.s(gi.skuWeight));
            m.put("packageType", String.valueOf(g.packageType));
            m.put("goodsSpec", Store.s(g.goodsSpec));
            m.put("goodsSpecUnit", g.goodsSpecUnit);
            m.put("discountPrice", Store.s(g.discountPrice));
            rows.add(m);
        }
        return ok(list(rows));
    }

    /** add 入库, out 调出, loss 报损 move the stock; inventory 盘点 sets it to the counted value. */
    static Reply skuOperation(Store st, Req r) {
        String op = r.str("operation");
        if (!op.equals("add") && !op.equals("out") && !op.equals("inventory") && !op.equals("loss")) {
            return fail("请选择操作类型");
        }
        List<JsonObject> rows = jsonRows(r.str("goodsJson"));
        if (rows == null || rows.isEmpty()) {
            return fail("请选择货品");
        }
        int batchId = r.integer("goodsBatchId");
        for (JsonObject row : rows) {
            Gib gi = st.gibs.get((int) num(row, "id"));
            if (gi == null || (batchId > 0 && gi.batchId != batchId)) {
                return fail("货品不存在");
            }
            if (num(row, "skuNum") < 0 || num(row, "skuWeight") < 0) {
                return fail("数量应大于0");
            }
        }
        for (JsonObject row : rows) {
            Gib gi = st.gibs.get((int) num(row, "id"));
            Goods g = st.goods.get(gi.goodsId);
            double cnt = g.packageType == 2 ? 0 : num(row, "skuNum");
            double w = num(row, "skuWeight");
            if (g.packageType == 0 && w <= 0) {
                w = cnt * g.goodsSpec;
            }
            switch (op) {
                case "add":
                    gi.skuNum = r2(gi.skuNum + cnt);
                    gi.skuWeight = r2(gi.skuWeight + w);
                    gi.addNum = r2(gi.addNum + cnt);
                    gi.addWeight = r2(gi.addWeight + w);
                    break;
                case "inventory":
                    gi.skuNum = r2(cnt);
                    gi.skuWeight = r2(w);
                    break;
                default:
                    gi.skuNum = r2(gi.skuNum - cnt);
                    gi.skuWeight = r2(gi.skuWeight - w);
                    break;
            }
        }
        return ok(null);
    }

    // ---- batch sales and costs -----------------------------------------------------------------

    static Reply getBatchDetailsById(Store st, Req r) {
        Batch b = st.batches.get(r.integer("goodsBatchId"));
        if (b == null) {
            return fail("批次不存在");
        }
        double saleNum = 0, saleWeight = 0, saleMoney = 0, discount = 0, codeNum = 0, skuNum = 0;
        List<Map<String, Object>> goodsRows = new ArrayList<>();
        for (Gib gi : st.gibs.values()) {
            if (gi.batchId != b.id) {
                continue;
            }
            Goods g = st.goods.get(gi.goodsId);
            double[] sold = st.sold(gi.id);
            double code = st.codeSold(gi.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", gi.id);
            m.put("goodsId", g.id);
            m.put("title", g.title);
            m.put("packageType", g.packageType);
            m.put("goodsSpec", n(g.goodsSpec));
            m.put("goodsSpecUnit", g.goodsSpecUnit);
            m.put("addNum", n(gi.addNum));
            m.put("addWeight", n(gi.addWeight));
            m.put("saleNum", n(sold[0]));
            m.put("saleWeight", n(sold[1]));
            m.put("saleMoney", n(sold[2]));
            m.put("discountMoney", n(sold[3]));
            m.put("codeSaleNum", n(code));
            m.put("skuNum", n(g.packageType == 2 ? gi.skuWeight : gi.skuNum));
            m.put("skuWeight", n(gi.skuWeight));
            goodsRows.add(m);
            saleNum += sold[0];
            saleWeight += sold[1];
            saleMoney += sold[2];
            discount += sold[3];
            codeNum += code;
            skuNum += gi.skuNum;
        }
        double arrears = 0;
        for (Order o : st.orders.values()) {
            double gp = o.goodsPrice();
            if (!o.valid() || gp <= 0 || o.nowArrears <= 0) {
                continue;
            }
            for (Line l : o.lines) {
                Gib gi = st.gibs.get(l.gibId);
                if (gi != null && gi.batchId == b.id) {
                    arrears += o.nowArrears * l.goodsPrice() / gp;
                }
            }
        }
        List<Map<String, Object>> costRows = new ArrayList<>();
        double receipts = 0;
        for (Cost c : st.costs.values()) {
            if (c.batchId != b.id) {
                continue;
            }
            receipts += c.isSelf == 1 ? c.outMoney : 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("goodsBatchId", c.batchId);
            m.put("costName", c.costName);
            m.put("remark", c.remark);
            m.put("type", c.type);
            m.put("isSelf", c.isSelf);
            m.put("outMoney", n(c.outMoney));
            m.put("rebateMoney", n(c.rebateMoney));
            m.put("createTime", c.createTime);
            costRows.add(m);
        }
        Map<String, Object> m = st.batchMap(b);
        m.put("saleNum", n(saleNum));
        m.put("saleWeight", n(saleWeight));
        m.put("saleMoney", n(saleMoney));
        m.put("discountMoney", n(discount));
        m.put("codeSaleNum", n(codeNum));
        m.put("skuNum", n(skuNum));
        m.put("batchArrearsMoney", n(arrears));
        // receipts (收款, isSelf 1) are money received for the batch
        m.put("batchActualMoney", n(saleMoney - discount - arrears + receipts));
        m.put("goodsList", goodsRows);
        m.put("costList", costRows);
        return ok(m);
    }

    static Reply getSaleDetails(Store st, Req r) {
        Gib gi = st.gibs.get(r.integer("goodsInBatchId"));
        if (gi == null) {
            return fail("货品不存在");
        }
        Goods g = st.goods.get(gi.goodsId);
        List<Map<String, Object>> rows = new ArrayList<>();
        double num = 0, weight = 0, money = 0, discount = 0;
        for (Order o : st.orders.values()) {
            if (!o.valid()) {
                continue;
            }
            for (Line l : o.lines) {
                if (l.gibId != gi.id) {
                    continue;
                }
                double d = Store.lineDiscount(o, l);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", o.id);
                m.put("ticketNumber", o.ticketNumber);
                m.put("buyerNickName", st.buyer(o.userId).nickName);
                m.put("createTime", o.createTime);
                m.put("num", n(l.num));
                m.put("weight", n(l.weight));
                m.put("unitPrice", n(l.unitPrice));
                m.put("goodsPrice", n(l.goodsPrice()));
                m.put("discountMoney", n(d));
                m.put("packageType", l.pkg);
                rows.add(m);
                num += l.num;
                weight += l.weight;
                money += l.goodsPrice();
                discount += d;
            }
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("totalNum", n(num));
        total.put("totalWeight", n(weight));
        total.put("totalGoodsPrice", n(money));
        Map<String, Object> info = new LinkedHashMap<>();
        double per = g.packageType == 0 ? num : weight;
        info.put("title", g.title);
        info.put("packageType", g.packageType);
        info.put("averagePrice", n(per > 0 ? money / per : 0));
        info.put("totalDiscountPrice", n(discount));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", rows);
        m.put("totalData", total);
        m.put("goodsInfo", info);
        return ok(m);
    }

    /** type 0 expense (outMoney), 1 rebate (rebateMoney); isSelf 1 is a receipt (收款). */
    static Reply addOrUpdateGoodsBatchCost(Store st, Req r) {
        Batch b = st.batches.get(r.integer("goodsBatchId"));
        if (b == null) {
            return fail("批次不存在");
        }
        Cost c;
        if (r.integer("id") > 0) {
            c = st.costs.get(r.integer("id"));
            if (c == null) {
                return fail("费用不存在");
            }
        } else {
            c = new Cost();
            c.id = st.next();
            c.createTime = Store.now();
            st.costs.put(c.id, c);
        }
        c.batchId = b.id;
        c.isSelf = r.integer("isSelf");
        c.type = r.integer("type");
        c.costName = r.has("costName") ? r.str("costName") : (c.isSelf == 1 ? "收款" : "费用");
        c.remark = r.str("remark");
        c.outMoney = r2(r.dbl("outMoney"));
        c.rebateMoney = r2(r.dbl("rebateMoney"));
        return ok(null);
    }

    static Reply deleteGoodsBatchCost(Store st, Req r) {
        return st.costs.remove(r.integer("id")) == null ? fail("费用不存在") : ok(null);
    }

    // ---- pay classes --------------------------------------------------------------------------

    static Reply getPayClsList(Store st, Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PayCls c : st.payCls.values()) {
            if (r.has("payType") && c.payType != r.integer("payType")) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("payType", c.payType);
            m.put("type", c.type);
            m.put("fromTag", c.fromTag);
            rows.add(m);
        }
        return ok(list(rows));
    }

    static Reply addPayCls(Store st, Req r) {
        if (r.str("name").isEmpty()) {
            return fail("请输入类别项");
        }
        PayCls c = new PayCls();
        c.id = st.next();
        c.name = r.str("name");
        c.type = r.integer("type");
        c.payType = r.integer("payType");
        c.fromTag = "shop";
        st.payCls.put(c.id, c);
        return ok(null);
    }

    static Reply deletePayCls(Store st, Req r) {
        PayCls c = st.payCls.get(r.integer("id"));
        if (c == null) {
            return fail("类别不存在");
        }
        if ("sys".equals(c.fromTag)) {
            return fail("系统类别不能删除");
        }
        st.payCls.remove(c.id);
        return ok(null);
    }
}
