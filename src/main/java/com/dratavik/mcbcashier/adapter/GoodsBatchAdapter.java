/*
 * Binds an editable goods row for a batch: number, title, a colored package-type badge, and
 * amount, weight and price fields filled from the goods item. selectAmount can mark one row as
 * selected; it outlines one of that row's three input boxes in the primary color and rebinds all
 * rows. When isflg is false, the batch's sales type decides whether the jinhuo layout is hidden.
 * In that case the batch must be supplied through the five-argument constructor.
 */
package com.dratavik.mcbcashier.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.GoodsBean;

import java.util.List;

public class GoodsBatchAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * When false, convert reads batchBean's sales type on every bind.
     */
    private boolean isflg = false;

    private Activity activity;
    private BatchBean batchBean;

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    private OnInputListener onInputListener;

    public GoodsBatchAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Stores the batch and flag that convert uses, together with the initial list.
     */
    public GoodsBatchAdapter(int layoutResId, List<GoodsBean> data, Activity activity, BatchBean batchBean, boolean isflg) {
        super(layoutResId, data);
        this.activity = activity;
        this.batchBean = batchBean;
        this.isflg = isflg;
    }

    /**
     * Row position of the selected row and the index of its highlighted box (0 amount, 1 weight, 2
     * price); -1 means none.
     */
    int selectAmount = -1, selectLayoutIndex = -1;

    /**
     * Rebinds every row so the previous selection loses its outline and the new one gains it.
     */
    public void selectAmount(int selectAmount, int selectLayoutIndex) {
        this.selectAmount = selectAmount;
        this.selectLayoutIndex = selectLayoutIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder vh, GoodsBean item) {
        vh.setText(R.id.tv_num, "" + (vh.getLayoutPosition() + 1));
        vh.setText(R.id.tv_name, item.getTitle());
        RoundTextView rtv_goods_type = vh.findView(R.id.rtv_goods_type);
        RoundLinearLayout rll_amount = vh.findView(R.id.rll_amount);
        RoundLinearLayout rll_weight = vh.findView(R.id.rll_weight);
        RoundLinearLayout rll_price = vh.findView(R.id.rll_price);

        if (!isflg) {
            if (batchBean.getSalesType().equals("consignment")) {
                // Only the exact sales type "consignment" hides the layout; any other value shows
                // it.
                vh.setGone(R.id.jinhuo_layout, true);
            } else {
                vh.setGone(R.id.jinhuo_layout, false);
            }
        }


        // Both boxes are made visible before the package-type switch, so a recycled row does not
        // keep the plain weight text from a fixed or bulk item.
        vh.setVisible(R.id.rll_amount, true);
        vh.setVisible(R.id.tv_text, false);

        vh.setVisible(R.id.rll_weight, true);
        vh.setVisible(R.id.tv_weight, false);

        // When the row's layout position matches, the chosen box gets a 2-pixel primary stroke and
        // the others get zero width. For example, selectAmount(3, 1) outlines the weight box of
        // the fourth row.
        if (selectAmount == vh.getLayoutPosition()) {
            if (selectLayoutIndex == 0) {
                rll_amount.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
                rll_weight.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
                rll_weight.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
                rll_amount.getDelegate().setStrokeWidth(2);
                rll_weight.getDelegate().setStrokeWidth(0);
                rll_price.getDelegate().setStrokeWidth(0);
            } else if (selectLayoutIndex == 1) {
                rll_amount.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
                rll_weight.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
                rll_price.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));

                rll_weight.getDelegate().setStrokeWidth(2);
                rll_amount.getDelegate().setStrokeWidth(0);
                rll_price.getDelegate().setStrokeWidth(0);
            } else if (selectLayoutIndex == 2) {
                rll_amount.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
                rll_weight.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
                rll_price.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));

                rll_amount.getDelegate().setStrokeWidth(0);
                rll_weight.getDelegate().setStrokeWidth(0);
                rll_price.getDelegate().setStrokeWidth(2);
            }
        } else {
            // Unselected rows clear all three strokes so recycled views do not keep an old
            // highlight.
            rll_amount.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
            rll_weight.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));
            rll_price.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.translucent));

            rll_amount.getDelegate().setStrokeWidth(0);
            rll_weight.getDelegate().setStrokeWidth(0);
            rll_price.getDelegate().setStrokeWidth(0);
        }


        // Types 0 and 2 replace the weight box with read-only weight text; type 1 keeps the box,
        // and any other value leaves the badge unchanged.
        switch (item.getPackageType()) {

            case 0:
                rtv_goods_type.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                rtv_goods_type.setTextColor(Color.parseColor("#01A731"));
                // The fixed-package badge also shows the goods spec after its label.
                rtv_goods_type.setText("定 " + item.getGoodsSpec());

                vh.setVisible(R.id.rll_weight, false);
                vh.setVisible(R.id.tv_weight, true);
                vh.setText(R.id.tv_weight, item.getAddWeight() + "斤");
                break;
            case 1:
                rtv_goods_type.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                rtv_goods_type.setTextColor(Color.parseColor("#A8071A"));
                rtv_goods_type.setText("非");
                break;
            case 2:
                rtv_goods_type.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                rtv_goods_type.setTextColor(Color.parseColor("#096DD9"));
                rtv_goods_type.setText("散");

                vh.setVisible(R.id.rll_weight, false);
                vh.setVisible(R.id.tv_weight, true);
                vh.setText(R.id.tv_weight, item.getAddWeight() + "斤");

                break;
        }

        TextView et_amount = vh.findView(R.id.et_amount);
        TextView et_weight = vh.findView(R.id.et_weight);
        TextView et_price = vh.findView(R.id.et_price);

        et_price.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_f7));


        // The fields are refilled from the item on every bind, so they always show the item's add
        // count, add weight and buy price.
        et_amount.setText(String.valueOf(item.getAddNum()));
        et_weight.setText(String.valueOf(item.getAddWeight()));
        et_price.setText(item.getBuyPrice());
    }

    /**
     * Callback that receives a text view and its row position.
     */
    public interface OnInputListener {
        void onChange(TextView view, int position);

    }

}
