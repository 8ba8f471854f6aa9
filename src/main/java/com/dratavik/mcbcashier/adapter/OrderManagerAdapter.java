/*
 * Binds order rows showing the ticket number, an order-state tag, buyer details, a one-line goods
 * summary, arrears and repayment amounts, a send-state tag, and the invoicing user with the
 * creation time. Tag colours depend only on the numeric state values.
 */
package com.dratavik.mcbcashier.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.OrderEntity;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.List;

public class OrderManagerAdapter extends BaseQuickAdapter<OrderEntity.ChildEntity, BaseViewHolder> {
    public OrderManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderEntity.ChildEntity item) {
        holder.setText(R.id.item0, item.getTicketNumber());
        holder.setText(R.id.item1, ValueUtils.orderStatus2Tag(item.getOrderState()));
        RoundTextView tv = holder.itemView.findViewById(R.id.item1);
        // State 1 gets green text on a light background and state 2 gets white text on red. Every
        // other state gets dark text on grey. The label text itself comes from
        // ValueUtils.orderStatus2Tag.
        if (item.getOrderState() == 1) {
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f6ffed));
            holder.setTextColor(R.id.item1, ContextCompat.getColor(getContext(), R.color.green));
        } else if (item.getOrderState() == 2) {
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_21b));
            holder.setTextColor(R.id.item1, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            holder.setTextColor(R.id.item1, ContextCompat.getColor(getContext(), R.color.black_33));
            tv.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_cc));
        }
        holder.setText(R.id.item2,
                item.getBuyerMobile() + item.getBuyerNickName());
        holder.setText(R.id.item21,
                item.getBuyerRemark());

        holder.setText(R.id.item3,
                process(item.getGoodsList()));
        holder.setText(R.id.item4, item.getNowArrearsPrice());
        holder.setText(R.id.item5, item.getNowRepayPrice());

        RoundTextView tv1 = holder.itemView.findViewById(R.id.item6);
        holder.setText(R.id.item6, ValueUtils.sendState2Type(item.getSendState()));
        // Send state 1 is green; every other value is yellow.
        if (item.getSendState() == 1) {
            tv1.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
        } else {
            tv1.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_f7));
        }
        holder.setText(R.id.item7,
                "开票员：" + item.getInvoicingUserNickName() + " " + item.getCreateTime());
    }

    /**
     * All goods entries are joined with ", "; an empty list
     * yields "". Quantity is truncated, e.g. "2.7" shows as 2.
     */
    private String process(List<OrderEntity.ChildEntity.GoodsListDTO> list) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals, so the growing string lives in s[0]. For example, two goods give "A 2箱 X 10, B
        // 1箱 X 5". A non-numeric num throws NumberFormatException.
        String[] s = {""};
        list.stream().forEach(goodsListDTO -> {
            int i = (int) Double.parseDouble(goodsListDTO.getNum());
            s[0] += (s[0].isEmpty() ? "" : ", ") + (goodsListDTO.getTitle() + " " + i + goodsListDTO.getGoodsSpecUnit() + " X " + goodsListDTO.getGoodsSpec());
        });
        return s[0];
    }
}
