/*
 * Shows a short message in a centered, cancelable dialog whose width is 445 times the dp_1
 * dimension. showTips builds, fills and shows it in one call, and the confirm button dismisses it.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

public class TipsDialog extends BaseBottomDialog {


    /**
     * Sets the message before show(). This works only if tvMessage is already bound when the
     * constructor returns; otherwise setMessage would throw.
     */
    public static void showTips(String tips, Context context) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.setMessage(tips);
        dialog.show();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_confirm)
    RoundTextView tvConfirm;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;

    public TipsDialog(Context context) {
        super(context);
    }


    @Override
    public int setLayoutId() {
        return R.layout.dialog_tips;
    }

    public void setMessage(String msg) {
        tvMessage.setText(msg);
    }

    @Override
    public void setUiSize(View view) {
        final Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, with dp_1 at 1.5 px the dialog is (int)(445 × 1.5) = 667 px wide; the cast
        // truncates the fraction.
        lp.width = (int) (445 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Bound to tv_confirm, so the confirm button closes the dialog.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
        }
    }
}
