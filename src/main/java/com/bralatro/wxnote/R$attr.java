/*
 * Holds twenty-nine static int constants for attributes, covering tag-group styling (the atg_
 * entries) and border or corner settings. The class keeps no state, and its only method is an
 * empty constructor.
 */
package com.bralatro.wxnote;

public final class R$attr {
    /**
     * The values are not in name order: borderRadius takes the lowest, 2130771968, and
     * tagGroupStyle the highest, 2130771996, so the twenty-nine names fill that span with no gaps
     * or repeats.
     */
    public static final int atg_backgroundColor = 2130771981;
    public static final int atg_borderColor = 2130771979;
    public static final int atg_borderStrokeWidth = 2130771990;
    public static final int atg_checkedBackgroundColor = 2130771988;
    public static final int atg_checkedBorderColor = 2130771985;
    public static final int atg_checkedMarkerColor = 2130771987;
    public static final int atg_checkedTextColor = 2130771986;
    public static final int atg_dashBorderColor = 2130771982;
    public static final int atg_horizontalPadding = 2130771994;
    public static final int atg_horizontalSpacing = 2130771992;
    public static final int atg_inputHint = 2130771978;
    public static final int atg_inputHintColor = 2130771983;
    public static final int atg_inputTextColor = 2130771984;
    public static final int atg_isAppendMode = 2130771977;
    public static final int atg_pressedBackgroundColor = 2130771989;
    public static final int atg_textColor = 2130771980;
    public static final int atg_textSize = 2130771991;
    public static final int atg_verticalPadding = 2130771995;
    public static final int atg_verticalSpacing = 2130771993;
    public static final int borderRadius = 2130771968;
    public static final int border_color = 2130771975;
    public static final int border_width = 2130771974;
    /**
     * The four corner-radius constants take 2130771970 to 2130771973 in the order left-top,
     * right-top, left-bottom, right-bottom, which differs from the order in which they are listed
     * here.
     */
    public static final int left_bottom_corner_radius = 2130771972;
    public static final int left_top_corner_radius = 2130771970;
    public static final int oval = 2130771976;
    public static final int right_bottom_corner_radius = 2130771973;
    public static final int right_top_corner_radius = 2130771971;
    public static final int tagGroupStyle = 2130771996;
    public static final int type = 2130771969;

    public R$attr() {}
}
