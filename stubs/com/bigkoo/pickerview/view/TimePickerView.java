// Stand-in for Android-PickerView's view.TimePickerView (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with a date picker, a 24-hour time picker and an OK button. The date and time run from
 * {@code start} to {@code end} and begin at {@code selected}; OK hands the chosen moment (seconds
 * 0, kept inside the range) to the OnTimeSelectListener and closes the dialog.
 */
public class TimePickerView {

    private final Context context;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;
    private OnTimeSelectListener listener;
    private Dialog dialog;

    /**
     * The library builds this picker with TimePickerBuilder and shows it as wheel views; this stub
     * instead takes the range and start moment in its constructor and uses the platform DatePicker
     * and TimePicker in a plain Dialog.
     */
    public TimePickerView(Context context, Calendar start, Calendar end, Calendar selected) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.selected = selected != null ? selected : Calendar.getInstance();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = new DatePicker(context);
        if (start != null) {
            datePicker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);

        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selected.get(Calendar.MINUTE));
        layout.addView(timePicker);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            if (start != null && chosen.before(start)) {
                chosen.setTimeInMillis(start.getTimeInMillis());
            }
            if (end != null && chosen.after(end)) {
                chosen.setTimeInMillis(end.getTimeInMillis());
            }
            d.dismiss();
            if (listener != null) {
                listener.onTimeSelect(chosen.getTime(), v);
            }
        });
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        okParams.gravity = Gravity.END;
        layout.addView(ok, okParams);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        d.setContentView(scroll);
        return d;
    }
}
