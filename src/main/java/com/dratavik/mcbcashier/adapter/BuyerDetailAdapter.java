/*
 * Turns each unpaid credit order map into one row: the checkbox mirrors the map's "check" flag,
 * the state tag and goods text depend on whether the entry is a historical credit or an ordinary
 * order, and the footer shows the amount still owed and the biller. Rows are redrawn only from
 * their maps, so a changed flag shows only after a notify such as the one setDetailBuyer sends.
 */
package com.dratavik.mcbcashier.adapter;

import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.List;
import java.util.Map;

/**
 * One unpaid credit order of a buyer (getBuyerDetails orderList). Each row map carries the
 * fragment's boolean "check" flag, which the row's checkbox shows.
 */
public class BuyerDetailAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private Map<String, Object> detailBuyer;

    public BuyerDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Stores the map and redraws every row with notifyDataSetChanged.
     */
    public void setDetailBuyer(Map<String, Object> detailBuyer) {
        this.detailBuyer = detailBuyer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        // Boolean.TRUE.equals makes a missing or non-boolean "check" value render unchecked
        // instead of throwing.
        cbSelect.setChecked(Boolean.TRUE.equals(item.get("check")));

        // These values must be strings or null; any other type fails the CharSequence cast.
        holder.setText(R.id.tv_ticket, (CharSequence) item.get("ticketNumber"));
        holder.setText(R.id.tv_time, (CharSequence) item.get("payTime"));
        RoundTextView tvState = holder.getView(R.id.tv_state);
        // A historical credit (isRecordArrears 1) has no goods: it gets the red 白条 tag instead.
        if (item.get("isRecordArrears") != null && ValueUtils.map2DoubleInt(item.get("isRecordArrears")) == 1) {
            holder.setText(R.id.tv_state, "白条");
            tvState.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_21b));
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.white));
            holder.setText(R.id.tv_goods, "历史赊欠");
        } else {
            // Also reached when isRecordArrears is absent, since the null check runs before the
            // conversion.
            int orderState = ValueUtils.map2DoubleInt(item.get("orderState"));
            holder.setText(R.id.tv_state, ValueUtils.orderStatus2Tag(orderState));
            // Same tag colours as the order list: settled green, credit red, anything else grey.
            if (orderState == 1) {
                tvState.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f6ffed));
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.green));
            } else if (orderState == 2) {
                tvState.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_21b));
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                tvState.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_cc));
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.black_33));
            }
            // process iterates the list directly, so ordinary orders need a goodsList.
            holder.setText(R.id.tv_goods, process((List<Map<String, Object>>) item.get("goodsList")));
        }
        holder.setText(R.id.tv_price, "下欠：" + ValueUtils.map2DoubleAndM2(item.get("nowArrearsPrice")) + "元");
        // String concatenation prints a missing nickname as "null".
        holder.setText(R.id.tv_biller, "开票员：" + item.get("invoicingUserNickName"));
    }

    /**
     * Joins the goods as "name count unit X price", one entry after another.
     */
    private String process(List<Map<String, Object>> list) {
        // Example: goods A (num 2, unit kg, unitPrice 3) and B (num 1, unit box, unitPrice 10)
        // give "A 2kg X 3  B 1box X 10"; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> goods = list.get(i);
            // The two-space gap goes only between entries, never before the first or after the
            // last.
            if (i > 0) {
                sb.append("  ");
            }
            // intValue drops the fractional part of the converted count.
            sb.append(goods.get("title")).append(" ")
                    .append(ValueUtils.map2Double(goods.get("num")).intValue())
                    .append(goods.get("goodsSpecUnit"))
                    .append(" X ").append(goods.get("unitPrice"));
        }
        return sb.toString();
    }
}
