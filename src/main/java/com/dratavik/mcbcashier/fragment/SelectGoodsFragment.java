/*
 * Builds and edits the goods list of one stock batch. The user picks goods from a category-tabbed,
 * letter-indexed grid, then types count, weight and buy price for each picked row on an on-screen
 * keyboard, and the bottom bar shows running totals. setBatchBean, and addGood if used, must run
 * before the view is built, because initView and initData read batchBean and isflg right away.
 * Tapping a grid item adds that same GoodsBean object to goodsBatchBeans, so edits made in the
 * batch list also show on the grid item. selectBatchIndex and selectLayoutIndex record which row
 * and which field the keyboard is writing to. Every list change ends in setData and handleData.
 * Confirming sends the rows as JSON, either as a new batch or as an update to an existing one.
 */
package com.dratavik.mcbcashier.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dratavik.base.EventMessage;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.GoodsBatchAdapter;
import com.dratavik.mcbcashier.adapter.SelectGoodsAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.ClassfyBean;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.DensityUtil;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.dratavik.mcbcashier.view.dialog.CarNumDialog;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works in one of two modes, chosen by isChange: a new batch, submitted with addBatch, or an
 * existing batch, whose rows are first loaded from the server and are submitted with
 * updateBatchGoods.
 */
public class SelectGoodsFragment extends MyBaseLazyFragment {


    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_carNo)
    LinearLayout llCarNo;
    @BindView(R.id.rtv_add_goods)
    RoundTextView rtvAddGoods;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;

    @BindView(R.id.tv_carNo)
    TextView tvCarNo;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.rtv_cancel)
    RoundTextView rtvCancel;
    @BindView(R.id.rv_goods_batch)
    RecyclerView rvGoodsBatch;
    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.kycontent)
    LinearLayout kycontent;//键盘盒子容器
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;//键盘控件

    @BindView(R.id.rtv_next)
    RoundTextView rtvNext;
    @BindView(R.id.rtv_ok1)
    RoundTextView rtvOk1;
    @BindView(R.id.jinhuo)
    TextView jinhuo;
    @BindView(R.id.jinhuo_total)
    LinearLayout jinhuoTotal;
    /**
     * The letter index column shows at most this many letters. When there are more, one extra cell
     * at this position shows an icon that opens the popup with the remaining letters.
     */
    private int indexMaxCount = 12;
    /**
     * Category tabs. Two local entries are put in front: id -1 (all) at position 0 and id 0
     * (uncategorized) at position 1, so server categories start at tab 2.
     */
    private List<ClassfyBean> classfyBeans;
    private SelectGoodsAdapter goodsAdapter;
    private List<String> indexList;
    /**
     * Letters that do not fit in the index column and are offered in IndexPopupWindow. Its first
     * entry is the letter hidden under the icon cell.
     */
    private List<String> otherIndexList;
    /**
     * The full goods list for the current tab, as returned by the server. filterData and
     * clearSearchText both start from it, so a search never shrinks it.
     */
    private List<GoodsBean> goodsBeans;
    private BaseQuickAdapter indexAdapter;
    /**
     * Zero-length array given to toArray only to fix the element type. toArray allocates a
     * correctly sized array in its place.
     */
    private String[] mTitles = {};
    /**
     * Category id sent with the goods request. Starts at -1, the id given to the first, locally
     * added "all" tab.
     */
    private int goods_cls_id = -1;
    private GoodsBatchAdapter goodsBatchAdapter;
    /**
     * Rows of the batch being edited. Starts empty for a new batch, and getGoodsListInBatch
     * replaces it with the server's rows for an existing batch.
     */
    private List<GoodsBean> goodsBatchBeans = new ArrayList<>();
    /**
     * Highlighted row of the letter index. 0 is the "全" row, which means no letter filter.
     */
    private int indexPos = 0;

    private BatchBean batchBean;
    /**
     * Set once setBatchBean receives a non-zero id. It decides the title text, whether existing
     * rows are loaded, how restored rows are matched, and which request the OK button sends.
     */
    private boolean isChange;
    /**
     * Makes getGoodsListInBatch run only after the first goods load in edit mode. Later reloads
     * only re-mark which grid items are selected.
     */
    private boolean isFirstLoad = true;
    boolean isflg = false;

    //进货按钮的显示隐藏 isflg 显示
    public void addGood() {
        // Call this before the view is built. initView reads isflg once to decide whether to hide
        // the purchase columns, and passes it to the GoodsBatchAdapter constructor.
        isflg = true;
    }

    /**
     * Must be called before the fragment's view and data are set up, because both use batchBean
     * without checking for null. An id of 0 means a new batch. Any other id turns on edit mode,
     * and nothing shown here turns it off again.
     */
    public void setBatchBean(BatchBean batchBean) {
        this.batchBean = batchBean;
        if (batchBean.getId() != 0) {
            isChange = true;
        }
    }

    private boolean loadLocal;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_goods;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Wires the goods grid, the letter index, the batch row list, the custom keyboard and the
     * search box. All of these share selectBatchIndex and selectLayoutIndex, which tell the
     * keyboard where to write.
     */
    @Override
    protected void initView(View view) {
        //寄卖批次隐藏进货栏
        if (isflg == false) {
            // Only applies when addGood was not called, so a consignment batch opened through
            // addGood still shows its purchase columns.
            if (batchBean.getSalesType().equals("consignment")) {
                jinhuo.setVisibility(View.GONE);
                jinhuoTotal.setVisibility(View.GONE);
            }
        }

        tvTitle.setText("选择货品");
        // Moves keyboard focus to the next row and keeps the same field, wrapping back to the top.
        // With 3 rows and focus on row 2: position 3 > 2, so focus goes to row 0. With no
        // selection (-1), focus goes to row 0.
        rtvNext.setOnClickListener(v -> {
            int goods_total = goodsBatchAdapter.getData().size() - 1;
            int position = this.selectBatchIndex + 1;
            if (position > goods_total) {
                position = 0;
            }
            // Clears the keyboard's buffer first, so digits typed for the previous row do not
            // carry over into the next one.
            keyboardView.clear();
            this.selectBatchIndex = position;
            goodsBatchAdapter.selectAmount(this.selectBatchIndex, this.selectLayoutIndex);
            rvGoodsBatch.scrollToPosition(position);
        });

        // Only hides the keyboard. The row and field selection stay, so "next" or a later input
        // tap carries on from them.
        rtvOk1.setOnClickListener(v -> {
            keyboardView.clear();
            kycontent.setVisibility(View.GONE);
        });

        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvGoods.setAdapter(goodsAdapter = new SelectGoodsAdapter(R.layout.item_goods_select));
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap flips the item's selected flag, then either removes the item from the
                // batch rows or appends it to them.
                GoodsBean goodsBean = goodsAdapter.getData().get(position);
                boolean isSelected = !goodsBean.isSelected();
                goodsBean.setSelected(isSelected);
                goodsAdapter.notifyDataSetChanged();
                P.c("选择了" + position + "==" + isSelected);

                //如果是否没有选中的若是没有选中
                if (!isSelected) {
                    keyboardView.clear();//清空键盘当前的数值
                    kycontent.setVisibility(View.GONE);
                    goodsBean.setAddNum(0);
                    goodsBean.setAddWeight(0);
                    goodsBean.setBuyPrice("");//删除默认的价格
                    List<GoodsBean> goodsBeans1 = new ArrayList<>();
                    goodsBeans1.addAll(goodsBatchBeans);
                    // Loops over a copy but removes by index from the real list, and stops after
                    // the first match, so the index is still valid when it is used. Rows are
                    // matched by goodsId against the grid item's id.
                    for (int i = 0; i < goodsBeans1.size(); i++) {
                        GoodsBean beans1 = goodsBeans1.get(i);
                        if (beans1.getGoodsId() == goodsBean.getId()) {
                            goodsBatchBeans.remove(i);
                            break;
                        }
                    }
                    // Clears the keyboard target even if the removed row was not the selected one.
                    // Without this, the index could point past the end of the shortened list.
                    selectBatchIndex = -1;//重置至默认的数值并且隐藏
                    selectLayoutIndex = -1;
                    goodsBatchAdapter.selectAmount(selectBatchIndex, selectLayoutIndex);//重置

                    goodsBatchAdapter.notifyDataSetChanged();

                } else {
                    // goodsId is copied from id because batch rows, including the ones loaded from
                    // the server, are matched back to grid items through getGoodsId.
                    goodsBean.setGoodsId(goodsBean.getId());
                    P.c(goodsBean.getGoodsSpec() + "选择的是" + goodsBean.getPackageType());
                    // packageType decides the starting weight and wid, the per-unit weight that
                    // the keyboard multiplies the count by. Type 0: both set to the spec. Type 2:
                    // both set to 1. Type 1: weight set to the spec and wid left unchanged.
                    if (goodsBean.getPackageType() == 0) {
                        goodsBean.setAddWeight(goodsBean.getGoodsSpec());
                        goodsBean.setWid(goodsBean.getGoodsSpec());
                    } else if (goodsBean.getPackageType() == 2) {

                        goodsBean.setWid(1);
                        goodsBean.setAddWeight(1);
                    } else if (goodsBean.getPackageType() == 1) {
                        goodsBean.setAddWeight(goodsBean.getGoodsSpec());
                    }
                    goodsBean.setAddNum(0);
                    // The buy price starts as the discount price in text form. Example: 8.5
                    // becomes "8.5".
                    goodsBean.setBuyPrice(String.valueOf(goodsBean.getDiscountPrice()));//默认的价格就是这个
                    goodsBatchBeans.add(goodsBean);
                    P.c(goodsBatchBeans);
                }
                goodsBatchAdapter.notifyDataSetChanged();

                // Posted so that it runs after the list has laid out the changed data. If the
                // keyboard is open, focus then jumps to the last row, which is the new row after
                // an add.
                rvGoodsBatch.post(new Runnable() {
                    @Override
                    public void run() {
                        rvGoodsBatch.scrollToPosition(goodsBatchAdapter.getData().size() - 1);
                        if (kycontent.getVisibility() == View.VISIBLE) {
                            int pos = goodsBatchAdapter.getData().size() - 1;
                            keyboardView.clear();//清除当前键盘
                            selectBatchIndex = pos;
                            goodsBatchAdapter.selectAmount(selectBatchIndex, selectLayoutIndex);
                        }

                    }
                });
                P.c(goodsBatchAdapter.getData());
                setData();
                handleData();
            }
        });

        rvIndex.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Rounds the top corners of the first cell and the bottom corners of the last one, and
        // hides the divider under the last cell. When the list overflows, the cell at
        // indexMaxCount shows the icon instead of its letter. The cell at indexPos gets a green
        // background.
        rvIndex.setAdapter(indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
                helper.setVisible(R.id.tv_title, true);
                helper.setVisible(R.id.iv, false);
                helper.setVisible(R.id.line, true);
                RoundFrameLayout rfl = helper.findView(R.id.rfl);
                rfl.getDelegate().setCornerRadius_TL(0);
                rfl.getDelegate().setCornerRadius_TR(0);
                if (helper.getLayoutPosition() == 0) {
                    rfl.getDelegate().setCornerRadius_TL(8);
                    rfl.getDelegate().setCornerRadius_TR(8);
                }
                rfl.getDelegate().setCornerRadius_BL(0);
                rfl.getDelegate().setCornerRadius_BR(0);
                if (getItemCount() - 1 == helper.getLayoutPosition()) {
                    rfl.getDelegate().setCornerRadius_BL(8);
                    rfl.getDelegate().setCornerRadius_BR(8);
                    helper.setVisible(R.id.line, false);
                    if (indexMaxCount == helper.getLayoutPosition()) {
                        helper.setVisible(R.id.tv_title, false);
                        helper.setVisible(R.id.iv, true);
                    }
                }
                rfl.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (indexPos == helper.getLayoutPosition()) {
                    rfl.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                }
            }

            @Override
            public int getItemCount() {
                // Caps the visible cells at indexMaxCount + 1. With 20 entries, only 13 cells
                // show, and cell 12 becomes the icon.
                return super.getItemCount() > indexMaxCount ? indexMaxCount + 1 : super.getItemCount();
            }
        });
        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String index = (String) indexAdapter.getData().get(position);
                // The icon cell opens the overflow popup instead of filtering. Any other cell
                // writes its letter into the search box, which filters through the TextWatcher.
                // "全" clears the box, and because an empty box does not filter, clearSearchText is
                // what restores the full list.
                if (position == indexMaxCount) {
                    showIndexPopupWindow();
                } else {
                    indexPos = position;
                    indexAdapter.notifyDataSetChanged();
                    if (index.equals("全")) {
                        etGoodsSearch.setText("");
                        clearSearchText();
                    } else {
                        etGoodsSearch.setText(index);
                    }
                }
            }
        });

        rvGoodsBatch.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGoodsBatch.setAdapter(goodsBatchAdapter = new GoodsBatchAdapter(R.layout.item_goods_batch, goodsBatchBeans, mActivity, batchBean,isflg));
        // Registers taps on the delete icon and on the three input fields of each row. They are
        // told apart below by view id.
        goodsBatchAdapter.addChildClickViewIds(R.id.iv_delete, R.id.et_amount, R.id.et_weight, R.id.et_price);
        goodsBatchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Before removing the row, unselects the matching grid item, matched by the
                    // row's goodsId. This only finds the item if it is in the currently loaded
                    // tab.
                    GoodsBean goodsBean = goodsBatchBeans.get(position);

                    for (GoodsBean bean : goodsBeans) {
                        if (bean.getId() == goodsBean.getGoodsId()) {
                            bean.setSelected(false);
                            goodsAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    goodsBatchAdapter.remove(position);

                    // Keeps the keyboard on the same goods after a delete. Example: with row 3
                    // selected, deleting row 1 moves the selection to 2. Deleting the selected row
                    // itself clears the selection.
                    if (position == selectBatchIndex) {//删除当前选中的时候进行处理
                        keyboardView.clear();
                        selectBatchIndex = -1;
                        selectLayoutIndex = -1;
                        goodsBatchAdapter.selectAmount(selectBatchIndex, selectLayoutIndex);
                    } else if (position < selectBatchIndex) {
                        selectBatchIndex = selectBatchIndex - 1;
                        goodsBatchAdapter.selectAmount(selectBatchIndex, selectLayoutIndex);
                    }
                    goodsBatchAdapter.notifyDataSetChanged();
                    setData();
                    handleData();

                } else if (view.getId() == R.id.et_amount || view.getId() == R.id.et_weight || view.getId() == R.id.et_price) {
                    //当前点击的位置哪一行
                    keyboardView.clear();//清除当前键盘
                    P.c("这里有吗");
                    selectBatchIndex = position;
                    if (view.getId() == R.id.et_amount) {
                        P.c("触发00");
                        selectLayoutIndex = 0;
                    } else if (view.getId() == R.id.et_weight) {
                        P.c("触发11");
                        selectLayoutIndex = 1;
                    } else if (view.getId() == R.id.et_price) {
                        P.c("触发22");
                        selectLayoutIndex = 2;
                    }
                    goodsBatchAdapter.selectAmount(selectBatchIndex, selectLayoutIndex);
                    P.c(goodsBatchAdapter.getData());
                    kycontent.setVisibility(View.VISIBLE);//显示键盘页面
                    rvGoodsBatch.scrollToPosition(position);
                }
            }
        });
        goodsBatchAdapter.setOnInputListener(new GoodsBatchAdapter.OnInputListener() {
            @Override
            public void onChange(TextView view, int position) {
                // Typing directly into a row's field recalculates the bottom totals.
                handleData();
            }
        });

        // The keyboard is bound to a detached EditText. Its text only reaches the data through the
        // listener below, which writes into the selected row.
        keyboardView.bindView(new EditText(mActivity), true, true);
        // Writes the keyboard's full current text into the selected field of the selected row.
        // Empty or partial text that does not parse, and a selection of -1, throw inside the try.
        // The catch ignores them, so the row stays unchanged.
        keyboardView.setOnTextChangeListener((String text) -> {
            P.c("数据显示" + text);
            P.c((selectBatchIndex) + "===>" + selectLayoutIndex);

            try {
                //当前修改的的是第几个
                double num = Double.parseDouble(text);
                GoodsBean bean = goodsBatchBeans.get(selectBatchIndex);

                if (selectLayoutIndex == 0) {
                    bean.setAddNum(num);
                    // For types 0 and 2, the weight follows the count. Example: count "4" with wid
                    // 2.5 gives weight 10 after rounding through ValueUtils.m2.
                    if (bean.getPackageType() == 0 || bean.getPackageType() == 2) {
                        bean.setAddWeight(ValueUtils.m2(Double.parseDouble(text) * bean.getWid()));
                    }
                } else if (selectLayoutIndex == 1) {
                    bean.setAddWeight(num);
                } else if (selectLayoutIndex == 2) {
                    // Stored through String.valueOf(double), so a typed "12" is saved as "12.0".
                    bean.setBuyPrice(String.valueOf(num));
                }
                P.c(goodsBatchBeans);
                goodsBatchAdapter.notifyDataSetChanged();

                handleData();
            } catch (Exception e) {
            }
        });

        //监听搜索框是否变化
        etGoodsSearch.addTextChangedListener(listener(etGoodsSearch));

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * afterTextChanged re-reads the search box. An empty box only hides the clear icon and does
     * not restore the list. Filtering is skipped until the first goods list has arrived.
     */
    private TextWatcher listener(View v) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWords = etGoodsSearch.getText().toString();
                if (TextUtils.isEmpty(keyWords)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    //做一下过滤，筛选出集合中有关键字的item
                    if (goodsBeans != null) {
                        filterData(keyWords);
                    }
                }
            }
        };
    }

    /**
     * Builds a new list and hands it to the adapter, leaving goodsBeans untouched. Selected flags
     * live on the shared bean objects, so filtered items still show as selected.
     */
    private void filterData(String keyWords) {
        List<GoodsBean> mBeans = new ArrayList<>();
        for (GoodsBean bean : goodsBeans) {
            // This is a plain case-sensitive substring match on the title, or the head letter
            // picked in the index.
            if (bean.getTitle().contains(keyWords) || keyWords.equals(bean.getHeadText())) {
                mBeans.add(bean);
            }
        }

        goodsAdapter.setNewInstance(mBeans);
    }

    /**
     * Swaps the letter picked in the popup into the index column at position 1 and highlights it.
     */
    private void showIndexPopupWindow() {
        IndexPopupWindow indexPopupWindow = new IndexPopupWindow(getActivity());
        indexPopupWindow.setList(otherIndexList);
        indexPopupWindow.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String text, int p) {
                // With no letter picked yet, the chosen letter is inserted at position 1, which
                // pushes the old position-11 letter into position 12, the cell hidden under the
                // icon. That letter then takes the chosen letter's place in the popup.
                if (indexPos == 0) {
                    indexPos = 1;
                    indexList.add(indexPos, text);
                    otherIndexList.set(p, indexList.get(indexMaxCount));
                } else {
                    indexPos = 1;
                    otherIndexList.set(p, indexList.get(1));
                    indexList.set(1, text);
                }
                indexAdapter.setList(indexList);
                indexPopupWindow.setList(otherIndexList);
                etGoodsSearch.setText(text);
            }
        });
        // The dp_1 dimension (1 dp in pixels) times 85, so the popup sits 85 dp in from the left
        // edge, at the bottom.
        int xOff = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 85);
        indexPopupWindow.showAtLocation(rvIndex, Gravity.BOTTOM | Gravity.LEFT, xOff, 0);
    }

    /**
     * Highlights "全" again and puts the complete goods list back in the grid.
     */
    private void clearSearchText() {
        indexPos = 0;
        indexAdapter.notifyDataSetChanged();
        goodsAdapter.setList(goodsBeans);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Row of goodsBatchBeans that the keyboard writes to. -1 means none. Removals and the "next"
     * button keep it in range.
     */
    private int selectBatchIndex = -1;
    /**
     * Field of that row: 0 count, 1 weight, 2 price, -1 none. handleData also reads it to decide
     * whether to recompute the weight.
     */
    private int selectLayoutIndex = -1;


    /**
     * commonModel has to exist before the two requests below. Both are sent at once: one builds
     * the tabs, the other loads goods for category -1 to match the first tab.
     */
    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        tvBatch.setText(String.format("新增批次-%s %s", batchBean.getCargoOwnerName(), batchBean.getBatchNum()));
        if (isChange) {
            tvBatch.setText(String.format("修改批次-%s %s", batchBean.getCargoOwnerName(), batchBean.getBatchNum()));
        }
        tvCarNo.setText("车牌号");
        // An empty car number leaves the plain label. Otherwise the number is added after it.
        if (!TextUtils.isEmpty(batchBean.getCarNum())) {
            tvCarNo.setText(String.format("车牌号：%s", batchBean.getCarNum()));
        }
        getClsList();
        getGoodsList();
    }

    /**
     * Needs classfyBeans to be filled, so it is called only from getClsList's success. Selecting a
     * tab clears the search and the letter highlight and then reloads goods for that category id.
     * The reload replaces the grid, because clearing the box alone does not.
     */
    private void initTabLayoutData() {
        List<String> titles = new ArrayList<>();
        for (ClassfyBean bean : classfyBeans) {
            titles.add(bean.getName());
        }
        mTitles = titles.toArray(mTitles);
        tabLayout.setTitle(mTitles);
        // Styles tab 0 as selected at the start, matching the -1 category that initData requests.
        setTextSize(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTextSize(position);
                ClassfyBean classfyBean = classfyBeans.get(position);
                goods_cls_id = classfyBean.getId();
                etGoodsSearch.setText("");
                indexPos = 0;
                getGoodsList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The selected tab gets bold primary-coloured text, built from 18 times the 1 dp dimension.
     * The others get plain grey text from 15 times it. Both values go through DensityUtil.px2dip
     * before setTextSize.
     */
    private void setTextSize(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            float d = getContext().getResources().getDimension(R.dimen.dp_1);
            if (position == i) {
                titleView.setTextSize(DensityUtil.px2dip(getContext(), d * 18));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                titleView.setTextSize(DensityUtil.px2dip(getContext(), d * 15));
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextColor(getResources().getColor(R.color.gray_66));
            }
        }
    }

    /**
     * An empty parameter map fetches every category. On error nothing is done, so the tab bar
     * stays without titles.
     */
    private void getClsList() {
        HashMap<String, String> params = new HashMap<>();
        commonModel.getClsList(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseList<ClassfyBean>> baseData = (BaseResponse) response;
                classfyBeans = baseData.getData().getList();
                ClassfyBean classfyBean = new ClassfyBean();
                classfyBean.setId(-1);
                classfyBean.setName("全部");

                ClassfyBean classfyBean1 = new ClassfyBean();
                classfyBean1.setId(0);
                classfyBean1.setName("未分类");
                // Inserted at 0 and then 1, so "全部" comes before "未分类" and the server list starts
                // at index 2.
                classfyBeans.add(0, classfyBean);
                classfyBeans.add(1, classfyBean1);
                initTabLayoutData();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Replaces the grid with the active goods ("state" 1) of the current category, rebuilds the
     * letter index, and restores the selected marks for goods that are already in the batch.
     */
    private void getGoodsList() {
        HashMap params = new HashMap();
        params.put("goods_cls_id", goods_cls_id);
        params.put("state", "1");
        commonModel.getGoodsList(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseList<GoodsBean>> baseData = (BaseResponse) response;
                goodsBeans = baseData.getData().getList();
                goodsAdapter.setNewInstance(goodsBeans);

                // Collects distinct head letters in the order they first appear, then puts "全" in
                // front of them.
                List<String> indexs = new ArrayList<>();
                for (GoodsBean bean : goodsBeans) {
                    if (!indexs.contains(bean.getHeadText())) {
                        indexs.add(bean.getHeadText());
                    }
                }

                indexs.add(0, "全");
                rvIndex.setVisibility(View.GONE);
                // The index column only appears when there are more than indexMaxCount entries,
                // "全" included. Example: 15 letters give 16 entries. indexList takes entries 0 to
                // 12 and otherIndexList takes 12 to 15, so entry 12 is in both lists and is hidden
                // under the icon in the column.
                if (indexs.size() > indexMaxCount) {
                    rvIndex.setVisibility(View.VISIBLE);
                    indexList = new ArrayList<>();
                    otherIndexList = new ArrayList<>();
                    indexList.addAll(indexs.subList(0, indexMaxCount + 1));
                    otherIndexList.addAll(indexs.subList(indexMaxCount, indexs.size()));
                    indexAdapter.setList(indexList);
                }
                if (isChange) {
                    // The first load in edit mode gets the batch's existing rows, which need
                    // goodsBeans to be present. That is why the call comes from here and not from
                    // initData.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        //新增获取货品的列表
                        getGoodsListInBatch();
                    } else if (goodsBatchBeans != null) {
                        for (GoodsBean bean : goodsBatchBeans) {
                            for (GoodsBean goodsBean : goodsBeans) {
                                // Rows from an existing batch are separate objects, so they are
                                // matched by goodsId.
                                if (bean.getGoodsId() == goodsBean.getId()) {
                                    goodsBean.setSelected(true);
                                    break;
                                }
                            }
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (goodsBatchBeans.size() > 0) {
                        for (GoodsBean bean : goodsBatchBeans) {
                            for (GoodsBean goodsBean : goodsBeans) {
                                // In a new batch, each row is a grid bean whose goodsId was set
                                // equal to its id, so its id matches the freshly loaded beans.
                                if (bean.getId() == goodsBean.getId()) {
                                    goodsBean.setSelected(true);
                                    break;
                                }
                            }
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                    if (!loadLocal) {
                        loadLocal = true;
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Loads every row of the existing batch ("state" all), makes that list both goodsBatchBeans
     * and the adapter data, and marks the matching grid items. The totals are refreshed only if at
     * least one row came back.
     */
    private void getGoodsListInBatch() {
        HashMap params = new HashMap();
        params.put("goodsBatchId", batchBean.getId());
        params.put("state", "all");
        commonModel.getGoodsListInBatch(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseList<GoodsBean>> baseData = (BaseResponse) response;
                goodsBatchBeans = baseData.getData().getList();
                goodsBatchAdapter.setNewInstance(goodsBatchBeans);
                if (goodsBatchBeans != null && goodsBatchBeans.size() > 0) {
                    for (GoodsBean bean : goodsBatchBeans) {
                        for (GoodsBean goodsBean : goodsBeans) {
                            if (bean.getGoodsId() == goodsBean.getId()) {
                                goodsBean.setSelected(true);
                                break;
                            }
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();

                    setData();
                    handleData();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Sends the batch header fields together with the selected rows. With no rows, it shows a
     * toast and sends nothing.
     */
    private void addBatch() {
        HashMap params = new HashMap();
        params.put("carNum", batchBean.getCarNum());
        params.put("batchNum", batchBean.getBatchNum());
        params.put("cargoOwnerId", batchBean.getCargoOwnerId());
        params.put("inPlace", batchBean.getInPlace());
        params.put("salesType", batchBean.getSalesType());
        params.put("saleRate", batchBean.getSaleRate());

        if (goodsBatchBeans.size() == 0) {
            ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.translucent))
                    .setTextSize(24)
                    .setTextColor(getContext().getResources().getColor(R.color.white))
                    .show("请选择商品");
            return;
        }
        // Blanks the image of every row before Gson serializes the list into goodsListJson.
        for (GoodsBean bean : goodsBatchBeans) {
            bean.setImage("");
        }

        params.put("goodsListJson", new Gson().toJson(goodsBatchBeans));
        LogUtils.d(params);
        P.c(params);
        commonModel.addBatch(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                // Tells listeners that a batch was added, then goes back to AddBatchFragment. On
                // error nothing happens and the user stays on this screen.
                EventBus.getDefault().post(new EventMessage("BATCH_ADD", null));
                //这里直接跳转到批次的页面
                popToFragment(AddBatchFragment.class);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Sends only the car number and batch id along with the full row list as JSON. An empty list
     * is refused with a toast, the same way addBatch refuses it.
     */
    private void updateBatchGoods() {
        HashMap params = new HashMap();
        params.put("carNum", batchBean.getCarNum());
        params.put("id", batchBean.getId());

        if (goodsBatchBeans.size() == 0) {
            ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.translucent))
                    .setTextSize(24)
                    .setTextColor(getContext().getResources().getColor(R.color.white))
                    .show("请选择商品");
            return;
        }
        for (GoodsBean bean : goodsBatchBeans) {
            bean.setImage("");
        }
        params.put("goodsListJson", new Gson().toJson(goodsBatchBeans));
        LogUtils.d(params);
        commonModel.updateBatchGoods(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse baseData = (BaseResponse) response;
                // Only the success toast depends on status 200. The BATCH_CHANGED event and the
                // pop happen for any response that reaches onSuccess.
                if (baseData.getStatus() == 200) {
                    ToastUtils.showShort("操作成功!");
                }
                EventBus.getDefault().post(new EventMessage("BATCH_CHANGED", null));
                popFragment();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Opens the dialog filled with the current car number. The value confirmed there is stored
     * only in batchBean and goes to the server with the next add or update.
     */
    private void showCarNumDialog() {
        CarNumDialog dialog = new CarNumDialog(getContext());
        dialog.setOnClickListener(new CarNumDialog.OnClickListener() {
            @Override
            public void onClick(String carNum) {
                batchBean.setCarNum(carNum);
                tvCarNo.setText("车牌号");
                if (!TextUtils.isEmpty(batchBean.getCarNum())) {
                    tvCarNo.setText(String.format("车牌号：%s", batchBean.getCarNum()));
                }
            }
        });
        dialog.setCarNum(batchBean.getCarNum());
        dialog.show();
    }

    /**
     * Shows the number of rows as the number of goods kinds. Example: 3 rows show "货品（3种）", and 0
     * rows show the plain label.
     */
    private void setData() {
        tvGoodsAmount.setText("货品");
        if (goodsBatchBeans.size() > 0) {
            tvGoodsAmount.setText(String.format("货品（%d种）", goodsBatchBeans.size()));
        }
    }

    /**
     * Adds up count, weight and fee over every row and writes them rounded through
     * ValueUtils.showM2. Count is summed for every row. Weight and fee only count a row whose
     * count, weight and price are all non-zero.
     */
    private void handleData() {
        double totalNum = 0;
        double totalWeight = 0;
        double totalFee = 0;
        int position = 0; //就是记录当前行

        for (GoodsBean bean : goodsBatchBeans) {
            totalNum += bean.getAddNum();

            P.c("这里进行计算" + bean.getPackageType());
            if (bean.getPackageType() == 1 || bean.getPackageType() == 0) {
                // While the count field is being edited, the selected row of type 0 or 1 has its
                // weight recomputed as count × spec. Example: count 2 with spec 10 gives weight
                // 20. For type 0, this replaces the rounded value set by the keyboard listener.
                if (selectLayoutIndex == 0) {
                    //表示点击的是数量的输入
                    if (position == selectBatchIndex) {
                        P.c("bean.getGoodsSpec()" + bean.getGoodsSpec());
                        bean.setAddWeight(bean.getAddNum() * bean.getGoodsSpec());
                    }
                }
                // Type 1 is priced by weight: price "3.5" × weight 20 = 70. Types 0 and 2 are
                // priced by count: price "5" × count 4 = 20.
                if (bean.getPackageType() == 1) {
                    if (bean.getAddNum() != 0 && bean.getAddWeight() != 0 && Double.parseDouble(bean.getBuyPrice()) != 0) {
                        //钱的计算规则是 按照重量*价格
                        totalFee += ValueUtils.string2Double(bean.getBuyPrice()) * bean.getAddWeight();
                    }
                } else {
                    if (bean.getAddNum() != 0 && bean.getAddWeight() != 0 && Double.parseDouble(bean.getBuyPrice()) != 0) {
                        totalFee += ValueUtils.string2Double(bean.getBuyPrice()) * bean.getAddNum();
                    }
                }

            } else {
                if (bean.getAddNum() != 0 && bean.getAddWeight() != 0 && Double.parseDouble(bean.getBuyPrice()) != 0) {
                    totalFee += ValueUtils.string2Double(bean.getBuyPrice()) * bean.getAddNum();
                }
            }
            if (bean.getAddNum() != 0 && bean.getAddWeight() != 0 && Double.parseDouble(bean.getBuyPrice()) != 0) {
                totalWeight += bean.getAddWeight();
            }
            // Tracks the loop index so that only the selected row's weight is recomputed.
            position = position + 1;

        }
        tvTotalCount.setText(ValueUtils.showM2(totalNum) + "");
        tvTotalWeight.setText(ValueUtils.showM2(totalWeight) + "");
        tvTotalPrice.setText(ValueUtils.showM2(totalFee) + "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregisters, matching the registration in initView, so the bus stops delivering to
            // this fragment once it is destroyed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        String code = message.getCode();
        switch (code) {
            case "GOODS_CHANGED":
                if (isVisible()) {
                    etGoodsSearch.setText("");
                    indexPos = 0;
                    getGoodsList();
                }
                break;
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_carNo, R.id.rtv_add_goods, R.id.rtv_ok, R.id.rtv_cancel, R.id.iv_clear})
    public void onViewClicked(View view) {
        // Single handler for the header, car number, add-goods, OK, cancel and clear-search
        // clicks, routed by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.ll_carNo:
                showCarNumDialog();
                break;
            case R.id.rtv_add_goods:
                addFragment(new AddgoodsFragment());
                break;
            case R.id.rtv_ok:
                // Edit mode updates the existing batch. Otherwise a new batch is created with the
                // header taken from batchBean.
                if (isChange) {
                    updateBatchGoods();
                } else {
                    addBatch();
                }
                break;
            case R.id.rtv_cancel:
                popFragment();
                break;
            case R.id.iv_clear:
                // Clearing the box only hides the clear icon, so clearSearchText also has to run
                // to restore the full list and reset the highlight.
                etGoodsSearch.setText("");
                clearSearchText();
                break;
        }
    }
}
