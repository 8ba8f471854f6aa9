/*
 * Shows a drop-down list of strings and reports which one the user taps. The constructor inflates
 * the layout, sizes the window to its content and builds a vertical RecyclerView with its adapter,
 * so setList can be called any time after construction. A tap looks up the string by adapter
 * position, passes it to whichever of the two optional listeners are set, and then closes the
 * window through dismiss.
 */
package com.dratavik.mcbcashier.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.BasePopupWindow;
import com.dratavik.mcbcashier.R;

import java.util.List;

public class CommonPopupWindow extends BasePopupWindow {

    /**
     * Kept so initRecyclerView can build its layout manager with the activity as context.
     */
    private Activity context;
    private View mainView;

    private RecyclerView recyclerView;
    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Holds the last list given to setList; the rows are drawn from the adapter's data, not from
     * this field.
     */
    private List<String> list;

    /**
     * Replaces the rows shown. The adapter is created in the constructor, so this works straight
     * after construction.
     */
    public void setList(List<String> list) {
        this.list = list;
        baseQuickAdapter.setList(list);
    }

    public CommonPopupWindow(Activity context) {
        super(context);
        this.context = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.popupwindow_unit,null);
        setContentView(mainView);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = mainView.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_unit) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_text,s);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The text comes from the adapter's own data at the tapped index. For example,
                // tapping the second row of ["kg", "box"] yields "box" at position 1.
                String s = (String) adapter.getData().get(position);
                // Both listeners are optional and independent; if both are set, the text-only one
                // fires first.
                if (onSelectListener!=null) {
                    onSelectListener.onClick(s);
                }
                if (onSelectListener2!=null){
                    onSelectListener2.onClick(s,position);
                }
                // Picking a row closes the popup, so each opening allows one choice.
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Runs the base class's onDismiss hook after the window closes, including when a row tap
        // triggers the dismiss.
        super.dismiss();
        onDismiss();
    }

    /**
     * Receives only the chosen text; if it is null, no callback is made.
     */
    public OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onClick(String text);
    }

    /**
     * Works like onSelectListener but also receives the row position.
     */
    public OnSelectListener2 onSelectListener2;

    public void setOnSelectListener2(OnSelectListener2 onSelectListener2) {
        this.onSelectListener2 = onSelectListener2;
    }

    public interface OnSelectListener2 {
        void onClick(String text,int position);
    }

}
