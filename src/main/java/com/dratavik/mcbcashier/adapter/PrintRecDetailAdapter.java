/*
 * Binds each receipt record, held as a string-keyed map, to one list row showing ticket number,
 * time, a status tag, a goods line, arrears and the biller. Rows whose isRecordArrears maps to 1
 * get a red tag and fixed text in place of the goods summary. Other rows show their goodsList
 * flattened by process and a tag from the order state. setDetailBuyer stores a buyer map and
 * redraws every row, though convert never reads that map.
 */
package com.dratavik.mcbcashier.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.List;
import java.util.Map;

public class PrintRecDetailAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {


    private Map<String, Object> detailBuyer;


    public PrintRecDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setDetailBuyer(Map<String, Object> detailBuyer) {
        this.detailBuyer = detailBuyer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,Object> item) {
        // The casts expect ticketNumber and createTime to be stored as CharSequence values; any
        // other type throws ClassCastException.
        helper.setText(R.id.tv_num, (CharSequence) item.get("ticketNumber"));
        helper.setText(R.id.tv_time, (CharSequence) item.get("createTime"));
        RoundTextView roundTextView = helper.itemView.findViewById(R.id.square);
        if(ValueUtils.map2DoubleInt(item.get("isRecordArrears")) == 1) {
            helper.setText(R.id.square, "白条");
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_21b));
            roundTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            helper.setText(R.id.tv_goods, "历史赊欠");
            helper.setTextColor(R.id.tv_goods, ContextCompat.getColor(getContext(), R.color.red_21b));
        }else{
            // A recycled arrears row gets the layout's colours back.
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            roundTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_33));
            helper.setTextColor(R.id.tv_goods, ContextCompat.getColor(getContext(), R.color.black_33));
            // goodsList must be present, because process iterates it and a null list throws
            // NullPointerException.
            helper.setText(R.id.tv_goods, process((List<Map<String,Object>>) item.get("goodsList")));
            // orderState must be a non-null Double, since it is cast and unboxed with intValue; a
            // stored 2.0 becomes tag input 2.
            helper.setText(R.id.square, ValueUtils.orderStatus2Tag(((Double)item.get("orderState")).intValue()));

        }
        double arrearsPrice = ValueUtils.map2Double(item.get("nowArrearsPrice"));
        double orderArrearsPrice = ValueUtils.map2Double(item.get("nowArrearsPrice"));
        helper.setText(R.id.tv_arrears, ((Double) item.get("nowArrearsPrice"))+ " "  + (arrearsPrice != orderArrearsPrice ? "部分还款" : ""));
        helper.setText(R.id.tv_biller, "开票员：" + item.get("invoicingUserNickName"));
    }

    /**
     * Each entry is appended as title, whole count, spec unit, " X " and unit price, with no
     * separator between entries. num is truncated by intValue, so 2.7 becomes 2. Missing fields
     * print as null, and an empty list gives an empty string.
     */
    private String process(List<Map<String,Object>> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Map<String,Object> goods = list.get(i);
            String name =  goods.get("title")+"";
            int num = ValueUtils.map2Double(goods.get("num")).intValue();
            String spec = goods.get("goodsSpecUnit")+"";
            String price =goods.get("unitPrice")+"";
            sb.append(name + num + spec + " X " + price);
        }
        return sb.toString();
    }

}
