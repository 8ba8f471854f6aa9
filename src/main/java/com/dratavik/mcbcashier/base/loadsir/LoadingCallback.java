/*
 * Gives LoadSir the loading-state layout; the library inflates the resource ID that onCreateView
 * returns.
 */
package com.dratavik.mcbcashier.base.loadsir;

import com.dratavik.mcbcashier.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 描述:     加载页面占位页
 */

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }
}
