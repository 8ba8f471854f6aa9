/*
 * Shows one of four order lists fetched from the server: on-duty credit sales, repayment history,
 * voided orders and edited orders. Each list has sortable money and day columns, a shift picker
 * and a print action. A tab click runs setClick, which records clickBtn, shows the matching header
 * layout and calls the matching list method. The response goes through parseData into one shared
 * adapter, whose layoutIndex decides which columns each row binds. clickIndex, selectId and
 * clickBtn are shared state read by every request, and ref reloads whichever header is visible
 * after a sort or shift change. printMap keeps the last accepted response for the print button.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.DensityUtil;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.UIFormatUtils;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.TriangleDrawable;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameItem2 extends MyBaseLazyFragment {
    @BindView(R.id.tv_sort_money)
    TextView tvSortMoney;
    @BindView(R.id.tv_sort_day)
    TextView tvSortDay;
    /**
     * Four sort indicators. ivSortMoney0, ivSortMoney1, ivSortDay0 and ivSortDay1 stand for
     * clickIndex 0 to 3 in initSortBG and in their click listeners.
     */
    @BindView(R.id.iv_sort_money_0)
    View ivSortMoney0;
    @BindView(R.id.iv_sort_money_1)
    View ivSortMoney1;
    @BindView(R.id.iv_sort_day_0)
    View ivSortDay0;
    @BindView(R.id.iv_sort_day_1)
    View ivSortDay1;

    /**
     * Wider tap areas that forward to the four indicators with callOnClick, so both paths run the
     * same toggle code.
     */
    @BindView(R.id.bt0)
    LinearLayout bt0;
    @BindView(R.id.bt1)
    LinearLayout bt1;
    @BindView(R.id.bt2)
    LinearLayout bt2;
    @BindView(R.id.bt3)
    LinearLayout bt3;

    /**
     * Header cells bound from the fragment layout. The adapter sets cells with these same ids
     * inside each row view, not through these fields.
     */
    @BindView(R.id.i01)
    TextView i01;
    @BindView(R.id.i02)
    TextView i02;
    @BindView(R.id.i03)
    TextView i03;
    @BindView(R.id.i04)
    TextView i04;
    @BindView(R.id.i05)
    TextView i05;
    @BindView(R.id.i06)
    TextView i06;
    @BindView(R.id.i11)
    TextView i11;
    @BindView(R.id.i12)
    TextView i12;
    @BindView(R.id.i13)
    TextView i13;
    @BindView(R.id.i14)
    TextView i14;
    @BindView(R.id.i15)
    TextView i15;
    @BindView(R.id.i16)
    TextView i16;
    @BindView(R.id.i21)
    TextView i21;
    @BindView(R.id.i22)
    TextView i22;
    @BindView(R.id.i23)
    TextView i23;
    @BindView(R.id.i24)
    TextView i24;
    @BindView(R.id.i25)
    TextView i25;
    @BindView(R.id.i26)
    TextView i26;
    @BindView(R.id.i27)
    TextView i27;
    @BindView(R.id.i31)
    TextView i31;
    @BindView(R.id.i32)
    TextView i32;
    @BindView(R.id.i33)
    TextView i33;
    @BindView(R.id.i34)
    TextView i34;
    @BindView(R.id.i35)
    TextView i35;
    @BindView(R.id.i36)
    TextView i36;
    @BindView(R.id.i37)
    TextView i37;
    @BindView(R.id.i38)
    TextView i38;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;


    /**
     * The four tab buttons. item0 and item1 select clickBtn 0 and 1, while item3 and item4 select
     * clickBtn 2 and 3.
     */
    @BindView(R.id.item0)
    TextView item0;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item3)
    TextView item3;
    @BindView(R.id.item4)
    TextView item4;

    /**
     * Column header rows, one per tab. setClick makes exactly one of them visible, and ref reads
     * that visibility to decide which list to reload.
     */
    @BindView(R.id.layout0)
    RoundLinearLayout layout0;

    @BindView(R.id.layout1)
    RoundLinearLayout layout1;

    @BindView(R.id.layout2)
    RoundLinearLayout layout2;

    @BindView(R.id.layout3)
    RoundLinearLayout layout3;

    @BindView(R.id.ll_sort_money)
    LinearLayout llSortMoney;
    @BindView(R.id.ll_sort_day)
    LinearLayout llSortDay;

    /**
     * Selected tab, 0 to 3, or -1 before any tab is chosen. List responses and the print button
     * compare against it.
     */
    int clickBtn = -1;
    private String clickColor = "#01A731";
    private String defaultColor = "#999999";
    /**
     * Active sort: -1 is none, 0 and 1 sort on the money column, 2 and 3 sort on the day column.
     * Clicking the active indicator again returns it to -1.
     */
    private int clickIndex = -1;
    /**
     * Shift id sent with every list request. It starts as the stored on-duty user id and is
     * replaced from the shift picker.
     */
    String selectId = "";

    @BindView(R.id.remark)
    TextView remark;

    /**
     * Resets all four tabs to a white background with gray text, then highlights the given tab and
     * loads its list. clickBtn is set before the request so that the response's clickBtn check
     * accepts the result. A view that is none of the four tabs only gets the reset plus white
     * text, and nothing is loaded.
     */
    public void setClick(TextView view) {
        TextView[] textViews = new TextView[]{item0, item1, item3, item4};
        for (int i = 0; i < 4; i++) {
            textViews[i].setBackgroundResource(R.color.white);
            textViews[i].setTextColor(ContextCompat.getColor(getContext(),R.color.gray_66));
        }
        view.setTextColor(ContextCompat.getColor(getContext(),R.color.white));

        if (view.equals(item0)) {
            clickBtn = 0;
            list0();
            view.setBackgroundResource(R.color.red_21b);
            layout0.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        } else if (view.equals(item1)) {
            clickBtn = 1;
            list1();
            view.setBackgroundResource(R.color.green);
            layout0.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        } else if (view.equals(item3)) {
            clickBtn = 2;
            list2();
            view.setBackgroundResource(R.color.gray_66);
            layout0.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
        } else if (view.equals(item4)) {
            clickBtn = 3;
            list3();
            view.setBackgroundResource(R.color.red_f8);
            layout0.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments.
     */
    public static FrameItem2 newInstance() {
        Bundle args = new Bundle();


        FrameItem2 fragment = new FrameItem2();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Repaints all four indicators so that only the one matching clickIndex uses clickColor; with
     * clickIndex -1 all four are gray. The first TriangleDrawable argument is 12 for the first
     * indicator of each pair and 13 for the second.
     */
    private void initSortBG() {
        ivSortMoney0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 0 ? clickColor : defaultColor)));
        ivSortMoney1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 1 ? clickColor : defaultColor)));
        ivSortDay0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 2 ? clickColor : defaultColor)));
        ivSortDay1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 3 ? clickColor : defaultColor)));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.jiaozhang_frame;
    }

    @Override
    protected void initView(View contentView) {
        initSortBG();

        bt0.setOnClickListener(v -> {
            ivSortMoney0.callOnClick();
        });

        bt1.setOnClickListener(v -> {
            ivSortMoney1.callOnClick();
        });

        bt2.setOnClickListener(v -> {
            ivSortDay0.callOnClick();
        });
        bt3.setOnClickListener(v -> {
            ivSortDay1.callOnClick();
        });
        // Toggle: from any other state this selects index 0, and clicking again while at 0 clears
        // the sort to -1. The new state is drawn, then the visible tab is reloaded with it.
        ivSortMoney0.setOnClickListener(v -> {
            clickIndex = clickIndex == 0 ? -1 : 0;
            initSortBG();
            ref();
        });
        ivSortMoney1.setOnClickListener(v -> {

            clickIndex = 1 == clickIndex ? -1 : 1;
            initSortBG();
            ref();
        });
        ivSortDay0.setOnClickListener(v -> {
            clickIndex = 2 == clickIndex ? -1 : 2;
            initSortBG();
            ref();
        });
        ivSortDay1.setOnClickListener(v -> {
            clickIndex = 3 == clickIndex ? -1 : 3;
            initSortBG();
            ref();
        });

        // The default shift filter is the stored on-duty user id, the same id that
        // getLastFiveOnDuty puts first in the picker list.
        selectId = SPStaticUtils.getString("onDutyUserId");

        initRecyclerView();
        initSmartRefresh();

        item0.setOnClickListener(v -> {
            setClick(item0);
        });

        item1.setOnClickListener(v -> {
            setClick(item1);
        });

        item3.setOnClickListener(v -> {
            setClick(item3);
        });

        item4.setOnClickListener(v -> {
            setClick(item4);
        });

        // Opens the shift picker over fiveTexts. The returned tag is used as an index into
        // fiveList, and both lists are appended in the same order, so position n in the labels
        // matches entry n. Before the picker data arrives, both lists are empty.
        rllOwner.setOnClickListener(v -> {
            CommonPopupWindow popupWindow = new CommonPopupWindow(mActivity);
            popupWindow.setList(fiveTexts);
            popupWindow.setOnSelectListener2((txt, tag) -> {
                tvOwner.setText(txt);
                this.selectId = fiveList.get(tag).get("id");
                ref();
            });
            popupWindow.showAsDropDown(rllOwner);
        });

        // Prints only when PrintCommon.checkConnected passes and a response has been accepted for
        // the current tab. Every list request nulls printMap first, so pressing print while a
        // request is pending does nothing. clickBtn chooses the print routine for the tab.
        printEvent.setOnClickListener(v -> {
            if (!PrintCommon.checkConnected(this)) return;
            P.c(printMap);
            if (printMap == null) return;
            if (clickBtn == 0) {
                PrintCommon.printSQ(printMap);
            } else if (clickBtn == 3) {
                P.c("打印修改订单");
                PrintCommon.printXG(printMap);
            } else if (clickBtn == 2) {
                PrintCommon.printZF(printMap);
            } else if (clickBtn == 1) {
                PrintCommon.printHK(printMap);
            }
        });
    }

    @BindView(R.id.rll_owner)
    RoundLinearLayout rllOwner;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.printEvent)
    LinearLayout printEvent;

    /**
     * Reloads the list behind the visible header layout, so a sort or shift change keeps the
     * current tab. If no header layout is visible, nothing is fetched.
     */
    private void ref() {
        if (layout0.getVisibility() == View.VISIBLE) {
            list0();
        } else if (layout1.getVisibility() == View.VISIBLE) {
            list1();
        } else if (layout2.getVisibility() == View.VISIBLE) {
            list2();
        } else if (layout3.getVisibility() == View.VISIBLE) {
            list3();
        }
    }

    /**
     * Switches the row mode and rebinds every row. parseData calls it after setList, so any rows
     * bound under the previous mode are redrawn with the new columns.
     */
    public void setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRetryBtnClick() {
    }

    private BaseQuickAdapter mAdapter;
    /**
     * Row mode read by convert, 0 to 3, matching the tab that produced the data. Any other value
     * leaves rows unfilled.
     */
    int layoutIndex = 0;

    /**
     * One vertical list and one adapter serve all four tabs. Items are raw response maps, and the
     * column set is picked per bind from layoutIndex.
     */
    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCommon.setAdapter(mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.jiaozhang_item) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, Object> item) {
                // These locals are the row's own layouts and shadow the fragment's header fields
                // of the same names. Each gets a white background and an 8 dp corner radius on
                // every bind.
                RoundLinearLayout layout0 = holder.itemView.findViewById(R.id.layout0);
                RoundLinearLayout layout1 = holder.itemView.findViewById(R.id.layout1);
                RoundLinearLayout layout2 = holder.itemView.findViewById(R.id.layout2);
                RoundLinearLayout layout3 = holder.itemView.findViewById(R.id.layout3);
                layout0.getDelegate().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                layout0.getDelegate().setCornerRadius(DensityUtil.dip2px(mActivity, 8));

                layout1.getDelegate().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                layout1.getDelegate().setCornerRadius(DensityUtil.dip2px(mActivity, 8));

                layout2.getDelegate().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                layout2.getDelegate().setCornerRadius(DensityUtil.dip2px(mActivity, 8));

                layout3.getDelegate().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                layout3.getDelegate().setCornerRadius(DensityUtil.dip2px(mActivity, 8));
                P.c("layoutIndex" + FrameItem2.this.layoutIndex);
                // Only the row layout for the current mode is shown; the other three are set gone.
                if (FrameItem2.this.layoutIndex == 0) {
                    holder.setGone(R.id.layout0, false);
                    holder.setGone(R.id.layout1, true);
                    holder.setGone(R.id.layout2, true);
                    holder.setGone(R.id.layout3, true);

                    // The int sum runs before the string concatenation, so position 0 shows 1 and
                    // position 9 shows 10.
                    holder.setText(R.id.i01, holder.getBindingAdapterPosition() + 1 + "");
                    holder.setText(R.id.i02, UIFormatUtils.formatTicketNumber((String) item.get("ticketNumber")));
                    holder.setText(R.id.i03, (CharSequence) item.get("createTime"));
                    // Nickname and mobile are joined with no separator.
                    holder.setText(R.id.i04, (String) item.get("buyerNickName") + (String) item.get("buyerMobile"));
                    // The arrears amount is passed through map2Double and concatenated as text,
                    // while the other modes format amounts with map2DoubleText.
                    holder.setText(R.id.i05, ValueUtils.map2Double(item.get("arrearsPrice")) + "");
                    // Only the cargo owner of the first goods entry is shown in the owner column.
                    List<Map<String, Object>> goodsList = (List<Map<String, Object>>) item.get("goodsList");
                    try {
                        holder.setText(R.id.i06, (CharSequence) goodsList.get(0).get("cargoOwnerName"));
                    } catch (Exception ex) {
                        // no goods: the owner cell stays as it is
                    }


                } else if (FrameItem2.this.layoutIndex == 1) {
                    holder.setGone(R.id.layout0, true);
                    holder.setGone(R.id.layout1, false);
                    holder.setGone(R.id.layout2, true);
                    holder.setGone(R.id.layout3, true);

                    holder.setText(R.id.i11, holder.getBindingAdapterPosition() + 1 + "");
                    holder.setText(R.id.i12, UIFormatUtils.formatTicketNumber((String) item.get("ticketNumber")));
                    // Repayment rows read repaymentTime and repaymentPrice instead of the creation
                    // time and arrears amount.
                    holder.setText(R.id.i13, (CharSequence) item.get("repaymentTime"));
                    holder.setText(R.id.i14, (String) item.get("buyerNickName") + (String) item.get("buyerMobile"));
                    holder.setText(R.id.i15, ValueUtils.map2DoubleText(item.get("repaymentPrice")));
                    List<Map<String, Object>> goodsList = (List<Map<String, Object>>) item.get("goodsList");
                    try {
                        holder.setText(R.id.i16, (CharSequence) goodsList.get(0).get("cargoOwnerName"));
                    } catch (Exception ex) {
                        // no goods: the owner cell stays as it is
                    }
                } else if (FrameItem2.this.layoutIndex == 2) {
                    holder.setGone(R.id.layout0, true);
                    holder.setGone(R.id.layout1, true);
                    holder.setGone(R.id.layout2, false);
                    holder.setGone(R.id.layout3, true);

                    holder.setText(R.id.i21, holder.getBindingAdapterPosition() + 1 + "");
                    holder.setText(R.id.i22, UIFormatUtils.formatTicketNumber((String) item.get("ticketNumber")));
                    // Voided and edited orders use the orderCreateTime, buyerName and buyerPhone
                    // keys instead of the createTime, buyerNickName and buyerMobile keys of modes
                    // 0 and 1.
                    holder.setText(R.id.i23, (CharSequence) item.get("orderCreateTime"));
                    holder.setText(R.id.i24, (String) item.get("buyerName") + (String) item.get("buyerPhone"));
                    holder.setText(R.id.i25, ValueUtils.map2DoubleText(item.get("allPrice")));
                    // Voided rows show both the order total and the refunded amount, plus the name
                    // of the operator.
                    holder.setText(R.id.i26, ValueUtils.map2DoubleText(item.get("refundMoney")));
                    holder.setText(R.id.i27, (CharSequence) item.get("operateName"));
                } else if (FrameItem2.this.layoutIndex == 3) {
                    holder.setGone(R.id.layout0, true);
                    holder.setGone(R.id.layout1, true);
                    holder.setGone(R.id.layout2, true);
                    holder.setGone(R.id.layout3, false);

                    holder.setText(R.id.i31, holder.getBindingAdapterPosition() + 1 + "");
                    holder.setText(R.id.i32, UIFormatUtils.formatTicketNumber((String) item.get("ticketNumber")));
                    holder.setText(R.id.i33, (CharSequence) item.get("orderCreateTime"));
                    holder.setText(R.id.i34, (String) item.get("buyerName") + (String) item.get("buyerPhone"));
                    // The old receivable amount is formatted and given a currency suffix, while
                    // the new receivable amount is cast and shown as it arrives in the response.
                    holder.setText(R.id.i35, ValueUtils.map2DoubleText(item.get("oldReceivablePrice")) + "元");
                    holder.setText(R.id.i36, (CharSequence) item.get("receivablePrice"));
                    // orderState is converted with map2DoubleInt, then mapped to a display tag by
                    // orderStatus2Tag.
                    holder.setText(R.id.i37, ValueUtils.orderStatus2Tag(ValueUtils.map2DoubleInt(item.get("orderState"))));

                    holder.setText(R.id.i38, (CharSequence) item.get("operateName"));
                }
            }
        });
    }

    /**
     * Pull-to-refresh and load-more are both switched off; each list is replaced as a whole by
     * parseData.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                P.c("加载更多数据");
            }
        });
    }

    /**
     * Ends any running refresh or load-more animation. The null check covers a view field that was
     * never bound.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    /**
     * The model is created first because every request method uses commonModel. The sticky
     * observer replays the last posted tab index, so a caller can choose the tab before this
     * fragment exists.
     */
    @Override
    protected void initData() {
        commonModel = new CommonModel<>();

        // The observer is registered only while isInit is false, and isInit becomes true only when
        // an event is delivered.
        if (!isInit) {
            LiveEventBus.get("TONGJI_FRAME2V").observeSticky(this, new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object s) {
                    isInit = true;
                    // The payload must be a String holding a decimal integer. 0 to 3 select item0,
                    // item1, item3 and item4; any other number is ignored.
                    String text = (String) s;
                    P.c("接收的是" + text);
                    int index = Integer.parseInt(text);
                    if (index == 0) {
                        setClick(item0);
                    } else if (index == 1) {
                        setClick(item1);
                    } else if (index == 2) {
                        setClick(item3);
                    } else if (index == 3) {
                        setClick(item4);
                    }

                }
            });
        }

        // Falls back to the first tab when clickBtn is still -1.
        if (clickBtn == -1) {
            setClick(item0);
        }

        getLastFiveOnDuty();
    }

    /**
     * Parallel lists for the shift picker: fiveList holds id and name maps, fiveTexts holds the
     * matching labels at the same positions.
     */
    private List<Map<String, String>> fiveList = new ArrayList<>();
    List<String> fiveTexts = new ArrayList<>();

    /**
     * Loads recent duty shifts into the picker lists; errors leave both lists as they were.
     */
    private void getLastFiveOnDuty() {
        HashMap<String, String> params = new HashMap<>();
        commonModel.getLastFiveOnDuty(mActivity, params, true, false, this.bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                // Both lists are cleared first, so a repeated call replaces the entries instead of
                // appending them.
                fiveList.clear();
                fiveTexts.clear();
                List<Map<String, Object>> data = ((BaseResponse<List<Map<String, Object>>>) response).getData();
                // Entry 0 is always the stored on-duty user with a fixed label, followed by one
                // entry per record. For example, two records give three picker entries.
                Map<String, String> map = new HashMap<>();
                map.put("id", SPStaticUtils.getString("onDutyUserId"));
                map.put("name", "当班");


                fiveTexts.add("当班");
                fiveList.add(map);
                Map<String, String> map0;
                for (int i = 0; i < data.size(); i++) {
                    map0 = new HashMap<>();
                    // The id goes through ValueUtils.map2DoubleInt and is stored as its decimal
                    // text, which becomes selectId when picked.
                    map0.put("id", ValueUtils.map2DoubleInt(data.get(i).get("id")) + "");
                    // createTime serves as both the stored name and the picker label.
                    map0.put("name", (String) String.valueOf(data.get(i).get("createTime")));


                    fiveTexts.add((String) String.valueOf(data.get(i).get("createTime")));

                    fiveList.add(map0);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Requests the on-duty credit list for selectId. clickIndex 0 or 1 sends sort equal to
     * clickIndex with sortType "0"; 2 or 3 sends sort clickIndex minus 2 with sortType "1". So
     * clickIndex 3 gives sort 1 and sortType "1", and -1 sends neither key.
     */
    private void list0() {
        // Cleared so that printing is blocked until this request's data is accepted.
        printMap = null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", selectId);
        if (clickIndex == 0 || clickIndex == 1) {
            params.put("sort", clickIndex);
            params.put("sortType", "0");
        } else if (clickIndex == 2 || clickIndex == 3) {
            params.put("sort", clickIndex - 2);
            params.put("sortType", "1");
        }
        commonModel.getOnDutyArrearsList(mActivity, params, true, false, this.bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<Map<String, Object>> data2 = (BaseResponse<Map<String, Object>>) response;
                // A reply for a tab the user has already left is dropped, so a slow response
                // cannot overwrite another tab's rows or printMap.
                if (clickBtn != 0) return;
                printMap = data2.getData();
                parseData(data2.getData(), 0);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Set once a tab index arrives through the event bus; initData checks it before registering
     * the observer.
     */
    private boolean isInit = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        P.c("是否显示" + hidden);
    }

    /**
     * Same shift and sort parameters as list0, but for repayment history; only accepted while
     * clickBtn is 1.
     */
    private void list1() {
        printMap = null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", selectId);
        if (clickIndex == 0 || clickIndex == 1) {
            params.put("sort", clickIndex);
            params.put("sortType", "0");
        } else if (clickIndex == 2 || clickIndex == 3) {
            params.put("sort", clickIndex - 2);
            params.put("sortType", "1");
        }
        commonModel.getHistoryRepaymentList(mActivity, params, true, false, this.bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<Map<String, Object>> data2 = (BaseResponse<Map<String, Object>>) response;
                if (clickBtn != 1) return;
                printMap = data2.getData();
                parseData(data2.getData(), 1);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Sends the shift under the key "id" rather than "ids"; sorting follows list0. Only accepted
     * while clickBtn is 2.
     */
    private void list2() {
        printMap = null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", selectId);
        if (clickIndex == 0 || clickIndex == 1) {
            params.put("sort", clickIndex);
            params.put("sortType", "0");
        } else if (clickIndex == 2 || clickIndex == 3) {
            params.put("sort", clickIndex - 2);
            params.put("sortType", "1");
        }
        commonModel.getToVoidList(mActivity, params, true, false, this.bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<Map<String, Object>> data2 = (BaseResponse<Map<String, Object>>) response;
                if (clickBtn != 2) return;
                printMap = data2.getData();
                parseData(data2.getData(), 2);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Fetches edited orders with the same parameters as list2; only accepted while clickBtn is 3.
     */
    private void list3() {
        printMap = null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", selectId);
        if (clickIndex == 0 || clickIndex == 1) {
            params.put("sort", clickIndex);
            params.put("sortType", "0");
        } else if (clickIndex == 2 || clickIndex == 3) {
            params.put("sort", clickIndex - 2);
            params.put("sortType", "1");
        }
        commonModel.getEditList(mActivity, params, true, false, this.bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<Map<String, Object>> data2 = (BaseResponse<Map<String, Object>>) response;
                if (clickBtn != 3) return;
                printMap = data2.getData();
                parseData(data2.getData(), 3);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Full response data of the last accepted list, handed unchanged to the print routines.
     */
    private Map<String, Object> printMap;

    /**
     * Writes the summary line and loads rows for the given mode. Each mode reads its rows from its
     * own key: arrearsList, historyRepaymentList, toVoidList or editList. totalMoney is printed as
     * it arrives, while totalCount goes through map2DoubleInt.
     */
    private void parseData(Map<String, Object> data, int layoutIndex) {
        if (layoutIndex == 0) {
            remark.setText("当班赊账清单" + "   合计金额：" + data.get("totalMoney") + "  合计单数：" + ValueUtils.map2DoubleInt(data.get("totalCount")));
            mAdapter.setList((List<Map<String, Object>>) data.get("arrearsList"));
        } else if (layoutIndex == 1) {
            remark.setText("历史还款清单" + "   合计金额：" + data.get("totalMoney") + "  合计单数：" + ValueUtils.map2DoubleInt(data.get("totalCount")));
            mAdapter.setList((List<Map<String, Object>>) data.get("historyRepaymentList"));
        } else if (layoutIndex == 2) {
            // The voided-order summary also shows the total actually refunded.
            remark.setText("作废订单" + "   合计金额：" + data.get("totalMoney") + "  退款金额" + data.get("totalActualMoney") + "  合计单数：" + ValueUtils.map2DoubleInt(data.get("totalCount")));
            mAdapter.setList((List<Map<String, Object>>) data.get("toVoidList"));
        } else if (layoutIndex == 3) {
            remark.setText("修改订单" + "   合计金额：" + data.get("totalMoney") + "  合计单数：" + ValueUtils.map2DoubleInt(data.get("totalCount")));
            mAdapter.setList((List<Map<String, Object>>) data.get("editList"));
        }
        // The empty view is set only when the new list has no rows.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.base_layout_empty);
        }
        // The mode switch comes last, so notifyDataSetChanged rebinds the new rows with the
        // matching columns.
        setLayoutIndex(layoutIndex);
    }
}
