// Stand-in for LoadSir's callback.Callback (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One placeholder state (loading, empty, error): a subclass names its layout in onCreateView(). */
public abstract class Callback {

    /** The layout id of this placeholder. */
    protected abstract int onCreateView();

    /** Inflates this placeholder's layout for {@code parent}, without attaching it. */
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }

    /** Called when a shown placeholder is clicked. */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
