/*
 * Holds five static int constants for arrays; the values are distinct but not in declaration
 * order.
 */
package com.bralatro.wxnote;

public final class R$array {
    public static final int array_viewcalendar_names = 2131427329;
    /**
     * This entry has the lowest value of the five, one below the calendar names entry above it.
     */
    public static final int array_viewlist_names = 2131427328;
    public static final int arrays_duration_labels = 2131427330;
    public static final int arrays_duration_minutes_values = 2131427331;
    public static final int gplus_colors = 2131427332;

    public R$array() {}
}
