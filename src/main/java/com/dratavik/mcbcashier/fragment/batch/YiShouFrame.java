/*
 * Displays one batch's detail: a header with name and tag, a list of sold goods rows, a list of
 * cost rows, and totals. The batch is chosen by a sticky LiveEventBus event carrying a JSONObject
 * with name, tag and id. The id is kept in batchId, and getDetail then fetches the detail through
 * commonModel and fills both adapters and the total texts. Cost rows are added or edited in
 * AddFeiYongFrame, or deleted in place, and a goods row opens XiaoShouMingXiFrame. A null event or
 * a delete callback reloads the same batch. The cancel button puts the batch back to state normal
 * and asks the parent BatchManagementFragment to refresh.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.main.BatchManagementFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class YiShouFrame extends MyBaseLazyFragment {
    @BindView(R.id.content)
    RecyclerView content;
    @BindView(R.id.costListView)
    RecyclerView costListView;

    @BindView(R.id.qujiesuan)
    RoundTextView qujiesuan;
    @BindView(R.id.dayin)
    RoundLinearLayout dayin;
    @BindView(R.id.tipName)
    TextView tipName;
    @BindView(R.id.tipTag)
    TextView tipTag;
    @BindView(R.id.state)
    RoundTextView state;
    @BindView(R.id.t0)
    TextView t0;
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
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.t7)
    TextView t7;
    @BindView(R.id.t8)
    TextView t8;
    @BindView(R.id.shishou)
    TextView shishou;
    @BindView(R.id.ll_main)
    View ll_main;
    /**
     * Parent set through the setter below. It may stay null, so the cancel callback checks it
     * before asking for a refresh.
     */
    BatchManagementFragment batchManagementFragment;
    public void setBatchManagementFragment(BatchManagementFragment batchManagementFragment) {
        this.batchManagementFragment = batchManagementFragment;
    }
    @BindView(R.id.quxiao)
    RoundTextView quxiao;
    @BindView(R.id.add_feiyong)
    LinearLayout addFeiyong;
    /**
     * Id of the batch on screen, taken from the last event payload. It is null until the first
     * event arrives. It is sent as goodsBatchId, as the id of the state update, and to
     * AddFeiYongFrame.
     */
    private String batchId;
    /*主商品列表*/
    private BaseQuickAdapter mAdapter;
    /*费用列表*/
    BaseQuickAdapter mAdapter1;

    @Override
    protected int getLayoutRes() {
        return R.layout.yishou_frame;
    }
    /**
     * Only digits and dots pass, and the pattern must match the whole string. So "12.5" is true,
     * while "-3", "NaN" or "Infinity" are false. An empty string also matches because of the star.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[.0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
    /**
     * Guards the computed per-unit columns: any text that is not made only of digits and dots is
     * replaced by "-". Quotient text such as "NaN" or "Infinity" is therefore shown as "-".
     */
    private String pasr(String s1){
        if (isNumeric(s1))
            return s1;
        else return "-";
    }
    @Override
    protected void initView(View parent) {
        // Builds a two-entry popup menu and anchors it below the print button.
        dayin.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("打印销售统计");
            list.add("打印销售明细");
            CommonPopupWindow window = new CommonPopupWindow(mActivity);
            window.setList(list);
            window.setOnSelectListener2((item, index) -> {
            });
            window.showAsDropDown(dayin);
        });
        quxiao.setOnClickListener(v->{
            try {
                DefaultConfirmDialog dialog = new DefaultConfirmDialog(mActivity);
                dialog.setMessage("确认取消售罄此批次吗?");
                // Runs only after the user confirms. The request sets the batch whose id is
                // batchId to state normal.
                dialog.setConfirmClickListener(() -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", batchId);
                    map.put("state", "normal");
                    commonModel.updateBatchState(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                        @Override
                        public void onSuccess(Object o) {
                            BaseResponse baseResponse = (BaseResponse) o;
                            // The toast depends on status 200, but the parent refresh below runs
                            // on every success callback, whatever the status.
                            if(baseResponse.getStatus()==200)
                                ToastUtils.showShort("操作成功!");
                            if(batchManagementFragment!=null)
                                batchManagementFragment.refreshRightData();
                        }
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }
                    });
                });
                dialog.show();
            } catch (Exception e) {
            }
        });

        // A null second argument opens the cost form empty, whereas the edit action below passes
        // the row as JSON.
        addFeiyong.setOnClickListener(v->{
            addFragment(AddFeiYongFrame.newInstance(batchId,null));
        });

        /*销售商品列表*/
        content.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.batch_item1) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Map<String, Object> item) {
                // Position plus one is added as an int before the string join, so position 0 shows
                // "1." followed by the title.
                helper.setText(R.id.item0, helper.getBindingAdapterPosition() + 1 + "." + item.get("title"));
                helper.setText(R.id.item1, ValueUtils.map2DoubleInt(item.get("saleNum")) + "件(" + ValueUtils.map2DoubleInt(item.get("saleWeight")) + "斤)");
                // Average weight per piece is saleWeight over saleNum; for example, 120 and 4 give
                // 30 before showM2 formats it. A saleNum of 0 gives a non-numeric quotient, which
                // pasr turns into "-".
                helper.setText(R.id.item2, pasr(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleWeight")) / ValueUtils.map2Double(item.get("saleNum"))))) );
                // The unit price basis depends on packageType. Type 0 divides saleMoney by
                // saleNum, so 600 over 4 gives 150. Any other type divides by saleWeight, so 600
                // over 120 gives 5.
                if (ValueUtils.map2Double(item.get("packageType")) == 0)
                    helper.setText(R.id.item3, pasr(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleMoney")) / ValueUtils.map2Double(item.get("saleNum"))))) );
                else
                    helper.setText(R.id.item3, pasr(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleMoney")) / ValueUtils.map2Double(item.get("saleWeight"))))) );
                helper.setText(R.id.item4, ValueUtils.map2DoubleText(item.get("saleMoney")));
                helper.setText(R.id.item5, ValueUtils.map2DoubleInt(item.get("discountMoney")) + "");
                helper.setText(R.id.item6, ValueUtils.map2DoubleInt(item.get("skuNum")) + "");
                RoundTextView t = helper.itemView.findViewById(R.id.rtv_goods_type);
                // Only types 0, 1 and 2 set the badge colours and text, and type 0 also appends
                // goodsSpec.
                switch (ValueUtils.map2DoubleInt(item.get("packageType"))) {
                    case 0: {
                        t.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                        t.setTextColor(Color.parseColor("#01A731"));
                        t.setText("定 " + item.get("goodsSpec"));
                        break;
                    }
                    case 1: {
                        t.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                        t.setTextColor(Color.parseColor("#A8071A"));
                        t.setText("非");
                        break;
                    }
                    case 2: {
                        t.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                        t.setTextColor(Color.parseColor("#096DD9"));
                        t.setText("散");
                        break;
                    }
                }
            }
        };
        // Only the title cell is clickable. It opens the sales detail view for that row's id,
        // converted to an integer string.
        mAdapter.addChildClickViewIds(R.id.item0);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            addFragment(XiaoShouMingXiFrame.newInstance(String.valueOf(ValueUtils.map2DoubleInt(((Map) mAdapter.getData().get(i)).get("id")))));
        });
        content.setAdapter(mAdapter);
        /*费用列表*/
        costListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter1 = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.batch_item0_bottom) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Map<String, Object> item) {
                // costName and remark are cast straight to CharSequence, so they must arrive as
                // strings in the row map.
                helper.setText(R.id.item0, (CharSequence) item.get("costName"));
                helper.setText(R.id.item1, "-");
                helper.setText(R.id.item2, (CharSequence) item.get("remark"));
                helper.setText(R.id.item3, ValueUtils.map2DoubleText(item.get("outMoney")));
            }
        };
        // item4 edits and item5 deletes the cost row at the clicked position.
        mAdapter1.addChildClickViewIds(R.id.item4, R.id.item5);
        mAdapter1.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.item4) {
                List data = mAdapter1.getData();
               // Serialises the whole row map with Gson, so the form receives the row's current
               // values together with batchId.
               String str=new Gson().toJson(data.get(i));
                addFragment(AddFeiYongFrame.newInstance(batchId,str));
            } else if (view.getId() == R.id.item5) {
                DefaultConfirmDialog dialog = new DefaultConfirmDialog(mActivity);
                dialog.setMessage("是否删除此费用项");
                dialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        HashMap map = new HashMap<>();
                        // The row id goes through map2DoubleInt, so the request carries an integer
                        // id.
                        map.put("id", ValueUtils.map2DoubleInt(((Map) mAdapter1.getData().get(i)).get("id")));
                        commonModel.deleteGoodsBatchCost(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object o) {
                                BaseResponse baseResponse = (BaseResponse) o;
                                if(baseResponse.getStatus()==200)
                                    ToastUtils.showShort("删除成功!");
                                // Reloads on every success callback, so both lists and the totals
                                // are refetched after the delete.
                                getDetail();
                            }
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        costListView.setAdapter(mAdapter1);
    }

    @Override
    protected void initData() {
        // Must be created before the observer below can call getDetail, which uses commonModel for
        // its request.
        commonModel = new CommonModel();
        // Sticky observation delivers the last posted value as soon as this fragment starts
        // observing, so a batch picked before this view existed is still shown. Delivery is tied
        // to this fragment's lifecycle.
        LiveEventBus.get("BATCH_ITEM_TAG1").observeSticky(this, o -> {
            LogUtils2.logString("已售");
            LogUtils2.logObject(o);
            // null (posted by the cost form) refreshes the current batch
            if (o == null) {
                if (batchId != null)
                    getDetail();
                return;
            }
            // Any non-null payload is cast to JSONObject. If name, tag or id is missing, a
            // JSONException skips the remaining steps. The header texts set before it may already
            // have changed, while batchId and the lists stay as they were.
            JSONObject jsonObject = (JSONObject) o;
            try {
                tipName.setText(jsonObject.getString("name"));
                tipTag.setText(jsonObject.getString("tag"));
                batchId = jsonObject.getString("id");
                getDetail();
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils2.logString(e.getMessage());
            }
        });
    }

    /**
     * Fetches the batch by batchId and replaces everything shown: the state label, both lists and
     * the totals. Nothing is changed when the request fails.
     */
    final void getDetail(){
        LogUtils2.logString("已售罄接收");
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsBatchId", batchId);
        commonModel.getBatchDetailsById(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse baseResponse = (BaseResponse) o;
                // data must be a map holding state, goodsList, costList, saleMoney, discountMoney,
                // batchActualMoney and batchArrearsMoney.
                Map data = (Map) baseResponse.getData();
                state.setText(ValueUtils.goodState((String) data.get("state")));
                List spulist = (List) data.get("goodsList");
                mAdapter.setList(spulist);
                List costList = (List) data.get("costList");
                mAdapter1.setList(costList);
                // saleMoney feeds two labels, t0 and t5, both formatted with map2DoubleText.
                t0.setText("合计：" + ValueUtils.map2DoubleText(data.get("saleMoney")));
                t5.setText("货款：" + ValueUtils.map2DoubleText(data.get("saleMoney")));
                t6.setText("优惠：" + ValueUtils.map2DoubleText(data.get("discountMoney")));
                // These two amounts are joined as raw values without map2DoubleText, so they
                // appear exactly as the server sent them.
                shishou.setText("批次实收：" + data.get("batchActualMoney") + "元" + " 批次赊欠：" + data.get("batchArrearsMoney") + "元");
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
    }

    /**
     * ll_main is null before the view is bound and after unbind, so the check lets this run at any
     * time. An unchanged visibility returns early without touching the view.
     */
    public void setCtnVisibility(int visibility) {
        if (null == ll_main) return;
        if (ll_main.getVisibility() == visibility) return;

        ll_main.setVisibility(visibility);
    }
}
