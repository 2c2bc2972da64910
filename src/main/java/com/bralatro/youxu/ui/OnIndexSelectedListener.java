/*
 * Callback that receives one int index when a selection is made.
 */
package com.bralatro.youxu.ui;

public interface OnIndexSelectedListener {

    void onIndexSelected(int index);
}
