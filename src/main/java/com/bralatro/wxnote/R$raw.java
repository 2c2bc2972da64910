/*
 * Maps one raw resource name to its generated integer identifier.
 */
package com.bralatro.wxnote;

public final class R$raw {
    public static final int ic_home_guide_gif = 2131099648;
}
