/*
 * Binds payment and repayment records, each with a collapsible nested list of its goods. Rows are
 * numbered counting down. Tapping the expand control flips the record's isExpan flag and rebinds
 * every row. Each bind attaches a fresh child adapter filled from the record's detail list.
 */
package com.dratavik.mcbcashier.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.OrderListBean;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderListBean.RecordList, BaseViewHolder> {
    public OrderRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.RecordList entry) {
        RecyclerView rv = holder.getView(R.id.rv_goods);
        // The numbering is reversed. With 5 records, the first row shows 5 and the last shows 1.
        holder.setText(R.id.tv_num, String.valueOf(getData().size() - holder.getAbsoluteAdapterPosition()));
        holder.setText(R.id.tv_title, entry.getRemark());
        // A remark of "赊欠" is shown in red. getRemark() must not be null, because equals is called
        // on it.
        if (entry.getRemark().equals("赊欠")) {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.red_21b));
        } else {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.black_33));
        }
        holder.setText(R.id.tv_xq_price1, "支付方式：" + entry.getPayWay());
        holder.setText(R.id.tv_time, entry.getCreateTime());
        holder.setText(R.id.tv_biller, "操作人员：" + entry.getOperateName());
        holder.setText(R.id.tv_order_time, "开单日期：" + entry.getOrderCreateTime());
        holder.setText(R.id.tv_info_buyer, "购货方" + entry.getBuyerName() + " 手机号码：" + entry.getBuyerPhone());
        holder.setText(R.id.tv_order_old, "原始码单 码单号：" + entry.getOrderId());
        // When isExpan is true, the arrow points down, the label reads "展开详情" and the goods list
        // is gone. In other words, isExpan true is the collapsed state.
        holder.setImageResource(R.id.arrow, entry.isExpan() ? R.drawable.arrow_down : R.drawable.arrow_up);
        holder.setText(R.id.ex_text, entry.isExpan() ? "展开详情" : "收起详情");
        holder.setGone(R.id.rv_goods, entry.isExpan());
        // A null arrears price hides both price lines. Their texts are still set below but stay
        // invisible.
        if (entry.getArrearsPrice() == null) {
            holder.setGone(R.id.tv_total_price, true);
            holder.setGone(R.id.tv_xq_price, true);
        } else {
            holder.setGone(R.id.tv_total_price, false);
            holder.setGone(R.id.tv_xq_price, false);
        }
        holder.setText(R.id.tv_total_price, "应收：" + entry.getActualPrice());
        holder.setText(R.id.tv_xq_price, "下欠：" + entry.getArrearsPrice());
        // The click listener is set again on every bind so that a recycled view toggles the record
        // it currently shows. notifyDataSetChanged rebinds all rows, not just this one.
        holder.itemView.findViewById(R.id.tv_expand).setOnClickListener(v -> {
            entry.setExpan(!entry.isExpan());
            notifyDataSetChanged();
        });
        CodeOrderRecordChildAdapter goodsListAdapter = new CodeOrderRecordChildAdapter(R.layout.item_goods_code_order1);
        // The old adapter is cleared before the layout manager is replaced and the new child
        // adapter is attached. This keeps a recycled view from still showing the previous record's
        // goods.
        rv.setAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(goodsListAdapter);
        goodsListAdapter.setList(entry.getDetailList());
    }
}
