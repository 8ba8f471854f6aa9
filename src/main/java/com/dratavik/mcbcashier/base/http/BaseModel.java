package com.dratavik.mcbcashier.base.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request Observable: the call on an io thread, the answer on the main thread, ended early
 * by the caller's lifecycle transformer, and handed to a ProgressObserver that shows the progress
 * dialog and calls the listener. Raw types: the transformer's type is unrelated to the
 * Observable's element type.
 */
public class BaseModel {

    public void subscribe(Context context, Observable observable, ObserverResponseListener listener,
                          ObservableTransformer transformer, boolean showLoading, boolean cancelable) {
        // The request runs on an io thread; the lifecycle transformer and ProgressObserver get its
        // results on the main thread, where views can be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new ProgressObserver(context, listener, showLoading, cancelable));
    }
}
