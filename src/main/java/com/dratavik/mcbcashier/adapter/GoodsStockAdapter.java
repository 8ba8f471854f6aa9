/*
 * Binds a stock summary row for one goods item: added, sold and remaining stock, a colored
 * package-type badge and a sale-state icon. Count-and-weight text is written first, then replaced
 * with weight alone for bulk items.
 */
package com.dratavik.mcbcashier.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.GoodsBean;

import java.util.List;

public class GoodsStockAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsStockAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GoodsStockAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, GoodsBean item) {
        vh.setText(R.id.tv_name, item.getTitle());

        // Each column reads count then weight, so 3 added pieces weighing 45.5 show as
        // "3件(45.5斤)".
        vh.setText(R.id.tv_housing, String.format("%s件(%s斤)", String.valueOf(item.getAddNum()), String.valueOf(item.getAddWeight())));
        vh.setText(R.id.tv_sale, String.format("%s件(%s斤)", String.valueOf(item.getSaleNum()), String.valueOf(item.getSaleWeight())));
        vh.setText(R.id.tv_stock, String.format("%s件(%s斤)", String.valueOf(item.getSkuNum()), String.valueOf(item.getSkuWeight())));

        RoundTextView rtv_goods_type = vh.findView(R.id.rtv_goods_type);
        // Package types outside 0–2 leave the badge as it was.
        switch (item.getPackageType()) {
            case 0:
                rtv_goods_type.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                rtv_goods_type.setTextColor(Color.parseColor("#01A731"));
                rtv_goods_type.setText("定 " + item.getGoodsSpec());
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
                // Bulk goods overwrite all three columns with weight alone, for example "45.5斤".
                vh.setText(R.id.tv_housing, String.format("%s斤", String.valueOf(item.getAddWeight())));
                vh.setText(R.id.tv_sale, String.format("%s斤", String.valueOf(item.getSaleWeight())));
                vh.setText(R.id.tv_stock, String.format("%s斤", String.valueOf(item.getSkuWeight())));
                break;
        }

        // The default icon is set before the state check, so a recycled row never keeps the other
        // icon.
        vh.setImageResource(R.id.iv_sell_sttus,R.drawable.mcb_52);

        // Any state other than exactly "normal" switches to the second icon. The state must be
        // non-null, or equals throws NullPointerException.
        if (!item.getGoodsInBatchState().equals("normal")){
            vh.setImageResource(R.id.iv_sell_sttus,R.drawable.mcb_53);

        }

    }
}
