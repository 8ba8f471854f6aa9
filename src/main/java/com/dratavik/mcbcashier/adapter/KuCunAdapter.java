/*
 * Binds stock entries into cards showing the image, title, package-type tag and formatted stock.
 * The row whose layout position equals pos gets the filled highlight. Because the highlight is
 * tied to a position rather than an id, it stays on that row slot even if the data changes. The
 * basket tag is hidden on every bind and never shown.
 */
package com.dratavik.mcbcashier.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.CuKunBean;
import com.dratavik.mcbcashier.utils.GlideUtils;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.List;

public class KuCunAdapter extends BaseQuickAdapter<CuKunBean, BaseViewHolder> {
    /**
     * Position of the highlighted row, compared with getLayoutPosition() in convert; it starts at
     * -1.
     */
    private int pos = -1;
    public KuCunAdapter(int layoutResId) {
        super(layoutResId);
    }

    public KuCunAdapter(int layoutResId, List<CuKunBean> data) {
        super(layoutResId, data);
    }

    public int getPos() {
        return pos;
    }

    /**
     * Does not notify the adapter, so the caller must refresh the rows for the highlight to move.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, CuKunBean entry) {
        ImageView tv = holder.findView(R.id.iv);
        GlideUtils.loadImage(getContext(), entry.getImage(), tv);
        holder.setText(R.id.tv_title, entry.getTitle());
        // The raw skuNum text stays only for unknown package types; types 0–2 overwrite it below.
        holder.setText(R.id.tv_stock, entry.getSkuNum());
        double goodsCount = ValueUtils.string2Double(entry.getSkuNum());
        double goodsWeight = ValueUtils.string2Double(entry.getSkuWeight());

//0-定装 1-非标 2-散装
        RoundTextView tv1 = holder.findView(R.id.rtv_goods_type);
        // packageType arrives as a String here. A non-numeric value throws NumberFormatException
        // during binding.
        switch (Integer.parseInt(entry.getPackageType())) {
            case 2:
                // 散
                tv1.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                tv1.setTextColor(Color.parseColor("#096DD9"));
                tv1.setText("散");
                // Bulk stock is shown with the weight value and unit 斤.
                holder.setText(R.id.tv_stock, String.format("%s斤", goodsWeight));
                break;
            case 0:
                // 定
                tv1.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                tv1.setTextColor(Color.parseColor("#01A731"));
                tv1.setText("定 " + entry.getGoodsSpec());
                // The unit is appended to the format string, and %s prints the double with
                // Double.toString. For example, a count of 3 with unit 件 gives "3.0件".
                holder.setText(R.id.tv_stock, String.format("%s" + entry.getGoodsSpecUnit(), goodsCount));
                break;
            case 1:
                // 非
                tv1.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                tv1.setTextColor(Color.parseColor("#A8071A"));
                tv1.setText("非");
                holder.setText(R.id.tv_stock, String.format("%s" + entry.getGoodsSpecUnit(), goodsCount));
                break;
            default:
                break;
        }
        RoundLinearLayout layout = holder.findView(R.id.rll_goods);
        layout.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        layout.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        holder.setTextColorRes(R.id.tv_title, R.color.black_33);
        holder.setTextColorRes(R.id.tv_batch, R.color.gray_66);
        holder.setTextColorRes(R.id.tv_stock_title, R.color.gray_66);
        // Stock text is reset to dark because the highlight branch may have turned it white on a
        // previous bind of this view.
        holder.setTextColorRes(R.id.tv_stock, R.color.black_33);
        RoundTextView tv2 = holder.findView(R.id.rtv_basket_type);
        // Nothing in convert makes the basket tag visible again; its colours only match the
        // highlight styling.
        tv2.setVisibility(View.GONE);
        tv2.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
        tv2.getDelegate().setStrokeColor(Color.parseColor("#FA8C16"));
        tv2.setTextColor(Color.parseColor("#FA8C16"));
        if (entry.isSelected()) {
            layout.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        if (pos == holder.getLayoutPosition()) {
            layout.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            holder.setTextColorRes(R.id.tv_title, R.color.white);
            holder.setTextColorRes(R.id.tv_batch, R.color.white);
            holder.setTextColorRes(R.id.tv_stock_title, R.color.white);
            holder.setTextColorRes(R.id.tv_stock, R.color.white);
            tv1.getDelegate().setBackgroundColor(Color.parseColor("#135200"));
            tv1.setTextColor(Color.parseColor("#ffffff"));
            tv2.getDelegate().setBackgroundColor(Color.parseColor("#01A731"));
            tv2.getDelegate().setStrokeColor(Color.parseColor("#ffffff"));
            tv2.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
