/* Stand-in for the unavailable DialogUtil library (MyItemDialogListener). */
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {

    public abstract void onItemClick(CharSequence text, int position);

    /** Called when the bottom button (for example "取消") is tapped. */
    public void onBottomBtnClick() {
    }
}
