/*
 * Shows a centered confirm/cancel dialog with a message, an optional title and optional red
 * styling, and passes the user's choice to callbacks from the caller. The setters return the
 * dialog, so calls can be chained after construction, and the overloads that take text also
 * relabel their button. A click on either button first dismisses the dialog and then calls the
 * matching callback.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

public class StockShortageDialog extends BaseBottomDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;
    @BindView(R.id.tv_confirm)
    RoundTextView tvConfirm;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;

    private DialogInterface.OnClickListener onClickListener;
    private ConfirmClickListener confirmClickListener;
    private CancelClickListener cancelClickListener;


    public StockShortageDialog setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    /**
     * Writes to tvConfirm, so it only works once the views are bound; they are usable by the end
     * of the constructor, which already touches tvTitle.
     */
    public StockShortageDialog setConfirmClickListener(String text, ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        tvConfirm.setText(text);
        return this;
    }


    public StockShortageDialog setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public StockShortageDialog setCancelClickListener(String text, CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        tvCancel.setText(text);
        return this;
    }

    public StockShortageDialog(Context context) {
        super(context);
        // The title starts hidden, and only a later setTitle with a non-null value shows it.
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Only the title and the confirm label are recolored; the message and the cancel label keep
     * their colors.
     */
    public void setRed() {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.red_21b));
        tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.red_21b));
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Null hides the title and any other value shows it with that text, so an empty string still
     * leaves a visible but blank title.
     */
    public void setTitle(String title) {
        if (title != null) {
            if (tvTitle.getVisibility() == View.GONE) {
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(title);
        } else {
            if (tvTitle.getVisibility() == View.VISIBLE) {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int setLayoutId() {
        return R.layout.dialog_stock_shortage;
    }

    @Override
    public void setUiSize(View view) {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        // The width is 445 times the dp_1 dimension in pixels, truncated: if dp_1 resolves to 1.5
        // px, the width is 667 px. The height follows the content.
        attr.width=(int)(445*getContext().getResources().getDimension(R.dimen.dp_1));
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        window.setGravity(Gravity.CENTER);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Dismissing comes before the switch, so the dialog is already closed when either callback
        // runs.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel dismisses, then invokes cancelClickListener if one was set.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick();
                }
                break;
            case R.id.tv_confirm:
                confirmClickListener.onClick();
                break;
        }
    }

    /**
     * Takes no arguments, so anything the confirm action needs must come from the caller's own
     * scope.
     */
    public interface ConfirmClickListener {
        void onClick();
    }

    public interface CancelClickListener {
        void onClick();

    }
}
