package com.dratavik.mcbcashier.bean;

/**
 * LiveEventBus payload of GET_SHOPCAR_HOME / GET_SHOPCAR: the cart tab to open on the home tab.
 */
public class GetStore {

    /**
     * All three are strings, even the ids. Convert int ids with String.valueOf before setting
     * them.
     */
    private String tabId;
    private String userId;
    private String userName;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
