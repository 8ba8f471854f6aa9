/*
 * Renders selectable goods cards with an image, a title and a coloured package-type badge. A
 * border marks items whose own selected flag is set, and a filled background marks the single row
 * whose layout position equals pos. Selection therefore lives in two places: each GoodsBean's flag
 * and the adapter's one index, which is set through setPos.
 */
package com.dratavik.mcbcashier.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.utils.GlideUtils;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public SelectGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SelectGoodsAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Highlighted row index. Layout positions start at 0, so -1 matches no row and nothing is
     * highlighted until a caller sets an index.
     */
    private int pos = -1;

    public int getPos() {
        return pos;
    }

    /**
     * This only stores the index. The old and new rows keep their drawn background until the
     * caller tells the adapter that data changed.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView imageView = helper.findView(R.id.iv);
        GlideUtils.loadImage(getContext(), item.getImage(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        RoundTextView type = helper.findView(R.id.rtv_goods_type);
        // Package type 0 appends the goods spec after its label, while types 1 and 2 show a single
        // character.
        switch (item.getPackageType()) {
            case 0:
                type.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                type.setTextColor(Color.parseColor("#01A731"));
                type.setText("定 " + item.getGoodsSpec());
                break;
            case 1:
                type.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                type.setTextColor(Color.parseColor("#A8071A"));
                type.setText("非");
                break;
            case 2:
                type.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                type.setTextColor(Color.parseColor("#096DD9"));
                type.setText("散");
                break;
        }
        RoundLinearLayout rLL = helper.findView(R.id.rll_goods);
        // The stroke is reset to transparent before the check, so a recycled view drawn as
        // selected loses its border when bound to an unselected item. The background below follows
        // the same reset-then-override order.
        rLL.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.transparent));
        if (item.isSelected()) {
            rLL.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        rLL.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        if (pos == helper.getLayoutPosition()) {
            rLL.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }
}
