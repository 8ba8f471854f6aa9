/*
 * Binds print-history rows, each showing a time and a summary of how many credit orders were
 * printed and their total amount.
 */
package com.dratavik.mcbcashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.Map;

public class PrintRecAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public PrintRecAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        holder.setText(R.id.tv_time, (CharSequence) item.get("createTime"));
        // goodsPrice must be present in the map, because toString is called on it directly. count
        // is converted through ValueUtils.map2DoubleInt.
        holder.setText(R.id.tv_info, "本次打印赊欠订单" + ValueUtils.map2DoubleInt(item.get("count")) + "笔，金额共计:" + item.get("goodsPrice").toString() + "元");
    }
}
