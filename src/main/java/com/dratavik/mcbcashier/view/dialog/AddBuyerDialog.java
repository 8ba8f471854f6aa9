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

/**
 * 新建买家: asks for the buyer's name, phone and car number. The callers send the name as
 * "remark", the phone as "account" and the car number as "carNum" to addNewUser, without checks
 * of their own, so name and phone are required here; the car number may stay empty.
 */
public class AddBuyerDialog extends BaseBottomDialog {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private OnClickListener onClickListener;

    public AddBuyerDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_add_buyer;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 592 times the pixel size of dp_1, truncated. For example, dp_1 = 1.5 px
        // gives 888 px.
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
                // All three values are trimmed, so input of only spaces counts as empty. The car
                // number may be an empty string but is never null.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String carNum = etCarNumber.getText().toString().trim();
                // An empty required field shows its hint as the message and keeps the dialog open.
                if (TextUtils.isEmpty(name)) {
                    // The layout must give each required field a hint, because the hint text is
                    // used as the message here.
                    ToastUtils.showShort(etName.getHint().toString());
                    KeyboardUtils.hideSoftInput(getWindow());
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(etPhone.getHint().toString());
                    KeyboardUtils.hideSoftInput(getWindow());
                    return;
                }
                // The keyboard is hidden while the window still exists, before dismiss.
                KeyboardUtils.hideSoftInput(getWindow());
                // The dialog closes before the listener runs. The listener gets the trimmed
                // values.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(name, phone, carNum);
                }
                break;
        }
    }

    public interface OnClickListener {
        /**
         * @param name   the buyer's name (sent as "remark")
         * @param phone  the buyer's phone (sent as "account")
         * @param carNum the car number, may be empty
         */
        void onClick(String name, String phone, String carNum);
    }
}
