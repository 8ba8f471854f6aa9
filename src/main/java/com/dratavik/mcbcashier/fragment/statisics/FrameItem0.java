/*
 * Shows the current duty shift's statistics: getInfos fetches a FrameItem0Bean for the stored
 * "onDutyUserId" and writes its amounts, counts and times into the bound text views.
 * Pull-to-refresh does not refetch directly; it logs in again with the stored credentials, saves
 * the new token and duty id, and only then calls getInfos. Tapping tiles either opens a detail
 * fragment or posts an index on "TONGJI_FRAME2", and a "REF_DANGBAN" event from the pay-record
 * list triggers a refetch. The account-handover dialog, once it reports success, goes through the
 * same re-login path.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.statisics.bean.FrameItem0Bean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ProcessT;
import com.dratavik.mcbcashier.view.dialog.AddJiaoZhangDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class FrameItem0 extends MyBaseLazyFragment {

    /**
     * Latest statistics, null until the first successful fetch; the item0 and handover taps do
     * nothing while it is null.
     */
    private FrameItem0Bean bean;

    @BindView(R.id.addZhiChu) LinearLayout addZhiChu;

    @BindView(R.id.sv0) TextView sv0;
    @BindView(R.id.sv1) TextView sv1;
    @BindView(R.id.sv2) TextView sv2;
    @BindView(R.id.sv3) TextView sv3;
    @BindView(R.id.sv4) TextView sv4;

    @BindView(R.id.totalNum) TextView totalNum;
    @BindView(R.id.num0) TextView num0;
    @BindView(R.id.num1) TextView num1;
    @BindView(R.id.num2) TextView num2;

    @BindView(R.id.total) TextView total;

    @BindView(R.id.v0) TextView v0;
    @BindView(R.id.v1) TextView v1;
    @BindView(R.id.v2) TextView v2;
    @BindView(R.id.v4) TextView v4;


    @BindView(R.id.i0) TextView i0;
    @BindView(R.id.i1) TextView i1;
    @BindView(R.id.i2) TextView i2;


    @BindView(R.id.s0) RelativeLayout s0;
    @BindView(R.id.s1) RelativeLayout s1;
    @BindView(R.id.s2) RelativeLayout s2;
    @BindView(R.id.s3) RelativeLayout s3;
    @BindView(R.id.s4) RelativeLayout s4;

    @BindView(R.id.item0) LinearLayout item0;
    @BindView(R.id.item1) LinearLayout item1;
    @BindView(R.id.item2) LinearLayout item2;
    @BindView(R.id.item4) LinearLayout item4;

    @BindView(R.id.jiaozhang) LinearLayout jiaozhang;

    @BindView(R.id.startTime) TextView startTime;
    @BindView(R.id.endTime) TextView endTime;


    @BindView(R.id.numLayout0) LinearLayout numLayout0;
    @BindView(R.id.numLayout1) LinearLayout numLayout1;
    @BindView(R.id.numLyout2) LinearLayout numLyout2;

    @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;

    @BindView(R.id.shishou) LinearLayout shishou;

    @BindView(R.id.sk0) TextView sk0;
    @BindView(R.id.sk01) TextView sk01;
    @BindView(R.id.yk0) TextView yk0;
    @BindView(R.id.yk01) TextView yk01;


    public static FrameItem0 newInstance() {
        Bundle args = new Bundle();
        FrameItem0 fragment = new FrameItem0();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshing goes through relogin so the token and duty id are renewed before the statistics
     * are fetched; each success or error path ends the refresh indicator itself.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                relogin();
            }
        });
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initView(View rootView) {
        // Observed with this fragment as lifecycle owner; DangBanZhiChuFrame posts the event after
        // deleting a pay record so the totals here are recomputed.
        LiveEventBus.get("REF_DANGBAN").observe(this, o -> getInfos());

        shishou.setOnClickListener((view)->{
            // Each tile passes a title and a pay-way key ("all", "cash", "ali", "weChat", "union"
            // or "other"); "all" is the same value DangBanZhiChuFrame sends as payWay.
            addFragment(DangBanFrame.newInstance("当班实收","all"));
        });

        s0.setOnClickListener((view)->{
            addFragment(DangBanFrame.newInstance("现金","cash"));
        });

        s1.setOnClickListener((view)->{
            addFragment(DangBanFrame.newInstance("支付宝","ali"));
        });

        s2.setOnClickListener((view)->{
            addFragment(DangBanFrame.newInstance("微信","weChat"));
        });

        s3.setOnClickListener((view)->{
            addFragment(DangBanFrame.newInstance("银联","union"));
        });

        s4.setOnClickListener((view)->{
            addFragment(DangBanFrame.newInstance("其他","other"));
        });

        // The totals fragment is built from the fetched bean, so the tap is ignored until
        // statistics have loaded.
        item0.setOnClickListener((view)->{
            if (bean != null){
                addFragment(PiaoMainTotalFrame.newInstance(bean));
            }
        });

        item4.setOnClickListener((view)->{
            addFragment(DangBanZhiChuFrame.newInstance());
        });

        numLyout2.setOnClickListener(view ->{
            addFragment(TuiHuoMingXiFrame.newInstance());
        });

        addZhiChu.setOnClickListener(view->{
            addFragment(AddZhiChuFrame.newInstance());
        });

        item1.setOnClickListener((view)->{
            // The indexes posted on "TONGJI_FRAME2" are not in layout order: item1 sends 0, item2
            // sends 1, numLayout1 sends 2 and numLayout0 sends 3.
            LiveEventBus.get("TONGJI_FRAME2").post(String.valueOf(0));
        });

        item2.setOnClickListener((view)->{
            LiveEventBus.get("TONGJI_FRAME2").post(String.valueOf(1));
        });


        numLayout0.setOnClickListener((view)->{
            LiveEventBus.get("TONGJI_FRAME2").post(String.valueOf(3));
        });

        numLayout1.setOnClickListener((view)->{
            LiveEventBus.get("TONGJI_FRAME2").post(String.valueOf(2));
        });

        jiaozhang.setOnClickListener((view) -> {
            //交账
            if (bean != null){
                // The dialog gets the current bean, the shared model and this fragment's lifecycle
                // binding; on success relogin refreshes the session and then the statistics, and
                // the error path does nothing.
                new AddJiaoZhangDialog(mActivity, bean, commonModel, bindToLifecycle(), new ProcessT() {
                    @Override
                    public void success(Object o) {
                        relogin();
                    }

                    @Override
                    public void error() {

                    }
                }).show();
            }
        });

        initSmartRefresh();
    }

    /**
     * Reads the saved login name and password, logs in again, and overwrites "TOKEN" and
     * "onDutyUserId" before calling getInfos, which reads that id, so the new values must be
     * stored first.
     */
    final void relogin(){
        final HashMap<String,String> params = new HashMap<>();
        params.put("account", SPStaticUtils.getString("loginUser"));
        params.put("password",SPStaticUtils.getString("loginPassword"));
        
        commonModel.login(mActivity,params, true, false, bindToLifecycle(),new ObserverResponseListener(){
            @Override
            public void onSuccess(Object o){
                BaseResponse res = (BaseResponse) o;
                // The response data is cast to a Map whose token and onDutyUserId must be strings,
                // otherwise the cast throws.
                SPStaticUtils.put("TOKEN",(String)((Map)res.getData()).get("token"));
                SPStaticUtils.put("onDutyUserId",(String)((Map)res.getData()).get("onDutyUserId"));
                getInfos();
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On a failed login the statistics are not refetched; only the refresh indicator
                // is stopped.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
            }
        });

    }

    @Override
    protected void initData() {

        // The model is created here before the first getInfos, and the click and refresh handlers
        // also depend on it.
        commonModel = new CommonModel();

        getInfos();
    }


    private void getInfos() {

        HashMap<String,String> params = new HashMap<>();
        params.put("id", SPStaticUtils.getString("onDutyUserId"));
        commonModel.getStatistics(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse res = (BaseResponse) o;

                // bean is assigned before the null check, so a null payload clears it, disables
                // the item0 and handover taps, and leaves the views showing the previous values.
                bean = (FrameItem0Bean) res.getData();

                if (bean == null) return;

                // A null smartRefresh means the views are already unbound, so nothing is written
                // to them.
                if (smartRefresh == null) return;

                smartRefresh.finishRefresh();
                sv0.setText(bean.getCashMoney());

                sv1.setText(bean.getAliMoney());
                sv2.setText(bean.getWeChatMoney());
                sv3.setText(bean.getUnionMoney());
                sv4.setText(bean.getOtherMoney());

                total.setText(bean.getNowRealIncome());

                // Counts are wrapped into labels; a ticketCount of 12 shows as "票面总额(12)单".
                i0.setText("票面总额("+bean.getTicketCount()+")单");
                i1.setText("当班赊账("+bean.getArrearsCount()+")单");
                i2.setText("历史还款("+bean.getHistoryRepayCount()+")单");

                v0.setText(bean.getTicketMoney());
                v1.setText(bean.getArrearsMoney());
                v2.setText(bean.getHistoryRepayMoney());

                v4.setText(bean.getNowRealPay());

                totalNum.setText(bean.getAllTicketCount());
                num0.setText(bean.getAllChangeCount());
                num1.setText(bean.getAllDeleteCount());
                num2.setText(bean.getAllReturnCount());

                startTime.setText(bean.getUpdateTime());
                endTime.setText(bean.getWorkTime());

                sk0.setText(bean.getBasketIncomeMoney());
                // Amount and count go to separate views; a basketIncomeCount of 3 shows as "元(3个)"
                // next to the money value.
                sk01.setText("元("+bean.getBasketIncomeCount()+"个)");

                yk0.setText(bean.getBasketPayMoney());
                yk01.setText("元("+bean.getBasketPayCount()+"个)");


            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Errors leave the previous figures in place and only stop the refresh indicator.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.statisitics_frame0;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
