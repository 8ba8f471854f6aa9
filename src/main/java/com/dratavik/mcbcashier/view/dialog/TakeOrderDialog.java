/*
 * Runs the checkout dialog for one order, starting from the order's receivable amount
 * (getZeroPrice) and letting the cashier apply a discount or surcharge, deduct basket charges,
 * choose a payment tile, delivery worker, time and remark before paying. Every amount is typed
 * through the custom keyboardView, whose text callback and calMoney keep the shared fields
 * inputMoney, actualPrice, tempActualPrice and discountPrice in step with the on-screen totals.
 * Either the discount field or the selected payment field is being edited at a time, tracked by
 * isDiscountEditText and curEditText. setCreateOrderBean must be called once the views are bound
 * and before any click that reads the order. Results go to the host through OnClickListener codes,
 * and payment is handed to PayDialogHelper.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.bean.DeliveryWorkerBean;
import com.dratavik.mcbcashier.helper.PayDialogHelper;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TakeOrderDialog extends BaseBottomDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_buyer)
    TextView tvBuyer;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_ying_shou)
    TextView tvYingShou;
    @BindView(R.id.tv_shou_kuang)
    TextView tvShouKuang;
    @BindView(R.id.tv_he_ji)
    TextView tvHeJi;
    @BindView(R.id.tv_shi_shou)
    TextView tvShiShou;
    @BindView(R.id.tv_shi_shou_title)
    TextView tvShiShouTitle;
    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.et_ali)
    EditText etAli;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_unionPay)
    EditText etUnionPay;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.rtv_discount)
    RoundTextView rtvDiscount;
    @BindView(R.id.rtv_overcharged)
    RoundTextView rtvOvercharged;
    @BindView(R.id.tv_delivery_worker)
    TextView tvDeliveryWorker;
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;
    @BindView(R.id.rll_select_buyer)
    LinearLayout rllSelectBuyer;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rfl_discount)
    RoundFrameLayout rflDiscount;
    @BindView(R.id.rll_cash)
    RoundLinearLayout rllCash;
    @BindView(R.id.rll_ali)
    RoundLinearLayout rllAli;
    @BindView(R.id.rll_wechat)
    RoundLinearLayout rllWechat;
    @BindView(R.id.rll_union_pay)
    RoundLinearLayout rllUnionPay;
    @BindView(R.id.rll_other)
    RoundLinearLayout rllOther;
    @BindView(R.id.rll_credit)
    RoundLinearLayout rllCredit;
    @BindView(R.id.rll_delivery_worker)
    RoundLinearLayout rllDeliveryWorker;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_remark)
    View tv_remark;
    @BindView(R.id.rtv_add_buyer)
    RoundTextView rtvAddBuyer;
    @BindView(R.id.rtv_basket)
    RoundTextView rtvBasket;

    /**
     * Context used for resources, sub-dialogs and network calls; kept separately from the dialog's
     * own getContext().
     */
    private Context context;
    /**
     * Passed unchanged to the network model and BasketDialog so their requests follow the host's
     * lifecycle.
     */
    private LifecycleTransformer lifecycleTransformer;
    /**
     * The payment field currently bound to the keyboard; it is first set when initData selects
     * cash, and calMoney, resetData and canTakeOrder write to or read from it.
     */
    private EditText curEditText;

    /**
     * Order being settled; its zero price is the starting receivable for every calculation in this
     * dialog.
     */
    private CreateOrderBean createOrderBean;

    /**
     * 购买人
     **/
    private BuyerBean buyerBean;

    /**
     * 筐
     **/
    private BasketParam basketParam;

    /**
     * 输入的金额
     **/
    private String inputMoney = "";

    /**
     * True means the amount in editText is subtracted from the receivable (discount); false means
     * it is added (surcharge).
     */
    private boolean isDiscount = true;

    /**
     * True while the keyboard edits the discount field, so keyboard changes go through calMoney
     * instead of being treated as a received amount.
     */
    private boolean isDiscountEditText = false;

    /**
     * 实收
     **/
    private String actualPrice = "0";

    /**
     * 优惠总金额
     **/
    private String discountPrice = "0";

    /**
     * 收款方式
     **/
    private String payWay;

    /**
     * 送货员ID
     **/
    private int deliveryUserId = 0;

    /**
     * 创建时间
     **/
    private String createTime;

    /**
     * 临时实收
     **/
    private String tempActualPrice = "0";

    /**
     * 送货员列表
     **/
    private List<DeliveryWorkerBean> workerBeanList;

    private final DateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Created in initData with the credit tile and the register button; both payment paths go
     * through its beforePay.
     */
    private PayDialogHelper payDialogHelper;
    /**
     * Host callback; codes sent are 0 to select a buyer, 1 to add a buyer, 2 after a credit
     * payment and 3 after a register payment.
     */
    private TakeOrderDialog.OnClickListener onClickListener;
    /**
     * Created on first use of the remark button and reused afterwards.
     */
    private RemarkDialog remarkDialog;
    private CommonModel commonModel;
    private boolean isMD = false;
    private TimePickerView pvTime;

    /**
     * Only stores its arguments; views are not usable until the base dialog inflates setLayoutId's
     * layout.
     */
    public TakeOrderDialog(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context);
        this.context = context;
        this.lifecycleTransformer = lifecycleTransformer;
        isMD = false;
    }

    /**
     * Reports whether the current adjustment is a discount (true) or a surcharge (false).
     */
    public boolean getDis() {
        return isDiscount;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public int getDeliveryUserId() {
        return deliveryUserId;
    }

    public void setDeliveryUserId(int deliveryUserId) {
        this.deliveryUserId = deliveryUserId;
    }

    public BuyerBean getBuyerBean() {
        return buyerBean;
    }

    public BasketParam getBasketParam() {
        return basketParam;
    }

    public void setBasketParam(BasketParam basketParam) {
        this.basketParam = basketParam;
    }

    public void setDialogTitle(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * A user id of 1 is shown with the fixed temporary-customer label instead of the buyer's name;
     * the buyer must be set before the basket dialog opens, because showBasketDialog reads its
     * user id.
     */
    public void setBuyerBean(BuyerBean buyerBean) {
        this.buyerBean = buyerBean;
        tvBuyer.setText(buyerBean.getName());
        if (buyerBean.getUserId() == 1) {
            tvBuyer.setText("临时客户");
        }
    }

    public CreateOrderBean getCreateOrderBean() {
        return createOrderBean;
    }

    /**
     * Besides storing the order this fills every total and selects cash, so the views must already
     * be bound.
     */
    public void setCreateOrderBean(CreateOrderBean createOrderBean) {
        this.createOrderBean = createOrderBean;

        initData();
    }

    public void setOnClickListener(TakeOrderDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void isShowyin() {
        this.isMD = true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_take_order;
    }

    /**
     * Sizes the window to 1275 by 865 units of the dp_1 dimension, centred, and wires the custom
     * keyboard.
     */
    @Override
    public void setUiSize(View view) {
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        float dp_1 = getContext().getResources().getDimension(R.dimen.dp_1);
        p.width = (int) (1275 * dp_1);
        p.height = (int) (865 * dp_1);
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);

        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // TYPE_NULL on all six amount fields stops the system soft keyboard from appearing, so
        // keyboardView is the only way to enter amounts.
        editText.setInputType(InputType.TYPE_NULL);
        etCash.setInputType(InputType.TYPE_NULL);
        etAli.setInputType(InputType.TYPE_NULL);
        etWechat.setInputType(InputType.TYPE_NULL);
        etUnionPay.setInputType(InputType.TYPE_NULL);
        etOther.setInputType(InputType.TYPE_NULL);

        // The keyboard reports the whole text of whichever field it is bound to, so this callback
        // decides from isDiscountEditText what that text means.
        keyboardView.setOnTextChangeListener(new CusKeyboardView.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // In discount mode the text already sits in editText, so calMoney only has to
                // re-read it.
                if (isDiscountEditText) {
                    calMoney();
                } else {
                    // Clearing the received amount counts as receiving nothing: the whole baseline
                    // tempActualPrice is shown in editText as a discount.
                    if (TextUtils.isEmpty(text)) {
                        inputMoney = "0";
                        tvShiShou.setText(inputMoney);
                        actualPrice = "0";

                        isDiscount = true;
                        refDis();
                        discountPrice = tempActualPrice;
                        editText.setText(tempActualPrice);
                    } else {
                        // A typed received amount is compared with the baseline tempActualPrice;
                        // example with baseline 100: typing 90 keeps discount mode, stores
                        // discountPrice "-10.0" and shows 10.0; typing 120 switches to surcharge,
                        // stores "20.0" and shows 20.0.
                        double oldMoney = ValueUtils.string2Double(tempActualPrice);
                        double newMoney = ValueUtils.string2Double(text);

                        inputMoney = text;
                        tvShiShou.setText(text);


                        actualPrice = text;
                        actualPrice = String.valueOf(newMoney);
                        tvShiShou.setText(actualPrice);


                        // Only receiving more than the baseline selects the surcharge button;
                        // equal or smaller amounts select the discount button.
                        if (newMoney > oldMoney) {
                            isDiscount = false;
                            refDis();
                        } else {
                            isDiscount = true;
                            refDis();
                        }

                        // A typed zero behaves like an empty field, showing the full baseline as
                        // the discount.
                        if (newMoney == 0) {
                            isDiscount = true;
                            refDis();

                            discountPrice = tempActualPrice;
                            editText.setText(tempActualPrice);
                        } else {
                            // new BigDecimal(text) needs text to be a plain decimal string,
                            // otherwise it throws NumberFormatException; the difference is kept
                            // signed in discountPrice and shown unsigned in editText.
                            double subtract = new BigDecimal(text).subtract(new BigDecimal(tempActualPrice)).doubleValue();
                            discountPrice = String.valueOf(subtract);
                            if (subtract >= 0) {
                                editText.setText(String.valueOf(subtract));
                            } else {
                                editText.setText(String.valueOf(subtract * -1));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Remark text filled in by the remark dialog and read by the host through getmRemark.
     */
    String mRemark = "";

    public String getmRemark() {
        return mRemark;
    }

    /**
     * Sets the starting state for a new order: current time, all three totals equal to the zero
     * price, and cash selected.
     */
    private void initData() {
        commonModel = new CommonModel();

        // Uses the same pattern as the date picker so createTime has one format whichever way it
        // was set.
        createTime = TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm");
        tvTime.setText(createTime);
        tvYingShou.setText(createOrderBean.getZeroPrice() + "");
        tvHeJi.setText(createOrderBean.getZeroPrice() + "");
        tvShiShou.setText(createOrderBean.getZeroPrice() + "");
        inputMoney = createOrderBean.getZeroPrice() + "";
        actualPrice = createOrderBean.getZeroPrice() + "";

        // The baseline that keyboard input is later compared against starts as the raw zero price.
        tempActualPrice = actualPrice + "";

        // Selecting cash here is what first gives curEditText a value, which calMoney and
        // resetData depend on.
        refreshPayWayUI(rllCash.getId());

        payDialogHelper = new PayDialogHelper();
        payDialogHelper.initView(context, rllCredit, rtvCashRegister);
        // The dialog is re-seeded with the current remark each time it opens, so re-opening shows
        // the last saved text.
        tv_remark.setOnClickListener(v -> {
            if (remarkDialog == null) {
                remarkDialog = new RemarkDialog(context);
            }

            remarkDialog.setText(mRemark);
            remarkDialog.setOnClickListener(new RemarkDialog.OnClickListener() {
                @Override
                public void onClick(String message) {
                    mRemark = message;
                }
            });
            remarkDialog.show();
        });
    }

    /**
     * Clears any earlier remark and shows the remark button for this use of the dialog.
     */
    public void showRemarkBtn() {
        mRemark = "";
        tv_remark.setVisibility(View.VISIBLE);
    }


    /**
     * Recomputes totals from the discount field, the adjustment direction and the baskets.
     * Example: zero price 100, discount 10, two big baskets at 5 and one small at 3 give a basket
     * sum of 13, receivable 90 and total 77.
     */
    private void calMoney() {
        double discountPrice = ValueUtils.string2Double(editText.getText().toString());
        double zeroPrice = createOrderBean.getZeroPrice();

        // 计算筐
        double sum = 0;
        // Basket counts and prices arrive as strings and are converted before multiplying; with no
        // basket parameters the basket sum stays 0 and the basket label is left as it was.
        if (basketParam != null) {
            int big = ValueUtils.string2Int(basketParam.getBigBasketCount());
            double bigPrice = ValueUtils.string2Double(basketParam.getBigBasketPrice());

            int middle = ValueUtils.string2Int(basketParam.getMediumBasketCount());
            double middlePrice = ValueUtils.string2Double(basketParam.getMediumBasketPrice());

            int small = ValueUtils.string2Int(basketParam.getSmallBasketCount());
            double smallPrice = ValueUtils.string2Double(basketParam.getSmallBasketPrice());

            double bigTotal = big * bigPrice;
            double middleTotal = middle * middlePrice;
            double smallTotal = small * smallPrice;

            sum = bigTotal + middleTotal + smallTotal;

            if (sum > 0) {
                tvShouKuang.setText("-" + ValueUtils.showM2(sum));
            } else {
                tvShouKuang.setText("0");
            }
        }


        // Discount subtracts the editText amount from the zero price, surcharge adds it.
        double yS = 0;
        if (isDiscount) {
            yS = zeroPrice - discountPrice;
        } else {
            yS = zeroPrice + discountPrice;
        }

        // 应收减去筐的金额得合计
        double priceTotal = yS - sum;
        // Receivable is shown before baskets, total and received after them.
        tvYingShou.setText(ValueUtils.showM2(yS));
        tvHeJi.setText(ValueUtils.showM2(priceTotal));
        // A negative total is a refund: with zero price 100 and baskets worth 120 the total is
        // -20, the title reads as refunded and 20 is shown.
        tvShiShouTitle.setText("实收");
        if (priceTotal < 0) {
            tvShiShouTitle.setText("实退");
        }
        tvShiShou.setText(ValueUtils.showM2(Math.abs(priceTotal)));

        // inputMoney takes the unsigned shown value while actualPrice keeps the sign, so a refund
        // carries a negative actualPrice.
        inputMoney = tvShiShou.getText().toString();
        actualPrice = ValueUtils.showM2(priceTotal);

        // Moves the baseline to the new total, so later typed amounts are compared with the
        // adjusted price rather than the raw zero price.
        tempActualPrice = actualPrice + "";

        // Copies the new amount into the payment field that was last selected, even while the
        // keyboard is bound to editText.
        curEditText.setText(inputMoney);

        // Credit is offered only when something is still owed; a total of zero or less greys out
        // and disables the credit tile.
        rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        rllCredit.setEnabled(true);
        if (ValueUtils.string2Double(actualPrice) <= 0) {
            rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
            rllCredit.setEnabled(false);
        }
    }

    /**
     * Empties all five payment fields so only the newly selected one gets the amount.
     */
    private void clearMoney() {
        etCash.setText("");
        etAli.setText("");
        etWechat.setText("");
        etUnionPay.setText("");
        etOther.setText("");
    }

    /**
     * Id of the tile last passed to refreshPayWayUI, or -1 after entering discount editing; the
     * register button uses it to restore the selection.
     */
    private int lastClick = -1;

    /**
     * Clears the highlight on all five payment tiles, then highlights the one matching viewId,
     * makes its field current, fills it with inputMoney and sets payWay.
     */
    private void refreshPayWayUI(int viewId) {
        rllCash.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
        rllCash.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));

        rllAli.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
        rllAli.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));

        rllWechat.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
        rllWechat.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));

        rllUnionPay.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
        rllUnionPay.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));

        rllOther.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
        rllOther.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));

        switch (viewId) {
            case R.id.rll_cash:
                rllCash.getDelegate().setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
                rllCash.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_f6ffed));
                curEditText = etCash;
                curEditText.setText(inputMoney);
                payWay = "cash";
                break;
            case R.id.rll_ali:
                rllAli.getDelegate().setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
                rllAli.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_f6ffed));
                curEditText = etAli;
                curEditText.setText(inputMoney);
                payWay = "ali";
                break;
            case R.id.rll_wechat:
                rllWechat.getDelegate().setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
                rllWechat.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_f6ffed));
                curEditText = etWechat;
                curEditText.setText(inputMoney);
                payWay = "weChat";
                break;
            case R.id.rll_union_pay:
                rllUnionPay.getDelegate().setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
                rllUnionPay.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_f6ffed));
                curEditText = etUnionPay;
                curEditText.setText(inputMoney);
                payWay = "unionPay";
                break;
            case R.id.rll_other:
                rllOther.getDelegate().setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
                rllOther.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_f6ffed));
                curEditText = etOther;
                curEditText.setText(inputMoney);
                payWay = "other";
                break;
            // With -1 every tile stays unhighlighted and curEditText and payWay keep their earlier
            // values.
            case -1:
                break;
        }

        lastClick = viewId;

        // Rebinds the keyboard to the current payment field; refreshDiscountUI immediately rebinds
        // it to editText after calling this with -1.
        if (curEditText != null) {
            keyboardView.bindView(curEditText, true, true);
        }

    }

    /**
     * Highlights exactly one of the discount and surcharge buttons according to isDiscount.
     */
    private void refDis() {
        rtvDiscount.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rtvDiscount.setTextColor(getContext().getResources().getColor(R.color.gray_66));

        rtvOvercharged.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rtvOvercharged.setTextColor(getContext().getResources().getColor(R.color.gray_66));
        if (isDiscount) {
            rtvDiscount.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_fa8c16));
            rtvDiscount.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            rtvOvercharged.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_fa8c16));
            rtvOvercharged.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Enters discount editing: the discount frame is outlined, all payment tiles are deselected,
     * the keyboard moves to editText and the totals return to the zero price.
     */
    private void refreshDiscountUI() {
        isDiscountEditText = true;

        rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        rllCredit.setEnabled(true);
        // Hides the keyboard's overview area, which the payment-tile handlers and the basket
        // result show again when nothing is owed.
        keyboardView.overViewSetVisibility(View.GONE);

        rflDiscount.getDelegate().setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
        rflDiscount.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_f6ffed));
        rtvDiscount.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rtvDiscount.setTextColor(getContext().getResources().getColor(R.color.gray_66));

        rtvOvercharged.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rtvOvercharged.setTextColor(getContext().getResources().getColor(R.color.gray_66));
        if (isDiscount) {
            rtvDiscount.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_fa8c16));
            rtvDiscount.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            rtvOvercharged.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_fa8c16));
            rtvOvercharged.setTextColor(getContext().getResources().getColor(R.color.white));
        }

        // Passing -1 deselects the tiles without changing curEditText, so resetData can still
        // write to it.
        refreshPayWayUI(-1);
        keyboardView.bindView(editText, true, true);

        // Runs last so the cleared discount field and restored totals are in place when the user
        // starts typing.
        resetData();
    }

    /**
     * Restores the displayed totals and the selected payment field to the zero price and empties
     * the discount field; actualPrice, tempActualPrice and the basket label are left unchanged.
     */
    private void resetData() {
        tvYingShou.setText(createOrderBean.getZeroPrice() + "");
        tvHeJi.setText(createOrderBean.getZeroPrice() + "");
        tvShiShou.setText(createOrderBean.getZeroPrice() + "");
        editText.setText("");
        inputMoney = createOrderBean.getZeroPrice() + "";
        curEditText.setText(inputMoney);
    }


    /**
     * 检查下单合法性
     */
    private boolean canTakeOrder() {
        // A discount larger than the zero price is refused; a surcharge has no upper bound here.
        double discountPriceEt = ValueUtils.string2Double(editText.getText().toString());
        if (isDiscount && discountPriceEt > createOrderBean.getZeroPrice()) {
            TipsDialog.showTips("优惠金额不可超出订单应收", context);
            return false;
        }

        // The amount in the selected payment field may not exceed a positive total. Example: a
        // total of 77 with 80 typed is refused, while 70 passes.
        double actualReceivedPrice = ValueUtils.string2Double(curEditText.getText().toString());
        double actualPriceTotal = ValueUtils.string2Double(actualPrice);
        // When the total is zero or negative, the received-amount check is skipped and actualPrice
        // is stored as "0".
        if (actualPriceTotal > 0) {
            if (actualReceivedPrice > actualPriceTotal) {
                TipsDialog.showTips("实收金额错误，请核对", context);
                return false;
            }
            setActualPrice(actualPrice);
        } else {
            setActualPrice("0");
        }

        // When the discount field has text, discountPrice is replaced by it, positive for a
        // discount and with a leading minus for a surcharge, which is the opposite sign from the
        // one the keyboard callback stores.
        String discountPriceEtStr = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(discountPriceEtStr)) {
            if (isDiscount) {
                setDiscountPrice(discountPriceEtStr);
            } else {
                setDiscountPrice("-" + discountPriceEtStr);
            }
        }

        return true;
    }

    /**
     * Opens the basket dialog for the current buyer and recomputes all totals when it returns
     * baskets.
     */
    private void showBasketDialog() {
        BasketDialog basketDialog = new BasketDialog(context, lifecycleTransformer);
        // Needs buyerBean to be set already.
        basketDialog.setUserId(buyerBean.getUserId());
        // After recomputing, a total of zero or less also shows the keyboard overview, matching
        // what the payment-tile handlers do.
        basketDialog.setOnClickListener(basketParam -> {
            this.basketParam = basketParam;
            calMoney();

            if (ValueUtils.string2Double(actualPrice) <= 0) {
                rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
                rllCredit.setEnabled(false);
                keyboardView.overViewSetVisibility(View.VISIBLE);

            }
        });
        // Earlier basket entries are passed back in so the dialog opens with them.
        if (basketParam != null) {
            basketDialog.setParam(basketParam);
        }
        basketDialog.show();
    }

    /**
     * Names are listed in workerBeanList order, so the picked position indexes straight back into
     * that list to find the worker id.
     */
    private void showDeliveryWorkerDialog() {
        List<String> list = new ArrayList<>();
        for (DeliveryWorkerBean item : workerBeanList) {
            list.add(item.getName());
        }
        DeliveryWorkerDialog deliveryWorkerDialog = new DeliveryWorkerDialog(context);
        deliveryWorkerDialog.setList(list);
        deliveryWorkerDialog.setOnClickListener(new DeliveryWorkerDialog.OnClickListener() {
            @Override
            public void onClick(String message, int pos) {
                tvDeliveryWorker.setText(message);
                DeliveryWorkerBean item = workerBeanList.get(pos);
                deliveryUserId = item.getId();
            }
        });
        deliveryWorkerDialog.show();
    }

    /**
     * Limits the pickable order time to between seven days ago and the start of the current hour,
     * with the start of the current hour pre-selected.
     */
    private void showDatePicker() {
        Calendar minDate = Calendar.getInstance();
        // 让开始时间比当前时间早7天
        minDate.setTime(getTime());

        // 结束时间为当前整点
        Calendar maxDate = Calendar.getInstance();

        // Keeps today's date and hour and sets the minutes to zero.
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH)
                , maxDate.get(Calendar.DAY_OF_MONTH)
                , maxDate.get(Calendar.HOUR_OF_DAY), 0);

        DatePickerDialog dialog = new DatePickerDialog(context, minDate, maxDate, maxDate);

        // The chosen date is formatted with the same pattern as in initData and replaces
        // createTime.
        dialog.setOnTimeSelectListener((date, v) -> {
            createTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
            tvTime.setText(createTime);
        });
        dialog.show();
    }

    /**
     * Returns the current moment moved back by seven calendar days.
     */
    private static Date getTime() {

        Calendar c = Calendar.getInstance();

        c.add(Calendar.DATE, -7);
        Date d1 = c.getTime();

        return d1;
    }

    /**
     * Loads delivery workers through CommonModel, then opens the picker on success.
     */
    private void getDeliveryUserList() {
        HashMap<String, String> map = new HashMap<>();
        commonModel.getDeliveryUserList(context, map,true, false, lifecycleTransformer, new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<BaseList<DeliveryWorkerBean>> response = (BaseResponse<BaseList<DeliveryWorkerBean>>) o;
                // Caches the list so later clicks open the picker without another request.
                workerBeanList = response.getData().getList();
                showDeliveryWorkerDialog();
            }

            // On failure nothing is cached, so workerBeanList stays null and the next click
            // requests the list again.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Each id listed here routes its view's clicks into this method, which also lets callOnClick
     * on a payment tile re-enter the matching case.
     */
    @OnClick({2131231261, R.id.rtv_add_buyer, R.id.rtv_cash_register, R.id.rtv_basket, R.id.rll_delivery_worker
            , R.id.ll_time, R.id.rll_cash, R.id.rll_ali, R.id.rll_wechat, R.id.rll_union_pay
            , R.id.rll_other, R.id.rll_credit, R.id.rtv_discount, R.id.rtv_overcharged, R.id.rll_select_buyer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Buyer selection and creation are left to the host through codes 0 and 1.
            case R.id.rll_select_buyer:
                onClickListener.onClick(0);
                break;
            case R.id.rtv_discount:
                isDiscount = true;
                refreshDiscountUI();
                break;
            case R.id.rtv_overcharged:
                isDiscount = false;
                refreshDiscountUI();
                break;
            case R.id.ll_time:
                showDatePicker();
                break;
            case R.id.rtv_add_buyer:
                onClickListener.onClick(1);
                break;
            case R.id.rtv_cash_register:
                //【收款】进行输入合法性检查，成功则提交，失败继续输入
                if (canTakeOrder()) {
                    // When lastClick is -1 or matches no view, rll is null and only the refresh
                    // runs. Clicking the tile re-enters its case, which leaves discount editing,
                    // clears the other fields and refills the selected one.
                    RoundLinearLayout rll = findViewById(lastClick);
                    refreshPayWayUI(lastClick);

                    if (rll != null) {
                        rll.callOnClick();
                    }

                    // Passes the shown received amount with type 1; once the helper runs the
                    // callback, the host gets code 3.
                    payDialogHelper.beforePay(1, tvShiShou.getText().toString(), payWay, () -> {
                        onClickListener.onClick(3);
                        return null;
                    });

                }
                break;
            case R.id.rtv_basket:
                // 记筐
                showBasketDialog();
                break;
            // The five payment-tile cases are identical apart from the tile: leave discount
            // editing, un-outline the discount frame, clear the fields and select the tile.
            case R.id.rll_cash:
                rflDiscount.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
                rflDiscount.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));
                isDiscountEditText = false;
                clearMoney();
                refreshPayWayUI(view.getId());
                // With nothing owed, credit is disabled and the keyboard overview is shown again.
                if (ValueUtils.string2Double(actualPrice) <= 0) {
                    rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
                    rllCredit.setEnabled(false);
                    keyboardView.overViewSetVisibility(View.VISIBLE);
                }
                break;
            case R.id.rll_ali:
                rflDiscount.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
                rflDiscount.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));
                isDiscountEditText = false;
                clearMoney();
                refreshPayWayUI(view.getId());
                if (ValueUtils.string2Double(actualPrice) <= 0) {
                    rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
                    rllCredit.setEnabled(false);
                    keyboardView.overViewSetVisibility(View.VISIBLE);
                }
                break;
            case R.id.rll_wechat:
                rflDiscount.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
                rflDiscount.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));
                isDiscountEditText = false;
                clearMoney();
                refreshPayWayUI(view.getId());
                if (ValueUtils.string2Double(actualPrice) <= 0) {
                    rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
                    rllCredit.setEnabled(false);
                    keyboardView.overViewSetVisibility(View.VISIBLE);
                }
                break;
            case R.id.rll_union_pay:
                rflDiscount.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
                rflDiscount.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));
                isDiscountEditText = false;
                clearMoney();
                refreshPayWayUI(view.getId());
                if (ValueUtils.string2Double(actualPrice) <= 0) {
                    rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
                    rllCredit.setEnabled(false);
                    keyboardView.overViewSetVisibility(View.VISIBLE);
                }
                break;
            case R.id.rll_other:
                rflDiscount.getDelegate().setStrokeColor(context.getResources().getColor(R.color.transparent));
                rflDiscount.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_bg));
                isDiscountEditText = false;
                clearMoney();
                refreshPayWayUI(view.getId());
                if (ValueUtils.string2Double(actualPrice) <= 0) {
                    rllCredit.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.gray_99));
                    rllCredit.setEnabled(false);
                    keyboardView.overViewSetVisibility(View.VISIBLE);
                }
                break;
            // The worker list is fetched only on the first click that finds it missing.
            case R.id.rll_delivery_worker:
                // 送货员
                if (workerBeanList == null) {
                    getDeliveryUserList();
                } else {
                    showDeliveryWorkerDialog();
                }
                break;
            // Credit overrides payWay with "allCredit" and uses type 2; no canTakeOrder check runs
            // on this path.
            case R.id.rll_credit:
                payWay = "allCredit";
                payDialogHelper.beforePay(2, tvShiShou.getText().toString(), payWay, () -> {
                    onClickListener.onClick(2);
                    return null;
                });
                break;
            default:
                break;
        }
    }

    /**
     * The host receives only the integer code; it reads the settled values back through this
     * dialog's getters.
     */
    public interface OnClickListener {
        void onClick(int message);
    }
}
