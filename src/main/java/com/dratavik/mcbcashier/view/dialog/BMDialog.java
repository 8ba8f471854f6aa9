/*
 * Shows a centred, cancelable dialog with one edit text for a car number and hands the entered
 * text to a listener the caller supplies. The bound fields are filled from the layout's IDs, and
 * both setCarNum and the OK click need those views to be bound. The dialog does not dismiss itself
 * on OK, so the listener decides when to close it.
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

public class BMDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    private String carNum;

    /**
     * Also writes the value into the edit text, so the views must be bound before this is called.
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
        etCarNumber.setText(carNum);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BMDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiSize(View content) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the dp_1 dimension scaled by 592; for example, it is 592 px when dp_1 resolves
        // to 1 px.
        lp.width = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 592);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(content);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    public int setLayoutId() {
        return R.layout.bm_dialpg;
    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // Hides the soft keyboard before handing off. The text is passed untrimmed, and
                // the listener must be set or this click throws a NullPointerException.
                KeyboardUtils.hideSoftInput(getWindow());
                String num = etCarNumber.getText().toString();
                onClickListener.onClick(num);
                break;
        }
    }

    public interface OnClickListener {
        void onClick(String num);
    }
}
