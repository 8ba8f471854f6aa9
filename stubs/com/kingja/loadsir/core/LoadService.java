// Stand-in for LoadSir's core.LoadService (com.kingja.loadsir), written from the app's calls.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A registered view: the target is moved into a FrameLayout that takes its place (and its layout
 * params) in the parent, so the target stays in the hierarchy. showCallback lays the callback's
 * layout over it and hides the target; showSuccess shows the target again.
 */
public class LoadService {

    private final FrameLayout loadLayout;
    private final View target;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private View shown;

    LoadService(View target, Callback.OnReloadListener listener, List<Callback> registered) {
        this.target = target;
        this.listener = listener;
        for (Callback callback : registered) {
            callbacks.put(callback.getClass(), callback);
        }
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the placeholder of {@code type}; a type not registered with LoadSir is created here. */
    public void showCallback(Class<? extends Callback> type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(type));
            return;
        }
        View view = views.get(type);
        if (view == null) {
            Callback callback = callbacks.get(type);
            // A type that was never added to LoadSir is created here by reflection, unlike LoadSir
            // itself, which throws an IllegalArgumentException for a callback it does not hold.
            if (callback == null) {
                try {
                    callback = type.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("cannot create " + type.getName(), e);
                }
                callbacks.put(type, callback);
            }
            view = callback.createView(loadLayout.getContext(), loadLayout);
            setReloadClick(view, true);
            views.put(type, view);
        }
        if (shown != view) {
            if (shown != null) {
                loadLayout.removeView(shown);
            }
            loadLayout.addView(view);
            shown = view;
        }
        target.setVisibility(View.INVISIBLE);
    }

    /** Removes any placeholder and shows the target. */
    public void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::showSuccess);
            return;
        }
        if (shown != null) {
            loadLayout.removeView(shown);
            shown = null;
        }
        target.setVisibility(View.VISIBLE);
    }

    /** The placeholder and every clickable view in it (a retry button, say) call the listener. */
    private void setReloadClick(View view, boolean root) {
        if (listener == null) {
            return;
        }
        if (root || view.isClickable()) {
            view.setOnClickListener(listener::onReload);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setReloadClick(group.getChildAt(i), false);
            }
        }
    }
}
