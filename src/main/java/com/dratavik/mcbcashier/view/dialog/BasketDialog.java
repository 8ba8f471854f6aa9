/*
 * Collects counts and unit prices for three basket sizes, shows their summed value, and returns
 * all six values in a BasketParam through a listener. The two-arg constructor creates the model
 * and requests the basket configuration, which fills in the names and default prices. setUserId
 * then requests buyer details for the shortfall tips, and setParam preloads values. The six fields
 * take input from the custom keyboard view, and et_index tracks the active one so the next button
 * can step through them. Every keyboard change, preload and config response recomputes the total.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketBean;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasketDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_amount_big)
    EditText etAmountBig;
    @BindView(R.id.et_price_big)
    EditText etPriceBig;
    @BindView(R.id.et_amount_medium)
    EditText etAmountMedium;
    @BindView(R.id.et_price_medium)
    EditText etPriceMedium;
    @BindView(R.id.et_amount_small)
    EditText etAmountSmall;
    @BindView(R.id.et_price_small)
    EditText etPriceSmall;
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;
    @BindView(R.id.ll_price_big)
    LinearLayout llPriceBig;
    @BindView(R.id.ll_amount_medium)
    LinearLayout llAmountMedium;
    @BindView(R.id.ll_price_medium)
    LinearLayout llPriceMedium;
    @BindView(R.id.ll_amount_small)
    LinearLayout llAmountSmall;
    @BindView(R.id.ll_price_small)
    LinearLayout llPriceSmall;
    @BindView(R.id.ll_amount_big)
    LinearLayout llAmountBig;
    @BindView(R.id.rfl_amount_big)
    RoundFrameLayout rflAmountBig;
    @BindView(R.id.rfl_price_big)
    RoundFrameLayout rflPriceBig;
    @BindView(R.id.rfl_amount_medium)
    RoundFrameLayout rflAmountMedium;
    @BindView(R.id.rfl_price_medium)
    RoundFrameLayout rflPriceMedium;
    @BindView(R.id.rfl_amount_small)
    RoundFrameLayout rflAmountSmall;
    @BindView(R.id.rfl_price_small)
    RoundFrameLayout rflPriceSmall;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.rtv_next)
    RoundTextView rtvNext;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;
    @BindView(R.id.item0)
    TextView item0;
    @BindView(R.id.item0_tip)
    TextView item0_tip;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item1_tip)
    TextView item1_tip;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.item2_tip)
    TextView item2_tip;
    private int et_index;//1-6: amount/price of big, medium, small; even values are prices
    /**
     * Holds the values preloaded by setParam. While it is null, config prices may fill the price
     * fields. User input never writes back into this field.
     */
    private BasketParam param;
    private OnClickListener onClickListener;
    /**
     * Kept only for the model's requests; the one-arg constructor leaves it null.
     */
    private Context context;
    private LifecycleTransformer lifecycleTransformer;
    /**
     * Created only in initData, so only the two-arg constructor leaves it non-null, and both
     * requests depend on it.
     */
    private CommonModel commonModel;

    /**
     * Starts the buyer-details request immediately, so it needs the model that only the two-arg
     * constructor creates.
     */
    public void setUserId(int userId) {
        this.userId = userId;
        getBuyerDetails();
    }

    private int userId;//买家ID

    /**
     * Stores the values, writes them into the six fields and recomputes the total, so the views
     * must already be bound.
     */
    public void setParam(BasketParam param) {
        this.param = param;
        setData();
    }

    public void setOnClickListener(BasketDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * This constructor skips setup: it creates no model, starts no config request and marks no
     * field as active.
     */
    public BasketDialog(Context context) {
        super(context);
    }

    public BasketDialog(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context);
        this.context = context;
        this.lifecycleTransformer = lifecycleTransformer;
        // Highlights the big-basket amount and binds it to the keyboard, so it becomes the first
        // active field.
        setInputView(etAmountBig);
        // param has not been set anywhere in this constructor, so the model is created and the
        // config request starts here.
        if (param == null)
            initData();
    }

    @Override
    public void setUiSize(View content) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the dp_1 dimension times 1080. The dialog cannot be cancelled by the back key
        // or an outside touch, so only the close and OK buttons end it.
        lp.width = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 1080);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(content);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // Input type is cleared on all six fields. Every text change reported by the keyboard view
        // recomputes the total, so the sum keeps up with typing.
        etAmountBig.setInputType(InputType.TYPE_NULL);
        etPriceBig.setInputType(InputType.TYPE_NULL);
        etAmountMedium.setInputType(InputType.TYPE_NULL);
        etPriceMedium.setInputType(InputType.TYPE_NULL);
        etAmountSmall.setInputType(InputType.TYPE_NULL);
        etPriceSmall.setInputType(InputType.TYPE_NULL);
        keyboardView.setOnTextChangeListener(new CusKeyboardView.OnTextChangeListener() {
            @Override
            public void onTextChange(String value) {
                calMoney();
            }
        });
    }

    /**
     * Multiplies each count, parsed as an int, by its price, parsed as a double, and sums the
     * three rows. For example, 3 big at 2.5, no medium and 2 small at 1 gives 7.5 + 0 + 2 = 9.5,
     * which ValueUtils.showM2 formats between the label and the unit.
     */
    private void calMoney() {
        double big = ValueUtils.string2Int(etAmountBig.getText().toString().trim()) * ValueUtils.string2Double(etPriceBig.getText().toString().trim());
        double medium = ValueUtils.string2Int(etAmountMedium.getText().toString().trim()) * ValueUtils.string2Double(etPriceMedium.getText().toString().trim());
        double small = ValueUtils.string2Int(etAmountSmall.getText().toString().trim()) * ValueUtils.string2Double(etPriceSmall.getText().toString().trim());
        tvRefund.setText("合计应退：" + ValueUtils.showM2(big + medium + small) + "元");
    }

    private void setData() {
        // Fields receive param's getters as they are, so calMoney parses whatever strings were
        // stored.
        etAmountBig.setText(param.getBigBasketCount());
        etPriceBig.setText(param.getBigBasketPrice());
        etAmountMedium.setText(param.getMediumBasketCount());
        etPriceMedium.setText(param.getMediumBasketPrice());
        etAmountSmall.setText(param.getSmallBasketCount());
        etPriceSmall.setText(param.getSmallBasketPrice());
        calMoney();
    }

    private void initData() {
        // The model must exist before the config request, which is sent through it.
        commonModel = new CommonModel<>();
        getConfigBasketList();
    }

    private void getBuyerDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", 1);
        params.put("pageSize", 1);
        // Page 1 with size 1 limits the request to one record. orderState is sent as the string
        // "1", while the paging values are ints.
        params.put("orderState", "1");
        params.put("orderBy", "des");
        commonModel.getBuyerDetails(context, params, false, false,
                lifecycleTransformer, new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response data is read as a map. Each count is converted by
                        // ValueUtils.map2DoubleInt and shown in its tip, with item1's tip taking
                        // the medium count.
                        Map<String, Object> map = (Map<String, Object>) (((BaseResponse) o).getData());
                        int smallBasketCount = ValueUtils.map2DoubleInt(map.get("smallBasketCount"));
                        int mediumBasketCount = ValueUtils.map2DoubleInt(map.get("mediumBasketCount"));
                        int bigBasketCount = ValueUtils.map2DoubleInt(map.get("bigBasketCount"));
                        // item0 is filled with the big basket name and its tip shows the big
                        // count, and item2 likewise for small.
                        item0_tip.setText("差" + bigBasketCount + "个");
                        item1_tip.setText("差" + mediumBasketCount + "个");
                        item2_tip.setText("差" + smallBasketCount + "个");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    private void getConfigBasketList() {
        HashMap<String, String> params = new HashMap<>();
        commonModel.getConfigBasketList(context, params, false, false,
                lifecycleTransformer, new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Reads the data as a BaseList and takes entries 1, 2 and 3 as big, medium
                        // and small. Entry 0 is skipped, and a list with fewer than four entries
                        // makes get throw.
                        BaseList<BasketBean> baseList = (BaseList<BasketBean>) (((BaseResponse) o).getData());
                        List<BasketBean> list = baseList.getList();
                        BasketBean bigBasketBean = list.get(1);
                        BasketBean mediumBasketBean = list.get(2);
                        BasketBean smallBasketBean = list.get(3);
                        item0.setText(bigBasketBean.getBasketName());
                        item1.setText(mediumBasketBean.getBasketName());
                        item2.setText(smallBasketBean.getBasketName());
                        // Fills in prices from the server config unless setParam has already
                        // set them.
                        if (param == null) {
                            etPriceBig.setText(bigBasketBean.getUnitPrice());
                            etPriceMedium.setText(mediumBasketBean.getUnitPrice());
                            etPriceSmall.setText(smallBasketBean.getUnitPrice());
                        }
                        // The total is recomputed even when param kept the existing prices,
                        // because in that case the response only supplies names.
                        calMoney();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * Makes one field the active input. All six frames first get the transparent stroke and the
     * color_bg background. Then the frame matching editText gets the colorPrimary stroke and a
     * white background, and et_index takes that field's position from 1 to 6. An editText that
     * matches none leaves et_index unchanged and no frame highlighted.
     */
    private void setInputView(EditText editText) {
        rflAmountBig.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        rflAmountBig.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
        rflPriceBig.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        rflPriceBig.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
        rflAmountMedium.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        rflAmountMedium.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
        rflPriceMedium.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        rflPriceMedium.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
        rflAmountSmall.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        rflAmountSmall.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
        rflPriceSmall.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        rflPriceSmall.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
        if (editText == etAmountBig) {
            et_index = 1;
            rflAmountBig.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
            rflAmountBig.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (editText == etPriceBig) {
            et_index = 2;
            rflPriceBig.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
            rflPriceBig.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (editText == etAmountMedium) {
            et_index = 3;
            rflAmountMedium.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
            rflAmountMedium.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (editText == etPriceMedium) {
            et_index = 4;
            rflPriceMedium.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
            rflPriceMedium.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (editText == etAmountSmall) {
            et_index = 5;
            rflAmountSmall.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
            rflAmountSmall.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (editText == etPriceSmall) {
            et_index = 6;
            rflPriceSmall.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
            rflPriceSmall.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        // Price fields have even indices and pass true as the keyboard's third argument, while
        // amount fields pass false; the second argument is always true. For example, etPriceMedium
        // sets et_index to 4, so it binds with true, true.
        if (et_index % 2 == 0)
            keyboardView.bindView(editText, true, true);
        else
            keyboardView.bindView(editText, true, false);
    }

    /**
     * Row clicks select a field directly, rtv_next moves forward one field, and iv_close dismisses
     * without calling the listener.
     */
    @OnClick({R.id.iv_close, R.id.ll_amount_big, R.id.ll_price_big, R.id.ll_price_medium, R.id.ll_amount_medium, R.id.ll_price_small, R.id.ll_amount_small, R.id.rtv_next, R.id.rtv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_amount_big:
                setInputView(etAmountBig);
                break;
            case R.id.ll_price_big:
                setInputView(etPriceBig);
                break;
            case R.id.ll_amount_medium:
                setInputView(etAmountMedium);
                break;
            case R.id.ll_price_medium:
                setInputView(etPriceMedium);
                break;
            case R.id.ll_amount_small:
                setInputView(etAmountSmall);
                break;
            case R.id.ll_price_small:
                setInputView(etPriceSmall);
                break;
            case R.id.rtv_next:
                // Steps forward through big amount, big price, medium amount, medium price, small
                // amount and small price. At index 6 no branch matches, so the last field stays
                // active.
                if (et_index == 1)
                    setInputView(etPriceBig);
                else if (et_index == 2)
                    setInputView(etAmountMedium);
                else if (et_index == 3)
                    setInputView(etPriceMedium);
                else if (et_index == 4)
                    setInputView(etAmountSmall);
                else if (et_index == 5)
                    setInputView(etPriceSmall);
                break;
            case R.id.rtv_ok:
                // Dismisses first, then builds a new BasketParam from the trimmed text of all six
                // fields. This local param shadows the field, which stays unchanged. The listener
                // must be set or this throws.
                dismiss();
                BasketParam param = new BasketParam();
                param.setBigBasketCount(etAmountBig.getText().toString().trim());
                param.setBigBasketPrice(etPriceBig.getText().toString().trim());
                param.setMediumBasketCount(etAmountMedium.getText().toString().trim());
                param.setMediumBasketPrice(etPriceMedium.getText().toString().trim());
                param.setSmallBasketCount(etAmountSmall.getText().toString().trim());
                param.setSmallBasketPrice(etPriceSmall.getText().toString().trim());
                onClickListener.onClick(param);
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_basket;
    }

    /**
     * Receives the six values as strings; the total shown in tvRefund is not passed on.
     */
    public interface OnClickListener {
        void onClick(BasketParam param);
    }
}
