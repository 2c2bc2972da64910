/*
 * Static helpers that open task dialogs. Each helper inflates a layout, wraps it in a CustomDialog
 * through DialogBuilder and hands the inflated view and the TaskEntry to a controller
 * (TaskDelayManager, AgendaDialog or TaskArrangeManager). It binds that controller to a wrapper
 * listener that closes the dialog and passes the result on, and then shows the dialog.
 * ConfirmDialog itself is a BaseDialog whose show keeps the 80% width but lets the height wrap its
 * content.
 */
package com.bralatro.youxu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bralatro.youxu.R;
import com.bralatro.youxu.agenda.AgendaDialog;
import com.bralatro.youxu.agenda.MillisListener;
import com.bralatro.youxu.agenda.OnResultListener;
import com.bralatro.youxu.agenda.ResultCallback;
import com.bralatro.youxu.agenda.TaskArrangeManager;
import com.bralatro.youxu.agenda.TaskDelayManager;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.util.AppContext;

public class ConfirmDialog extends BaseDialog {


    public ConfirmDialog(Context context) {
        super(context);
        setupWindow();
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        setupWindow();
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The layout is inflated with no parent because DialogBuilder.create places it inside the
     * dialog's content area. bindViews runs before show, so the controls are wired when the dialog
     * appears. The wrapper only passes on nonzero millis.
     */
    public static void showDelayDialog(Activity context, int layoutId, TaskEntry task, MillisListener callback) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.delay_dialog_title);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(layoutId, null);
        builder.setCustomView(view);

        CustomDialog dialog = builder.create();
        TaskDelayManager manager = new TaskDelayManager(context, view, task);
        manager.bindViews(new DismissOnResultListener(dialog, callback));

        dialog.show();
    }

    /**
     * No title is set, so create hides the header. The insert flag goes to AgendaDialog unchanged.
     * The wrapper only passes DialogResult.OK to the callback.
     */
    public static void showAgendaDialog(Activity context, int layoutId, TaskEntry task, ResultCallback callback, boolean insert) {
        DialogBuilder builder = new DialogBuilder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(layoutId, null);
        builder.setCustomView(view);

        CustomDialog dialog = builder.create();

        AgendaDialog controller = new AgendaDialog(context, view, task, insert);
        controller.bindViews(new DismissOnStatusListener(callback, dialog));

        dialog.show();
    }

    /**
     * Uses the fixed layout_arrange_panel instead of a caller-chosen layout. The wrapper only
     * passes ArrangeResult.OK to the callback.
     */
    public static void showArrangeDialog(Activity context, TaskEntry task, OnResultListener callback, boolean insert) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.arrange_dialog_title);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_arrange_panel, null);
        builder.setCustomView(view);

        CustomDialog dialog = builder.create();

        TaskArrangeManager controller = new TaskArrangeManager(context, view, task, insert);
        controller.bindViews(new DismissOnOptionListener(callback, dialog));

        dialog.show();
    }

    /**
     * Same width rule as BaseDialog, but the height is WRAP_CONTENT instead of a third of the
     * screen. For example, a 720 px wide screen gives a 576 px wide window.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        wl.width = (int) (AppContext.screenWidth * 0.80);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(wl);
    }
}
