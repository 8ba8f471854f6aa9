/*
 * Binds one goods line inside an order record: its number, batch, quantity, weight and money, and
 * the unit the price is quoted in.
 */
package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.OrderListBean;

public class CodeOrderRecordChildAdapter extends BaseQuickAdapter<OrderListBean.RecordList.DetailList, BaseViewHolder> {
    public CodeOrderRecordChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder vh, OrderListBean.RecordList.DetailList item) {
        // Position 0 yields "1." followed by the title.
        vh.setText(R.id.tv_name, String.valueOf(vh.getAbsoluteAdapterPosition() + 1) + "." + item.getTitle());
        vh.setText(R.id.tv_batch, item.getCargoOwnerName() + " " + item.getGoodsInBatchId());
        vh.setText(R.id.total, String.valueOf(item.getTotalPrice()));

        vh.setText(R.id.tv_amount, "数量：" + item.getNum() + item.getGoodsSpecUnit());
        vh.setText(R.id.tv_weight, "重量：" + item.getWeight());
        // Package types 1 and 2 are priced per jin, so unit price 3.5 reads "单价：3.5元/斤". Any other
        // type uses the goods spec unit instead.
        if (item.getPackageType() == 1 || item.getPackageType() == 2) {
            vh.setText(R.id.tv_unit_price, "单价：" + item.getUnitPrice() + "元/斤");
        } else {
            vh.setText(R.id.tv_unit_price, "单价：" + item.getUnitPrice() + "元/" + item.getGoodsSpecUnit());
        }
        vh.setText(R.id.tv_subtotal_price, "货款：" + item.getGoodsPrice());
    }
}
