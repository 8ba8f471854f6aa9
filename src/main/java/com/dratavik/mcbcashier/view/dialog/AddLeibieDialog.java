/*
 * Shows a centered dialog with one text field and passes its text to a caller-supplied callback
 * when OK is pressed. The close icon, a tap outside or back dismisses it without calling back.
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
 * 添加类别
 **/
public class AddLeibieDialog extends BaseBottomDialog {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    private String carNum;
    private OnClickListener onClickListener;

    /**
     * Writes into the bound EditText, so call it only after the views are bound.
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
        etCarNumber.setText(carNum);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String carNum);
    }

    public AddLeibieDialog(Context context) {
        super(context);
    }


    @Override
    public int setLayoutId() {
        return R.layout.add_leibie;
    }

    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Same sizing as the basket dialog: dp_1 times 592 wide, content high.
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
                // Hides the soft keyboard while the window is still showing.
                KeyboardUtils.hideSoftInput(getWindow());
                // Text is read before dismiss and passed on unvalidated, so the callback may
                // receive an empty string. The listener must be set before OK is tapped, as it is
                // called without a null check.
                String content=etCarNumber.getText().toString();
                dismiss();
                onClickListener.onClick(content);
                break;
        }
    }
}
