/*
 * Lets the user set a task entry's start date, start time, duration and all-day flag using views
 * inside a supplied root view, then writes the result back into the entry. The constructor loads
 * the duration tables and seeds startTime, and bindViews must run next to wire the views and store
 * the callback. The package's date, time, duration and all-day listeners change the
 * package-visible fields startTime, durationMinutes and agenda.task directly. The OK and task
 * buttons then update the entry, save it when needInsert is set, and report to the callback.
 */
package com.bralatro.youxu.agenda;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.alert.YouxuAlertService;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.Date;

public class AgendaDialog implements DialogInterface.OnDismissListener, View.OnClickListener {


    private static final String AGENDA_TAG = "AgendaManager";
    private static final String DURATION_TAG = "durationPickerDialogFragment";

    private View rootView;
    /**
     * Starts at -1 but the constructor replaces it with durationValues[durationIndex]; the OK
     * button does nothing while it is still -1.
     */
    long durationMinutes = -1;
    int[] durationValues;
    String[] durationLabels;
    TextView startTimeView;
    TextView startDateView;
    TextView durationView;
    View allDayRow;

    TaskEntry agenda;
    Activity activity;
    Time startTime;
    private ResultCallback callback;
    /**
     * Index 1 picks the second entry of both duration arrays as the default label and minutes, so
     * each array needs at least two entries.
     */
    private int durationIndex = 1;
    private boolean needInsert = true;
    private Resources resources;

    public AgendaDialog(Activity activity, View root, TaskEntry taskEntry, boolean needInsert) {
        this.activity = activity;
        this.rootView = root;
        this.agenda = taskEntry;
        this.needInsert = needInsert;
        resources = activity.getResources();
        // The two arrays are read as parallel tables: the label at position i must describe the
        // minute count at position i.
        durationValues = resources.getIntArray(R.array.lFiveMinuteIncrementsInMinutes);
        durationLabels = resources.getStringArray(R.array.lFiveMinuteIncrementalStrings);
        durationMinutes = durationValues[durationIndex];
        long millis = System.currentTimeMillis();
        // Calendar-type entries start from their stored start time; any other type starts from the
        // current time rounded by AppUtils.roundUpToHalfHour.
        if (taskEntry.task.getTaskType() == TaskType.TASK_TYPE_CALENDAR.getValue()) {
            startTime = new Time();
            millis = taskEntry.task.getStartTime().getTime();
        } else {
            startTime = new Time(Time.getCurrentTimezone());
            millis = AppUtils.roundUpToHalfHour(millis);

        }
        // A start time that is not positive leaves startTime without a value set by this
        // constructor.
        if (millis > 0) {
            startTime.set(millis);
            startTime.normalize(true);
        }


    }

    /**
     * Must be called once after construction; the stored callback is used by every button path in
     * onClick, so it must not be null.
     */
    public void bindViews(ResultCallback callback) {
        this.callback = callback;
        startDateView = (TextView) rootView.findViewById(R.id.start_date);
        startTimeView = (TextView) rootView.findViewById(R.id.start_time);
        durationView = (TextView) rootView.findViewById(R.id.duration);
        durationView.setText(durationLabels[durationIndex]);
        rootView.findViewById(R.id.ok).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        allDayRow = rootView.findViewById(R.id.all_day_row);
        long millis = startTime.toMillis(false);
        TimeUtils.setDateText(activity, startDateView, millis);
        TimeUtils.setTimeText(activity, startTimeView, millis);
        // The date text and its row each get their own picker listener, and both write into the
        // same shared startTime.
        startDateView.setOnClickListener(new DatePickerClickListener(activity, startTime, new DateSetListener(this, startDateView)));
        rootView.findViewById(R.id.start_date_row).setOnClickListener(new DatePickerClickListener(activity, startTime, new DateSetListener(this, startDateView)));
        startTimeView.setOnClickListener(new TimePickerClickListener(activity, startTime, new AgendaTimeSetListener(this, startTimeView)));
        rootView.findViewById(R.id.time_row).setOnClickListener(new TimePickerClickListener(activity, startTime, new AgendaTimeSetListener(this, startTimeView)));
        durationView.setOnClickListener(new DurationClickListener(this));
        rootView.findViewById(R.id.duration_row).setOnClickListener(new DurationClickListener(this));
        CheckBox allDayCheck = (CheckBox) rootView.findViewById(R.id.all_day_cb);
        allDayCheck.setOnCheckedChangeListener(new AllDayCheckListener(this));
        // The check is set after the listener is attached, so a change of state runs
        // AllDayCheckListener, which hides the time row for all-day entries.
        allDayCheck.setChecked(agenda.task.isAllDay());
        rootView.findViewById(R.id.task_btn).setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                callback.onResult(DialogResult.CANCAL);
                break;
            case R.id.ok:
                // Without a chosen duration, OK neither changes the entry nor calls the callback.
                if (durationMinutes != -1) {
                    agenda.dirty = true;
                    agenda.task.setTaskType(TaskType.TASK_TYPE_CALENDAR.getValue());
                    agenda.task.setStatus(StatusType.STATUS_TYPE_NEW.getValue());
                    agenda.task.setSynced(false);
                    long startTimeMillis;
                    // For a timed entry the end is start + minutes × 60,000 ms; for example, 30
                    // minutes puts the end 1,800,000 ms after the start.
                    if (!agenda.task.isAllDay()) {
                        startTimeMillis = startTime.toMillis(true);
                        long end = startTimeMillis + durationMinutes * 60 * 1000;
                        agenda.task.setStartTime(new Date(startTimeMillis));
                        agenda.task.setEndTime(new Date(end));
                    } else {
                        // An all-day entry starts at midnight and ends DAY_IN_MILLIS - 1 ms later
                        // (86,399,999 ms), which is the last millisecond of that day.
                        startTime.hour = 0;
                        startTime.minute = 0;
                        startTime.second = 0;
                        startTimeMillis = startTime.toMillis(true);
                        agenda.task.setStartTime(new Date(startTimeMillis));
                        agenda.task.setEndTime(new Date(startTimeMillis + DateUtils.DAY_IN_MILLIS - 1));
                    }
                    // A start time that is not in the future marks the alert as already ended.
                    if (startTimeMillis > System.currentTimeMillis()) {
                        agenda.task.setAlertEnded(false);
                    } else {
                        agenda.task.setAlertEnded(true);
                    }
                    Logger.debug(AGENDA_TAG, "onClick(): agenda... mNeedInsert is " + needInsert);
                    // When needInsert is false, nothing is written here, but the callback still
                    // receives OK with the updated entry.
                    if (needInsert) {
                        DaoManager daoManager = new DaoManager();
                        // Entries with no id go through saveEntity, and entries that have an id go
                        // through insert.
                        if (agenda.task.getId() == null) {
                            new TaskDataRepository(daoManager).saveEntity(agenda);
                        } else {
                            new TaskDataRepository(daoManager).insert(agenda);
                        }
                        // The database is closed before alerts are rescheduled and a sync is
                        // requested, so both of those see the stored entry.
                        daoManager.closeDatabase();
                        YouxuAlertService.scheduleAlert(activity);
                        SyncController.getInstance().requestSync(new int[]{1});
                    }

                    callback.onResult(DialogResult.OK);
                }
                break;
            case R.id.task_btn:
                // Turns the entry into a plain task with all-day cleared and leaves the start and
                // end times as they are; an entry that is already a task is left unchanged, yet OK
                // is still reported.
                if (agenda.task.getTaskType() != TaskType.TASK_TYPE_TASK.getValue()) {
                    agenda.dirty = true;
                    agenda.task.setTaskType(TaskType.TASK_TYPE_TASK.getValue());
                    agenda.task.setStatus(StatusType.STATUS_TYPE_NEW.getValue());
                    agenda.task.setSynced(false);
                    agenda.task.setAllDay(false);

                    if (needInsert) {
                        DaoManager daoManager = new DaoManager();
                        if (agenda.task.getId() == null) {
                            new TaskDataRepository(daoManager).saveEntity(agenda);
                        } else {
                            new TaskDataRepository(daoManager).insert(agenda);
                        }
                        daoManager.closeDatabase();
                         SyncController.getInstance().requestSync(new int[]{1});
                    }

                }
                callback.onResult(DialogResult.OK);
                break;
        }
    }
}
