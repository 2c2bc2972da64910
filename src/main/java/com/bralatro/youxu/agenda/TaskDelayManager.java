/*
 * Drives the delay panel for a task: a grid of preset offsets, a toggle for a custom panel with
 * date and time pickers, and buttons that apply the custom start or clear the delay. The
 * constructor seeds a shared Time from the task's start, or from now rounded up to the half hour
 * for non-calendar tasks. bindViews must follow, since it sets the MillisListener that every
 * handler reports to. Applying a preset or a custom start writes the task through insert, requests
 * a sync and reports the current time; clearing reports 0.
 */
package com.bralatro.youxu.agenda;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.Date;

public class TaskDelayManager implements DialogInterface.OnDismissListener, View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "TaskDelayManager";

	/**
	 * Start moment edited by the pickers; DelayNowListener reads it as the new start.
	 */
	Time time;
	
	View delayPanel;
	TextView startDateView;
	TextView timeView;

	/**
	 * Position of the last applied preset; -1 means none, and tapping the same preset again does
	 * nothing.
	 */
	int selectedIndex = -1;
	MillisListener resultListener;
	private ItemAdapter durationAdapter;
	/**
	 * Grid labels, paired by index with delayMillis.
	 */
	String[] delayLabels = null;
	/**
	 * Offset in ms for each label: 0 converts the task to all-day, -1 (the custom entry) to an
	 * unscheduled task, and any other value shifts start and end.
	 */
	private long[] delayMillis = new long[] {
    		0L, 
    		1800000L, 
    		3600000L, 
    		7200000L, 
    		43200000L, 
    		86400000L, 
    		604800000L, 
    		2592000000L, 
    		-1L};
	Activity activity;
	TaskEntry taskInfo;
	View rootView;

	public TaskDelayManager(Activity ac, View rootView, TaskEntry taskInfo) {
		super();
		this.rootView = rootView;
		this.taskInfo = taskInfo;
		this.activity = ac;
		delayLabels = new String[] {
				getStringRes(R.string.delay_all_day_text),
				getStringRes(R.string.delay_half_hour_text),
				getStringRes(R.string.delay_one_hour_text),
				getStringRes(R.string.delay_two_hours_text),
				getStringRes(R.string.delay_half_day_text),
				getStringRes(R.string.delay_one_day_text),
				getStringRes(R.string.delay_one_week_text),
				getStringRes(R.string.delay_one_month_text),
				getStringRes(R.string.delay_custom_text)
		};
		long now = System.currentTimeMillis();
		long startTime;
		if (taskInfo.task.getTaskType() == TaskType.TASK_TYPE_CALENDAR.getValue()) {
			time = new Time();
			startTime = taskInfo.task.getStartTime().getTime();
		} else {
			time = new Time(Time.getCurrentTimezone());
			startTime = AppUtils.roundUpToHalfHour(now);
		}
		// A start of 0 or less leaves time at its constructed values.
		if (startTime > 0) {
			time.set(startTime);	// time.set Millis in UTC.
			time.normalize(true);
		}
	}
	
	/**
	 * Builds a wrap-content grid cell with the delay item background.
	 */
	final TextView createItemView() {
		TextView tv = new TextView(activity);
		tv.setTextSize(14);
		tv.setClickable(false);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setSingleLine(true);
		tv.setTextColor(activity.getResources().getColor(R.color.agenda_row_text_color));
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams(params);
		tv.setBackgroundResource(R.drawable.delay_item_background);
		return tv;
	}

	private String getStringRes(int resId) {
		return activity.getString(resId);
	}

	/**
	 * Wires the grid, the custom-panel toggle, the date and time pickers and the apply and clear
	 * buttons; call before any tap, since the handlers read resultListener, startDateView and
	 * delayPanel, which are set here.
	 */
	public void bindViews(MillisListener listener) {
		resultListener = listener;
		
		GridView durationGV = (GridView) rootView.findViewById(R.id.delay_gv);
		if (durationAdapter != null) {
			durationAdapter = null;
		}
		Logger.debug(TAG, "createDelayData(): mDelayArrays.len is " + delayLabels.length);
		durationAdapter = new ItemAdapter(this);
		durationGV.setAdapter(durationAdapter);
		durationGV.setOnItemClickListener(this);
		
		delayPanel = rootView.findViewById(R.id.duration_panel);
		TextView durationView = (TextView) rootView.findViewById(R.id.delay_duration_tv);
		durationView.setOnClickListener(new DelayToggleListener(this));
		startDateView = (TextView) rootView.findViewById(R.id.delay_start_tv);
		// Passing startDateView marks these listeners as the ones that may change the date.
		startDateView.setOnClickListener(new DatePickerClickListener(activity, time, new DelayDateListener(this, startDateView)));
		rootView.findViewById(R.id.delay_start_image).setOnClickListener(new DatePickerClickListener(activity, time, 	new DelayDateListener(this, startDateView)));
		
		timeView = (TextView) rootView.findViewById(R.id.delay_finish_tv);

		// This view's label shows the time-of-day part of the shared time, as set below.
		timeView.setOnClickListener(new TimePickerClickListener(activity, time, new TaskTimeSetListener(this, timeView)));
		rootView.findViewById(R.id.delay_finish_image).setOnClickListener(new TimePickerClickListener(activity, time, new TaskTimeSetListener(this, timeView)));
		
		// toMillis(false) honours the DST flag when the labels are drawn.
		long millis = time.toMillis(false); 
		TimeUtils.setDateText(activity, startDateView, millis);
		TimeUtils.setTimeText(activity, timeView, millis);

		TextView save = (TextView) rootView.findViewById(R.id.start_delay_tv);
		// The custom start is applied by DelayNowListener, not by this class's onClick.
		save.setOnClickListener(new DelayNowListener(this));
		
		rootView.findViewById(R.id.clear_delay_tv).setOnClickListener(new DelayClearListener(this));
	}
	
	@Override
	public void onClick(View v) {
		DaoManager daoManager = new DaoManager();
		TaskDataRepository dao = new TaskDataRepository(daoManager);
        dao.insert(taskInfo);
		daoManager.closeDatabase();
        SyncController.getInstance().requestSync(new int[] {1});
		resultListener.onMillisChanged(System.currentTimeMillis());
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Out-of-range taps and a repeat of the current selection are ignored.
		if (delayLabels == null || position >= delayLabels.length || selectedIndex == position) {
			return;
		}
		selectedIndex = position;
    	// Asks the grid to redraw once selectedIndex has changed.
    	durationAdapter.notifyDataSetChanged();
		taskInfo.dirty = true;
		taskInfo.task.setStatus(StatusType.STATUS_TYPE_NEW.getValue());
		taskInfo.task.setDeleted(false);
		taskInfo.task.setSynced(false);
		if (delayMillis[position] == 0) {	// convert to all-day schedule.
    		// Only the all-day flag changes; start and end keep their values.
    		taskInfo.task.setAllDay(true);
    	} else if (delayMillis[position] == -1) {	// convert to no-scheduled timeType.
    		taskInfo.task.setAllDay(false);
    		// Start and end are kept; only the type changes to a plain task.
    		taskInfo.task.setTaskType(TaskType.TASK_TYPE_TASK.getValue());
		} else {
			long t = delayMillis[position];
			// Offsets over a day go through TimeUtils.addDays; one day itself, 86,400,000 ms,
			// equals DAY_IN_MILLIS and takes the plain addition below.
			if (t > DateUtils.DAY_IN_MILLIS) {
				taskInfo.task.setStartTime(
						TimeUtils.addDays(t, taskInfo.task.getStartTime()));
	    		taskInfo.task.setEndTime(
	    				TimeUtils.addDays(t, taskInfo.task.getEndTime()));
			} else {
				// A half-hour offset, for example, moves 09:00–10:00 to 09:30–10:30.
				long startTime = taskInfo.task.getStartTime().getTime() + t;
				long finishTime = t + taskInfo.task.getEndTime().getTime();
				taskInfo.task.setStartTime(new Date(startTime));
	    		taskInfo.task.setEndTime(new Date(finishTime));
			}
    		taskInfo.task.setAllDay(false);
    	}
		// Stored with insert whether or not the task has an id.
		DaoManager daoManager = new DaoManager();
		TaskDataRepository dao = new TaskDataRepository(daoManager);
        dao.insert(taskInfo);
		daoManager.closeDatabase();
        SyncController.getInstance().requestSync(new int[] {1});
		resultListener.onMillisChanged(System.currentTimeMillis());
	}
}
