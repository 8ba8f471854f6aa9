package com.dratavik.mcbcashier.base.http.bean;

import java.util.List;

/**
 * Data wrapper {"list": [..], "total": n} for list answers; total counts all rows, not only this
 * page.
 */
public class BaseList<T> {

    /**
     * Null when the answer omits "list". total stays 0 when it is omitted.
     */
    private List<T> list;

    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
