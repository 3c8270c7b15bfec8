// Stand-in for Android-PickerView 3.x's TimePickerView: show() opens a dialog with a DatePicker
// (plus a TimePicker when hours or minutes are asked for in setType) limited to setRange's years;
// the submit button hands the chosen Date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText;
        private Integer cancelColor, submitColor, bgColor;
        private int startYear = 1900, endYear = 2100;
        private boolean[] type = {true, true, true, false, false, false};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /** The dialog's title bar takes the theme's colours; accepted and not applied. */
        public Builder setTitleBgColor(int titleBgColor) {
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** The platform pickers draw their own dividers; accepted and not applied. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** The platform pickers colour their own text; accepted and not applied. */
        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /** year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The platform pickers label their own columns; accepted and not applied. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder b;

    private TimePickerView(Builder builder) {
        this.b = builder;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (b.bgColor != null) layout.setBackgroundColor(b.bgColor);
        final DatePicker datePicker = new DatePicker(b.context);
        Calendar min = Calendar.getInstance();
        min.set(b.startYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(b.endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(max.getTimeInMillis());
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(b.context);
        timePicker.setIs24HourView(true);
        // Only the hours and minutes flags are read here. The seconds flag is ignored and the
        // returned date keeps zero seconds, and the DatePicker shows year, month and day whatever
        // the first three flags say. The library shows exactly the columns setType turns on,
        // seconds included.
        final boolean withTime = b.type.length > 4 && (b.type[3] || b.type[4]);
        if (withTime) layout.addView(timePicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(b.context)
                .setView(layout)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.submitText, (dialog, which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (withTime) {
                        c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    if (b.listener != null) b.listener.onTimeSelect(c.getTime(), null);
                });
        if (!TextUtils.isEmpty(b.titleText)) builder.setTitle(b.titleText);
        AlertDialog dialog = builder.show();
        if (b.cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
        if (b.submitColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
    }
}
