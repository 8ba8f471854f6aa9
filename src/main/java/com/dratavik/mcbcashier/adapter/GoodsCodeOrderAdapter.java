/*
 * Binds one goods line of an order for display: numbered title, batch, package-type tag, weight,
 * quantity, prices and an optional basket line. Package types 1 and 2 quote the unit price per
 * jin; other types quote it per goods spec unit.
 */
package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.utils.ValueUtils;

public class GoodsCodeOrderAdapter extends BaseQuickAdapter<OrderListBean.GoodsListBean, BaseViewHolder> {
    public GoodsCodeOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder vh, OrderListBean.GoodsListBean item) {
        // The addition runs before the string concatenation, so binding position 2 gives "3."
        // followed by the title.
        vh.setText(R.id.tv_name, vh.getBindingAdapterPosition() + 1 + "." + item.getTitle());
        vh.setText(R.id.tv_batch, item.getCargoOwnerName() + item.getBatchNum());
        vh.setText(R.id.rtv_goods_type, ValueUtils.type2Tag(item.getPackageType()));
        // The type label is hidden when the item's type is 0 and shown otherwise.
        vh.setGone(R.id.tv_type, item.getType() == 0);

        vh.setText(R.id.tv_weight, "重量：" + item.getWeight());
        // For example, type 0 with spec unit 箱 and unit price 20 reads "单价：20元/箱".
        if (item.getPackageType() == 1 || item.getPackageType() == 2) {
            vh.setText(R.id.tv_unit_price, "单价：" + item.getUnitPrice() + "元/斤");
        } else {
            vh.setText(R.id.tv_unit_price, "单价：" + item.getUnitPrice() + "元/" + item.getGoodsSpecUnit());
        }

        vh.setText(R.id.tv_subtotal_price, "货款：" + item.getGoodsPrice());
        vh.setText(R.id.tv_amount, "数量：" + item.getNum() + item.getGoodsSpecUnit());

        vh.setText(R.id.itemTotal, String.valueOf(item.getTotalPrice()));
        // The basket text is set only when the count is nonzero. Otherwise it is cleared so a
        // recycled row does not keep the basket text from an earlier item.
        if (item.getBasketNum() != 0) {
            vh.setText(R.id.basket, item.getBasketName() + " 数量:" + item.getBasketNum() + "个" + "  单价:" + item.getBasketPrice());
        } else {
            vh.setText(R.id.basket, "");
        }
    }
}
