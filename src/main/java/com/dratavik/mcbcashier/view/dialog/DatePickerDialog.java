package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Date-and-time picker limited to [start, end] and opened at selected; the chosen moment goes to
 * the OnTimeSelectListener. A thin wrapper around TimePickerView.
 */
public class DatePickerDialog {

    private final TimePickerView pickerView;

    /**
     * The three Calendars go to TimePickerView as given: start and end bound the choice, selected
     * is where it opens.
     */
    public DatePickerDialog(Context context, Calendar start, Calendar end, Calendar selected) {
        pickerView = new TimePickerView(context, start, end, selected);
    }

    /**
     * Set this before show(), or a choice made in the open picker reaches no listener.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        pickerView.setOnTimeSelectListener(listener);
    }

    public void show() {
        pickerView.show();
    }
}
