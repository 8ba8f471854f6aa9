/*
 * Keeps the range as two "yyyy-MM-dd" strings shown in the start and end text views, and those
 * texts are the only state. pickDate reads them back to seed the picker, and the OK branch reads
 * them to compare and deliver. format produces every value written to them, which lets pickDate
 * split on "-" and lets plain string comparison order the dates.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range for the order and buyer searches. Both ends start at today; tapping one opens
 * the system date picker. The listener gets both dates as "yyyy-MM-dd", the end not before the
 * start (the same day for both is allowed).
 */
public class AddCalDialog extends BaseBottomDialog {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The date picker is built on this activity, not on the dialog's own context.
     */
    private FragmentActivity activity;
    private OnClickListener onClickListener;

    public AddCalDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // The bound views must already exist when super returns, otherwise these setText calls
        // would fail on null fields.
        String today = format(Calendar.getInstance());
        tvStartTime.setText(today);
        tvEndTime.setText(today);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_add_cal;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // dp_1 resolves to pixels, so the dialog is 592 dp wide; the cast drops any fraction of a
        // pixel.
        lp.width = (int) (592 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                pickDate(tvStartTime);
                break;
            case R.id.tv_end_time:
                pickDate(tvEndTime);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();
                // Zero-padded dates compare correctly as strings.
                if (end.compareTo(start) < 0) {
                    // A rejected range keeps the dialog open with both fields unchanged.
                    ToastUtils.showShort("结束时间不能早于开始时间");
                    return;
                }
                dismiss();
                // The listener is optional; with none set, OK only closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onClick(start, end);
                }
                break;
        }
    }

    /**
     * Opens the system date picker on the field's current date and writes the chosen date back.
     */
    private void pickDate(TextView field) {
        // Parses the field's own text, which holds only what format wrote, so split yields year,
        // month and day in that order.
        String[] parts = field.getText().toString().split("-");
        int year = Integer.parseInt(parts[0]);
        // The text's month runs 1 to 12 while the picker expects 0 to 11, so "-03-" becomes index
        // 2.
        int month = Integer.parseInt(parts[1]) - 1;
        int day = Integer.parseInt(parts[2]);
        new android.app.DatePickerDialog(activity, (picker, y, m, d) -> {
            Calendar calendar = Calendar.getInstance();
            // set changes only year, month and day; the time of day stays as now, and format reads
            // just the date fields.
            calendar.set(y, m, d);
            field.setText(format(calendar));
        }, year, month, day).show();
    }

    private static String format(Calendar calendar) {
        // Locale.US keeps the digits ASCII, and the zero-padded widths of 4, 2 and 2 give every
        // string the same length; month index 8 prints as "09".
        return String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnClickListener {
        void onClick(String startTime, String endTime);
    }
}
