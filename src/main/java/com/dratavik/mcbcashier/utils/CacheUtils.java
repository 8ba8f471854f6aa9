package com.dratavik.mcbcashier.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.base.CodeManager;
import com.dratavik.mcbcashier.bean.BuyerBean1;
import com.dratavik.mcbcashier.bean.SearchBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Login state and small caches, kept in the default SPStaticUtils store; beans are saved as Gson
 * JSON.
 */
public class CacheUtils {

    /**
     * Not in LOGIN_KEYS, so the buyer list and the search history survive clearLoginData.
     */
    private static final String BUYER_LIST = "BUYER_LIST";
    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";

    /**
     * Values saved by the login; clearLoginData removes them all.
     */
    private static final String[] LOGIN_KEYS = {CodeManager.TOKEN, CodeManager.USERBEAN, CodeManager.ACCOUNT,
            CodeManager.onDutyUserId, "childId", "accountType", "loginUser", "loginPassword"};

    /**
     * One shared Gson instance. Gson instances are safe to share across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Logged in means a token is saved.
     */
    public static boolean isLogin() {
        // Any non-empty string counts, even whitespace. The token's content is never checked.
        return !TextUtils.isEmpty(SPStaticUtils.getString(CodeManager.TOKEN));
    }

    /**
     * Removes only these keys. Other values in the store stay.
     */
    public static void clearLoginData() {
        for (String key : LOGIN_KEYS) {
            SPStaticUtils.remove(key);
        }
    }

    /**
     * A null bean is saved as the JSON text "null", which getBean reads back as null.
     */
    public static void putBean(String key, Object bean) {
        SPStaticUtils.put(key, GSON.toJson(bean));
    }

    /**
     * Returns the bean saved under key, or null when none is saved.
     */
    public static <T> T getBean(String key, Class<T> cls) {
        // Gson throws JsonSyntaxException when the saved text doesn't fit cls.
        String json = SPStaticUtils.getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }

    /**
     * Remembers a buyer, newest first and once per userId; null is ignored.
     */
    public static void addBuyer(BuyerBean1 buyer) {
        if (buyer == null) {
            return;
        }
        List<BuyerBean1> buyers = getList(BUYER_LIST, new TypeToken<List<BuyerBean1>>() {
        }.getType());
        // Walks backwards so that remove(i) does not shift entries not yet checked. Every older
        // copy of the buyer is dropped.
        for (int i = buyers.size() - 1; i >= 0; i--) {
            if (buyers.get(i).getUserId() == buyer.getUserId()) {
                buyers.remove(i);
            }
        }
        // Newest goes first. [A, B] plus B gives [B, A].
        buyers.add(0, buyer);
        // The whole list is rewritten, and it grows by one for each new userId.
        SPStaticUtils.put(BUYER_LIST, GSON.toJson(buyers));
    }

    /**
     * Adds to the search history, newest first and once per title.
     */
    public static void addSearchHistory(SearchBean bean) {
        // bean must not be null, because getTitle() is called on it. Unlike addBuyer, there is no
        // null check.
        List<SearchBean> history = getSearchHistory();
        for (int i = history.size() - 1; i >= 0; i--) {
            // TextUtils.equals treats two null titles as equal, so they count as the same entry.
            if (TextUtils.equals(history.get(i).getTitle(), bean.getTitle())) {
                history.remove(i);
            }
        }
        // ["a", "b"] plus "b" gives ["b", "a"].
        history.add(0, bean);
        SPStaticUtils.put(SEARCH_HISTORY, GSON.toJson(history));
    }

    /**
     * The search history, newest first; empty, never null, when nothing is saved.
     */
    public static List<SearchBean> getSearchHistory() {
        return getList(SEARCH_HISTORY, new TypeToken<List<SearchBean>>() {
        }.getType());
    }

    /**
     * Gson builds an ArrayList for a List type, so both paths return a mutable list that the
     * callers change in place.
     */
    private static <E> List<E> getList(String key, Type type) {
        String json = SPStaticUtils.getString(key);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, type);
    }
}
