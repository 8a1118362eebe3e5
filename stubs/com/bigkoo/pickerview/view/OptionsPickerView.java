// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a bottom dialog with up to three linked
// wheels (NumberPickers); the second and third follow the choice of the one before; the submit button
// hands the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<? extends T> options1Items = Collections.emptyList();
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText, String submitText) {
        this.listener = listener;
        // This stub always shows the picker in a Dialog; Android-PickerView by default adds the
        // picker to the activity's decor view and uses a dialog only when set to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OptionsPickerView.this.listener != null) {
                    OptionsPickerView.this.listener.onOptionsSelect(
                            selected(0), selected(1), selected(2), v);
                }
            }
        });
        View space = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0);
                fillThird(0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(0);
            }
        });
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options1Items = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], this.options1Items, 0);
        fillSecond(0);
        fillThird(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheels[0], options1Items, option1);
        fillSecond(option2);
        fillThird(option3);
    }

    public void show() {
        dialog.show();
    }

    private int selected(int wheel) {
        return wheels[wheel].getVisibility() == View.VISIBLE ? wheels[wheel].getValue() : 0;
    }

    private void fillSecond(int index) {
        List<? extends T> items = null;
        if (options2Items != null && selected(0) < options2Items.size()) items = options2Items.get(selected(0));
        fill(wheels[1], items, index);
    }

    private void fillThird(int index) {
        List<? extends T> items = null;
        if (options3Items != null && selected(0) < options3Items.size()) {
            List<? extends List<? extends T>> cities = options3Items.get(selected(0));
            if (cities != null && selected(1) < cities.size()) items = cities.get(selected(1));
        }
        fill(wheels[2], items, index);
    }

    private static void fill(NumberPicker wheel, List<?> items, int index) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(index, texts.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }
}
