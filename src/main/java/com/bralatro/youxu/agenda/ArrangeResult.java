/*
 * Outcomes TaskArrangeManager reports: OK after a save or slot pick, CANCAL on cancel.
 */
package com.bralatro.youxu.agenda;

public enum ArrangeResult {

	OK, CANCAL;

}
