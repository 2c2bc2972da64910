package com.bralatro.youxu.ui;

/**
 * Callback LengthLimitFilter fires whenever it rejects or trims incoming text.
 */
public interface OnLengthExceededListener {

    void onLengthExceeded();
}
