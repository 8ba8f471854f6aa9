/*
 * Lets the user pick one delivery worker from names supplied at run time. setList builds a
 * clickable row for each name inside llList, and a tap closes the dialog and hands the name and
 * its position to the listener. Only the cancel button is bound through ButterKnife. The rows use
 * plain click listeners, so they are not debounced.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

import java.util.List;

/**
 * 选择送货员: one row per name; tapping a row closes the dialog and passes the name and its index
 * in the list.
 */
public class DeliveryWorkerDialog extends BaseBottomDialog {
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private OnClickListener onClickListener;

    public DeliveryWorkerDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the rows with one row per name, in list order.
     */
    public void setList(List<String> list) {
        // Clearing first makes setList safe to call again: a second call with three names leaves
        // three rows, not six. An empty list leaves no rows, only the cancel button. setList must
        // run after the binding has filled llList.
        llList.removeAllViews();
        // This is 48 dp in pixels for the current display; at a density of 2.0, each row is 96 px
        // high.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            // pos and name are copied into finals so each row's lambda keeps its own index.
            // Duplicate names therefore still report different positions.
            final int pos = i;
            final String name = list.get(i);
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(ContextCompat.getColor(getContext(), R.color.black_33));
            row.setOnClickListener(v -> {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(name, pos);
                }
            });
            llList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_delivery_worker;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (445 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // Cancel only dismisses. The listener is not called, so the caller learns of no choice.
        dismiss();
    }

    public interface OnClickListener {
        /**
         * @param message the chosen name
         * @param pos     its index in the list given to setList
         */
        void onClick(String message, int pos);
    }
}
