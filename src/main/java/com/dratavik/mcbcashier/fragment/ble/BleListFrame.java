/*
 * Shows nearby Bluetooth devices from a scan and connects to the one the user confirms in a
 * dialog. Opening the view requests permissions and starts an automatic refresh. The refresh then
 * runs ref, list and list1 in turn: it switches Bluetooth on if needed, asks for permissions again
 * and starts the scan. Scan callbacks fill the adapter, and check records the bonded device whose
 * address is saved under "bleAddress". The adapter's row binding reads that saved name and address
 * to mark the connected row.
 */
package com.dratavik.mcbcashier.fragment.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sdwfqin.cbt.CbtManager;
import com.sdwfqin.cbt.callback.ConnectDeviceCallback;
import com.sdwfqin.cbt.callback.ScanCallback;

import java.util.ArrayList;
import java.util.List;

public class BleListFrame extends MyBaseLazyFragment {


    /**
     * Raw-typed adapter whose items are BluetoothDevice objects, so the click handler must cast
     * what getData returns.
     */
    private BaseQuickAdapter mAdapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    /**
     * Written only by check and read by the row binding; stays null until a saved address matches
     * a bonded device, so no row is marked before that.
     */
    private String connectAddress;
    private String connectName;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;

    public static BleListFrame newInstance() {
        Bundle args = new Bundle();
        BleListFrame fragment = new BleListFrame();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ble_layout;
    }


    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView(View view) {
        // Android 12 and later need the runtime scan, advertise and connect permissions, while
        // older releases use BLUETOOTH and BLUETOOTH_ADMIN; list builds the same split again
        // before scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT}, 1);
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN
            }, 1);
        }
        llBack.setOnClickListener(item -> popFragment());
        // Setting a listener makes the layout clickable, so taps on it are consumed here even
        // though the handler does nothing.
        parentLayout.setOnClickListener(item -> {

        });
        // The refresh listener must be set before autoRefresh at the end of this method, because
        // that listener is what starts the scan.
        initSmartRefresh();
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCommon.setAdapter(mAdapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.ble_item) {

            @SuppressWarnings("ALL")
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice item) {
                // The address goes into the name view and the device name plus marker into the
                // code view.
                helper.setText(R.id.name, item.getAddress());
                String hx = "";
                // A row is marked only when both address and name match the saved pair;
                // TextUtils.equals lets a null device name match a null saved name.
                if (null != connectAddress && connectAddress.equals(item.getAddress()) && TextUtils.equals(connectName, item.getName())) {
                    hx = "(已连接)";
                }
                helper.setText(R.id.code, item.getName() + hx);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BluetoothDevice o = (BluetoothDevice) mAdapter.getData().get(position);
            DefaultConfirmDialog defaultConfirmDialog = new DefaultConfirmDialog(mActivity);
            defaultConfirmDialog.setMessage("是否连接蓝牙【" + o.getName() + "】");
            defaultConfirmDialog.setConfirmClickListener(() -> {
                // The connection is attempted only after the user confirms; dismissing the dialog
                // does nothing.
                CbtManager.getInstance().connectDevice(o, new ConnectDeviceCallback() {
                    @Override
                    public void connectSuccess(BluetoothSocket bluetoothSocket, BluetoothDevice bluetoothDevice) {
                        ToastUtils.showShort("蓝牙连接成功!");
                        // On success the shared connected flag is set and the address is
                        // persisted, then check reruns so the marker moves to this device. REF_BLE
                        // is posted with a null payload to notify observers.
                        PrintCommon.isConnected = true;
                        SPStaticUtils.put("bleAddress", bluetoothDevice.getAddress());
                        check();
                        LiveEventBus.get("REF_BLE").post(null);
                    }

                    @Override
                    public void connectError(Throwable throwable) {
                        ToastUtils.showShort("蓝牙连接失败!");
                    }
                });
            });
            defaultConfirmDialog.show();
        });
        // Triggers onRefresh straight away, so the scan starts when the view opens without a
        // manual pull.
        smartRefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        try {
            // Discovery is cancelled when the view goes away; any exception, such as a null
            // adapter on hardware without Bluetooth, is swallowed so teardown still reaches super.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        } catch (Exception ignored) {

        }
        super.onDestroyView();
    }

    /**
     * Walks every bonded device and keeps the name and address of the one saved under "bleAddress",
     * so the "(已连接)" marker goes to the connected device. An empty bonded list leaves the
     * previous values and skips the refresh.
     */
    final void check() {
        List<BluetoothDevice> bondedDevices = CbtManager.getInstance().getBondedDevices();
        for (int i = 0; i < bondedDevices.size(); i++) {
            LogUtils2.logString(bondedDevices.get(i).getAddress() + "==》" + bondedDevices.get(i).getName());
            if (SPStaticUtils.getString("bleAddress").equals(bondedDevices.get(i).getAddress())) {
                connectName = bondedDevices.get(i).getName();
                connectAddress = bondedDevices.get(i).getAddress();
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化刷新
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // ref only starts asynchronous work, so finishSmart ends the spinner before
                // results arrive; rows appear later through the scan callbacks.
                ref();
                finishSmart();
            }
        });
        // Load-more is disabled, so the listener below only logs if it is ever reached.
        smartRefresh.setEnableLoadMore(false);//是否启用上拉加载功能
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
            }
        });

    }

    private void ref() {
        LogUtils2.logObject(CbtManager.getInstance().isEnableBluetooth());
        // When Bluetooth is off, listing waits for the enable callback; otherwise it runs at once.
        if (!CbtManager.getInstance().isEnableBluetooth()) {
            CbtManager.getInstance().enableBluetooth(isSuccess -> {
                ToastUtils.showShort("蓝牙已开启！");
                list();
            });
        } else {
            list();
        }
    }

    private void list() {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.BLUETOOTH);
            list.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        // Only onGranted continues to the scan; a denial leaves the current list unchanged.
        PermissionUtils.permission(list.toArray(new String[list.size()]))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.d("tester 2222222222222");
                        list1();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                    }
                })
                .request();
    }

    private void list1() {

        // On Android 12 and later the scan is skipped unless BLUETOOTH_SCAN is actually granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN)) {
            return;
        }

        CbtManager.getInstance().scan(new ScanCallback() {
            @Override
            public void onScanStart(boolean b) {
                LogUtils2.logString("打开了吗" + b);
            }

            @Override
            public void onScanStop(List<BluetoothDevice> list) {
                // The full list from the finished scan replaces the rows added one by one in
                // onFindDevice, and check then refreshes the connected marker.
                mAdapter.setList(list);
                check();
            }

            @Override
            public void onFindDevice(BluetoothDevice bluetoothDevice) {
                // Each device is appended as soon as it is found, so rows appear during the scan.
                mAdapter.addData(bluetoothDevice);
            }

        });
    }

    /**
     * 结束当前刷新
     */
    private void finishSmart() {
        // smartRefresh becomes null once the view bindings are cleared, so a late call after
        // teardown is ignored.
        if (smartRefresh != null) { //结束刷新
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }
}
