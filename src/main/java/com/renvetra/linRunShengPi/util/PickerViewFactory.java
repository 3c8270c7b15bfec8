package com.renvetra.linRunShengPi.util;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

/**
 * The app's wheel pickers: an options picker (items set later by setPicker) and a date picker
 * (year, month, day).
 */
public class PickerViewFactory {

    public static OptionsPickerView newOptionsPickerInstance(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(context, listener).build();
    }

    public static TimePickerView newTimePickerInstance(Context context, TimePickerView.OnTimeSelectListener listener) {
        return new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }
}
