/*
 * Holds four static int constants for fragment slide animators, numbered one apart in the order
 * they are declared.
 */
package com.bralatro.wxnote;

public final class R$animator {
    public static final int fragment_slide_left_enter = 2131034112;
    public static final int fragment_slide_left_exit = 2131034113;
    public static final int fragment_slide_right_enter = 2131034114;
    public static final int fragment_slide_right_exit = 2131034115;

    public R$animator() {}
}
