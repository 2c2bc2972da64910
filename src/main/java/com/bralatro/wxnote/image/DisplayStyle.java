/*
 * Names the option sets that DisplayImageHelper chooses between when it shows an image.
 */
package com.bralatro.wxnote.image;

public enum DisplayStyle {
    OPTIONS_LIST,

    OPTIONS_DETAILS,

    OPTIONS_VIEWIMAGE,

    OPTIONS_PORTRAIT,
}
