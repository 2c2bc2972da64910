/*
 * Callback for a new time value in millis.
 */
package com.bralatro.youxu.agenda;

public interface MillisListener {
    void onMillisChanged(long millis);
}
