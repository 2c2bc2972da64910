/*
 * Outcomes passed to ResultCallback; AgendaDialog sends OK or CANCAL.
 */
package com.bralatro.youxu.agenda;

public enum DialogResult {
    OK,CANCAL,UNSURE
}
