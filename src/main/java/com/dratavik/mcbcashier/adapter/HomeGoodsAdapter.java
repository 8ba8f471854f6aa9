/*
 * Binds goods into a draggable grid of cards and renumbers an item's sort weight when it is
 * dropped. Each card is coloured by package type, stock warning level, basket size, selection and
 * the clicked id. When a drag ends, calcNewPos gives the dropped item a weight between its new
 * neighbours and hands it to OnUpdateSortListener so the caller can save the order. Only the
 * one-argument constructor turns dragging on. convert also writes skuZero back onto each bean as
 * it binds it.
 */
package com.dratavik.mcbcashier.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.utils.GlideUtils;
import com.dratavik.mcbcashier.utils.ValueUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements DraggableModule {
    /**
     * Id of the card drawn with the filled primary background in convert. It is matched against
     * bean.getId(), not a position, so the highlight follows the item after a reorder. It starts
     * at -1.
     */
    private int clickId = -1;
    private OnUpdateSortListener onUpdateSortListener;
    /**
     * Position where the current drag began, recorded by onItemDragStart.
     */
    private int startPos = -1;

    public HomeGoodsAdapter(int layoutResId) {
        super(layoutResId);
        // calcNewPos reads the moved item at the end position in getData(). That relies on the
        // draggable module having already reordered the list by the time onItemDragEnd fires.
        getDraggableModule().setDragEnabled(true);
        getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startPos = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int endPos) {
                int i = startPos;
                LogUtils.d("AAAAAAonItemDragEnd");
                calcNewPos(endPos);
            }
        });
    }

    public HomeGoodsAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    public int getClickId() {
        return clickId;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    public void setOnUpdateSortListener(OnUpdateSortListener onUpdateSortListener) {
        this.onUpdateSortListener = onUpdateSortListener;
    }

    /**
     * Weights fall from top to bottom. A drop at the top gets next + 1, a drop at the bottom gets
     * previous - 1, and a drop in between gets the mean of its neighbours. For example, neighbours
     * 5.0 and 3.0 give 4.0, a drop above 5.0 gives 6.0, and a drop below 3.0 gives 2.0.
     */
    private void calcNewPos(int newPos) {
        int size = getData().size();
        // An end position outside the list is ignored and no weight changes.
        if (newPos < 0 || newPos >= size) {
            return;
        }
        // Despite its name, the flag stays true only when getRecyclerView().clearFocus() throws.
        // In that case the sort is left untouched.
        boolean recyclerViewCleared = true;
        // 清除焦点失败时不更新排序
        try {
            getRecyclerView().clearFocus();
            recyclerViewCleared = false;
        } catch (Exception e) {
            // nothing to do
        }

        if (recyclerViewCleared) {
            return;
        }

        // With one item there are no neighbours to place the weight against.
        if (size <= 1) {
            return;
        }

        // 上一个
        GoodsBean upMenuInfo = null;
        if (newPos - 1 >= 0) {
            upMenuInfo = getData().get(newPos - 1);
        }
        // 下一个
        GoodsBean nextMenuInfo = null;
        if (newPos + 1 < size) {
            nextMenuInfo = getData().get(newPos + 1);
        }
        double newSortValue;
        // At least one neighbour exists here because size is above 1 and newPos is in range.
        if (upMenuInfo == null && nextMenuInfo != null) {
            newSortValue = nextMenuInfo.sortWeight + 1.0d;
        } else if (nextMenuInfo == null && upMenuInfo != null) {
            newSortValue = upMenuInfo.sortWeight - 1.0d;
        } else if (nextMenuInfo != null) {
            // 中间
            newSortValue = (upMenuInfo.sortWeight + nextMenuInfo.sortWeight) / 2.0d;
        } else {
            return;
        }
        GoodsBean movedInfo = getData().get(newPos);
        // The bean is changed in place, so the listener receives the same object that is held in
        // the list.
        movedInfo.sortWeight = newSortValue;
        if (onUpdateSortListener != null) {
            onUpdateSortListener.updateSort(movedInfo);
        }
    }

    /**
     * Every colour, visibility and text is reset on each bind before the conditional overrides.
     * Card views are recycled, and without the reset one row's warning or highlight would carry
     * into another row.
     */
    @Override
    protected void convert(BaseViewHolder holder, GoodsBean bean) {
        ImageView view = holder.findView(R.id.iv);
        GlideUtils.loadImage(getContext(), bean.getImage(), view);
        RoundLinearLayout layout = holder.findView(R.id.rll_goods);
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_batch, bean.getCargoOwnerName() + " " + bean.getBatchNum());
        // Default title colour. The stock-warning branches below may turn it red.
        holder.setTextColorRes(R.id.tv_title, R.color.black_33);
        double goodsCount = ValueUtils.string2Double(bean.getSkuNum());
        double goodsWeight = ValueUtils.string2Double(bean.getSkuWeight());
        holder.setTextColorRes(R.id.tv_stock, R.color.gray_66);
        // 是否为0库存
        boolean flag0;
        //0-定装 1-非标 2-散装
        RoundTextView tv = holder.findView(R.id.rtv_goods_type);
        // Bulk goods (2) compare weight with getStockWarning(); fixed (0) and non-standard (1)
        // goods compare piece count. For example, bulk stock of 3 with a warning of 5 turns the
        // stock and title text red.
        switch (bean.getPackageType()) {
            case 2:
                // 散
                tv.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                tv.setTextColor(Color.parseColor("#096DD9"));
                tv.setText("散");
                holder.setText(R.id.tv_stock, String.format("%s斤", ValueUtils.showM0(goodsWeight)));
                if (goodsWeight < bean.getStockWarning()) {
                    // 小于库存预警
                    holder.setTextColorRes(R.id.tv_stock, R.color.red_fc5952);
                    holder.setTextColorRes(R.id.tv_title, R.color.red_21b);
                }
                // Zero stock for bulk goods is judged by weight only.
                flag0 = goodsWeight == 0;
                break;
            case 0:
                // 定
                tv.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                tv.setTextColor(Color.parseColor("#01A731"));
                tv.setText("定 " + bean.getGoodsSpec());
                holder.setText(R.id.tv_stock, String.format("%s件", ValueUtils.showM0(goodsCount)));
                if (goodsCount < bean.getStockWarning()) {
                    // 小于库存预警
                    holder.setTextColorRes(R.id.tv_stock, R.color.red_fc5952);
                    holder.setTextColorRes(R.id.tv_title, R.color.red_21b);
                }
                flag0 = goodsCount == 0;
                break;
            case 1:
                // 非
                tv.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                tv.setTextColor(Color.parseColor("#A8071A"));
                tv.setText("非");
                holder.setText(R.id.tv_stock, String.format("%s件（%s斤）", ValueUtils.showM0(goodsCount), ValueUtils.showM0(goodsWeight)));
                if (goodsCount < bean.getStockWarning()) {
                    // 小于库存预警
                    holder.setTextColorRes(R.id.tv_stock, R.color.red_fc5952);
                    holder.setTextColorRes(R.id.tv_title, R.color.red_21b);
                }
                flag0 = goodsCount == 0;
                break;
            default:
                // An unknown package type never counts as zero stock, so no empty-stock mark is
                // shown.
                flag0 = false;
                break;
        }
        // The neutral stroke and background are set here so that the selection and click checks
        // below only ever add to a clean card.
        layout.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        layout.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        holder.setTextColorRes(R.id.tv_batch, R.color.gray_66);
        holder.setTextColorRes(R.id.tv_stock_title, R.color.gray_66);
        RoundTextView tv2 = holder.findView(R.id.rtv_basket_type);
        // The basket tag starts hidden with orange outline colours, and the switch below reveals
        // it. getMortgageBasket() must not be null, because a String switch throws
        // NullPointerException on null.
        tv2.setVisibility(View.GONE);
        tv2.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
        tv2.getDelegate().setStrokeColor(Color.parseColor("#FA8C16"));
        tv2.setTextColor(Color.parseColor("#FA8C16"));
        // Basket tag stays hidden for any other value. "small" is labelled 小筐 here.
        switch (bean.getMortgageBasket()) {
            case "small":
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("小筐");
                break;
            case "medium":
                //中
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("中筐");
                break;
            case "big":
                tv2.setVisibility(View.VISIBLE);
                // Big baskets show the bean's own basket name rather than a fixed label.
                tv2.setText(bean.getBasketName());
                break;
        }

        // Selection only adds the primary stroke. A card can be both selected and clicked, and
        // then it has both the stroke and the filled background.
        if (bean.isSelected()) {
            layout.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        if (clickId == bean.getId()) {
            layout.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            holder.setTextColorRes(R.id.tv_title, R.color.white);
            holder.setTextColorRes(R.id.tv_batch, R.color.white);
            holder.setTextColorRes(R.id.tv_stock_title, R.color.white);
            holder.setTextColorRes(R.id.tv_stock, R.color.white);
            tv.getDelegate().setBackgroundColor(Color.parseColor("#135200"));
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv2.getDelegate().setBackgroundColor(Color.parseColor("#01A731"));
            tv2.getDelegate().setStrokeColor(Color.parseColor("#ffffff"));
            tv2.setTextColor(Color.parseColor("#ffffff"));
        }
        // skuZero is set as a side effect of binding, so it only holds for beans that have been
        // bound at least once.
        bean.skuZero = flag0;
        // The empty-stock icon is visible only when stock is zero.
        holder.setGone(R.id.iv_no, !flag0);
    }

    /**
     * Called once per accepted drop with the moved bean, which already carries its new sortWeight.
     */
    public interface OnUpdateSortListener{
        void updateSort(GoodsBean entry);
    }
}
