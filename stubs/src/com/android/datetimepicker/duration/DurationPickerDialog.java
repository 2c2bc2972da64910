/*
 * Stand-in for the datetimepicker library's DurationPickerDialog (not served by any registry):
 * a DialogFragment listing the duration labels; a tap reports the label and its index.
 */
package com.android.datetimepicker.duration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class DurationPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public interface OnDurationSetListener {
        void onDurationSet(int index, String entry);
    }

    private OnDurationSetListener listener;
    private String[] labels;

    public static DurationPickerDialog newInstance(OnDurationSetListener listener, String[] labels) {
        DurationPickerDialog dialog = new DurationPickerDialog();
        dialog.listener = listener;
        dialog.labels = labels;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setItems(labels, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDurationSet(which, labels[which]);
        }
        dismiss();
    }
}
