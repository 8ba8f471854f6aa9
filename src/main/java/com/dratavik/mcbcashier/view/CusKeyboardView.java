/*
 * An on-screen numeric keypad that writes into one bound EditText. Each digit or point key inserts
 * its character at the cursor, the delete key removes the character before the cursor, and after
 * each change the optional listener receives the text. A bindView overload must run before any key
 * press, because insert and delete use mEditText directly. mIsClear makes the next key press empty
 * the field first and then resets itself, and mHasPoint decides whether the point key does
 * anything. Only the constructor taking an AttributeSet alone inflates the layout and binds the
 * keys.
 */
package com.dratavik.mcbcashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;

/**
 * 自定义键盘
 */

public class CusKeyboardView extends LinearLayout {

    @BindView(R.id.tv_7)
    RoundTextView tv7;
    @BindView(R.id.tv_8)
    RoundTextView tv8;
    @BindView(R.id.tv_9)
    RoundTextView tv9;
    @BindView(R.id.tv_4)
    RoundTextView tv4;
    @BindView(R.id.tv_5)
    RoundTextView tv5;
    @BindView(R.id.tv_6)
    RoundTextView tv6;
    @BindView(R.id.tv_1)
    RoundTextView tv1;
    @BindView(R.id.tv_2)
    RoundTextView tv2;
    @BindView(R.id.tv_3)
    RoundTextView tv3;
    @BindView(R.id.tv_0)
    RoundTextView tv0;
    @BindView(R.id.tv_point)
    RoundTextView tvPoint;
    @BindView(R.id.rll_delete)
    RoundLinearLayout rllDelete;
    @BindView(R.id.ll_over)
    LinearLayout llOver;

    /**
     * The field being edited, which stays null until a bindView overload is called.
     */
    private EditText mEditText;
    private View mView;
    private boolean mIsClear;//当点击删除或数字键盘后是否重置
    private boolean mHasPoint;//是否可以输入点
    /**
     * Optional; while it is null, changes are not reported.
     */
    private OnTextChangeListener onTextChangeListener;

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * Inflates nothing and binds no views, so the key fields and llOver stay null with this
     * constructor.
     */
    public CusKeyboardView(Context context) {
        super(context);
    }

    public CusKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the keys are added to this layout and the call returns this view
        // itself, which ButterKnife then searches for the bound ids.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard, this, true);
        ButterKnife.bind(this, mView);
    }
    public CusKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    //设置完成按钮的可见性
    public void overViewSetVisibility(int visibility){
        llOver.setVisibility(visibility);
    }
    /**
     * Leaves mIsClear and mHasPoint as an earlier bind set them, so binding another field keeps
     * the old flags.
     */
    public void bindView(EditText view) {
        mEditText = view;
    }

    /**
     * mHasPoint keeps its previous value.
     */
    public void bindView(EditText view, boolean isClear) {
        this.mEditText = view;
        this.mIsClear = isClear;
    }

    public void bindView(EditText view, boolean isClear, boolean hasPoint) {
        this.mEditText = view;
        this.mIsClear = isClear;
        this.mHasPoint = hasPoint;
    }

    public void clear() {
        // Does not notify the listener or change mIsClear.
        mEditText.setText("");
    }

    private void insert(String insertStr) {
        // This is a one-shot clear: with the flag set and the text "88", pressing 5 leaves "5".
        if (mIsClear) {
            mIsClear = false;
            mEditText.setText("");
        }
        int index = mEditText.getSelectionStart();

        LogUtils2.logString("输入是" + insertStr.toString());
        if (insertStr.equals(".")) {
            // A second point is ignored and no callback is made, so "12.5" stays "12.5". The point
            // key only reaches here when mHasPoint is true.
            if (mEditText.getText().toString().contains(".")) {
                return;
            }
            // The character is inserted at the cursor, not appended. With "125" and the cursor
            // after "12", a point gives "12.5".
            mEditText.getText().insert(index, insertStr);

        } else {

            mEditText.getText().insert(index, insertStr);

        }
        if(onTextChangeListener!=null){
            onTextChangeListener.onTextChange(mEditText.getText().toString());
        }
    }

    private void delete() {
        // After clearing, the field is empty and nothing lies before the cursor, so with the flag
        // set delete only empties the field and reports nothing.
        if (mIsClear) {
            mIsClear = false;
            mEditText.setText("");
        }
        int index = mEditText.getSelectionStart();
        // With the cursor at the start, nothing is deleted and the listener is not called.
        if (index > 0) {
            mEditText.getText().delete(index - 1, index);
            // When the field is left empty, the listener gets "0" instead of the remaining text. For
            // example, deleting the only character reports "0", not an empty string.
            if(mEditText.getText().length() == 0){
                if(onTextChangeListener!=null){
                    onTextChangeListener.onTextChange("0");
                }
            }else {
                if(onTextChangeListener!=null){
                    onTextChangeListener.onTextChange(mEditText.getText().toString());
                }
            }

        }
        LogUtils2.logString(index + "mEditText" + mEditText.getText().toString());
    }

    /**
     * Every key is dispatched by view id. ll_over is bound but does nothing here.
     */
    @OnClick({R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_0, R.id.tv_point, R.id.rll_delete,R.id.ll_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_7:
                insert("7");
                break;
            case R.id.tv_8:
                insert("8");
                break;
            case R.id.tv_9:
                insert("9");
                break;
            case R.id.tv_4:
                insert("4");
                break;
            case R.id.tv_5:
                insert("5");
                break;
            case R.id.tv_6:
                insert("6");
                break;
            case R.id.tv_1:
                insert("1");
                break;
            case R.id.tv_2:
                insert("2");
                break;
            case R.id.tv_3:
                insert("3");
                break;
            case R.id.tv_0:
                insert("0");
                break;
            case R.id.tv_point:
                if(mHasPoint){
                    insert(".");
                }

                break;
            case R.id.rll_delete:
                delete();
                break;
            case R.id.ll_over:

                break;
        }
    }

    /**
     * Receives the whole field text after each accepted change.
     */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

}
