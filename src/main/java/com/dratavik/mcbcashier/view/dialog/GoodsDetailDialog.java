/*
 * Shows one goods record in a centred dialog and reports which action button the user pressed. The
 * caller fills the bound views by passing a GoodsBean to setGoodsBean and sets a listener.
 * onViewClicked then turns the pressed button into an action code for that listener and always
 * closes the dialog.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.utils.ValueUtils;

public class GoodsDetailDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rtv_goods_type)
    RoundTextView rtvGoodsType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_delete)
    RoundTextView tvDelete;
    @BindView(R.id.tv_change)
    RoundTextView tvChange;
    @BindView(R.id.tv_off_shelf)
    RoundTextView tvOffShelf;
    @BindView(R.id.tv_name)
    TextView tvName;


    private GoodsBean bean;

    /**
     * Receives 0 for delete, 1 for change and 2 for the enable or disable button; the close icon
     * reports nothing.
     */
    public interface OnClickListener {
        void onClick(int type);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Writes into the bound views, so it must run after binding has filled them. Each view is
     * first reset to a default and then overridden, so calling this again with another bean keeps
     * nothing from the previous one.
     */
    public void setGoodsBean(GoodsBean bean){
        this.bean = bean;
        // The plain title and the per-jin price are defaults; package type 0 replaces both below.
        tvName.setText(bean.getTitle());
        tvPrice.setText(String.format("%s元/斤", ValueUtils.showM2(bean.getDiscountPrice())));
        // A package type other than 0, 1 or 2 leaves the badge untouched.
        switch (bean.getPackageType()) {
            case 0:
                //0定装，1非定装，2散装
                rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                rtvGoodsType.setTextColor(Color.parseColor("#01A731"));
                rtvGoodsType.setText("定 " + bean.getGoodsSpec());

                // For type 0 the name is built as title-spec斤/unit, with the spec passed through
                // showM1 first. The price is then quoted per that unit instead of per jin.
                tvName.setText(String.format("%s-%s斤/%s", bean.getTitle(),ValueUtils.showM1(bean.getGoodsSpec()),bean.getGoodsSpecUnit()));
                tvPrice.setText(String.format("%s元/%s", ValueUtils.showM2(bean.getDiscountPrice()), bean.getGoodsSpecUnit()));
                break;
            case 1:
                rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                rtvGoodsType.setTextColor(Color.parseColor("#A8071A"));
                rtvGoodsType.setText("非");
                break;
            case 2:
                rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                rtvGoodsType.setTextColor(Color.parseColor("#096DD9"));
                rtvGoodsType.setText("散");
                break;
        }
        tvType.setText(bean.getClsName());

        // A class id of 0 overrides the class name with the uncategorised label.
        if (bean.getGoodsClsId() == 0) {
            tvType.setText("未分类");
        }

        tvStock.setText("允许库存超卖");
        // skuSetting 0 means overselling is not allowed, so the warning stock count is shown; any
        // other value keeps the overselling-allowed text.
        if (bean.getSkuSetting() == 0) {
            tvStock.setText(String.format("不允许库存超卖|库存预警值：%d件",bean.getStockWarning()));
        }

        tvDelete.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.black));
        tvDelete.setEnabled(true);
        // canDelete 0 greys out and disables delete, so its click never reaches onViewClicked.
        if (bean.getCanDelete() == 0) {
            tvDelete.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.gray_d8));
            tvDelete.setEnabled(false);
        }

        tvOffShelf.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.red_fc5952));
        tvOffShelf.setText("停用货品");
        // State 0 makes the button offer enabling, in the primary colour; any other state offers
        // disabling, in red.
        if (bean.getState() == 0) {
            tvOffShelf.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvOffShelf.setText("启用货品");
        }


    }
    public GoodsDetailDialog(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_goods_detail;
    }

    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The width is 592 times the dp_1 dimension, so it scales with that resource, and the
        // height follows the content.
        params.width = (int) (592 * getContext().getResources().getDimension(R.dimen.dp_1));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    @OnClick({R.id.iv_close, R.id.tv_delete, R.id.tv_change, R.id.tv_off_shelf})
    public void onViewClicked(View view) {
        // onClickListener must be set before delete, change or the enable button is pressed; the
        // close icon skips the switch and only dismisses.
        switch (view.getId()) {
            case R.id.tv_delete:
                onClickListener.onClick(0);
                break;
            case R.id.tv_change:
                onClickListener.onClick(1);
                break;
            case R.id.tv_off_shelf:
                onClickListener.onClick(2);
                break;
        }


        // Runs for all four buttons, after the listener returns.
        dismiss();
    }
}
