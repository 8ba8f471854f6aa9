package com.dratavik.mcbcashier;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.base.CodeManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Seeds data a job needs first by posting to the backend stand-in as the app does (form post, the
 * app's saved token, or a login of the stand-in's default account when the app has none yet).
 * Call after AppTestSupport.freshBackend().
 */
public final class SeedSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static String ownToken;

    private SeedSupport() {
    }

    /** Posts key, value, key, value ... to the path; fails unless status 200; returns data. */
    public static JsonElement post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(System.getProperty("mcb.baseUrl") + path).post(form.build());
        if (!path.endsWith("/login")) {
            req.header("Authorization", token());
        }
        try (Response res = HTTP.newCall(req.build()).execute()) {
            JsonObject body = new JsonParser().parse(res.body().string()).getAsJsonObject();
            if (body.get("status").getAsInt() != 200) {
                throw new AssertionError(path + ": " + body);
            }
            return body.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String token() {
        String token = SPStaticUtils.getString(CodeManager.TOKEN);
        if (token.isEmpty() && ownToken == null) {
            ownToken = post("/v2/pad/user/login", "account", System.getProperty("mcb.account", "demo_cashier"),
                    "password", System.getProperty("mcb.password", "YOUR_PASSWORD"))
                    .getAsJsonObject().get("token").getAsString();
        }
        return token.isEmpty() ? ownToken : token;
    }

    /** An enabled goods item without class or basket (packageType 0 定装, 1 非定装, 2 散装); its id. */
    public static int goods(String title, int packageType, double price, double spec) {
        post("/v2/pad/goods/addOrUpdateGoods", "title", title, "packageType", "" + packageType,
                "discountPrice", "" + price, "goodsSpec", "" + spec, "goodsSpecUnit", "件");
        return idOf(post("/v2/pad/goods/getGoodsList"), "title", title);
    }

    /** A cargo owner; its id. */
    public static int owner(String name) {
        post("/v2/pad/cargoOwner/addCargoOwner", "name", name, "mobile", "13900000000");
        return idOf(post("/v2/pad/cargoOwner/getCargoOwnerList"), "name", name);
    }

    /** A batch of the owner holding goodsId, count, weight, goodsId, count, weight ...; its id. */
    public static int batch(int ownerId, String batchNum, double... goodsCountWeight) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < goodsCountWeight.length; i += 3) {
            JsonObject row = new JsonObject();
            row.addProperty("goodsId", (int) goodsCountWeight[i]);
            row.addProperty("addNum", goodsCountWeight[i + 1]);
            row.addProperty("addWeight", goodsCountWeight[i + 2]);
            row.addProperty("buyPrice", "1");
            rows.add(row);
        }
        return post("/v2/pad/goodsBatch/addBatch", "cargoOwnerId", "" + ownerId, "batchNum", batchNum,
                "goodsListJson", rows.toString()).getAsJsonObject().get("id").getAsInt();
    }

    private static int idOf(JsonElement data, String key, String value) {
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("list")) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new AssertionError(value + " not found");
    }
}
