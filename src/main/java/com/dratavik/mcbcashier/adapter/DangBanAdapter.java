/*
 * Binds rows of string-keyed maps in one of two layouts chosen by the current tab. Tabs 0 and 2
 * show a numbered ticket row with buyer and income; every other tab shows a payment row with
 * class, time, amount and pay way. setTab stores the tab and rebinds every row.
 */
package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.Map;

public class DangBanAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public DangBanAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Holds the last tab passed to setTab. It starts at 0, so the ticket layout shows until setTab
     * changes it.
     */
    int position;

    public void setTab(int position) {
        this.position=position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder vh, Map<String, Object> map) {
        if (position == 0 || position == 2) {
            vh.setGone(R.id.layout0, false);
            vh.setGone(R.id.layout1, true);
            vh.setText(R.id.item0, String.valueOf(vh.getAbsoluteAdapterPosition() + 1));
            // The casts need these map values to be a CharSequence or null; any other type throws
            // ClassCastException.
            vh.setText(R.id.item1, (CharSequence) map.get("ticketNumber"));
            vh.setText(R.id.item2, (CharSequence) map.get("createTime"));
            // A missing name or mobile is concatenated as the text "null".
            vh.setText(R.id.item3, (String) map.get("buyerName") + (String) map.get("buyerMobile"));
            vh.setText(R.id.item4, ValueUtils.map2DoubleText(map.get("incomeMoney")));
        } else {
            vh.setGone(R.id.layout0, true);
            vh.setGone(R.id.layout1, false);
            vh.setText(R.id.item00, (CharSequence) map.get("payClsName"));
            vh.setText(R.id.item01, (CharSequence) map.get("createTime"));
            vh.setText(R.id.item02, ValueUtils.map2DoubleText(map.get("payMoney")));
            vh.setText(R.id.item03, ValueUtils.getPayText(String.valueOf(map.get("payWay"))));
        }
    }
}
