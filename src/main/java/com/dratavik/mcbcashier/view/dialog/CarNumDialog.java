/*
 * A bottom dialog that collects a car plate number in one edit text and hands it to a
 * caller-supplied callback when the OK button is tapped, while the close icon only dismisses.
 * setCarNum prefills the field, setUiSize fixes the window width and centers it, and setLayoutId
 * names the layout for the base class.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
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
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

/**
 * 输入车牌
 */
public class CarNumDialog extends BaseBottomDialog {

    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;

    private String carNum;

    private OnClickListener onClickListener;

    /**
     * Writes straight into etCarNumber, so call it only after the views are bound, since the field
     * is null until then.
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
        etCarNumber.setText(carNum);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CarNumDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // The keyboard is hidden and the text captured before dismiss, and the callback
                // runs last, after the dialog is gone; a listener must have been set beforehand.
                KeyboardUtils.hideSoftInput(getWindow());
                String carNumber = etCarNumber.getText().toString();
                dismiss();
                onClickListener.onClick(carNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_car_number;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 592 units of the dp_1 dimension; for example, if dp_1 resolves to 1.5 px the
        // dialog is (int) 888.0 = 888 px wide, while the height follows the content.
        attributes.width = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 592);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Receives the raw edit-text contents, possibly empty, since nothing trims or validates them
     * before the call.
     */
    public interface OnClickListener {
        void onClick(String carNum);
    }
}
