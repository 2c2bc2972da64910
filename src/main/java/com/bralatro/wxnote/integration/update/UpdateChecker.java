/*
 * Its constructor passes the context and a new UpdateListener to c.a.
 */
package com.bralatro.wxnote.integration.update;

import android.content.Context;

import com.baidu.autoupdatesdk.c;

public class UpdateChecker {
    public UpdateChecker(Context context) {
        c.a(context, new UpdateListener(this));
    }
}
