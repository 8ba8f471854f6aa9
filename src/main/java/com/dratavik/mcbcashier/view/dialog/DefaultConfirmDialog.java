package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

/**
 * Centered confirm dialog with a message, a cancel and a confirm button. Both buttons dismiss the
 * dialog before their listener runs. Instances are kept and shown again, so nothing is unbound on
 * dismiss.
 */
public class DefaultConfirmDialog extends BaseBottomDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private ConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;

    /**
     * Not @NonNull: PayDialogHelper passes a nullable Context from Kotlin.
     */
    public DefaultConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Needs the views bound first; until then tvMessage is null.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * The error dialog passes View.GONE here so that only the confirm button is left.
     */
    public void setCancelVisibility(int visibility) {
        tvCancel.setVisibility(visibility);
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Also replaces the confirm button's text.
     */
    public void setConfirmClickListener(String text, OnConfirmClickListener confirmClickListener) {
        // Uses the same field as the one-argument overload, so whichever setter ran last wins.
        this.confirmClickListener = confirmClickListener;
        tvConfirm.setText(text);
    }

    /**
     * Also replaces the cancel button's text.
     */
    public void setCancelClickListener(String text, OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        tvCancel.setText(text);
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_default_confirm;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 445 times dp_1 in pixels, cut down to an int. For example, dp_1 = 1.5px gives
        // 667px. The decor padding is zeroed above so this is the content's full width.
        lp.width = (int) (445 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        // Back or an outside touch closes the dialog without running either listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Dismissed before the listener runs, so a listener that shows this instance again is not
        // undone by the dismiss.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (cancelClickListener != null) {
                    cancelClickListener.onClick();
                }
                break;
            case R.id.tv_confirm:
                if (confirmClickListener != null) {
                    confirmClickListener.onClick();
                }
                break;
        }
    }

    public interface ConfirmClickListener {
        void onClick();
    }

    /**
     * A sub-interface rather than a second single-argument overload, so lambdas passed to
     * setConfirmClickListener(ConfirmClickListener) stay unambiguous.
     */
    public interface OnConfirmClickListener extends ConfirmClickListener {
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
