/*
 * Binds map-based ticket rows into a numbered list showing ticket number, creation time, buyer
 * nickname and receivable amount. setTab stores a tab index and redraws every row.
 */
package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.Map;

public class PaioMainAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public PaioMainAdapter(int layoutResId) {
        super(layoutResId);
    }
 int position;

    public void setTab(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        // On every bind, layout0 is shown and layout1 is hidden.
        holder.setGone(R.id.layout0, false);
        holder.setGone(R.id.layout1, true);
        // Rows are numbered from 1.
        holder.setText(R.id.item0, String.valueOf((holder.getAbsoluteAdapterPosition() + 1)));
        // Each value is cast to text. A value of another type throws ClassCastException.
        holder.setText(R.id.item1, (CharSequence) item.get("ticketNumber"));
        holder.setText(R.id.item2, (CharSequence) item.get("createTime"));
        holder.setText(R.id.item3, (String) item.get("buyerNickName"));
        // The receivable amount is formatted by ValueUtils.map2DoubleText.
        String amount = ValueUtils.map2DoubleText(item.get("receivablePrice"));
        holder.setText(R.id.item4, amount);
    }
}
