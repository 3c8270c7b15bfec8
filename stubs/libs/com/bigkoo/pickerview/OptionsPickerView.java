// Stand-in for Android-PickerView 3.x's OptionsPickerView: show() opens a dialog with one wheel
// (NumberPicker) per level; "确定" hands the chosen indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private int selected1, selected2;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        selected1 = 0;
        selected2 = 0;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = new NumberPicker(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        fill(wheel1, options1Items, selected1);
        layout.addView(wheel1, lp);
        if (options2Items != null) {
            fill(wheel2, level2(selected1), selected2);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, level2(newVal), 0));
            layout.addView(wheel2, new LinearLayout.LayoutParams(lp));
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (options1Items.isEmpty()) return;
                    selected1 = wheel1.getValue();
                    selected2 = options2Items != null ? wheel2.getValue() : 0;
                    if (listener != null) listener.onOptionsSelect(selected1, selected2, 0, null);
                })
                .show();
    }

    private List<T> level2(int index1) {
        return index1 < options2Items.size() && options2Items.get(index1) != null
                ? options2Items.get(index1) : Collections.<T>emptyList();
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(value, texts.length - 1));
    }
}
