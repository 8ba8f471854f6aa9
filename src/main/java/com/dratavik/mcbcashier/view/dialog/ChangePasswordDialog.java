/*
 * Collects three password fields and, once local checks pass, posts the old and new passwords
 * through CommonModel.changePassword. The checks run in a fixed order and stop at the first
 * failure with a toast: old, new and repeat must each be non-empty, and then new and repeat must
 * match. After that the server reply is the only gate. Status 200 closes the dialog and notifies
 * the optional listener, while any other status shows the server message and keeps the dialog open
 * with its fields intact.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.model.CommonModel;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;

/**
 * 修改密码: old password, new password and its repeat. On OK the fields are checked, then
 * changePassword is sent; status 200 closes the dialog and calls the listener.
 */
public class ChangePasswordDialog extends BaseBottomDialog {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Used as the request's context; the dialog's own getContext is used only for sizing.
     */
    private Context context;
    private CommonModel commonModel;
    /**
     * Passed unchanged to the request so that the request is tied to the caller's lifecycle.
     */
    private LifecycleTransformer transformer;
    private OnClickListener onClickListener;

    public ChangePasswordDialog(Context context, CommonModel commonModel, LifecycleTransformer transformer) {
        super(context);
        this.context = context;
        this.commonModel = commonModel;
        this.transformer = transformer;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_change_password;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // dp_1 resolves to pixels, giving a 592 dp wide dialog with the fraction truncated.
        lp.width = (int) (592 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The text is not trimmed, so a field of spaces counts as filled and spaces take
                // part in the match.
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // An empty field shows its hint as the message.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showShort(etOldPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showShort(etNewPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showShort(etConfirmPassword.getHint().toString());
                    return;
                }
                // The match is exact and case-sensitive, so "abc" and "abc " differ.
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.showShort("两次输入的新密码不一致");
                    return;
                }
                // The keyboard is hidden only after every check passes, so a failed check leaves
                // it up for correction.
                KeyboardUtils.hideSoftInput(getWindow());
                changePassword(oldPassword, newPassword);
                break;
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        // Only the old and new passwords go to the server; the repeat is checked here alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        commonModel.changePassword(context, params, true, false, transformer, new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // onSuccess receives an Object; the cast relies on the model delivering a
                // BaseResponse.
                BaseResponse response = (BaseResponse) o;
                if (response.getStatus() == 200) {
                    ToastUtils.showShort("操作成功");
                    dismiss();
                    // The listener is optional; with none set, a success only closes the dialog.
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                } else {
                    // A rejected change keeps the dialog open with what was typed, so the user can
                    // retry.
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
