/* Stand-in for the unavailable DialogUtil library (StyledDialog): an item dialog with only the members this app calls. */
package com.hss01248.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * buildBottomItemDialog(...).setCancelable(...).show(): a list dialog; tapping an item closes it
 * and calls onItemClick with the item's text and index, the bottom button calls onBottomBtnClick.
 */
public class StyledDialog {

    private final Context context;
    private final CharSequence[] items;
    private final String bottomTxt;
    private final MyItemDialogListener listener;
    private boolean cancelable = true;
    private boolean outsideTouchable = true;

    private StyledDialog(Context context, List<? extends CharSequence> words, String bottomTxt, MyItemDialogListener listener) {
        this.context = context;
        this.items = words.toArray(new CharSequence[words.size()]);
        this.bottomTxt = bottomTxt;
        this.listener = listener;
    }

    public static StyledDialog buildBottomItemDialog(Context context, List<? extends CharSequence> words,
                                                     String bottomTxt, MyItemDialogListener listener) {
        return new StyledDialog(context, words, bottomTxt, listener);
    }

    public StyledDialog setCancelable(boolean cancelable, boolean outsideTouchable) {
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * The items are shown in a standard centred AlertDialog list, not in the sheet at the bottom
     * of the screen that the library draws for this dialog.
     */
    public Dialog show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onItemClick(items[which], which);
                    }
                })
                .setNegativeButton(bottomTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onBottomBtnClick();
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.show();
        return dialog;
    }
}
