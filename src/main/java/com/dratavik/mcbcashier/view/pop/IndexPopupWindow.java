/*
 * Shows a grid of string labels, eight per row, in a popup and reports the tapped label with its
 * position. The constructor inflates the layout, sizes the window to its content and builds the
 * grid adapter, after which setList supplies the labels. Opening the popup with showAsDropDown
 * also applies a half alpha through the base class. A tap calls onSelectListener and then
 * dismisses the window.
 */
package com.dratavik.mcbcashier.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.BasePopupWindow;
import com.dratavik.mcbcashier.R;

import java.util.List;

public class IndexPopupWindow extends BasePopupWindow {

    private Activity context;
    private View mainView;

    private RecyclerView recyclerView;
    private BaseQuickAdapter baseQuickAdapter;

    private List<String> list;

    /**
     * Replaces the labels shown; it can be called any time after construction, because the adapter
     * already exists.
     */
    public void setList(List<String> list) {
        this.list = list;
        baseQuickAdapter.setList(list);
    }

    public IndexPopupWindow(Activity context) {
        super(context);
        this.context = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.popupwindow_index,null);
        setContentView(mainView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = mainView.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Eight columns per row: ten labels fill one row of eight and put the last two on a second
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,8);
        recyclerView.setLayoutManager(gridLayoutManager);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index2) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_title,s);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the index in the adapter data, so the label and position match
                // the list given to setList.
                String s = (String) adapter.getData().get(position);
                // The listener is called without a null check, so set it before the popup can be
                // tapped.
                onSelectListener.onClick(s,position);
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // The half alpha is applied only on this drop-down path; other ways of showing the window
        // do not apply it.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs the base class's onDismiss hook after closing, including after a tap.
        onDismiss();
    }

    /**
     * Receives the tapped label and its zero-based position.
     */
    public OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onClick(String text, int position);
    }

}
