/*
 * Sends a ListView item click to the builder's itemListener, passing the dialog and the clicked
 * position as the which value. It then always dismisses the dialog; if itemListener is null, it
 * only dismisses.
 */
package com.bralatro.youxu.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {



        final DialogBuilder builder;

    final CustomDialog dialog;
    ItemClickListener(DialogBuilder builder, CustomDialog dialog) {
            super();
            this.builder = builder;
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if(builder.itemListener !=null){
                builder.itemListener.onClick(dialog,position);
            }

            dialog.dismiss();
        }

    }
