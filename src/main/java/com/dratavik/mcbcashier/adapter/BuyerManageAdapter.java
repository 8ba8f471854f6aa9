package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.BuyerEntity;

/**
 * One buyer of the buyer centre: name, mobile, remark and the three arrears columns the list sorts
 * by. The row's ll_detail, buy_record, bu_item and ll_print clicks are handled by the fragment.
 */
public class BuyerManageAdapter extends BaseQuickAdapter<BuyerEntity.ChildEntity, BaseViewHolder> {
    /**
     * The layout must hold tv_name, tv_mobile, tv_remark, tv_price, tv_time and tv_count.
     */
    public BuyerManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyerEntity.ChildEntity item) {
        // Every field is set on each bind, so a recycled row shows none of the previous buyer's
        // values.
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_mobile, item.getMobile());
        holder.setText(R.id.tv_remark, item.getRemark());
        holder.setText(R.id.tv_price, item.getArrearsMoney());
        holder.setText(R.id.tv_time, item.getArrearsTime());
        holder.setText(R.id.tv_count, item.getArrearsCount());
    }
}
