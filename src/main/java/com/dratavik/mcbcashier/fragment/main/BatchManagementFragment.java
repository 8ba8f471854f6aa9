/*
 * Shows batches fetched from the server by state, filters them by cargo-owner name as the user
 * types, and tells a detail pane which batch is selected. Selecting a tab swaps a child fragment
 * into R.id.content and calls getBatchList with that tab's state string. The response replaces
 * batchBeanList and the adapter list, then sendMes posts the first batch, or -1 when the list is
 * empty, on a LiveEventBus channel picked by the current tab. The field pos is the highlighted row
 * index, shared by the adapter's convert, the item click listener and the tab listener. initData
 * depends on fragmentManager and the child fragments that initRecyclerView creates, so it has to
 * run after initView.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.fragment.batch.JieSuanFrame;
import com.dratavik.mcbcashier.fragment.batch.YiShouFrame;
import com.dratavik.mcbcashier.fragment.batch.ZaiShouFrame;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.DensityUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchManagementFragment extends MyBaseLazyFragment {
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Assigned in initRecyclerView from getChildFragmentManager(). Because it is static, it holds
     * the child manager of whichever instance was initialised last.
     */
    public static FragmentManager fragmentManager;

    private ZaiShouFrame zaiShouFrame;
    private YiShouFrame yiShouFrame;
    private JieSuanFrame jieSuanFrame;

    private BaseQuickAdapter mAdapter;
    private List<BatchBean> batchBeanList;
    /**
     * Adapter index of the highlighted row. The tab listener resets it to 0 and a row click sets
     * it. convert compares it with each row's layout position.
     */
    int pos = 0;

    @Override
    protected void initView(View rootView) {
        initRecyclerView();
        initSmartRefresh();
        // Only two titles are set, so getCurrentTab() is 0 or 1. Index 0 requests state "normal"
        // and index 1 requests "soldOut".
        tabLayout.setTitle(new String[]{"在售", "已售罄"});
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTextSize(position);
                // Resets the highlight to the first row and redraws at once, before the new list
                // arrives, so the highlight does not stay on an index from the previous tab.
                pos=0;
                mAdapter.notifyDataSetChanged();

                // Each branch swaps in that tab's child fragment and reloads the list.
                // commitAllowingStateLoss is used so the commit does not throw if the host state
                // has already been saved.
                if (position == 0) {
                    FragmentTransaction fragmentTransaction =
                            fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content,
                            zaiShouFrame);
                    fragmentTransaction.commitAllowingStateLoss();
                    //在售
                    getBatchList("normal");
                } else if (position == 1) {
                    FragmentTransaction fragmentTransaction =
                            fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content,
                            yiShouFrame);
                    fragmentTransaction.commitAllowingStateLoss();
                    getBatchList("soldOut");
                } else if (position == 2) {
                    FragmentTransaction fragmentTransaction =
                            fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content,
                            jieSuanFrame);
                    fragmentTransaction.commitAllowingStateLoss();
                    getBatchList("settlement");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        etGoodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear icon and restores the full list. Any other text
                // filters it, but only once a list has loaded, because batchBeanList is null until
                // the first response.
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    ivClear.setVisibility(View.GONE);
                    clearSearchText();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    if (batchBeanList != null) {
                        filterData(content);
                    }
                }
            }
        });
    }

    /**
     * Keeps the beans whose cargo-owner name contains the text, using a case-sensitive substring
     * match. The matches go into a new list, so batchBeanList stays whole for clearSearchText. For
     * example, "Li" keeps "Li Ming" but not "li ming". pos is not changed, so the highlight index
     * now refers to the filtered list.
     */
    private void filterData(String filterStr) {
        List<BatchBean> filterList = new ArrayList<>();
        for (BatchBean fruitBean : batchBeanList) {
            if (fruitBean.getCargoOwnerName().contains(filterStr)) {
                filterList.add(fruitBean);
            }
        }
        mAdapter.setList(filterList);
    }

    private void clearSearchText() {
        // Shows the last unfiltered list loaded by getBatchList again.
        mAdapter.setList(batchBeanList);
    }

    /**
     * Restyles every tab title for the selected position. The indicator and title colour are
     * red_21b when tab 1 is selected and colorPrimary otherwise. Unselected titles are then
     * switched to gray_66, so only the selected title keeps the tab colour.
     */
    private void setTextSize(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            // The pixel value of dimen dp_1. The 18 and 15 multipliers below are scaled by it and
            // then passed through DensityUtil.px2dip before setTextSize.
            float scaleRatio = getContext().getResources().getDimension(R.dimen.dp_1);
            if(position==1){
                titleView.setTextColor(getResources().getColor(R.color.red_21b));
                tabLayout.setIndicatorColor(getResources().getColor(R.color.red_21b));
            }else{
                tabLayout.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
                titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            if (position == i) {
                titleView.setTextSize(DensityUtil.px2dip(getContext(), 18 * scaleRatio));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTextSize(DensityUtil.px2dip(getContext(), 15 * scaleRatio));
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextColor(getResources().getColor(R.color.gray_66));
            }
        }
    }

    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<BatchBean, BaseViewHolder>(R.layout.batch_left_item) {
            @Override
            protected void convert(BaseViewHolder helper, BatchBean batchBean) {
                // Rows are recycled, so background and text colours are first reset to the
                // unselected look. Otherwise a reused row that was once highlighted would stay
                // coloured.
                RoundLinearLayout rll = helper.findView(R.id.rll);
                rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                helper.setTextColorRes(R.id.tv_name, R.color.gray_66);
                helper.setTextColorRes(R.id.tv_num, R.color.gray_66);
                // The name line is the owner name followed by the batch number in brackets, for
                // example "Li Ming[12]".
                helper.setText(R.id.tv_name,batchBean.getCargoOwnerName()+"["+batchBean.getBatchNum()+"]");
                helper.setText(R.id.tv_num,"创建时间："+batchBean.getCreateTime());
                // Only the row at pos is highlighted. It uses colorPrimary on tab 0 and red_21b on
                // tab 1, matching the indicator colours set in setTextSize.
                if(pos==helper.getLayoutPosition()){
                    if(tabLayout.getCurrentTab()==0){
                        rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    }else{
                        rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.red_21b));
                    }
                    helper.setTextColorRes(R.id.tv_name,R.color.white);
                    helper.setTextColorRes(R.id.tv_num,R.color.white);
                }
            }
        };
        rvCommon.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stores the clicked index and redraws every row so that the old highlight is cleared.
            // It then notifies the detail pane, or sends -1 if the adapter has no data.
            pos=position;
            mAdapter.notifyDataSetChanged();
            if(mAdapter.getData().size()!=0){
                sendMes(position);
            }else{
                sendMes(-1);
            }
        });
        // The child fragments are created once and reused by every later tab switch.
        zaiShouFrame = new ZaiShouFrame();
        jieSuanFrame = new JieSuanFrame();
        yiShouFrame = new YiShouFrame();
        // yiShouFrame receives a reference to this fragment, so it can call back into it, for
        // example through refreshRightData.
        yiShouFrame.setBatchManagementFragment(this);
        // Nested fragments must use the child manager so they follow this fragment's lifecycle.
        // The first transaction shows zaiShouFrame, matching the default tab 0.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content,
                zaiShouFrame);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Tab 0 targets zaiShouFrame and tab 1 targets yiShouFrame. Position -1 hides the sold-out
     * fragment's content and posts nothing. Any other position shows that content and posts the
     * bean's details.
     */
    private void sendMes(int position) {
        MyBaseLazyFragment fragment = null;
        if (tabLayout.getCurrentTab() == 0) {
            fragment = zaiShouFrame;
        } else if (tabLayout.getCurrentTab() == 1) {
            fragment = yiShouFrame;
        }

        if(position==-1){
            if(fragment instanceof YiShouFrame){
                yiShouFrame.setCtnVisibility(View.GONE);
            }
            return;
        }

        if(fragment instanceof YiShouFrame){
            yiShouFrame.setCtnVisibility(View.VISIBLE);
        }
        try {
            // the position refers to the list shown, which may be filtered
            BatchBean bean = (BatchBean) mAdapter.getData().get(position);
            String name = bean.getCargoOwnerName();
            // The tag is the text before the first space of createTime, then the car-number label
            // and getCarNum(). For example, a createTime of "A B" gives "A", followed by that
            // label and the number.
            String tag = bean.getCreateTime().split(" ")[0] + " 车牌号：" + bean.getCarNum();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", name);
                jsonObject.put("tag", tag);
                jsonObject.put("id", bean.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (tabLayout.getCurrentTab() == 0) {
                // Tab 0 posts on BATCH_ITEM_TAG and tab 1 posts on BATCH_ITEM_TAG1, so each detail
                // fragment listens only to its own channel.
                LiveEventBus.get("BATCH_ITEM_TAG").post(jsonObject);
            } else if (tabLayout.getCurrentTab() == 1) {
                LiveEventBus.get("BATCH_ITEM_TAG1").post(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSmartRefresh() {
        // Pull-to-refresh and load-more are both turned off. The listeners are attached, but no
        // gesture triggers them.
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
     * 关闭刷新或者加载更多的操作
     */
    private void finishSmart() {
        // The null check covers calls made after the bound views have been cleared.
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }


    @Override
    protected void initData() {
        // commonModel has to exist before getBatchList runs, so it is created first.
        commonModel = new CommonModel();
        // Shows the string stored in SharedPreferences under Common.lasterMessage. Clicking the
        // order-center area posts null on MADAN_CENTER.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        llOrderCenter.setOnClickListener(view -> LiveEventBus.get("MADAN_CENTER").post(null));

        // Loads the list for whichever tab is current, reusing the same fragment swap and state
        // strings as the tab listener.
        if (tabLayout.getCurrentTab() == 0) {
            FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content,
                    zaiShouFrame);
            fragmentTransaction.commitAllowingStateLoss();
            //在售
            getBatchList("normal");
        } else if (tabLayout.getCurrentTab() == 1) {
            FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content,
                    yiShouFrame);
            fragmentTransaction.commitAllowingStateLoss();
            getBatchList("soldOut");
        }
    }

    /**
     * 刷新右侧货单详情
     */
    public void refreshRightData(){
        // Repeats the last state requested, so the list for the current tab is reloaded.
        getBatchList(currSelectState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_batch_management;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Set at the start of every getBatchList call, before the response arrives.
     */
    String currSelectState = "";    //当前选择的状态

    /**
     * Sends the state as the only request parameter. bindToLifecycle ties the request's
     * subscription to this fragment's lifecycle.
     */
    private void getBatchList(String state) {
        currSelectState = state;
        HashMap<String, String> map = new HashMap<>();
        map.put("state", state);
        commonModel.getBatchList(mActivity, map, true, false,
                this.<BaseResponse>bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse<BaseList<BatchBean>> baseResponse = (BaseResponse)o;
                        // The response replaces the whole list. The search text is not applied
                        // again, so the new list appears unfiltered.
                        batchBeanList = baseResponse.getData().getList();
                        mAdapter.setList(batchBeanList);
                        // The first row is selected automatically. An empty result sends -1 so the
                        // detail view is hidden.
                        if(batchBeanList.size()!=0){
                            sendMes(0);
                        }else{
                            sendMes(-1);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }


}
