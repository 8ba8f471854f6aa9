package com.dratavik.mcbcashier.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavik.base.IBaseView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.loadsir.EmptyCallback;
import com.dratavik.mcbcashier.base.loadsir.ErrorCallback;
import com.dratavik.mcbcashier.base.loadsir.LoadingCallback;
import com.dratavik.mcbcashier.model.CommonModel;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's fragments. Each time the view is created it inflates getLayoutRes(), binds it
 * with ButterKnife, then calls initView(root) and initData(), so initData runs again when a page
 * comes back after its view was destroyed. onFragmentResume() runs whenever the page becomes
 * visible: on resume while not hidden, and when shown again after being hidden.
 * Pages are pushed over the whole R.id.main_content of the activity with addFragment and left with
 * popFragment / popToFragment. Requests use bindToLifecycle(): one started while the view exists
 * ends when the view is destroyed.
 */
public abstract class MyBaseLazyFragment extends Fragment implements IBaseView {

    protected FragmentActivity mActivity;

    /**
     * Raw; subclasses create it in initData, so it is null before that.
     */
    protected CommonModel commonModel;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    private Unbinder unbinder;

    private LoadService loadService;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void onRetryBtnClick();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other Context throws ClassCastException here.
        mActivity = (FragmentActivity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View root = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW goes out before initView and initData, so requests they start end at
        // DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // A page hidden under a pushed page is resumed with the activity too; isHidden keeps it
        // from reacting.
        if (!isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show while the activity is paused is skipped here; onResume calls onFragmentResume
        // later.
        if (!hidden && isResumed()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW goes out first, so bound requests stop before the views they update are
        // unbound.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The LoadService wrapped the old view; clearing it makes the show methods no-ops until
        // setLoadSir runs again.
        loadService = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Called each time the page becomes visible; does nothing here.
     */
    public void onFragmentResume() {
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * Pushes fragment over the activity's R.id.main_content: the current top page there is hidden,
     * and the back-stack entry is named by fragment's class so popToFragment can find it.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        String name = fragment.getClass().getName();
        FragmentTransaction transaction = fm.beginTransaction();
        // findFragmentById gives the most recently added fragment in main_content, the page now on
        // top.
        Fragment top = fm.findFragmentById(R.id.main_content);
        if (top != null) {
            // Hiding instead of replacing keeps the page below and its view, so going back gives
            // it onHiddenChanged(false) and does not rerun initData.
            transaction.hide(top);
        }
        // commitAllowingStateLoss lets a push after onSaveInstanceState go through, though that
        // push can be lost if the activity is restored.
        transaction.add(R.id.main_content, fragment, name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    /**
     * Leaves the top pushed page; the page below is shown again.
     */
    protected void popFragment() {
        // popBackStack is asynchronous: the page is still there when this returns.
        mActivity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops every page above the newest page of class cls, which stays; nothing happens when no
     * such page was pushed.
     */
    protected void popToFragment(Class<?> cls) {
        // Flag 0 leaves the named entry itself on the stack.
        mActivity.getSupportFragmentManager().popBackStack(cls.getName(), 0);
    }

    /**
     * Wraps view so the loading, empty and error placeholders can be shown in its place; a click
     * on a placeholder calls onRetryBtnClick().
     */
    protected void setLoadSir(View view) {
        loadService = LoadSir.getDefault().register(view, v -> onRetryBtnClick());
    }

    @Override
    public void showLoading() {
        // Null until setLoadSir runs for the current view, so pages that never call it ignore
        // these calls.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void showContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void showEmpty() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Shows the error placeholder; the message is not displayed.
     */
    @Override
    public void showFailure(String error) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
