/*
 * Shows a centered dialog for entering a name and a mobile number, optionally prefilled from an
 * OwnerBean. OK requires both fields to be non-empty, then dismisses and hands the two strings and
 * an id to the callback. The id comes from the prefilled bean, or is 0 if setBean was never
 * called. The close icon only dismisses.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.bean.OwnerBean;

public class AddOwnerDialog  extends BaseBottomDialog{

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_owner_name)
    EditText etOwnerName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    /**
     * Stays set once given, so every later OK on this dialog reuses its id.
     */
    private OwnerBean bean;
    private OnClickListener onClickListener;

    /**
     * Fills both EditTexts from the bean; the views must already be bound and the bean must not be
     * null.
     */
    public void setBean(OwnerBean bean) {
        this.bean = bean;
        etOwnerName.setText(bean.getName());
        etPhone.setText(bean.getMobile());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String name,String mobile,int id);
    }

    public AddOwnerDialog(Context context) {
        super(context);
    }


    @Override
    public int setLayoutId() {
        return R.layout.dialog_add_owner;
    }

    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 592);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();

                break;
            case R.id.tv_ok:
                String name = etOwnerName.getText().toString();
                String mobile = etPhone.getText().toString();
                // Name is checked before mobile. An empty field toasts that field's hint text,
                // which must therefore be set in the layout, then hides the keyboard and keeps the
                // dialog open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(etOwnerName.getHint().toString());
                    KeyboardUtils.hideSoftInput(getWindow());
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort(etPhone.getHint().toString());
                    KeyboardUtils.hideSoftInput(getWindow());
                    return;
                }
                // Dismisses before calling back, and the listener must be set by then because it
                // is called without a null check. For example, after setBean with id 7 the
                // callback gets 7; otherwise it gets 0.
                dismiss();
                if (bean != null) {
                    onClickListener.onClick(name,mobile,bean.getId());
                }else{
                    onClickListener.onClick(name,mobile,0);
                }

                break;
        }
    }
}
