// Stand-in for LoadSir's core.LoadSir (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the placeholder callbacks. Set them up once with
 * {@code LoadSir.beginBuilder().addCallback(new X()).commit()}, then wrap a view with
 * {@code LoadSir.getDefault().register(view, listener)}.
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new Builder());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps {@code target} in place; a click on a shown placeholder calls {@code listener}. */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, listener, callbacks);
    }

    public static class Builder {

        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these callbacks the ones {@link #getDefault()} uses. */
        public void commit() {
            defaultLoadSir = new LoadSir(this);
        }
    }
}
