/*
 * Shows the signed-in user's profile screen, with entries that open other screens and dialogs and
 * a label saying whether the printer is connected. refBLE draws that label from the static
 * PrintCommon.isConnected flag. The label is refreshed on resume, on every REF_BLE event, and once
 * a second by an Rx interval bound to the fragment lifecycle. initData loads the cached UserBean
 * into the header, sets several click listeners and asks check() for Bluetooth profile states.
 * Private helpers call hidden BluetoothAdapter and BluetoothDevice methods by reflection to find
 * connected bonded devices. showBondedDevice compares them with the address saved under
 * "bleAddress" and writes the result into PrintCommon.isConnected.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.bean.UserBean;
import com.dratavik.mcbcashier.fragment.UnitLibraryFragment;
import com.dratavik.mcbcashier.fragment.ble.BleListFrame;
import com.dratavik.mcbcashier.fragment.user.ReActivity;
import com.dratavik.mcbcashier.fragment.user.SettingFrame;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.ui.WebInfoActivity;
import com.dratavik.mcbcashier.utils.CacheUtils;
import com.dratavik.mcbcashier.utils.GlideUtils;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.ChangePasswordDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.TipsDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class UserCenterFragment extends MyBaseLazyFragment {
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.rll_report_center)
    RoundLinearLayout rllReportCenter;
    @BindView(R.id.rll_unit_library)
    RoundLinearLayout rllUnitLibrary;
    @BindView(R.id.rll_configuration_management)
    RoundLinearLayout rllConfigurationManagement;
    @BindView(R.id.rll_change_password)
    RoundLinearLayout rllChangePassword;
    @BindView(R.id.rll_clear_cache)
    RoundLinearLayout rllClearCache;
    @BindView(R.id.rll_exit)
    RoundLinearLayout rllExit;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.iv_ad)
    RoundedImageView ivAd;
    @BindView(R.id.rll_update)
    RoundLinearLayout rllUpdate;
    @BindView(R.id.rll_update1)
    RoundLinearLayout rllUpdate1;
    @BindView(R.id.rll_update2)
    RoundLinearLayout rllUpdate2;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rll_update12)
    RoundLinearLayout rllUpdate12;
    @BindView(R.id.rll_printer)
    RoundLinearLayout rllPrinter;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions are ignored here as well as inside refBLE, so a failed status refresh does
        // not stop the version label from being set.
        try {
            refBLE();
        } catch (Exception w) {

        }
        tvVersion.setText("当前版本1.3.29");
    }

    /**
     * Reads only the shared PrintCommon.isConnected flag: true shows a green connected text and
     * false a red not-connected text. Any exception, for example when tvStatus is not yet bound or
     * no activity is attached, is swallowed and leaves the label unchanged.
     */
    private void refBLE() {
        try {
            if (PrintCommon.isConnected) {
                tvStatus.setText("已连接");
                tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
            } else {
                tvStatus.setText("X   未连接打印机");
                tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red_fc5952));
            }
        } catch (Exception w) {

        }
    }


    @Override
    protected void onRetryBtnClick() {

    }


    @Override
    protected void initData() {
        // rll_update12 is handled by this listener and is not part of the @OnClick list below.
        rllUpdate12.setOnClickListener(v -> startActivity(new Intent(getActivity(), ReActivity.class)));
        // showChangePasswordDialog passes commonModel into ChangePasswordDialog, so that dialog
        // relies on initData having created it here.
        commonModel = new CommonModel<>();
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        llOrderCenter.setOnClickListener(v -> LiveEventBus.get("MADAN_CENTER").post(null));
        // The observer is bound to this fragment's lifecycle, so a REF_BLE post from elsewhere
        // redraws the printer label while the fragment is active.
        LiveEventBus.get("REF_BLE").observe(this, object -> {
            refBLE();
        });
        // User details come from the cache key "USERBEAN", and the header shows ic_placeholder as
        // its placeholder image while the logo loads.
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);
        GlideUtils.loadImagePlaceholder(getContext(), userBean.getLogo(), R.drawable.ic_placeholder, ivHeader);
        tvName.setText(userBean.getNickName());
        tvPhone.setText(userBean.getMobile());
        // check() only logs Bluetooth profile information and does not touch the printer flag.
        check();
        BluetoothAdapter.getDefaultAdapter();
        // Polls the printer status once a second on the main thread; the subscription is tied to
        // this fragment's lifecycle and ends along with it.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        refBLE();
                    }
                });
        rllUpdate1.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebInfoActivity.class);
            // The "info" extra, 1 here and 2 in the next listener, is the only difference between
            // these two entries.
            intent.putExtra("info", 1);
            startActivity(intent);
        });

        rllUpdate2.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebInfoActivity.class);
            intent.putExtra("info", 2);
            startActivity(intent);
        });


    }

    /**
     * 代码展示全局的Binder返回与连接设备有关的信息状态
     */
    private void checkLinkState1() {
        List<BluetoothDevice> mConnectList = new ArrayList<>();
        // 获取默认的蓝牙适配器
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Stays STATE_DISCONNECTED if reflection fails, because the catch below only prints the
        // stack trace.
        int connectState = BluetoothProfile.STATE_DISCONNECTED;
        try {
            // 拆看 getConnectionStateMethod 方法
            Method getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            // 赋权
            getConnectionStateMethod.setAccessible(true);
            // 执行方法[getConnectionState] 获取连接状态
            connectState = (int) getConnectionStateMethod.invoke(mBluetoothAdapter, (Object[]) null);
            P.c("连接状态" + connectState);
            // Bonded devices are scanned only when the adapter reports a connection; each is
            // checked through the hidden isConnected method, and connected ones are added to
            // mConnectList.
            if (connectState == BluetoothProfile.STATE_CONNECTED) {
                // 已配对的蓝牙设备集合
                Set<BluetoothDevice> mDeviceSet = mBluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : mDeviceSet) {
                    P.c("连接状态" + device.getAddress());
                    // 遍历得到每个蓝牙设备实例
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    // 赋权
                    getConnectionStateMethod.setAccessible(true);
                    // 执行方法[isConnected]
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    // 记录已连接的设备
                    if (isConnected) {
                        P.c("连接状态===>" + device.getAddress());
                        mConnectList.add(device);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For each bonded device, calls the hidden isConnected method and, if the device address
     * equals the string saved under "bleAddress", copies the result into PrintCommon.isConnected.
     * With bonded devices A and B where only B's address matches, only B's state reaches the flag.
     * A reflection failure on one device is caught, and the loop goes on to the next.
     */
    private void showBondedDevice(BluetoothAdapter mBluetoothAdapter) {
        Set<BluetoothDevice> mDeviceSet = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : mDeviceSet) {
            try {
                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                isConnectedMethod.setAccessible(true);
                boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                P.c("isConnected：" + isConnected);
                P.c(device.getAddress() + "==" + SPStaticUtils.getString("bleAddress"));
                if (device.getAddress().equals(SPStaticUtils.getString("bleAddress"))) {
                    P.c("一样了" + isConnected);
                    PrintCommon.isConnected = isConnected;

                }
                // Runs after every device rather than once after the loop, so the label is redrawn
                // even when no address matched.
                refBLE();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    private void check() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // -1 means none of the three profiles reported STATE_CONNECTED; the checks run A2DP, then
        // HEADSET, then HEALTH, and the first connected one sets flag.
        int flag = -1;
        // 获取 A2DP 的连接状态
        int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        // 获取 HEADSET 的连接状态
        int headset = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        // 获取 HEALTH 的连接状态
        int health = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
        // 查看是否蓝牙是否连接到三种设备的一种，以此来调用指定设备的代理
        if (a2dp == BluetoothProfile.STATE_CONNECTED) {
            flag = a2dp;
        } else if (headset == BluetoothProfile.STATE_CONNECTED) {
            flag = headset;
        } else if (health == BluetoothProfile.STATE_CONNECTED) {
            flag = health;
        }
        P.c("flag" + flag);
        // A profile proxy is requested only when one profile was connected; its listener just logs
        // the names of the devices the proxy reports.
        if (flag != -1) {
            //三种设备中的一种，即上面得到的连接状态值
            mBluetoothAdapter.getProfileProxy(mActivity, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    List<BluetoothDevice> mDevices = proxy.getConnectedDevices();
                    P.c("是否有连接的");
                    if (mDevices != null && mDevices.size() > 0) {
                        for (BluetoothDevice device : mDevices) {
                            P.c(device.getName());

                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {

                }
            }, flag);
        }
    }


    private void showChangePasswordDialog() {
        // bindToLifecycle ties the dialog's work to this fragment's lifecycle; the click callback
        // below is left empty.
        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(getContext(), commonModel, bindToLifecycle());
        changePasswordDialog.setOnClickListener(new ChangePasswordDialog.OnClickListener() {
            @Override
            public void onClick() {

            }
        });
        changePasswordDialog.show();

    }

    private void exit() {
        DefaultConfirmDialog defaultConfirmDialog = new DefaultConfirmDialog(getContext());
        defaultConfirmDialog.setMessage("确定退出登录吗？");
        defaultConfirmDialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
            @Override
            public void onClick() {
                // Login data and the whole SPStaticUtils store, including the last message and the
                // saved printer address, are cleared before all activities are finished and the
                // login screen is started.
                CacheUtils.clearLoginData();
                SPStaticUtils.clear();
                ActivityUtils.finishAllActivities();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        defaultConfirmDialog.show();
    }


    @OnClick({R.id.ll_person_info, R.id.iv_header, R.id.rll_change_password, R.id.rll_clear_cache, R.id.rll_configuration_management, R.id.rll_exit, R.id.rll_printer, R.id.rll_report_center, R.id.rll_unit_library, R.id.rll_update})
    public void onViewClicked(View view) {
        // ll_person_info, iv_header and rll_update are bound to this handler but have no case, so
        // clicking them does nothing; rll_report_center shows only a short toast and
        // rll_clear_cache only a tips dialog.
        switch (view.getId()) {
            case R.id.rll_printer:
                addFragment(BleListFrame.newInstance());
                break;
            case R.id.rll_report_center:
                ToastUtils.showShort("敬请期待!");
                break;
            case R.id.rll_unit_library:
                addFragment(new UnitLibraryFragment());
                break;
            case R.id.rll_configuration_management:
                addFragment(SettingFrame.newInstance());
                break;
            case R.id.rll_change_password:
                showChangePasswordDialog();
                break;
            case R.id.rll_clear_cache:
                TipsDialog.showTips("清理完成!", getContext());
                break;
            case R.id.rll_exit:
                exit();
                break;
        }
    }
}
