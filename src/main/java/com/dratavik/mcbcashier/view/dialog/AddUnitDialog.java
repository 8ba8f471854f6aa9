/*
 * Collects a new goods unit's name and whether it is counted (0) or weighed (1), then returns both
 * to the registered listener on confirm. The two type rows act as a two-way choice, swapping their
 * check images and setting unitType. Confirming with an empty name shows a prompt built from the
 * field's hint and keeps the dialog open; otherwise the dialog closes and calls the listener.
 * setOnClickListener must be called before confirm is tapped.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

/**
 * 添加商品单位
 */
public class AddUnitDialog extends BaseBottomDialog {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_ji_shu)
    LinearLayout llJiShu;
    @BindView(R.id.ll_ji_zhong)
    LinearLayout llJiZhong;
    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    @BindView(R.id.iv_ji_shu)
    ImageView ivJiShu;
    @BindView(R.id.iv_ji_zhong)
    ImageView ivJiZhong;
    private OnClickListener onClickListener;
    /**
     * 类型：0=计数 1=计重
     */
    private int unitType = 0;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AddUnitDialog(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_add_unit;
    }

    @Override
    public void setUiSize(View contentView) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 600 dp_1 units, and the height follows the content.
        lp.width = (int) (600 * getContext().getResources().getDimension(R.dimen.dp_1)); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.ll_ji_shu, R.id.ll_ji_zhong, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ji_shu:
                unitType = 0;
                ivJiShu.setImageResource(R.drawable.choose);
                ivJiZhong.setImageResource(R.drawable.unchoose);
                break;
            case R.id.ll_ji_zhong:
                unitType = 1;
                ivJiShu.setImageResource(R.drawable.unchoose);
                ivJiZhong.setImageResource(R.drawable.choose);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String name = etName.getText().toString();
                // Only an empty string is rejected; a name made only of spaces passes through
                // unchanged.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请" + etName.getHint().toString());
                    KeyboardUtils.hideSoftInput(getWindow());
                    return;
                }
                // Dismisses before notifying, so the listener runs after the dialog has been asked
                // to close and receives the name exactly as typed.
                dismiss();
                onClickListener.onClick(name, unitType);
                break;
        }
    }

    /**
     * Receives the entered name and the type code, 0 or 1, as last set by the row taps.
     */
    public interface OnClickListener {
        void onClick(String name, int type);
    }
}
