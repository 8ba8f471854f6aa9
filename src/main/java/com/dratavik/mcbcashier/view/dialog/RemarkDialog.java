/*
 * A centred dialog with one text field. Tapping the OK view passes the field's text to a
 * caller-supplied OnClickListener, and the close icon only dismisses the dialog. setText seeds the
 * field with an existing remark. It writes to a @BindView field, so it works only after the layout
 * named by setLayoutId has been bound. setUiSize sizes the window, installs the content view and
 * lets the dialog close on an outside touch or back press.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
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

public class RemarkDialog extends BaseBottomDialog {
  @BindView(R.id.iv_close) ImageView ivClose;
  @BindView(R.id.et) EditText et;
  @BindView(R.id.tv_ok) RoundTextView tvOk;
  private String text;
  private OnClickListener onClickListener;

  public void setText(String text) {
    this.text = text;
    // The text is kept in text as well as shown in the field, and the field is written at once, so
    // et must already be bound when this is called.
    et.setText(text);
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  public RemarkDialog(Context context) {
    super(context);
  }


  @Override
  public void setUiSize(View view) {
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    lp = dialogWindow.getAttributes();
    // The width is 592 times the dp_1 dimension. For example, it is 592 px when dp_1 resolves to 1
    // px. The height follows the content.
    lp.width = (int) (592 * getContext().getResources().getDimension(R.dimen.dp_1));
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
    dialogWindow.setGravity(Gravity.CENTER);


    setContentView(view);
    this.setCanceledOnTouchOutside(true);
    this.setCancelable(true);

  }

  @Override
  public int setLayoutId() {
    return R.layout.dialog_remark;
  }

  /**
   * Receives the field's text at the moment OK was tapped, which may be an empty string.
   */
  public interface OnClickListener {
    void onClick(String et);
  }



  @OnClick({R.id.iv_close, R.id.tv_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.tv_ok:
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(getWindow());
        // The text is read before dismiss, and the listener runs only after the dialog has closed,
        // so a listener may open another dialog without overlap.
        String content = et.getText().toString();
        dismiss();
        onClickListener.onClick(content);
        break;
    }
  }
}
