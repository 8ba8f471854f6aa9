// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more listeners; the app calls nothing on it. */
public interface RefreshLayout {
}
