package com.dratavik.mcbcashier.adapter;

import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.EventMessage;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.CodeManager;
import com.dratavik.mcbcashier.bean.CodeOrderBean;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.utils.ValueUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One buyer of the code-order centre with that buyer's pending code orders. The buyer row and each
 * order row use the same layout: the buyer row shows the name and the order count, and its
 * rv_goods holds the orders; an order row shows its code number, time, price and goods, with a
 * checkbox, 删除 and 详情. Ticking an order posts CODEORDER_SELECT so the centre recounts.
 */
public class CodeOrderAdapter extends BaseQuickAdapter<CodeOrderBean, BaseViewHolder> {

    /**
     * Kept so each buyer's nested OrderAdapter uses the same layout as the buyer row.
     */
    private final int layoutResId;
    /**
     * Used only as the context of the nested LinearLayoutManager.
     */
    private final FragmentActivity activity;
    private OnButtonClickListener onButtonClickListener;

    public CodeOrderAdapter(int layoutResId, FragmentActivity activity) {
        super(layoutResId);
        this.layoutResId = layoutResId;
        this.activity = activity;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CodeOrderBean item) {
        holder.setText(R.id.tv_name, item.getNickName());
        // getOrderList must not be null: its size is shown and it feeds the nested list.
        holder.setText(R.id.tv_num, "共" + item.getOrderList().size() + "单");
        // The buyer row reuses the order layout, so every order-only view is hidden here.
        holder.setGone(R.id.cb_select, true);
        holder.setGone(R.id.tv_state, true);
        holder.setGone(R.id.tv_time, true);
        holder.setGone(R.id.tv_price, true);
        holder.setGone(R.id.tv_goods, true);
        holder.setGone(R.id.tv_delete, true);
        holder.setGone(R.id.tv_detail, true);

        // codeIndex is this buyer's index in getData(); the centre reads the order back from it.
        int codeIndex = getItemPosition(item);
        RecyclerView rvOrders = holder.getView(R.id.rv_goods);
        // The layout manager and adapter are rebuilt on each bind, so an order's ticked state
        // lives in OrderListBean, not in the views.
        rvOrders.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        OrderAdapter orderAdapter = new OrderAdapter(layoutResId, codeIndex, item.getNickName());
        rvOrders.setAdapter(orderAdapter);
        orderAdapter.setList(item.getOrderList());
    }

    /**
     * The order rows of one buyer; pos is the order's index in that buyer's orderList.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

        OrderAdapter(int layoutResId, int codeIndex, String buyName) {
            super(layoutResId);
            // Only these three child views reach the listener below.
            addChildClickViewIds(R.id.cb_select, R.id.tv_delete, R.id.tv_detail);
            setOnItemChildClickListener((adapter, view, pos) -> {
                // pos indexes this buyer's orderList, the list given to setList in convert.
                OrderListBean order = getData().get(pos);
                if (view.getId() == R.id.cb_select) {
                    // The flag is flipped in the bean first, then the row is redrawn from it; the
                    // event carries null data, only the code matters.
                    order.setSelect(!order.isSelect());
                    notifyItemChanged(pos);
                    EventBus.getDefault().post(new EventMessage(CodeManager.CODEORDER_SELECT, null));
                } else if (onButtonClickListener == null) {
                    return;
                } else if (view.getId() == R.id.tv_delete) {
                    onButtonClickListener.delete(order.getId(), codeIndex);
                } else {
                    onButtonClickListener.checkDetail(order.getId(), pos, codeIndex, buyName);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderListBean order) {
            // An order row hides the nested list and order count that only the buyer row uses.
            holder.setGone(R.id.rv_goods, true);
            CheckBox cbSelect = holder.getView(R.id.cb_select);
            // Set on every bind, or a recycled row would keep the old ticked state.
            cbSelect.setChecked(order.isSelect());
            holder.setText(R.id.tv_name, "码单号：" + order.getCodeNumber());
            holder.setGone(R.id.tv_num, true);
            holder.setText(R.id.tv_time, order.getCreateTime());
            // An order still missing a price shows 待补价 and no total.
            if (order.getNeedSetPrice() == 1) {
                holder.setGone(R.id.tv_state, false);
                holder.setText(R.id.tv_state, "待补价");
                holder.setText(R.id.tv_price, "-");
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color.black));
            } else {
                holder.setGone(R.id.tv_state, true);
                holder.setText(R.id.tv_price, ValueUtils.showM2(order.getAllPrice()) + "元");
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color.red_fc5952));
            }
            holder.setText(R.id.tv_goods, process(order.getGoodsList()));
        }

        /**
         * Joins the goods as "name count unit", one entry after another.
         */
        private String process(List<OrderListBean.GoodsListBean> list) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                OrderListBean.GoodsListBean goods = list.get(i);
                if (i > 0) {
                    sb.append("  ");
                }
                // num is appended as getNum returns it, with the unit right after: two goods give
                // "A 2kg  B 1kg".
                sb.append(goods.getTitle()).append(" ").append(goods.getNum()).append(goods.getGoodsSpecUnit());
            }
            return sb.toString();
        }
    }

    public interface OnButtonClickListener {
        void delete(int id, int codeIndex);

        void checkDetail(int id, int pos, int codeIndex, String buyName);
    }
}
