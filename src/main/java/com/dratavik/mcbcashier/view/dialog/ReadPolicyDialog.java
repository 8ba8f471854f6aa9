/*
 * Shows a modal notice about the user agreement and privacy policy, with two tappable titles that
 * each open WebInfoActivity. Cancel and confirm buttons call listeners the caller supplies.
 * Everything is built in the constructor: the layout is inflated and bound, then initView
 * assembles the text.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SpanUtils;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.ui.WebInfoActivity;

public class ReadPolicyDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    Button tvCancel;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;

    /**
     * Holds the binding made in the constructor.
     */
    private Unbinder unbinder;
    private ConfirmClickListener confirmClickListener;
    private CancelClickListener cancelClickListener;

    public ReadPolicyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_read_policy, null);
        setContentView(view);

        // Binding must come before initView because initView writes to tvContent.
        unbinder = ButterKnife.bind(this, view);

        // Tapping outside does not close it.
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        // Each setClickSpan applies to the text appended just before it, so only the two bracketed
        // titles are tappable.
        SpanUtils.with(tvContent)
                .append("感谢您下载并使用绿源通收银端，为更好地保护您的个人信息安全，并为您提供更优质的服务，我们依据最新的政策要求更新了绿源通")
                .append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(getContext(), WebInfoActivity.class);
                        // The "info" extra is 1 for the user agreement and 2 for the privacy
                        // policy.
                        intent.putExtra("info", 1);
                        getContext().startActivity(intent);
                    }
                })
                .append("和")
                .append("《隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), WebInfoActivity.class);
                intent.putExtra("info", 2);
                getContext().startActivity(intent);
            }
        })
                .append("。如您同意，请点击 “同意” 开始接受我们的服务。").create();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the dialog only when a cancel listener is set; without one the
                // button does nothing.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick();
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                // Confirm never dismisses here, so the listener must close the dialog itself if it
                // should go away.
                if (confirmClickListener != null) {
                    confirmClickListener.onClick();
                }
                break;
        }
    }

    public ConfirmClickListener getConfirmClickListener() {
        return confirmClickListener;
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public CancelClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public interface ConfirmClickListener {
        void onClick();
    }

    public interface CancelClickListener {
        void onClick();
    }
}
