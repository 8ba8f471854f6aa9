/*
 * Shows sales statistics per goods batch for one duty shift. initData loads the batch list for the
 * stored on-duty id and, in parallel, the recent duty shifts for the owner popup. A batch list
 * result leads to getList0 or getList1, and their responses fill the goods rows in mAdapter and
 * the totals t1 to t4. selectIndex decides which request runs, which header and row columns show
 * and which print routine is used; processIndex has to follow each change so the buttons match.
 * pos and batchBeanList are shared by the batch column, the detail requests and the owner name.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.DensityUtil;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//销售统计
public class FrameItem3 extends MyBaseLazyFragment {
    /**
     * Mode buttons: select0 sets selectIndex to 0 and select1 sets it to 1. processIndex fills the
     * chosen one green with white text and the other white with gray text.
     */
    @BindView(R.id.select0)
    RoundTextView select0;
    @BindView(R.id.select1)
    RoundTextView select1;


    /**
     * Batch column driven by mAdapter1; the highlighted row is the one at pos.
     */
    @BindView(R.id.leftList)
    RecyclerView leftList;
    @BindView(R.id.zidingyi)
    LinearLayout zidingyi;
    /**
     * Column headers: layout1 is visible in mode 0 and layout0 in mode 1, matching the row layout
     * that mAdapter's convert shows for each mode.
     */
    @BindView(R.id.layout0)
    RoundLinearLayout layout0;
    @BindView(R.id.layout1)
    RoundLinearLayout layout1;

    /**
     * Header views inside layout0. Rows reuse the ids i0 to i6, and convert writes into each row's
     * own views, not into these fields.
     */
    @BindView(R.id.i0)
    TextView i0;
    @BindView(R.id.i1)
    TextView i1;
    @BindView(R.id.i2)
    TextView i2;
    @BindView(R.id.i3)
    TextView i3;
    @BindView(R.id.i4)
    TextView i4;
    @BindView(R.id.i5)
    TextView i5;
    @BindView(R.id.i6)
    TextView i6;

    /**
     * Totals row: getList0 and getList1 set t1 to t4 from the response map, and getBatchList
     * blanks them when the duty has no batches.
     */
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;

    /**
     * Header views inside layout1, the mode 0 counterpart of i0 to i6.
     */
    @BindView(R.id.j0)
    TextView j0;
    @BindView(R.id.j1)
    TextView j1;
    @BindView(R.id.j2)
    TextView j2;
    @BindView(R.id.j3)
    TextView j3;
    @BindView(R.id.j4)
    TextView j4;
    @BindView(R.id.j5)
    TextView j5;


    /**
     * Current mode, only ever set to 0 or 1. Each check tests for 0 and treats anything else as
     * mode 1. Mode 0 reads the sale fields and mode 1 reads the duty fields.
     */
    int selectIndex = 0;

    /**
     * Popup entries, index-aligned with fiveTexts. The popup reports the chosen index and the
     * handler reads the id at that same index here, so both lists are cleared and appended
     * together.
     */
    private List<Map<String , String>> fiveList = new ArrayList<>();

    List<String> fiveTexts = new ArrayList<>();

    /**
     * Duty id sent as onDutyId by getList1. It starts as the stored onDutyUserId in initView and
     * changes when a popup entry is chosen.
     */
    String selectId = "";



    /**
     * Applies selectIndex to the two buttons and the two headers. It touches views only, so
     * callers reload data separately.
     */
    private void processIndex(){
        if(selectIndex == 0){
            select0.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            select0.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            select1.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            select1.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_66));
            layout0.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
        }else {
            select1.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            select1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            select0.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            select0.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_66));
            layout0.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        }
    }




    public static FrameItem3 newInstance() {
        Bundle args = new Bundle();
        FrameItem3 fragment = new FrameItem3();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the popup entries from the server list. Entry 0 is fixed: the stored onDutyUserId
     * labelled 当班. Each returned record follows, with its id passed through map2DoubleInt and its
     * createTime as the label. With three records both lists hold four entries, and popup index 2
     * maps to record 1. Until this response arrives both lists are empty, and on error they keep
     * their earlier contents.
     */
    private void getLastFiveOnDuty(){
        HashMap<String, String> args = new HashMap<>();
        commonModel.getLastFiveOnDuty(mActivity, args, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                fiveList.clear();
                fiveTexts.clear();
                List<Map<String , Object>> list = (List<Map<String, Object>>) baseResponse.getData();
                Map<String , String> item = new HashMap<>();
                // Entry 0 uses the same stored key that initData loads batches for, so choosing it
                // goes back to the initial duty.
                item.put("id", SPStaticUtils.getString("onDutyUserId"));
                item.put("name" , "当班");
                fiveTexts.add("当班");
                fiveList.add(item);
                for(int i=0;i<list.size();i++){
                    Map<String , String> ll = new HashMap<>();
                    ll.put("id", String.valueOf(ValueUtils.map2DoubleInt(list.get(i).get("id"))));
                    ll.put("name", String.valueOf(list.get(i).get("createTime")));
                    fiveTexts.add(String.valueOf(list.get(i).get("createTime")));
                    fiveList.add(ll);

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Layout holding every id bound in this class. Each binding is required, so removing one of
     * these views from the layout makes binding fail.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.xiaoshoutongji_frame;
    }

    /**
     * Order matters here. initRecyclerView creates mAdapter and mAdapter1 before any click handler
     * can reach them, and processIndex applies mode 0 styling before the first data arrives.
     * selectId starts at the stored on-duty id so getList1 has a duty to query before the popup is
     * used.
     */
    @Override
    protected void initView(View rootView) {
        initRecyclerView();
        initSmartRefresh();
        processIndex();
        selectId = SPStaticUtils.getString("onDutyUserId");
        // Choosing a popup entry switches the duty. Index 0, the current duty, selects mode 0, and
        // any earlier duty selects mode 1. pos is reset to 0 and the batch column repainted before
        // the new batches load.
        rllOwner.setOnClickListener(v->{
            CommonPopupWindow window = new CommonPopupWindow(mActivity);
            window.setList(fiveTexts);
            window.setOnSelectListener2((s, i) -> {
                tvOwner.setText(s);
                selectId = fiveList.get(i).get("id");
                pos = 0;
                mAdapter1.notifyDataSetChanged();

                if(i == 0 ){
                    selectIndex = 0;processIndex();

                }else {
                    selectIndex = 1;processIndex();

                }
                // The batch list depends on the chosen duty, so it is reloaded here. The detail
                // request for the batch at pos follows from its response.
                getBatchList(selectId);



            });
            window.showAsDropDown(rllOwner);
        });


        // A mode switch restyles first and then reloads the current batch. The catch ends the
        // handler quietly if the request cannot be built, for example before batchBeanList has
        // loaded; the restyle has already happened by then.
        select0.setOnClickListener(v->{
            try {
                selectIndex = 0;
                processIndex();
                getList0();
            }catch (Exception e){

            }

        });
        select1.setOnClickListener(v->{
            try {
                selectIndex = 1;
                processIndex();
                getList1();
            }catch (Exception e){

            }

        });

        zidingyi.setOnClickListener(v->{
            addFragment(ZiDingYiFrame.newInstance());
        });

        // Prints the owner name and the rows currently in mAdapter. Mode 0 uses printZC and mode 1
        // uses printDB; nothing is printed when checkConnected returns false.
        print.setOnClickListener(v->{

            if(selectIndex == 0){
                if(PrintCommon.checkConnected(this)){
                    PrintCommon.printZC(name.getText().toString() , mAdapter.getData());
                }
            }else {
                if(PrintCommon.checkConnected(this)){
                    PrintCommon.printDB(name.getText().toString() , mAdapter.getData());
                }
            }

        });
    }

    /**
     * mAdapter holds the goods rows of the selected batch, and mAdapter1 holds the batches shown
     * in leftList.
     */
    private BaseQuickAdapter mAdapter , mAdapter1;

    private void initRecyclerView(){
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL , false));
        // Each row carries both column layouts, and convert shows the one for the current mode.
        // Rows bound before a mode change keep the old columns until the next setList. Numbering
        // is 1-based from the adapter position, so the third row starts with "3.".
        mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.frame3_item) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, Object> item) {
                RoundLinearLayout layout0 = (RoundLinearLayout) holder.itemView.findViewById(R.id.layout0);
                RoundLinearLayout layout1 = (RoundLinearLayout) holder.itemView.findViewById(R.id.layout1);
                // Background and corner radius are set in code on both layouts at every bind; 8dp
                // is converted to pixels by DensityUtil.
                layout0.getDelegate().setBackgroundColor(ContextCompat.getColor(mActivity , R.color.white));
                layout0.getDelegate().setCornerRadius(DensityUtil.dip2px(mActivity , 8.0F));
                layout1.getDelegate().setBackgroundColor(ContextCompat.getColor(mActivity , R.color.white));
                layout1.getDelegate().setCornerRadius(DensityUtil.dip2px(mActivity , 8.0F));
                if(selectIndex == 0){
                    layout1.setVisibility(View.VISIBLE);
                    layout0.setVisibility(View.GONE);
                    holder.setText(R.id.j0 , (holder.getAbsoluteAdapterPosition() + 1) + "." + item.get("title"));
                    holder.setText(R.id.j1 , String.valueOf(ValueUtils.map2DoubleInt(item.get("saleNum"))));
                    holder.setText(R.id.j2 , String.valueOf(ValueUtils.map2Double(item.get("saleWeight"))));
                    holder.setText(R.id.j3 , String.valueOf(ValueUtils.map2Double(item.get("saleMoney"))));
                    // Unit price depends on packageType: 0 divides saleMoney by saleNum, and any
                    // other value divides it by saleWeight. With saleMoney 120, saleNum 4 and
                    // packageType 0 the quotient is 30; with packageType 1 and saleWeight 60 it is
                    // 2. The quotient is formatted by showM2, parsed back to a double and
                    // formatted by showM2 again.
                    if(ValueUtils.map2Double(item.get("packageType")) == 0){
                        holder.setText(R.id.j4 , ValueUtils.showM2(Double.parseDouble(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleMoney")) / ValueUtils.map2Double(item.get("saleNum"))
                        ))))
                        );
                    }else {
                        holder.setText(R.id.j4 , ValueUtils.showM2(Double.parseDouble(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleMoney")) / ValueUtils.map2Double(item.get("saleWeight"))
                        ))))
                        );
                    }
                    holder.setText(R.id.j5 , "-");
                }else {
                    layout1.setVisibility(View.GONE);
                    layout0.setVisibility(View.VISIBLE);
                    // Mode 1 reads the duty fields instead of the sale fields, and i3 shows
                    // dutyOverchargeMoney.
                    holder.setText(R.id.i0 , (holder.getAbsoluteAdapterPosition() + 1) + "." + item.get("title"));
                    holder.setText(R.id.i1 , String.valueOf(ValueUtils.map2DoubleInt(item.get("dutyNum"))));
                    holder.setText(R.id.i2 , String.valueOf(ValueUtils.map2Double(item.get("dutyWeight"))));
                    holder.setText(R.id.i3 , String.valueOf(ValueUtils.map2Double(item.get("dutyOverchargeMoney"))));
                    LogUtils2.logObject(item);
                    // Same packageType rule as mode 0, applied to dutyMoney over dutyNum or
                    // dutyWeight, with a single showM2 pass. For dutyMoney 90 and dutyNum 3 at
                    // packageType 0 the quotient is 30.
                    if(ValueUtils.map2Double(item.get("packageType")) == 0){
                        holder.setText(R.id.i4 , String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("dutyMoney")) / ValueUtils.map2Double(item.get("dutyNum")))));
                    }else {
                        holder.setText(R.id.i4 , String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("dutyMoney")) / ValueUtils.map2Double(item.get("dutyWeight")))));
                    }

                    holder.setText(R.id.i6 , "-");
                }
            }
        };

        rvCommon.setAdapter(mAdapter);


        leftList.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL , false));



        // Every bind first resets the row to a white background with gray text, because a recycled
        // holder may still carry the highlight. Then only the row whose layout position equals pos
        // is recoloured with colorPrimary and white text.
        mAdapter1 = new BaseQuickAdapter<BatchBean, BaseViewHolder>(R.layout.item_owner1) {
            @Override
            protected void convert(BaseViewHolder holder, BatchBean item) {
                RoundLinearLayout rll = holder.findView(R.id.rll);
                rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                holder.setTextColorRes(R.id.tv_name ,R.color.gray_66);
                holder.setTextColorRes(R.id.tv_num ,R.color.gray_66);
                holder.setText(R.id.tv_name,item.getCargoOwnerName());
                holder.setText(R.id.tv_num,item.getBatchNum());
                if(pos == holder.getLayoutPosition()) {
                    rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    holder.setTextColorRes(R.id.tv_name, R.color.white);
                    holder.setTextColorRes(R.id.tv_num, R.color.white);
                }
            }
        };

        leftList.setAdapter(mAdapter1);

        // Selecting a batch moves pos, shows its owner name and requests its details for the
        // current mode. notifyDataSetChanged rebinds every row so the old highlight is cleared.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            this.pos = position;
            name.setText(batchBeanList.get(position).getCargoOwnerName());
            if(selectIndex == 0){
                getList0();
            }else {
                getList1();
            }

            LogUtils2.logString("查询的是"+pos);
            mAdapter1.notifyDataSetChanged();
        });
    }

    /**
     * Mode 1 request: statistics for the batch at pos, limited to the duty in selectId. pos has to
     * index batchBeanList, which getBatchList fills. The response map gives goodsList for the rows
     * and saleNum, saleWeight and saleMoney for the totals.
     */
    private void getList1(){
        HashMap args = new HashMap<>();
        args.put("batchId" , batchBeanList.get(pos).getId());
        args.put("onDutyId" , selectId);

        commonModel.getSaleSelectDutySelectBatchStatistics(mActivity , args , true , false , bindToLifecycle() , new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                List<Map<String , Object>> list = (List<Map<String, Object>>) ((Map<String , Object>)baseResponse.getData()).get("goodsList");
                mAdapter.setList(list);
                Map<String , Object> map = (Map<String, Object>) baseResponse.getData() ;
                t1.setText(ValueUtils.map2DoubleText(map.get("saleNum")));
                t2.setText(ValueUtils.map2DoubleText(map.get("saleWeight")));
                t3.setText(ValueUtils.map2DoubleText(map.get("saleMoney")));
                // t4 divides saleMoney by saleNum whatever the packageType. For example, 500 over
                // 20 gives 25 before showM2.
                t4.setText(ValueUtils.showM2(ValueUtils.map2Double(map.get("saleMoney")) / ValueUtils.map2Double(map.get("saleNum"))));

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });

    }

    /**
     * Mode 0 request: details of the batch at pos by goodsBatchId only, so selectId has no effect
     * on it. Totals come from the same keys as in getList1.
     */
    private void getList0(){
        HashMap args = new HashMap<>();
        args.put("goodsBatchId" , batchBeanList.get(pos).getId());
        commonModel.getBatchDetailsById(mActivity , args , true , false , bindToLifecycle() , new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                Map<String , Object> map = (Map<String, Object>) baseResponse.getData() ;
                List<Map<String , Object>> list = (List<Map<String, Object>>) ((Map<String , Object>)baseResponse.getData()).get("goodsList");
                mAdapter.setList(list);
                t1.setText(ValueUtils.map2DoubleText(map.get("saleNum")));
                t2.setText(ValueUtils.map2DoubleText(map.get("saleWeight")));
                t3.setText(ValueUtils.map2DoubleText(map.get("saleMoney")));
                t4.setText(ValueUtils.showM2(ValueUtils.map2Double(map.get("saleMoney")) / ValueUtils.map2Double(map.get("saleNum"))));
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.print)
    LinearLayout print;

    @BindView(R.id.jiaozhang)
    LinearLayout jiaozhang;
    /**
     * Set VISIBLE in mode 0 and INVISIBLE in mode 1 by getBatchList; INVISIBLE keeps the space it
     * takes in the layout.
     */
    @BindView(R.id.tongji)
    LinearLayout tongji;

    /**
     * Anchor that opens the duty popup and shows the chosen label in tvOwner.
     */
    @BindView(R.id.rll_owner)
    RoundLinearLayout rllOwner;

    @BindView(R.id.tv_owner)
    TextView tvOwner;

    /**
     * Pull-to-refresh and load-more are both disabled, so neither listener is triggered by a
     * gesture. The load-more listener only logs.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils2.logString("加载更多数据");
            }
        });
    }

    /**
     * RecyclerView 或者 SmartRefreshLayout 加载完成
     */
    private void finishSmart() {
        // The null check covers calls that arrive after unbind, which sets smartRefresh to null.
        if (null != smartRefresh) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Batches of the current duty, replaced by each getBatchList response and null until the first
     * one. pos indexes this list and the mAdapter1 highlight.
     */
    private List<BatchBean> batchBeanList;
    private int pos = 0;


    /**
     * commonModel is created here, and every request in this class goes through it. The two
     * requests run in parallel, and the popup has no entries until getLastFiveOnDuty returns.
     */
    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        getBatchList(SPStaticUtils.getString("onDutyUserId"));

        getLastFiveOnDuty();
    }

    /**
     * Loads the batches for dutyId into the batch column. A non-empty result shows the first
     * batch's owner name and requests details for the batch at pos in the current mode. pos is not
     * reset here, so a caller that changes duty sets it first, as the popup handler does.
     */
    private void getBatchList(String dutyId){
        HashMap<String, String> args = new HashMap<>();
        args.put("dutyId" , dutyId);
        commonModel.getSaleBatchList(mActivity, args, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseList<BatchBean>> baseResponse = (BaseResponse<BaseList<BatchBean>>) response;
                // The adapter is given the new list before the empty check. An empty result
                // clears the batch column and also the owner name, the rows and the totals from
                // the previous load.
                batchBeanList = baseResponse.getData().getList();
                mAdapter1.setList(batchBeanList);
                // A null list stops after the adapter update and leaves name, rows and totals
                // unchanged.
                if(batchBeanList != null){
                    if(batchBeanList.size() == 0){
                        name.setText("");
                        mAdapter.setList(new ArrayList<>());
                        t1.setText("");
                        t2.setText("");
                        t3.setText("");
                        t4.setText("");
                        return;
                    }
                    name.setText(batchBeanList.get(0).getCargoOwnerName());

                    if(selectIndex == 0){
                        getList0();
                        tongji.setVisibility(View.VISIBLE);
                    }else {
                        tongji.setVisibility(View.INVISIBLE);
                        getList1();
                    }


                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });

    }

}
