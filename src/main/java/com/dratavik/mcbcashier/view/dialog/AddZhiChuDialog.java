/*
 * Asks for one line of text and passes it to the registered listener when confirmed; setCarNum can
 * prefill the field. Confirm hides the soft keyboard, then shows a prompt and stays open if the
 * text is empty; otherwise it closes and calls the listener, so setOnClickListener must run before
 * confirm is tapped. The close icon dismisses without calling back.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

public class AddZhiChuDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    private OnClickListener onClickListener;
    private String carNum;

    /**
     * Writes straight into the bound field, so it can only be called after construction has bound
     * the views.
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
        etCarNumber.setText(carNum);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AddZhiChuDialog(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_add_zhi_chu;
    }

    @Override
    public void setUiSize(View contentView) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 592 dp_1 units, and the height follows the content; Back or a tap outside
        // cancels the dialog.
        lp.width = (int) (592 * getContext().getResources().getDimension(R.dimen.dp_1)); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(contentView);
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
                // The keyboard is hidden before validation, so it is closed both when the prompt
                // shows and when the dialog closes.
                KeyboardUtils.hideSoftInput(getWindow());
                String name = etCarNumber.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入类别项");
                    return;
                }
                // Dismisses before notifying; the listener gets the text exactly as typed,
                // including any spaces.
                dismiss();
                onClickListener.onClick(name);
                break;
        }
    }

    public interface OnClickListener {
        void onClick(String num);
    }
}
