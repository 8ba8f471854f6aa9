/*
 * Hosts the cashier's main screen: a six-tab bar whose taps swap one page at a time into the main
 * content frame, plus a network banner and Bluetooth link tracking. The page objects are built
 * once in initView and reused on every switch, and each switch runs through a single transaction
 * on the shared fragmentManager. Bus events from other screens clear the tab bar, jump to a tab,
 * then post a follow-up event half a second later for the page just shown. A token error opens a
 * confirm dialog that clears login data and opens the login screen, and onDestroy undoes each
 * registration made at startup.
 */
package com.dratavik.mcbcashier;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.base.MyBaseActivity;
import com.dratavik.mcbcashier.bean.GetStore;
import com.dratavik.mcbcashier.event.TokenErrorEvent;
import com.dratavik.mcbcashier.fragment.main.BatchManagementFragment;
import com.dratavik.mcbcashier.fragment.main.BuyerCenterFragment;
import com.dratavik.mcbcashier.fragment.main.CashHomeFragment;
import com.dratavik.mcbcashier.fragment.main.CashStatisticsFragment;
import com.dratavik.mcbcashier.fragment.main.GoodsStockFragment;
import com.dratavik.mcbcashier.fragment.main.UserCenterFragment;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.utils.CacheUtils;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sdwfqin.cbt.CbtManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    @BindView(R.id.ivTab01)
    ImageView ivTab01;
    @BindView(R.id.tvTab01)
    TextView tvTab01;
    @BindView(R.id.layoutTab01)
    LinearLayout layoutTab01;
    @BindView(R.id.ivTab02)
    ImageView ivTab02;
    @BindView(R.id.tvTab02)
    TextView tvTab02;
    @BindView(R.id.layoutTab02)
    LinearLayout layoutTab02;
    @BindView(R.id.ivTab03)
    ImageView ivTab03;
    @BindView(R.id.tvTab03)
    TextView tvTab03;
    @BindView(R.id.layoutTab03)
    LinearLayout layoutTab03;
    @BindView(R.id.ivTab04)
    ImageView ivTab04;
    @BindView(R.id.tvTab04)
    TextView tvTab04;
    @BindView(R.id.layoutTab04)
    LinearLayout layoutTab04;
    @BindView(R.id.ivTab05)
    ImageView ivTab05;
    @BindView(R.id.tvTab05)
    TextView tvTab05;
    @BindView(R.id.layoutTab05)
    LinearLayout layoutTab05;
    @BindView(R.id.ivTab06)
    ImageView ivTab06;
    @BindView(R.id.tvTab06)
    TextView tvTab06;
    @BindView(R.id.layoutTab06)
    LinearLayout layoutTab06;
    @BindView(R.id.main_content)
    FrameLayout mainContent;

    @BindView(R.id.tv_net)
    View tv_net;

    /**
     * Reports connectivity changes for the whole life of the activity and only flips the banner;
     * it is registered in initView and removed in onDestroy.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            netChange(false);
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            netChange(true);
        }
    };

    private UserCenterFragment userCenterFragment;

    private CashHomeFragment cashHomeFragment;

    private BuyerCenterFragment buyerCenterFragment;

    private CashStatisticsFragment cashStatisticsFragment;

    /**
     * Static so the bus observers in initData reach the same manager; each initView call
     * overwrites it with the current activity's manager.
     */
    public static FragmentManager fragmentManager;

    private GoodsStockFragment goodsStockFragment;

    private BatchManagementFragment batchManagementFragment;


    @Override
    protected void initView() {
        // Each page is created once here and reused by every later switch, so a page object keeps
        // its fields across tab changes while this activity lives.
        fragmentManager = getSupportFragmentManager();
        cashHomeFragment = new CashHomeFragment();
        buyerCenterFragment = new BuyerCenterFragment();
        cashStatisticsFragment = new CashStatisticsFragment();
        goodsStockFragment = new GoodsStockFragment();
        batchManagementFragment = new BatchManagementFragment();
        userCenterFragment = new UserCenterFragment();
        // Posting defers the first selection to a later main-thread message, after the current
        // startup call has returned; the tap handler then highlights tab one and shows the home
        // page.
        layoutTab01.post(new Runnable() {
            @Override
            public void run() {
                onViewClicked(layoutTab01);
            }
        });

        registerBroadcastReveiver();
        // The listener only reports changes, so the banner is first set from the current state.
        netChange(NetworkUtils.isConnected());
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    private void netChange(boolean isNetConnect) {
        View view = tv_net;
        // Returns quietly while the banner view is unbound, such as after unbind has cleared it.
        if (view == null) {
            return;
        }
        if (isNetConnect) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One receiver is registered under four filters, so the single unregisterReceiver in onDestroy
     * removes all of them.
     */
    private void registerBroadcastReveiver() {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

        IntentFilter stateChangeFilter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 注册蓝牙设备连接成功的广播。
        IntentFilter connectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);

        // 注册蓝牙设备断开连接的广播。
        IntentFilter disConnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(stateChangeReceiver, stateChangeFilter);
        registerReceiver(stateChangeReceiver, stateChangeFilter1);
        registerReceiver(stateChangeReceiver, connectFilter);
        registerReceiver(stateChangeReceiver, disConnectFilter);
    }

    @Override
    protected void initData() {
        // Each observer is tied to this activity's lifecycle and runs the same steps: clear the
        // tab highlights, switch page, then post a follow-up event 500 ms later. The commit is
        // asynchronous, so the delay gives the new page time to be added before the follow-up
        // arrives.
        LiveEventBus.get("MADAN_CENTER").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                LogUtils2.logString("接收中心");
                initTabBar();
                toHome(fragmentManager.beginTransaction());
                // The payload is null; the follow-up is only a signal.
                LiveEventBus.get("ENTER_MADAN_CENTER").postDelay(null, 500);
            }
        });
        LiveEventBus.get("GET_SHOPCAR_HOME").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                LogUtils2.logString("进入购物");
                initTabBar();
                toHome(fragmentManager.beginTransaction());
                // The payload is forwarded unchanged; a payload of another type throws
                // ClassCastException here, while null passes the cast.
                GetStore getStore = (GetStore) o;
                LiveEventBus.get("GET_SHOPCAR").postDelay(getStore, 500);
            }
        });

        LiveEventBus.get("RESET_HOME").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                LogUtils2.logString("重启当前页");
                initTabBar();
                toHome(fragmentManager.beginTransaction());
            }
        });


        LiveEventBus.get("USER_DETAIL").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                initTabBar();
                toUser(fragmentManager.beginTransaction());
                // String.valueOf turns a null payload into the text "null", which is then
                // forwarded as the id.
                String id = String.valueOf(o);
                LiveEventBus.get("SHOW_USER_DETIAL").postDelay(id, 500);

            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field and wires the tab taps to onViewClicked; EventBus
        // registration lets onTokenErrorEvent receive token errors until onDestroy unregisters it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms to finish. exitTime starts at 0, so the first
        // press always shows the toast; a second press 1500 ms later finishes, while one 2500 ms
        // later shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the toast, in epoch milliseconds; 0 means none yet.
     */
    private long exitTime = 0;

    /**
     * Clears every tab's highlight before a caller sets one, so at most one tab looks selected
     * after each switch.
     */
    private void initTabBar() {
        layoutTab01.setBackgroundResource(R.color.transparent);
        layoutTab02.setBackgroundResource(R.color.transparent);
        layoutTab03.setBackgroundResource(R.color.transparent);
        layoutTab04.setBackgroundResource(R.color.transparent);
        layoutTab05.setBackgroundResource(R.color.transparent);
        layoutTab06.setBackgroundResource(R.color.transparent);

        // For the child seller account type, tabs three to five are hidden; no code in this class
        // makes them visible again.
        if(SPStaticUtils.getString("accountType").equals("account_type_seller_child_code")){
            layoutTab03.setVisibility(View.GONE);
            layoutTab04.setVisibility(View.GONE);
            layoutTab05.setVisibility(View.GONE);
        }
    }

    /**
     * commitAllowingStateLoss lets the switch run even after the state has been saved, without
     * throwing. Such a switch may not survive a restore. Each switch also shows the tab's page: a
     * page pushed over it hid it, and the replace that removes the pushed page keeps it hidden.
     */
    private void toHome(FragmentTransaction transaction) {
        layoutTab01.setBackgroundResource(R.color.colorPrimary);
        transaction.replace(R.id.main_content, cashHomeFragment);
        transaction.show(cashHomeFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same effect as tapping tab two, used by the user-detail event.
     */
    private void toUser(FragmentTransaction transaction) {
        layoutTab02.setBackgroundResource(R.color.colorPrimary);
        transaction.replace(R.id.main_content, buyerCenterFragment);
        transaction.show(buyerCenterFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each tap runs on one fresh transaction: highlights are cleared first, then the tapped tab's
     * branch highlights itself and commits. An id outside the six leaves the transaction
     * uncommitted, so only the cleared highlights change.
     */
    @OnClick({R.id.layoutTab01, R.id.layoutTab02, R.id.layoutTab03, R.id.layoutTab04, R.id.layoutTab05, R.id.layoutTab06})
    public void onViewClicked(View view) {
        FragmentTransaction transaction;
        initTabBar();
        transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.layoutTab01:
                toHome(transaction);
                break;
            case R.id.layoutTab02:
                layoutTab02.setBackgroundResource(R.color.colorPrimary);
                transaction.replace(R.id.main_content, buyerCenterFragment);
                transaction.show(buyerCenterFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.layoutTab03:
                layoutTab03.setBackgroundResource(R.color.colorPrimary);
                transaction.replace(R.id.main_content, cashStatisticsFragment);
                transaction.show(cashStatisticsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.layoutTab04:
                layoutTab04.setBackgroundResource(R.color.colorPrimary);
                transaction.replace(R.id.main_content, goodsStockFragment);
                transaction.show(goodsStockFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.layoutTab05:
                layoutTab05.setBackgroundResource(R.color.colorPrimary);
                transaction.replace(R.id.main_content, batchManagementFragment);
                transaction.show(batchManagementFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.layoutTab06:
                layoutTab06.setBackgroundResource(R.color.colorPrimary);
                transaction.replace(R.id.main_content, userCenterFragment);
                transaction.show(userCenterFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenErrorEvent(TokenErrorEvent event) {
        // The dialog is built once and reused; the cancel button is hidden so confirm is the only
        // choice. Each event overwrites the message and listener, so repeated errors show the
        // latest message in the same dialog.
        if (dialog == null) {
            dialog = new DefaultConfirmDialog(this);
            dialog.setCancelVisibility(View.GONE);
        }
        dialog.setMessage(event.getMsg());
        // Confirm clears stored login data and opens the login screen; this activity is not
        // finished here.
        dialog.setConfirmClickListener(() -> {
            CacheUtils.clearLoginData();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        });
        dialog.show();
    }

    /**
     * The listeners and the Bluetooth receiver are removed before super.onDestroy so that no
     * callback reaches this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(stateChangeReceiver);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Created by the first token error and kept for later ones.
     */
    DefaultConfirmDialog dialog;


    /**
     * Keeps PrintCommon.isConnected in step with device link events: a connect sets it and a
     * disconnect clears it. Adapter state and connection-state actions are only logged.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                // 蓝牙已连接
                LogUtils2.logString("蓝牙===》connect");
                PrintCommon.isConnected = true;
            }
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // 蓝牙断开
                LogUtils2.logString("蓝牙===》disconnect");
                PrintCommon.isConnected = false;
                // On a disconnect CbtManager is also told to disable its cancel service, alongside
                // clearing the flag.
                CbtManager.getInstance().disableCancelService();
            }
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // 蓝牙连接状态变化
                LogUtils2.logString("蓝牙===》ACTION_CONNECTION_STATE_CHANGED");
            }
            //监听蓝牙开启和关闭
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                LogUtils2.logString("蓝牙===》ACTION_STATE_CHANGED");
            }
        }
    };
}
