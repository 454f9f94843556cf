/*
 * Callback contract receiving a soft keyboard height and visibility flag.
 */
package com.drasalin.widget.interfaces;

public interface OnSoftKeyboardChangeListener {
    void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
}
