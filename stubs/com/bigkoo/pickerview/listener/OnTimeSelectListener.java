// Stand-in for Android-PickerView's listener.OnTimeSelectListener (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** {@code v} is the view that confirmed the choice. */
    void onTimeSelect(Date date, View v);
}
