package com.dratavik.mcbcashier.bean;

/**
 * One entry of the local place search history.
 */
public class SearchBean {

    /**
     * CacheUtils.addSearchHistory treats entries with an equal title as duplicates.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
