/*
 * Binds one order-record row: header texts, a collapsible detail section and a nested list of
 * goods lines. Tapping the expand control flips the record's flag and rebinds the whole list. Each
 * bind gives the nested RecyclerView a fresh CodeOrderRecordChildAdapter filled from the record's
 * detail list.
 */
package com.dratavik.mcbcashier.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.OrderListBean;

public class CodeOrderRecordAdapter extends BaseQuickAdapter<OrderListBean.RecordList, BaseViewHolder> {
    public CodeOrderRecordAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds();
    }

    @Override
    protected void convert(BaseViewHolder vh, OrderListBean.RecordList item) {
        RecyclerView rv_goods = vh.getView(R.id.rv_goods);
        // Row numbers start at 1, so adapter position 0 shows "1".
        vh.setText(R.id.tv_num, String.valueOf(vh.getAbsoluteAdapterPosition() + 1));
        vh.setText(R.id.tv_title, item.getRemark());
        vh.setText(R.id.tv_time, item.getCreateTime());
        vh.setText(R.id.tv_biller, "操作人员：" + item.getOperateName());
        vh.setText(R.id.tv_order_time, "开单日期：" + item.getOrderCreateTime());
        vh.setText(R.id.tv_info_buyer, "购货方" + item.getBuyerName() + " 手机号码：" + item.getBuyerPhone());
        vh.setText(R.id.tv_order_old, "原始码单 码单号：" + item.getOrderId());

        // A true flag shows the down arrow and hides the detail layout; false shows the up arrow
        // and the layout.
        vh.setImageResource(R.id.arrow, item.isExpan() ? R.drawable.arrow_down : R.drawable.arrow_up);
        vh.setText(R.id.ex_text, item.isExpan() ? "展开详情" : "收起详情");
        vh.setGone(R.id.ex_layout, item.isExpan());

        vh.setText(R.id.tv_total_price, "应收：" + item.getNowReceivablePrice());
        vh.itemView.findViewById(R.id.tv_expand).setOnClickListener(view -> {
            item.setExpan(!item.isExpan());
            // Rebinding every row makes convert reread the flag, so the arrow, label and detail
            // layout all follow the new state.
            notifyDataSetChanged();
        });

        CodeOrderRecordChildAdapter goodsStockAdapter = new CodeOrderRecordChildAdapter(R.layout.item_goods_code_order1);
        // The old adapter is cleared first, so a recycled view drops the previous record's adapter
        // before the new layout manager and adapter are attached.
        rv_goods.setAdapter(null);
        rv_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_goods.setAdapter(goodsStockAdapter);
        goodsStockAdapter.setList(item.getDetailList());
    }
}
