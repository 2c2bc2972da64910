/*
 * Groups attribute identifier arrays for custom views and themes with constant indices that pick
 * single attributes within them. Each array is paired with index constants prefixed by the same
 * name, and every index lies inside its array's bounds. The arrays hold only attribute identifiers
 * and carry no values, so a lookup needs both an array and one of its indices.
 */
package com.bralatro.wxnote;

public final class R$styleable {
    /**
     * Two entries, matching the indices 0 and 1 declared below for this view.
     */
    public static final int[] RoundImageViewAttrs = { 2130771968, 2130771969 };
    public static final int RoundImageView_borderRadius = 0;
    public static final int RoundImageView_type = 1;
    /**
     * Nineteen entries, and the nineteen TagGroup index constants below cover 0 through 18 once
     * each.
     */
    public static final int[] TagGroupAttrs = { 2130771977, 2130771978, 2130771979, 2130771980,
            2130771981, 2130771982, 2130771983, 2130771984,
            2130771985, 2130771986, 2130771987, 2130771988,
            2130771989, 2130771990, 2130771991, 2130771992,
            2130771993, 2130771994, 2130771995 };
    /**
     * Indices are positions in TagGroupAttrs, not in declaration order, so a new attribute needs
     * both an array entry and a matching index.
     */
    public static final int TagGroup_atg_backgroundColor = 4;
    public static final int TagGroup_atg_borderColor = 2;
    public static final int TagGroup_atg_borderStrokeWidth = 13;
    public static final int TagGroup_atg_checkedBackgroundColor = 11;
    public static final int TagGroup_atg_checkedBorderColor = 8;
    public static final int TagGroup_atg_checkedMarkerColor = 10;
    public static final int TagGroup_atg_checkedTextColor = 9;
    public static final int TagGroup_atg_dashBorderColor = 5;
    public static final int TagGroup_atg_horizontalPadding = 17;
    public static final int TagGroup_atg_horizontalSpacing = 15;
    public static final int TagGroup_atg_inputHint = 1;
    public static final int TagGroup_atg_inputHintColor = 6;
    public static final int TagGroup_atg_inputTextColor = 7;
    public static final int TagGroup_atg_isAppendMode = 0;
    public static final int TagGroup_atg_pressedBackgroundColor = 12;
    public static final int TagGroup_atg_textColor = 3;
    public static final int TagGroup_atg_textSize = 14;
    public static final int TagGroup_atg_verticalPadding = 18;
    public static final int TagGroup_atg_verticalSpacing = 16;
    /**
     * A single entry, so its only valid index is the zero below.
     */
    public static final int[] ThemesAttrs = { 2130771996 };
    public static final int Themes_tagGroupStyle = 0;
    /**
     * Eight entries, the first outside the range of the others; the index constants below cover 0
     * through 7, with 0 naming scaleType.
     */
    public static final int[] WXRoundedImageViewAttrs = { 16843037, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
            2130771975, 2130771976 };
    public static final int WXRoundedImageView_android_scaleType = 0;
    public static final int WXRoundedImageView_border_color = 6;
    public static final int WXRoundedImageView_border_width = 5;
    public static final int WXRoundedImageView_left_bottom_corner_radius = 3;
    public static final int WXRoundedImageView_left_top_corner_radius = 1;
    public static final int WXRoundedImageView_oval = 7;
    public static final int WXRoundedImageView_right_bottom_corner_radius = 4;
    public static final int WXRoundedImageView_right_top_corner_radius = 2;
}
