/*
 * Shows cart lines as numbered rows with name, owner and batch, count over weight, and prices,
 * plus a type label that is visible only when type is 1.
 */
package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public ShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShopAdapter(int layoutResId, List<ShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        // Row numbers are 1-based, so the item at layout position 0 shows 1.
        helper.setText(R.id.tv_num, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_batch,item.getCargoOwnerName()+" "+ item.getBatchNum());
        helper.setText(R.id.tv_num_weight, item.getNum() + "/" + item.getWeight());
        helper.setText(R.id.tv_unit_price, item.getUnitPrice());
        helper.setText(R.id.tv_total_price, item.getGoodsPrice());
        helper.setGone(R.id.tv_type,true);
        if(item.getType()==1){
            helper.setGone(R.id.tv_type,false);
        }
        // For package type 2 the count is shown as 0, overwriting the count/weight text set above;
        // a weight printing as 12.5 gives 0/12.5.
        if(item.getPackageType()==2){
            helper.setText(R.id.tv_num_weight, "0/" + item.getWeight());
        }
    }
}
