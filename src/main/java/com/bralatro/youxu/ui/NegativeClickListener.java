/*
 * Click handler for the builder's negative button. When clicked, it calls the builder's
 * negativeListener with the dialog and BUTTON_NEGATIVE. It never dismisses, and create attaches it
 * only when that listener is non-null.
 */
package com.bralatro.youxu.ui;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

        NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
            super();
            this.builder = builder;
            this.dialog = dialog;
        }

        final DialogBuilder builder;

    final CustomDialog dialog;

        @Override
        public void onClick(View v) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

    }
