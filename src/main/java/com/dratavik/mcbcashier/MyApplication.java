package com.dratavik.mcbcashier;

import com.blankj.utilcode.util.Utils;
import com.dratavik.base.BaseApplication;
import com.dratavik.mcbcashier.base.loadsir.EmptyCallback;
import com.dratavik.mcbcashier.base.loadsir.ErrorCallback;
import com.dratavik.mcbcashier.base.loadsir.LoadingCallback;
import com.kingja.loadsir.core.LoadSir;

/**
 * The app's Application: starts the utility library (SPStaticUtils, ToastUtils and the like need
 * it) and registers the LoadSir placeholders. A registered view starts in the success state,
 * showing its content.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // super.onCreate first, so BaseApplication's own setup runs before these.
        super.onCreate();
        Utils.init(this);
        // commit() installs this as LoadSir.getDefault(), which setLoadSir uses; it must run
        // before any page registers a view.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .commit();
    }
}
