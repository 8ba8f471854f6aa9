/*
 * Runs the cashier's main selling screen: it loads goods batches and the goods in one batch,
 * builds a letter-style index strip from each good's head text, and lets the cashier filter, pick
 * a good, enter amounts on a custom keyboard and put it into a cart tab tied to a buyer. Most
 * requests use `buyerBean`, the selected cart tab, as `tabId`. `getShopCarTabList` must therefore
 * run before any call to `getShopCarList(null)`, adding to the cart or ordering. `goodsBeans` and
 * `shopBeanList` are matched against each other so goods already in the cart are flagged as
 * selected. `isChange` decides whether the input panel edits a cart line (`shopBean`) or adds a
 * new good (`goodsBean`). Checkout runs `preCreateOrder`, then `TakeOrderDialog`, then
 * `createOrder`; save order runs `createCodeOrder`. With a "tabId" argument the screen becomes an
 * edit-order view for that one tab.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.HomeGoodsAdapter;
import com.dratavik.mcbcashier.adapter.ShopAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseEntity;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.BuyerBean1;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.bean.GetStore;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.bean.MessageBean;
import com.dratavik.mcbcashier.bean.ShopBean;
import com.dratavik.mcbcashier.bean.ShopContentBean;
import com.dratavik.mcbcashier.bean.UserBean;
import com.dratavik.mcbcashier.fragment.CodeCenterFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.CacheUtils;
import com.dratavik.mcbcashier.utils.GlideUtils;
import com.dratavik.mcbcashier.utils.PrintCommon;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.dratavik.mcbcashier.view.dialog.AddBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.RemarkDialog;
import com.dratavik.mcbcashier.view.dialog.SelectBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.StockShortageDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.dratavik.mcbcashier.view.dialog.TipsDialog;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lazy-loading fragment whose views are bound by ButterKnife from `fragment_cash_home`. Its
 * requests go through `commonModel` and are tied to `bindToLifecycle()`.
 */
public class CashHomeFragment extends MyBaseLazyFragment {

    /**
     * Passed to `setLoadSir`, so the loading, empty and content states from `showLoading`,
     * `showEmpty` and `showContent` are drawn over this container.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * Buyer tab area; hidden in edit-order mode.
     */
    @BindView(R.id.burder_content)
    RoundLinearLayout burderContent;
    /**
     * Shown only in edit-order mode, where it pops this fragment.
     */
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.rtv_sell)
    RoundTextView rtvSell;
    @BindView(R.id.rtv_replenishment)
    RoundTextView rtvReplenishment;
    @BindView(R.id.rtv_save_order)
    RoundTextView rtvSaveOrder;
    /**
     * Checkout button; hidden for child seller accounts and relabelled in edit-order mode.
     */
    @BindView(R.id.rtv_take_order)
    RoundTextView rtvTakeOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    /**
     * Opens the buyer picker; the picked buyer replaces the user of the current tab.
     */
    @BindView(R.id.rll_select_buyer)
    RoundLinearLayout rllSelectBuyer;
    /**
     * Cart totals bar; visible only while the current tab's cart has lines.
     */
    @BindView(R.id.rll_total_mark)
    RoundLinearLayout rllTotalMark;
    /**
     * Shows the first message from `getMessageList`; hidden when there is none.
     */
    @BindView(R.id.ll_last_order)
    LinearLayout llLastOrder;
    /**
     * Lines of the current tab's cart, backed by `shopBeanList`.
     */
    @BindView(R.id.rv_shop_cart)
    RecyclerView rvShopCart;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * Batch list; the row at `pos` is drawn highlighted.
     */
    @BindView(R.id.rv_batch)
    RecyclerView rvBatch;
    /**
     * "All batches" button; drawn selected while `isAll` is true.
     */
    @BindView(R.id.rtv_all_batch)
    RoundTextView rtvAllBatch;
    /**
     * Search box; its watcher filters the goods grid on every change, including changes made in
     * code by `setText`.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Index strip of head texts, at most `indexMaxCount + 1` cells.
     */
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    //选择的商品
    @BindView(R.id.ll_add_goods)
    LinearLayout llAddGoods;
    /**
     * Closes the input panel without adding anything.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Confirms the input panel and sends the entered values to the cart.
     */
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;
    @BindView(R.id.rtv_goods_name)
    RoundTextView rtvGoodsName;
    /**
     * First amount field: quantity for package types 0 and 1, weight for type 2. Its text is also
     * copied into `et4`.
     */
    @BindView(R.id.et_1)
    EditText et1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.rfl1_tv_title)
    TextView rfl1TvTitle;
    @BindView(R.id.rfl1_tv_unit)
    TextView rfl1TvUnit;
    @BindView(R.id.rfl_1)
    RoundFrameLayout rfl1;
    /**
     * Second field: unit price for package types 0 and 2, weight for type 1. For type 1 it is
     * rewritten from `et1` × spec.
     */
    @BindView(R.id.et_2)
    EditText et2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.rfl2_tv_title)
    TextView rfl2TvTitle;
    @BindView(R.id.rfl2_tv_unit)
    TextView rfl2TvUnit;
    @BindView(R.id.rfl_2)
    RoundFrameLayout rfl2;
    /**
     * Third field, shown only for package type 1, where it holds the price per weight unit.
     */
    @BindView(R.id.et_3)
    EditText et3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.rfl_3)
    RoundFrameLayout rfl3;
    /**
     * Basket count, added to the subtotal at the basket unit price and sent as "basketNum". The
     * keyboard is bound to it in digits-only mode.
     */
    @BindView(R.id.et_4)
    EditText et4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.rfl_4)
    RoundFrameLayout rfl4;
    /**
     * Moves focus et1 → et2 → et3 → et4 by way of `et_index`.
     */
    @BindView(R.id.rtv_next)
    RoundTextView rtvNext;

    //底部合计
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Cart total price from the server; reset to "0" before each cart reload.
     */
    @BindView(R.id.tv_total_price1)
    TextView tvTotalPrice1;

    //备注 -last order
    @BindView(R.id.ll_add_remark)
    LinearLayout llAddRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;


    //buyer
    @BindView(R.id.rv_buyer_edit)
    RecyclerView rvBuyerEdit;
    @BindView(R.id.tv_buyer)
    TextView tvBuyer;
    @BindView(R.id.rtv_add_buyer)
    RoundTextView rtvAddBuyer;
    /**
     * Live subtotal of the input panel, recomputed by `handleInputData` on each field change.
     */
    @BindView(R.id.tv_subtotal_price)
    TextView tvSubtotalPrice;

    /**
     * On-screen keyboard that `setInputView` binds to the focused field. The system keyboard is
     * suppressed for et1–et4.
     */
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;

    /**
     * Number of index cells before the overflow cell. The strip shows up to `indexMaxCount + 1` =
     * 10 cells, which fits the 10-column grid. The cell at position `indexMaxCount` opens the
     * overflow popup instead of filtering.
     */
    private int indexMaxCount = 9;

    /**
     * Goods grid adapter; it also reports drag-to-sort changes through `updateSort1`.
     */
    private HomeGoodsAdapter goodsAdapter;
    private BaseQuickAdapter batchAdapter;
    private BaseQuickAdapter indexAdapter;
    /**
     * Full, unfiltered goods of the current batch. Filtering only changes what the adapter shows,
     * so `clearSearchText` can restore this list.
     */
    private List<GoodsBean> goodsBeans;
    private List<BatchBean> batchBeanList;
    /**
     * Head texts shown in the strip, with "全" always at index 0.
     */
    private List<String> indexList;
    /**
     * Head texts that did not fit in the strip, listed by `IndexPopupWindow`. Its first entry is
     * the same text held at `indexList` position `indexMaxCount`.
     */
    private List<String> otherIndexList;
    /**
     * True while goods of all batches are shown (`batchId` 0).
     */
    private boolean isAll = true;
    /**
     * Position of the highlighted batch row; -1 while all batches are shown.
     */
    private int pos = -1;
    /**
     * Batch filter sent as "goodsBatchId"; 0 is used for all batches.
     */
    private int batchId = 0;
    /**
     * Highlighted index cell; 0 is the "全" cell, and `clearSearchText` resets to it.
     */
    private int indexPos = 0;

    /**
     * Selected position in `buyerBeanList`.
     */
    private int buyerIndex;
    /**
     * Cart tabs from the server, plus one empty `BuyerBean` appended at the end that backs the "+"
     * cell.
     */
    private List<BuyerBean> buyerBeanList;
    /**
     * Good last tapped in the grid; it feeds the input panel while `isChange` is false.
     */
    private GoodsBean goodsBean;
    /**
     * Cart line last tapped; it feeds the input panel while `isChange` is true.
     */
    private ShopBean shopBean;
    /**
     * Selected cart tab. Its id is the "tabId" of cart, remark and order requests, and it is null
     * until `getShopCarTabList` succeeds.
     */
    private BuyerBean buyerBean;
    /**
     * Last cart response, kept for its total number, weight and price.
     */
    private ShopContentBean shopContentBean;
    /**
     * Sent as "type" with each add-to-cart: 0 after the sell button, 1 after the replenishment
     * button, 0 by default.
     */
    private int shopType;
    /**
     * Latest message, handed to the buyer picker when loaded.
     */
    private MessageBean messageBean;

    private BaseQuickAdapter buyerEditAdapter;
    private ShopAdapter shopAdapter;
    private List<ShopBean> shopBeanList;
    /**
     * Set by `showTakeOrderDialog`. `createOrder` reads every order value from it, and
     * `changeTabUser` writes to it while `isTakeOrder` is true.
     */
    private TakeOrderDialog takeOrderDialog;
    private SelectBuyerDialog selectBuyerDialog;

    /**
     * Routes a buyer change: true sends the new buyer to `takeOrderDialog`, false applies it to
     * the current tab.
     */
    private boolean isTakeOrder;

    /**
     * The "tabId" argument switches `initData` into edit-order mode for that tab.
     */
    public static CashHomeFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        CashHomeFragment fragment = new CashHomeFragment();
        args.putString("tabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers the event-bus observers for this fragment's lifecycle, then builds both adapter
     * groups and the search watcher.
     */
    @Override
    protected void initView(View view) {
        // Event to open the code order center on top of this fragment.
        LiveEventBus.get("ENTER_MADAN_CENTER").observe(this, object -> {
            addFragment(new CodeCenterFragment());
        });
        // Opens the buyer picker in `madan` mode, so the choice is re-posted as "GET_SELECT_BUYER"
        // rather than changing this tab's user.
        LiveEventBus.get("SELECT_BUYER").observe(this, object -> {
            isTakeOrder = false;
            showSelectBuyerDialog(true);
        });
        // The payload must be a `GetStore`. Because a tab id is passed, `getShopCarList` also
        // reloads the tab list afterwards.
        LiveEventBus.get("GET_SHOPCAR").observe(this, object -> {
            GetStore getStore = (GetStore) object;
            getShopCarList(getStore.getTabId());
        });
        // Must come before any request so `showLoading` and `showContent` have a target.
        setLoadSir(llContent);
        initGoodsViews();
        initShoppingViews();
        //添加文本监听
        etSearch.addTextChangedListener(listener(etSearch));
        //禁止弹出软件盘
        et1.setShowSoftInputOnFocus(false);
        et2.setShowSoftInputOnFocus(false);
        et3.setShowSoftInputOnFocus(false);
        et4.setShowSoftInputOnFocus(false);
        //子账号隐藏结账按钮
        if (SPStaticUtils.getString("accountType").equals("account_type_seller_child_code")) {
            rtvTakeOrder.setVisibility(View.GONE);
        }
    }

    private void initGoodsViews() {
        rvBatch.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvBatch.setAdapter(batchAdapter = new BaseQuickAdapter<BatchBean, BaseViewHolder>(R.layout.item_owner1) {
            @Override
            protected void convert(BaseViewHolder helper, BatchBean item) {

                helper.setText(R.id.tv_name, item.getCargoOwnerName());
                helper.setText(R.id.tv_num,item.getBatchNum());
                RoundLinearLayout rll = helper.findView(R.id.rll);
                rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                helper.setTextColorRes(R.id.tv_name, R.color.gray_66);
                helper.setTextColorRes(R.id.tv_num, R.color.gray_66);
                if (pos == helper.getLayoutPosition()) {
                    rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setTextColorRes(R.id.tv_name, R.color.white);
                    helper.setTextColorRes(R.id.tv_num, R.color.white);
                }
            }
        });

        // Selecting a batch narrows the goods to it. The search, index highlight and grid
        // highlight are reset before the goods are requested again.
        batchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BatchBean batchBean = (BatchBean) batchAdapter.getData().get(position);
                batchId = batchBean.getId();
                pos = position;
                //清除筛选
                etSearch.setText("");
                batchAdapter.notifyDataSetChanged();
                isAll = false;
                changeUI();
                indexPos = 0;
                // -1 clears the grid highlight, since the tapped good may not exist in the new
                // batch.
                goodsAdapter.setClickId(-1);
                getGoodsListInBatch();
            }
        });

        // Ten columns, which is one row for the `indexMaxCount + 1` cells.
        rvIndex.setLayoutManager(new GridLayoutManager(getContext(), 10));
        // Index cells are recycled, so every bind first resets text, icon, divider, corner radii
        // and background. The first cell gets its left corner rounded and the last cell its right
        // corners, and the last cell drops its divider.
        rvIndex.setAdapter(indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index) {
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
                    rfl.getDelegate().setCornerRadius_BL(8);
                }

                rfl.getDelegate().setCornerRadius_BL(0);
                rfl.getDelegate().setCornerRadius_BR(0);

                if (getItemCount() - 1 == helper.getLayoutPosition()) {
                    rfl.getDelegate().setCornerRadius_TR(8);
                    rfl.getDelegate().setCornerRadius_BR(8);

                    helper.setVisible(R.id.line, false);

                    // When the strip is full, the last cell is the overflow trigger: its text is
                    // hidden and an icon is shown, even though `indexList` still holds a head text
                    // there.
                    if (indexMaxCount == helper.getLayoutPosition()) {
                        helper.setVisible(R.id.tv_title, false);
                        helper.setVisible(R.id.iv, true);
                    }
                }

                rfl.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Only the cell at `indexPos` gets the highlight color.
                if (indexPos == helper.getLayoutPosition()) {
                    rfl.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                }
            }

            @Override
            public int getItemCount() {
                // Caps the visible cells. For example, 13 entries give 10 cells and 6 entries give
                // 6.
                return super.getItemCount() > indexMaxCount ? indexMaxCount + 1 : super.getItemCount();
            }
        });

        // A tap on the overflow cell opens the popup. Any other cell becomes highlighted and
        // drives the search box, which filters by that head text.
        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String headStr = (String) indexAdapter.getData().get(position);
                if (position == indexMaxCount) {
                    showIndexPopupWindow();
                } else {
                    indexPos = position;
                    indexAdapter.notifyDataSetChanged();
                    if (headStr.equals("全")) {
                        // Empty text triggers `clearSearchText` through the watcher as well; the
                        // direct call keeps the reset even if the text was already empty.
                        etSearch.setText("");
                        clearSearchText();
                    } else {
                        // `filterData` will keep goods whose head text equals this value or whose
                        // title contains it.
                        etSearch.setText(headStr);
                    }
                }
            }
        });

        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Guards against a second run of this method: the old adapter's drag and sort callback are
        // detached before it is replaced.
        if (goodsAdapter != null) {
            goodsAdapter.getDraggableModule().setDragEnabled(false);
            goodsAdapter.setOnUpdateSortListener(null);
            goodsAdapter = null;
        }

        rvGoods.setAdapter(goodsAdapter = new HomeGoodsAdapter(R.layout.item_goods));

        // Fired by the adapter when drag sorting changes a good's `sortWeight`.
        goodsAdapter.setOnUpdateSortListener(new HomeGoodsAdapter.OnUpdateSortListener() {
            @Override
            public void updateSort(GoodsBean goodsBean) {
                updateSort1(goodsBean);
            }
        });

        // Opens the input panel for a good. Goods flagged `skuZero` ignore the tap. `isChange` is
        // left unchanged here; only the back and OK buttons reset it.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goodsBean = (GoodsBean) goodsAdapter.getData().get(position);
                if (goodsBean.skuZero) {
                    return;
                }
                goodsAdapter.setClickId(goodsBean.getId());
                goodsAdapter.notifyDataSetChanged();

                llAddGoods.setVisibility(View.VISIBLE);
                // Fills the fields first, because each `setText` fires the field watchers that
                // recompute `et2`, `et4` and the subtotal.
                setInputData();
                setInputView(et1);
            }
        });
    }

    /**
     * Sends the good's id and new `sortWeight`. Neither success nor failure changes the screen, so
     * a failed save leaves the local order as dragged.
     */
    private void updateSort1(GoodsBean goodsBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsBean.getId());
        map.put("sortWeight", goodsBean.sortWeight);
        commonModel.changeGoodsSort(getContext(), map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void onSuccess(Object object) {

            }
        });
    }

    /**
     * Builds the cart tab cells and the cart list, and attaches one amount watcher to each of the
     * four input fields.
     */
    private void initShoppingViews() {

        rvBuyerEdit.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Its data is replaced by `setNewInstance` in `getShopCarTabList`.
        rvBuyerEdit.setAdapter(buyerEditAdapter = new BaseQuickAdapter<BuyerBean, BaseViewHolder>(R.layout.item_buyer_edit, buyerBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, BuyerBean item) {
                // With `setGone`, true hides the view. Each cell starts with its delete icon shown
                // and no underline; the selected tab then gets its underline back.
                helper.setGone(R.id.iv_delete, false);
                helper.setText(R.id.tv_title, item.getName());
                helper.setTextColorRes(R.id.tv_title, R.color.black_33);
                helper.setGone(R.id.line_bottom, true);
                if (buyerIndex == helper.getLayoutPosition()) {
                    helper.setGone(R.id.line_bottom, false);
                }

                int dataSize = buyerBeanList.size();
                //删除临时客户
                if (dataSize == 2 && getItemCount() - 2 == helper.getLayoutPosition() && item.getUserId() == 1) {
                    helper.setGone(R.id.iv_delete, true);
                }
                // With fewer than five entries the placeholder is the last visible cell and
                // becomes "+". Example: two tabs plus the placeholder give three cells, and cell 2
                // shows "+". With four tabs the placeholder is beyond the four-cell cap, and no
                // "+" appears.
                if (dataSize < 5 && getItemCount() - 1 == helper.getLayoutPosition()) {
                    helper.setGone(R.id.iv_delete, true);
                    //顺道显示最后一个
                    helper.setGone(R.id.line_bottom, true);
                    //显示加号
                    helper.setText(R.id.tv_title, "+");
                    helper.setTextColorRes(R.id.tv_title, R.color.colorPrimary);
                }
            }

            @Override
            public int getItemCount() {
                // At most four cells; further tabs are not drawn.
                return super.getItemCount() <= 4 ? super.getItemCount() : 4;
            }
        });

        // The "+" cell creates a new tab. Any other cell selects that tab, loads its cart and
        // shows its buyer name and remark.
        buyerEditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same test as the "+" cell in `convert`, so the tap matches what was drawn.
                if (buyerBeanList.size() < 5 && buyerEditAdapter.getItemCount() - 1 == position) {
                    addShopCarTab(null);
                } else {
                    buyerIndex = position;
                    buyerEditAdapter.notifyDataSetChanged();
                    buyerBean = (BuyerBean) buyerEditAdapter.getData().get(position);
                    getShopCarList(null);

                    tvBuyer.setText(buyerBean.getName());
                    if (buyerBean.getUserId() == 1) {
                        tvBuyer.setText("临时客户");
                    }
                    tvRemark.setText("添加备注");
                    if (!TextUtils.isEmpty(buyerBean.getRemark())) {
                        tvRemark.setText(buyerBean.getRemark());
                    }
                }
            }
        });
        buyerEditAdapter.addChildClickViewIds(R.id.iv_delete);
        // Deletes the tab on the server; the tab list is then reloaded and the last tab selected.
        buyerEditAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BuyerBean buyerBean = (BuyerBean) buyerEditAdapter.getData().get(position);
                deleteShopCarTab(buyerBean);
            }
        });


        rvShopCart.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvShopCart.setAdapter(shopAdapter = new ShopAdapter(R.layout.item_shop, shopBeanList));

        // Opens the input panel prefilled from a cart line. When a good with the same goodsId is
        // in `goodsBeans`, the cart line's id is passed to `setClickId` to mark the grid.
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shopBean = (ShopBean) shopAdapter.getData().get(position);

                for (int i = 0; i < goodsBeans.size(); i++) {
                    GoodsBean goodsBean = goodsBeans.get(i);
                    if (shopBean.getGoodsId() == goodsBean.getGoodsId()) {
                        goodsAdapter.setClickId(shopBean.getId());
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                // Must be set before `changeInputData`, so the watchers fired by its `setText`
                // calls use `shopBean` rather than `goodsBean`.
                isChange = true;
                llAddGoods.setVisibility(View.VISIBLE);
                changeInputData();
                setInputView(et1);
            }
        });
        shopAdapter.addChildClickViewIds(R.id.iv_delete);
        // Deleting a cart line asks for confirmation first, then reloads the cart.
        shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopBean shopBean = (ShopBean) shopAdapter.getData().get(position);
                DefaultConfirmDialog defaultConfirmDialog = new DefaultConfirmDialog(getContext());
                defaultConfirmDialog.setMessage("确定删除该商品吗？");
                defaultConfirmDialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        deleteShopCar(shopBean);
                    }
                });
                defaultConfirmDialog.show();
            }
        });

        // Each field gets its own watcher so the watcher can tell which field changed.
        et1.addTextChangedListener(shopListener(et1));
        et2.addTextChangedListener(shopListener(et2));
        et3.addTextChangedListener(shopListener(et3));
        et4.addTextChangedListener(shopListener(et4));
    }

    /**
     * Search watcher. Empty text hides the clear icon and restores the full list. Other text shows
     * the icon and filters, but only after goods have been loaded.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String target = s.toString();
                if (TextUtils.isEmpty(target)) {
                    ivClear.setVisibility(View.GONE);
                    clearSearchText();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    if (goodsBeans != null) {
                        filterData(target);
                    }
                }
            }
        };
    }

    /**
     * Builds a new list of goods whose title contains the text or whose head text equals it
     * exactly. For example "A" keeps a good titled "A grade" and a good with head text "A".
     * `goodsBeans` itself is not modified.
     */
    private void filterData(String filterStr) {
        List<GoodsBean> filterDataList = new ArrayList<>();
        for (GoodsBean goodsBean : goodsBeans) {
            if (goodsBean.getTitle().contains(filterStr) || filterStr.equals(goodsBean.getHeadText())) {
                filterDataList.add(goodsBean);
            }
        }
        goodsAdapter.setList(filterDataList);
    }

    /**
     * Puts the highlight back on the "全" cell and shows the whole batch again.
     */
    private void clearSearchText() {
        indexPos = 0;
        indexAdapter.notifyDataSetChanged();
        goodsAdapter.setList(goodsBeans);
    }

    /**
     * Moves a popup head text into strip position 1 and makes it the search text. Example with
     * strip [全,h1..h9]: when "全" was highlighted, the text is inserted at 1, giving
     * [全,text,h1..h9], and the entry now at index `indexMaxCount` (h8) takes the chosen item's
     * place in the popup list. Otherwise the text and the entry at position 1 swap places.
     */
    private void showIndexPopupWindow() {
        IndexPopupWindow indexPopupWindow = new IndexPopupWindow(getActivity());
        indexPopupWindow.setList(otherIndexList);
        indexPopupWindow.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String text, int position) {
                if (indexPos == 0) {
                    indexPos = 1;
                    indexList.add(indexPos, text);
                    otherIndexList.set(position, indexList.get(indexMaxCount));
                } else {
                    indexPos = 1;
                    otherIndexList.set(position, indexList.get(1));
                    indexList.set(1, text);
                }

                indexAdapter.setList(indexList);
                //setOtherList
                indexPopupWindow.setList(otherIndexList);
                etSearch.setText(text);
            }
        });
        getContext().getResources().getDimension(R.dimen.dp_1);
        // The popup drops down below the index strip.
        indexPopupWindow.showAsDropDown(rvIndex);
    }

    /**
     * Restyles the "all batches" button from `isAll` and redraws the batch rows so the row at
     * `pos` is highlighted or cleared.
     */
    private void changeUI() {
        rtvAllBatch.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rtvAllBatch.setTextColor(getContext().getResources().getColor(R.color.gray_66));
        batchAdapter.notifyDataSetChanged();
        if (isAll) {
            rtvAllBatch.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            rtvAllBatch.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * `commonModel` is created first because every later request uses it. Messages, batches and
     * cart tabs are then requested independently.
     */
    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        //初始化用户信息
        loadUserInfo();

        // Edit-order mode: the given tab's cart is loaded directly, tab-switching and save
        // controls are hidden, and the title replaces the nickname set by `loadUserInfo`.
        if (getArguments() != null && getArguments().containsKey("tabId")) {
            getShopCarList(getArguments().getString("tabId"));
            leftBack.setVisibility(View.VISIBLE);
            leftBack.setOnClickListener(view -> popFragment());
            burderContent.setVisibility(View.GONE);
            rtvSaveOrder.setVisibility(View.GONE);
            rtvTakeOrder.setText("确认修改");
            llOrderCenter.setVisibility(View.INVISIBLE);
            tvShopName.setText("改单");
        }

        getMessageList();
        //获取批次列表
        getBatchList();
        //获取购物车标签列表
        getShopCarTabList();
    }

    /**
     * Fills the header from the cached "USERBEAN". With no cached user the header keeps its layout
     * defaults.
     */
    private void loadUserInfo() {
        UserBean userBean = CacheUtils.getBean("USERBEAN", UserBean.class);
        if (userBean == null) {
            return;
        }
        tvName.setText(userBean.getShopName());
        GlideUtils.loadImagePlaceholder(getContext(), userBean.getLogo(), R.drawable.ic_placeholder, ivHeader);
        tvShopName.setText(userBean.getNickName());
    }

    /**
     * Shows the first returned message as the last order and stores its text under
     * `Common.lasterMessage`. An empty list hides the row, and errors leave the row unchanged.
     */
    private void getMessageList() {
        HashMap<String, String> params = new HashMap<>();
        commonModel.getMessageList(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<BaseList<MessageBean>> baseResponse = (BaseResponse<BaseList<MessageBean>>) object;
                List<MessageBean> list = baseResponse.getData().getList();
                llLastOrder.setVisibility(View.GONE);
                if (list.size() > 0) {
                    llLastOrder.setVisibility(View.VISIBLE);
                    messageBean = list.get(0);
                    tvLastOrder.setText(messageBean.getMessage());
                    SPStaticUtils.put(Common.lasterMessage, messageBean.getMessage());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Loads batches with state "normal". An empty result shows the empty state and skips the goods
     * request. Otherwise goods are loaded for the current `batchId`, which is 0 (all batches) on
     * first load.
     */
    private void getBatchList() {
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("state", "normal");
        commonModel.getBatchList(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<BaseList<BatchBean>> baseResponse = (BaseResponse<BaseList<BatchBean>>) object;
                batchBeanList = baseResponse.getData().getList();
                if (batchBeanList.size() == 0) {
                    showEmpty();
                } else {
                    getGoodsListInBatch();
                }

                batchAdapter.setList(batchBeanList);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showContent();
            }
        });
    }

    /**
     * Loads goods for `batchId`, rebuilds the index strip from them and re-flags goods already in
     * the cart. `indexPos` is not reset here; callers do that.
     */
    private void getGoodsListInBatch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsBatchId", batchId);
        params.put("queryType","home");
        commonModel.getGoodsListInBatch(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                showContent();
                BaseResponse<BaseList<GoodsBean>> baseResponse = (BaseResponse<BaseList<GoodsBean>>) object;
                goodsBeans = baseResponse.getData().getList();

                goodsAdapter.setList(goodsBeans);

                // Collects distinct head texts in first-seen order. Example: heads A, B, A, C give
                // [全, A, B, C] once "全" is put in front.
                List<String> headMap = new ArrayList<>();
                for (GoodsBean goodsBean : goodsBeans) {
                    P.c(goodsBean.getHeadText());
                    if (!headMap.contains(goodsBean.getHeadText())) {
                        headMap.add(goodsBean.getHeadText());
                    }
                }

                headMap.add(0, "全");
                indexList = new ArrayList<>();
                otherIndexList = new ArrayList<>();
                // Splits the heads between the strip and the popup. Example: 13 entries put
                // indices 0–9 in the strip and indices 9–12 in the popup, with index 9 drawn as
                // the overflow icon. Exactly 9 entries all go in the strip, with no popup and no
                // icon.
                if (headMap.size() > indexMaxCount) {
                    indexList.addAll(headMap.subList(0, indexMaxCount + 1));
                    otherIndexList.addAll(headMap.subList(indexMaxCount, headMap.size()));
                } else {
                    indexList.addAll(headMap);
                }
                indexAdapter.setList(indexList);

                //标记已在购物车中的商品
                if (shopBeanList != null && shopBeanList.size() > 0 && goodsBeans !=null && goodsBeans.size()>0) {

                    for (ShopBean shopBean:shopBeanList) {
                        for (GoodsBean goods : goodsBeans) {
                            if (shopBean.getGoodsId() == goods.getGoodsId() && shopBean.getBatchNum().equals(goods.getBatchNum())) {
                                goods.setSelected(true);
                                break;
                            }
                        }
                    }

                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showContent();
            }
        });
    }

    /**
     * True while the input panel edits an existing cart line; reset by the back and OK buttons.
     */
    private boolean isChange;

    /**
     * Watcher for one amount field. It mirrors et1 into et4, derives et2 for package type 1, and
     * recomputes the subtotal from whichever item `isChange` points to.
     */
    private TextWatcher shopListener(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                //筐数与数量同步
                if (editText.hashCode() == et1.hashCode()) {
                    // Writing et4 fires et4's own watcher, so the subtotal is computed again for
                    // that change.
                    et4.setText(s1);
                }

                P.c(s1 + "===" + et1.getText().toString() + "===" + isChange);

                if (isChange) {
                    if (shopBean != null) {
                        if (editText.hashCode() == et1.hashCode()) {
                            //单位为件
                            if (shopBean.getPackageType() == 1) {
                                // For package type 1, weight follows quantity: quantity × spec.
                                // For example, 3 with spec 20 gives "60". An empty box gives "0".
                                // The text is parsed leniently, so partial input such as "." is accepted.
                                et2.setText(s1.length() != 0 ? ValueUtils.showM2(ValueUtils.string2Double(s1) * shopBean.getGoodsSpec()) : "0");
                            }
                        }
                        // Package type, spec and basket unit price come from the cart line being
                        // edited.
                        handleInputData(shopBean.getPackageType(), shopBean.getGoodsSpec(), shopBean.getBasketUnitPrice());
                    }

                } else {
                    if (goodsBean != null) {
                        if (editText.hashCode() == et1.hashCode()) {
                            //单位为件
                            if (goodsBean.getPackageType() == 1) {
                                // Same quantity × spec rule for a new good, using the good's own
                                // spec.
                                et2.setText(s1.length() != 0 ? ValueUtils.showM2(ValueUtils.string2Double(s1) * goodsBean.getGoodsSpec()) : "0");
                            }
                        }

                        handleInputData(goodsBean.getPackageType(), goodsBean.getGoodsSpec(), goodsBean.getBasketUnitPrice());
                    }
                }
            }
        };
    }

    //新增购物车标签
    private void addShopCarTab(String userId) {
        // With no user given, the tab is created for userId "1", the tab shown as 临时客户. On success
        // the tab list reloads, which selects its last entry.
        HashMap<String, String> params = new HashMap<>();
        if (userId != null) {
            params.put("userId", userId);
        } else {
            params.put("userId", "1");
        }
        commonModel.addShopCarTab(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                getShopCarTabList();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    //获取购物车标签列表
    private void getShopCarTabList() {
        // Replaces the tab list, selects the last tab, appends the "+" placeholder and loads the
        // selected tab's cart. At least one tab is expected, because index `size - 1` is read
        // directly.
        HashMap<String, String> params = new HashMap<>();
        commonModel.getShopCarTabList(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<BaseList<BuyerBean>> baseResponse = (BaseResponse<BaseList<BuyerBean>>) object;
                buyerBeanList = baseResponse.getData().getList();

                //默认选择最后一个
                buyerIndex = buyerBeanList.size() - 1;
                buyerBean = buyerBeanList.get(buyerIndex);
                // Appended only after `buyerBean` is taken, so the placeholder is never the
                // default selection.
                buyerBeanList.add(new BuyerBean());

                buyerEditAdapter.setNewInstance(buyerBeanList);

                getShopCarList(null);
                tvBuyer.setText(buyerBean.getName());
                if (buyerBean.getUserId() == 1) {
                    tvBuyer.setText("临时客户");
                }

                tvRemark.setText("添加备注");
                if (!TextUtils.isEmpty(buyerBean.getRemark())) {
                    tvRemark.setText(buyerBean.getRemark());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Removes a cart tab on the server, then reloads the tab list, so the selection moves to the
     * last tab.
     */
    private void deleteShopCarTab(BuyerBean buyerBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", buyerBean.getId());
        commonModel.deleteShopCarTab(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                getShopCarTabList();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Assigns a user to the current tab. While the checkout dialog is open, the returned buyer
     * goes only to the dialog and the fragment's `buyerBean` stays as it was. Otherwise the tab
     * entry, `buyerBean` and the buyer label are all replaced.
     */
    private void changeTabUser(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tabId", buyerBean.getId());
        params.put("userId", userId);
        commonModel.changeTabUser(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<BaseEntity<BuyerBean>> baseResponse = (BaseResponse<BaseEntity<BuyerBean>>) object;

                if (isTakeOrder) {
                    BuyerBean buyerBean = baseResponse.getData().getEntity();
                    takeOrderDialog.setBuyerBean(buyerBean);
                } else {
                    buyerBean = baseResponse.getData().getEntity();
                    buyerBeanList.set(buyerIndex, buyerBean);
                    buyerEditAdapter.notifyDataSetChanged();
                    tvBuyer.setText(buyerBean.getName());
                    if (buyerBean.getUserId() == 1) {
                        tvBuyer.setText("临时客户");
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    private void getUserArrears(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        commonModel.getUserArrears(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {


            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Reads the four fields according to package type and saves the line. Type 0: num from et1,
     * weight = num × spec, price from et2; for example 3, spec 20, price 5 send num 3, weight 60,
     * unitPrice 5. Type 1 reads num, weight and price from et1, et2 and et3. Type 2 reads weight
     * from et1 and price from et2, and sends num 0. Any other type skips validation and sends
     * zeros.
     */
    private void addGoodsToShopCar(int goodsInBatchId, int packageType, double goodsSpec, int shopCarId) {
        String s1 = et1.getText().toString();
        String s2 = et2.getText().toString();
        String s3 = et3.getText().toString();
        String s4 = et4.getText().toString();

        double num = 0.0;
        double weight = 0.0;
        double unitPrice = 0.0;
        switch (packageType) {
            case 0:
                num = ValueUtils.string2Double(s1);
                weight = num * goodsSpec;
                unitPrice = ValueUtils.string2Double(s2);
                // A zero here also covers empty or unparsed text, which `string2Double` turns into
                // the zero checked here. The request is then not sent.
                if (num == 0 || unitPrice == 0) {
                    ToastUtils.showShort("请输入正确单位");
                    return;
                }

                break;
            case 1:
                num = ValueUtils.string2Double(s1);
                weight = ValueUtils.string2Double(s2);
                unitPrice = ValueUtils.string2Double(s3);

                if (num == 0 || unitPrice == 0 || weight == 0) {
                    ToastUtils.showShort("请输入正确单位");
                    return;
                }

                break;
            case 2:
                weight = ValueUtils.string2Double(s1);
                unitPrice = ValueUtils.string2Double(s2);
                if (unitPrice == 0 || weight == 0) {
                    ToastUtils.showShort("请输入正确单位");
                    return;
                }


                break;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsInBatchId", goodsInBatchId);
        params.put("tabId", buyerBean.getId());
        params.put("num", num);
        params.put("weight", weight);
        params.put("unitPrice", unitPrice);
        params.put("type", shopType);

        // A positive cart line id updates that line; 0 from a new good adds a line.
        if (shopCarId > 0) {
            params.put("id", shopCarId);
        }

        // The basket count is sent as the raw text and only when non-empty.
        if (!TextUtils.isEmpty(s4)) {
            params.put("basketNum", s4);
        }

        commonModel.addGoodsToShopCar(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // Reloads the cart and scrolls to its end, where a new line shows up.
                getShopCarList(null, true);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    private void getShopCarList(String tabId) {
        getShopCarList(tabId, false);
    }

    /**
     * A null `tabId` means the current tab. A non-null one also triggers a tab list reload, which
     * calls back here with null, so the two calls do not loop.
     */
    private void getShopCarList(String tabId, boolean isScrollBottom) {
        HashMap<String, Object> params = new HashMap<>();
        if (tabId != null) {
            params.put("tabId", tabId);
        } else {
            params.put("tabId", buyerBean.getId());
        }
        commonModel.getShopCarList(getContext(), params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                //防止页面销毁崩溃
                if (rllTotalMark == null) {
                    return;
                }

                BaseResponse<ShopContentBean> baseResponse = (BaseResponse<ShopContentBean>) object;
                shopContentBean = baseResponse.getData();
                shopBeanList = baseResponse.getData().getList();

                shopAdapter.setNewInstance(shopBeanList);
                //滚动底部
                if (isScrollBottom) {
                    // Posted so the scroll happens after the list has laid out the new data.
                    rvShopCart.post(new Runnable() {
                        @Override
                        public void run() {
                            rvShopCart.scrollToPosition(shopAdapter.getData().size() - 1);
                        }
                    });
                }

                // Totals are reset first, so an empty cart shows a hidden bar and a price of "0".
                rllTotalMark.setVisibility(View.GONE);
                tvTotalPrice1.setText("0");

                if (shopBeanList != null && shopBeanList.size() > 0) {
                    rllTotalMark.setVisibility(View.VISIBLE);
                    tvTotal.setText("总数量：" + shopContentBean.getTotalNum() + " 总重量：" + shopContentBean.getTotalWeight());
                    tvTotalPrice1.setText(shopContentBean.getTotalPrice());

                    LogUtils.d("dasdewqeqweqw123123");
                }

                //重置商品选中状态，再标记当前购物车中的商品
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    // Every flag is cleared before re-marking, so goods removed from the cart lose
                    // their mark.
                    for (GoodsBean goods : goodsBeans) {
                        goods.setSelected(false);
                    }

                    if (shopBeanList != null && shopBeanList.size() > 0) {
                        for (ShopBean shop : shopBeanList) {
                            for (GoodsBean goods : goodsBeans) {
                                if (shop.getGoodsId() == goods.getGoodsId() && shop.getBatchNum().equals(goods.getBatchNum())) {
                                    goods.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                }

                if (tabId != null) {
                    getShopCarTabList();
                }

                // Redraws the grid in every case, since flags may have changed even with an empty
                // cart.
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Deletes one cart line by id, then reloads the current tab's cart and totals.
     */
    private void deleteShopCar(ShopBean shopBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", shopBean.getId());
        commonModel.deleteShopCar(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                getShopCarList(null);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Saves the current tab as an order without the checkout dialog. On status 200 it shows the
     * server message, reloads goods and tabs, caches the buyer and refreshes the last order. Any
     * other status shows the message and error details in the stock-shortage dialog.
     */
    private void createCodeOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tabId", buyerBean.getId());
        commonModel.createCodeOrder(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<CreateOrderBean> baseResponse = (BaseResponse<CreateOrderBean>) object;
                if (baseResponse.getStatus() == 200) {
                    ToastUtils.showShort(baseResponse.getMsg());

                    getGoodsListInBatch();
                    getShopCarTabList();
                    //缓存买家
                    CacheUtils.addBuyer(baseResponse.getData().getEntity());
                    //刷新最后一单
                    getMessageList();
                } else {
                    String orderDetails = baseResponse.getData().getErrorDetails();
                    showStockShortageDialog(baseResponse.getMsg(), orderDetails);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Asks the server to check the current tab before checkout. Status 200 opens the checkout
     * dialog with the returned order data; other statuses show the stock-shortage dialog.
     */
    private void preCreateOrder() {
        // Checkout is refused on an empty cart, or when the cart list has not been loaded.
        if (shopBeanList == null || shopBeanList.size() == 0) {
            TipsDialog.showTips("请选择商品", getContext());
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("tabId", buyerBean.getId());
        commonModel.preCreateOrder(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<CreateOrderBean> baseResponse = (BaseResponse<CreateOrderBean>) object;
                if (baseResponse.getStatus() == 200) {
                    showTakeOrderDialog(baseResponse.getData());

                } else {
                    String orderDetails = baseResponse.getData().getErrorDetails();
                    showStockShortageDialog(baseResponse.getMsg(), orderDetails);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Places the order from the checkout dialog's values. The tab and user come from the dialog's
     * buyer, which may differ from `buyerBean` after a change inside the dialog. `type` is 0 or
     * -1, by which dialog button was pressed.
     */
    private void createOrder(int type) {
        String actualPrice = takeOrderDialog.getActualPrice();
        String createTime = takeOrderDialog.getCreateTime();
        BuyerBean buyerBean = takeOrderDialog.getBuyerBean();
        String dis = takeOrderDialog.getDiscountPrice();
        CreateOrderBean createOrderBean = takeOrderDialog.getCreateOrderBean();
        int deliveryUserId = takeOrderDialog.getDeliveryUserId();
        String payWay = takeOrderDialog.getPayWay();

        HashMap<String, Object> params = new HashMap<>();
        params.put("tabId", buyerBean.getId());
        params.put("userId", buyerBean.getUserId());
        params.put("zeroPrice", createOrderBean.getZeroPrice());
        params.put("actualPrice", actualPrice);
        params.put("createTime2", createTime);

        P.c("优惠情况" + takeOrderDialog.getDis());
        if (type == 0) {
            // For type 0 the discount is sent negated as a double string. Example: "5" becomes
            // "-5.0", and "0" becomes "-0.0".
            params.put("discountPrice", String.valueOf(Double.parseDouble(dis) * (-1)));

        } else {
            params.put("discountPrice", dis);
        }

        params.put("payWay", payWay);
        params.put("deliveryUserId", deliveryUserId);

        // Basket fields are sent only when the dialog supplies them.
        BasketParam basketParam = takeOrderDialog.getBasketParam();
        if (basketParam != null) {
            params.put("bigBasketCount", basketParam.getBigBasketCount());
            params.put("bigBasketPrice", basketParam.getBigBasketPrice());
            params.put("mediumBasketCount", basketParam.getMediumBasketCount());
            params.put("mediumBasketPrice", basketParam.getMediumBasketPrice());
            params.put("smallBasketCount", basketParam.getSmallBasketCount());
            params.put("smallBasketPrice", basketParam.getSmallBasketPrice());
        }

        LogUtils.d(params);

        commonModel.createOrder(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse<CreateOrderBean> baseResponse = (BaseResponse<CreateOrderBean>) object;
                if (baseResponse.getStatus() == 200) {

                    getGoodsListInBatch();
                    ToastUtils.showShort("操作成功");

                    takeOrderDialog.dismiss();
                    getShopCarTabList();
                    //缓存买家
                    BuyerBean1 buyerBean1 = baseResponse.getData().getEntity();
                    if (buyerBean1 != null) {
                        CacheUtils.addBuyer(buyerBean1);
                    }
                    getMessageList();
                    // Prints only with a connected printer and a `deliveryUserId` of 0. Type -1
                    // uses `printFKDD` and type 0 uses `printSQDD`, and the order id is then
                    // reported through `addprint`.
                    if (PrintCommon.isConnected && deliveryUserId == 0) {
                        if (type == -1) {
                            PrintCommon.printFKDD(baseResponse.getData().getOrder());
                        } else {
                            PrintCommon.printSQDD(baseResponse.getData().getOrder());
                        }

                        addprint(String.valueOf(baseResponse.getData().getOrder().getId()));
                    }

                } else {
                    String orderDetails = baseResponse.getData().getErrorDetails();
                    showStockShortageDialog(baseResponse.getMsg(), orderDetails);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Reports a print of the given order id. Uses `mActivity` as the context, and the result is
     * not used.
     */
    private void addprint(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        commonModel.addPrintCount(mActivity, params, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Saves the tab's remark. The local `buyerBean` and the label change only after the server
     * accepts it, and an empty remark shows the "添加备注" prompt again.
     */
    private void setShopCarTabRemark(String s) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", buyerBean.getId());
        params.put("remark", s);
        commonModel.setShopCarTabRemark(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                buyerBean.setRemark(s);
                tvRemark.setText("添加备注");
                if (!TextUtils.isEmpty(buyerBean.getRemark())) {
                    tvRemark.setText(buyerBean.getRemark());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Creates a buyer from the dialog's three values: remark, account and car number. On success
     * it posts "REF_ADD_USER" so observers can reload their buyer lists.
     */
    private void addNewUser(String s, String s2, String s3) {
        HashMap<String, String> params = new HashMap<>();
        params.put("remark", s);
        params.put("account", s2);
        params.put("carNum", s3);
        commonModel.addNewUser(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.showShort("操作成功!");
                //刷新buyer
                LiveEventBus.get("REF_ADD_USER").post(null);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Shows a server message and error details in red; confirming only closes the dialog.
     */
    private void showStockShortageDialog(String title, String text) {
        StockShortageDialog stockShortageDialog = new StockShortageDialog(getContext());
        stockShortageDialog.setTitle(title);
        stockShortageDialog.setMessage(text);
        stockShortageDialog.setRed();
        stockShortageDialog.setConfirmClickListener(new StockShortageDialog.ConfirmClickListener() {
            @Override
            public void onClick() {

            }
        });
        stockShortageDialog.show();
    }

    /**
     * Opens the remark editor prefilled with the current tab's remark; the entered text is saved
     * through `setShopCarTabRemark`.
     */
    private void showRemarkDialog() {
        RemarkDialog remarkDialog = new RemarkDialog(getContext());
        remarkDialog.setText(buyerBean.getRemark());
        remarkDialog.setOnClickListener(new RemarkDialog.OnClickListener() {
            @Override
            public void onClick(String s) {
                setShopCarTabRemark(s);
            }
        });
        remarkDialog.show();
    }

    /**
     * Opens the new-buyer form, whose three values go to `addNewUser`.
     */
    private void showAddBuyerDialog() {
        AddBuyerDialog addBuyerDialog = new AddBuyerDialog(getContext());
        addBuyerDialog.setOnClickListener(new AddBuyerDialog.OnClickListener() {
            @Override
            public void onClick(String s, String s2, String s3) {
                addNewUser(s, s2, s3);
            }
        });
        addBuyerDialog.show();
    }

    /**
     * Builds a new buyer picker each time. Its add action opens the new-buyer form. A pick is
     * posted as "GET_SELECT_BUYER" when `madan` is true, or sent to `changeTabUser` otherwise.
     */
    private void showSelectBuyerDialog(boolean madan) {
        selectBuyerDialog = new SelectBuyerDialog(getContext(), getActivity(), bindToLifecycle(), this);
        selectBuyerDialog.setOnClickListener(new SelectBuyerDialog.OnClickListener() {
            @Override
            public void onClick() {
                showAddBuyerDialog();
            }
        });
        selectBuyerDialog.setSelectBuyerClickListener(new SelectBuyerDialog.SelectBuyerClickListener() {
            @Override
            public void onClick(BuyerBean1 buyerBean1) {
                if (madan) {
                    LiveEventBus.get("GET_SELECT_BUYER").post(buyerBean1);
                } else {
                    changeTabUser(buyerBean1.getUserId());
                }
            }
        });

        if (messageBean != null) {
            selectBuyerDialog.setMessageBean(messageBean);
        }

        selectBuyerDialog.show();
    }

    /**
     * Opens checkout for the current tab. Button 0 picks another buyer and sets `isTakeOrder` so
     * the result returns to this dialog. Button 1 adds a buyer. Buttons 2 and 3 place the order
     * with type 0 and -1.
     */
    private void showTakeOrderDialog(CreateOrderBean createOrderBean) {
        takeOrderDialog = new TakeOrderDialog(getContext(), bindToLifecycle());
        takeOrderDialog.setCreateOrderBean(createOrderBean);
        takeOrderDialog.setBuyerBean(buyerBean);
        takeOrderDialog.setOnClickListener(new TakeOrderDialog.OnClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        isTakeOrder = true;
                        showSelectBuyerDialog(false);
                        break;
                    case 1:
                        showAddBuyerDialog();
                        break;
                    case 2:
                        createOrder(0);
                        break;
                    case 3:
                        createOrder(-1);
                        break;
                }
            }
        });
        takeOrderDialog.show();
    }

    /**
     * Recomputes the subtotal as amount × price plus baskets × `bigUnitPrice`. Example for type 0:
     * quantity 3, rate 20, price 5, 2 baskets at 10 give 15 + 20 = 35, and the title shows rate ×
     * quantity, 60. Type 1 uses weight (et2) × price (et3) and ignores et1. Any other type keeps
     * only the basket term.
     */
    private void handleInputData(int packageType, double rate, double bigUnitPrice) {
        String ed1Str = "";
        String ed2Str = "";
        String ed3Str = "";
        String ed4Str = "";
        double totalPrice = 0;

        switch (packageType) {
            case 0:
                ed1Str = et1.getText().toString().trim();
                ed2Str = et2.getText().toString().trim();
                double sl = ValueUtils.string2Double(ed1Str);
                double price = ValueUtils.string2Double(ed2Str);
                // For type 0 the quantity title also shows the weight implied by the spec.
                rfl1TvTitle.setText("数量（" + ValueUtils.showM2(rate * sl) + "斤）");
                totalPrice = sl * price;
                break;
            case 1:
                ed1Str = et1.getText().toString().trim();
                ed2Str = et2.getText().toString().trim();
                ed3Str = et3.getText().toString().trim();

                double zl = ValueUtils.string2Double(ed2Str);
                double zlPrice = ValueUtils.string2Double(ed3Str);
                P.c(ed1Str + "====>" + ed2Str + "===>" + ed3Str);
                totalPrice = zl * zlPrice;

                break;
            case 2:
                ed1Str = et1.getText().toString().trim();
                ed2Str = et2.getText().toString().trim();

                double allSl = ValueUtils.string2Double(ed1Str);
                double allPrice = ValueUtils.string2Double(ed2Str);

                totalPrice = allSl * allPrice;
                break;
        }
        ed4Str = et4.getText().toString().trim();
        // Basket count is parsed as an integer, then used in double arithmetic.
        double basketCount = ValueUtils.string2Int(ed4Str);
        totalPrice += basketCount * bigUnitPrice;

        //主界面合计
        tvSubtotalPrice.setText(ValueUtils.showM2(totalPrice));
    }

    /**
     * Prepares the panel for a new good. The fields are emptied first, so the watchers fire with
     * blanks before the defaults arrive. Quantity or weight defaults to "1", and the price comes
     * from the good's discount price.
     */
    private void setInputData() {
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        rtvGoodsName.setText(goodsBean.getTitle());
        int packageType = goodsBean.getPackageType();
        rfl3.setVisibility(View.GONE);
        rfl4.setVisibility(View.VISIBLE);
        //接下来分别有不同的输入 根据不同的单位
        switch (packageType) {
            case 0:
                rfl1TvTitle.setText("数量");
                rfl1TvUnit.setText("件");

                rfl2TvTitle.setText("件单价");
                rfl2TvUnit.setText("元/件");

                et2.setText(ValueUtils.showM2(goodsBean.getDiscountPrice()));
                // Setting et1 last for type 0 means its watcher sees the price already in et2.
                // Through the mirror it also sets et4, so one basket is the default.
                et1.setText("1");

                break;
            case 1:
                // For type 1, et1's watcher already writes 1 × spec into et2; the next line writes
                // the same value directly.
                et1.setText("1");
                rfl1TvTitle.setText("数量");
                rfl1TvUnit.setText("件");

                rfl2TvTitle.setText("重量");
                rfl2TvUnit.setText("斤");

                et2.setText(ValueUtils.showM2(goodsBean.getGoodsSpec()));

                rfl3.setVisibility(View.VISIBLE);
                et3.setText(ValueUtils.showM2(goodsBean.getDiscountPrice()));

                break;
            case 2:
                et1.setText("1");

                rfl1TvTitle.setText("重量");
                rfl1TvUnit.setText("斤");

                rfl2TvTitle.setText("斤单价");
                rfl2TvUnit.setText("元/斤");

                et2.setText(ValueUtils.showM2(goodsBean.getDiscountPrice()));

                break;
        }

        // Goods marked "unNeed" take no baskets, so the basket field is hidden and emptied.
        if (goodsBean.getMortgageBasket().equals("unNeed")) {
            // This comes after et1 is set, so it also clears the "1" that the mirror put into et4.
            rfl4.setVisibility(View.GONE);
            et4.setText("");
        }
    }

    /**
     * Prepares the panel to edit a cart line, using the line's stored num, weight, price and
     * baskets in the same field layout as `setInputData`.
     */
    private void changeInputData() {
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        rtvGoodsName.setText(shopBean.getTitle());
        int packageType = shopBean.getPackageType();
        rfl3.setVisibility(View.GONE);
        rfl4.setVisibility(View.VISIBLE);
        //接下来分别有不同的输入 根据不同的单位
        switch (packageType) {
            case 0:
                rfl1TvTitle.setText("数量");
                rfl1TvUnit.setText("件");

                rfl2TvTitle.setText("件单价");
                rfl2TvUnit.setText("元/件");

                et1.setText(shopBean.getNum());
                et2.setText(shopBean.getUnitPrice());

                break;
            case 1:
                P.c(et1.getText().toString() + "变化。。" + shopBean.getNum());

                rfl1TvTitle.setText("数量");
                rfl1TvUnit.setText("件");

                rfl2TvTitle.setText("重量");
                rfl2TvUnit.setText("斤");

                rfl3.setVisibility(View.VISIBLE);

                et1.setText(shopBean.getNum());
                et2.setText(shopBean.getWeight());
                et3.setText(shopBean.getUnitPrice());

                break;
            case 2:
                rfl1TvTitle.setText("重量");
                rfl1TvUnit.setText("斤");

                rfl2TvTitle.setText("斤单价");
                rfl2TvUnit.setText("元/斤");

                et1.setText(shopBean.getWeight());
                et2.setText(shopBean.getUnitPrice());

                break;
        }

        // Written after the amount fields because setting et1 mirrors its text into et4; this
        // restores the stored basket count.
        et4.setText(shopBean.getBasketNum());

        // For goods that take no baskets, the field is hidden and emptied after the stored basket
        // count was written.
        if (shopBean.getMortgageBasket().equals("unNeed")) {
            rfl4.setVisibility(View.GONE);
            et4.setText("");
        }
    }

    //分别存储键盘的下标处理
    private int et_index;

    /**
     * Unhighlights all four frames, highlights the one for `editText` and records its number in
     * `et_index` for the next button. It then hides the system keyboard, binds the custom keyboard
     * and puts the cursor at the end of the text.
     */
    private void setInputView(EditText editText) {
        rfl1.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rfl1.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray_d8));

        rfl2.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rfl2.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray_d8));

        rfl3.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rfl3.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray_d8));

        rfl4.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rfl4.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray_d8));

        if (editText == et1) {
            et_index = 1;
            rfl1.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
            rfl1.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (editText == et2) {
            et_index = 2;
            rfl2.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
            rfl2.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));

        }

        if (editText == et3) {
            et_index = 3;
            rfl3.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
            rfl3.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (editText == et4) {
            et_index = 4;
            rfl4.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
            rfl4.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        }
        //收回键盘
        KeyboardUtils.hideSoftInput(getActivity());
        //绑定自定义键盘
        keyboardView.bindView(editText, true, true);
        if (et_index == 4) {
            //最后框特殊处理 只能为数字
            keyboardView.bindView(editText, true, false);
        }
        //获取焦点并将光标移到末尾
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cash_home;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Dispatches every click bound below by view id.
     */
    @OnClick({2131231245, 2131231242, R.id.rtv_all_batch, R.id.iv_clear, R.id.rtv_add_buyer, R.id.rll_select_buyer
            , R.id.iv_back, R.id.rtv_sell, R.id.rtv_replenishment, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4
            , R.id.rtv_next, R.id.rtv_ok, R.id.ll_add_remark, R.id.rtv_save_order, R.id.rtv_take_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Steps focus through the fields; at et4 (`et_index` 4) it does nothing.
            case R.id.rtv_next:
                if (et_index == 1) {
                    setInputView(et2);
                } else if (et_index == 2) {
                    setInputView(et3);
                } else if (et_index == 3) {
                    setInputView(et4);
                }
                break;
            case R.id.rll_select_buyer:
                // Cleared so the picked buyer applies to the current tab, not to a checkout
                // dialog.
                isTakeOrder = false;
                showSelectBuyerDialog(false);
                break;
            case R.id.rtv_take_order:
                preCreateOrder();
                break;
            case R.id.rtv_save_order:
                createCodeOrder();
                break;
            case R.id.rtv_add_buyer:
                showAddBuyerDialog();
                break;
            case R.id.ll_add_remark:
                showRemarkDialog();

                break;
            case R.id.rtv_replenishment:
                // Later add-to-cart requests carry type 1 until the sell button is pressed.
                shopType = 1;
                rtvSell.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                rtvSell.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                rtvReplenishment.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                rtvReplenishment.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
            case R.id.rtv_sell:
                shopType = 0;
                rtvSell.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                rtvSell.setTextColor(getContext().getResources().getColor(R.color.white));
                rtvReplenishment.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                rtvReplenishment.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                break;
            case R.id.ll_1:
                setInputView(et1);
                break;
            case R.id.ll_2:
                setInputView(et2);
                break;
            case R.id.ll_3:
                setInputView(et3);
                break;
            case R.id.ll_4:
                setInputView(et4);
                break;
            case R.id.iv_back:
                // Closing the panel also ends cart-line editing, so the next good tap adds a new
                // line.
                isChange = false;
                llAddGoods.setVisibility(View.GONE);
                break;
            case R.id.rtv_all_batch:
                // All batches: `batchId` 0 and no highlighted row, followed by a goods reload with
                // the search, index and grid highlight reset.
                batchId = 0;
                pos = -1;
                isAll = true;
                etSearch.setText("");
                changeUI();
                indexPos = 0;
                goodsAdapter.setClickId(-1);
                getGoodsListInBatch();
                break;
            case R.id.iv_clear:
                // Clearing the text also runs `clearSearchText` through the watcher; the direct
                // call covers text that was already empty.
                etSearch.setText("");
                clearSearchText();
                break;
            case R.id.ll_order_center:
                addFragment(new CodeCenterFragment());
                break;
            case R.id.rtv_ok:

                //添加商品进购物车
                if (isChange) {
                    // Editing sends the cart line's own id so the server updates it instead of
                    // adding one.
                    addGoodsToShopCar(shopBean.getGoodsInBatchId(), shopBean.getPackageType(), shopBean.getGoodsSpec(), shopBean.getId());
                } else {
                    addGoodsToShopCar(goodsBean.getId(), goodsBean.getPackageType(), goodsBean.getGoodsSpec(), 0);
                }

                // The panel closes and `isChange` resets even when `addGoodsToShopCar` refused the
                // input and sent nothing.
                llAddGoods.setVisibility(View.GONE);
                isChange = false;
                break;
        }
    }
}
