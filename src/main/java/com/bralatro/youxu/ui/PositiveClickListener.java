/*
 * Click handler for the builder's positive button. When clicked, it calls the builder's
 * positiveListener with the dialog and BUTTON_POSITIVE. It never dismisses, and create attaches it
 * only when that listener is non-null.
 */
package com.bralatro.youxu.ui;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {



        PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
            super();
            this.builder = builder;
            this.dialog = dialog;
        }

        final DialogBuilder builder;

    final CustomDialog dialog;

        @Override
        public void onClick(View v) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }

    }
