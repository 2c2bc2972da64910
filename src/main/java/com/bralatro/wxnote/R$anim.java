/*
 * Holds fourteen named static int constants for animation entries; other code reads them through
 * the class name, and the class keeps no state of its own.
 */
package com.bralatro.wxnote;

public final class R$anim {
    /**
     * The values rise by one for each line, from 2130968576 here to 2130968589 at the last field,
     * so every name maps to a distinct number.
     */
    public static final int anim_screenshot_fade_in = 2130968576;
    public static final int anim_screenshot_fade_out = 2130968577;
    public static final int animation_slide_bottom_in = 2130968578;
    public static final int animation_slide_lef_out = 2130968579;
    public static final int animation_slide_right_in = 2130968580;
    public static final int slide_bottom_in = 2130968581;
    public static final int slide_bottom_out = 2130968582;
    public static final int slide_delete_listview_item = 2130968583;
    public static final int slide_left_in = 2130968584;
    public static final int slide_left_out = 2130968585;
    public static final int slide_right_in = 2130968586;
    public static final int slide_right_out = 2130968587;
    public static final int slide_top_in = 2130968588;
    public static final int slide_top_out = 2130968589;

    public R$anim() {}
}
