/* Stand-in for the unavailable Android-PickerView library (OptionsPickerView): a single-choice dialog with only the members this app calls. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Lists the options (getPickerViewText() for IPickerViewData items, else toString()) with the
 * current one checked; "确定" passes the checked index as options1 (options2/3 are 0), and the
 * next show starts from it.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private Integer titleColor;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /** A list has no wheels to wrap around, so this changes nothing. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<T> options;
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        this.selected = builder.selectOption;
    }

    /**
     * Takes a single list only, while the library's setPicker also accepts second and third lists
     * for linked wheels.
     */
    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            T item = options.get(i);
            items[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context);
        if (builder.title != null) {
            TextView title = new TextView(builder.context);
            int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            title.setText(builder.title);
            if (builder.titleColor != null) {
                title.setTextColor(builder.titleColor);
            }
            dialog.setCustomTitle(title);
        }
        int checked = selected >= 0 && selected < items.length ? selected : 0;
        // The options appear as a plain single-choice list in an alert dialog, not as the
        // library's scrolling wheel.
        dialog.setSingleChoiceItems(items, checked, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int position = ((AlertDialog) d).getListView().getCheckedItemPosition();
                        if (position >= 0) {
                            selected = position;
                            builder.listener.onOptionsSelect(position, 0, 0, null);
                        }
                    }
                })
                .show();
    }
}
