/* Stand-in for AOSP's datetimepicker RadialPickerLayout: only its type is used by the app. */
package com.android.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike the library's RadialPickerLayout, this stub draws no clock face and ignores touches.
 */
public class RadialPickerLayout extends FrameLayout {
    public RadialPickerLayout(Context context) {
        super(context);
    }
}
