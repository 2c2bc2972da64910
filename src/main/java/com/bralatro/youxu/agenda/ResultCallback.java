/*
 * Receives the outcome when AgendaDialog closes through one of its buttons.
 */
package com.bralatro.youxu.agenda;

public interface ResultCallback {
    void onResult(DialogResult result);
}
