/*
 * Drives the panel that schedules a task: a grid of preset time slots, date and time pickers, a
 * duration picker, an all-day checkbox and save and cancel buttons. The constructor seeds a shared
 * Time from the task's start, or from now rounded up to the half hour, and loads the slots and
 * duration arrays. bindViews must run next, since it looks up the views and sets the result
 * listener that the click handlers rely on. The Arrange listener classes write into time,
 * durationMinutes and the task; save or a slot pick turns these into start and end times, stores
 * the task when needUpdate is set and reports OK.
 */
package com.bralatro.youxu.agenda;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.arrange.Arrange;
import com.bralatro.youxu.arrange.ArrangeImpl;
import com.bralatro.youxu.arrange.TimeSlot;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.database.task.TimeType;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskArrangeManager implements View.OnClickListener, AdapterView.OnItemClickListener{
	private static final String TAG = "TaskArrangeManager";
	TextView dateView;
	TextView timeView;
	/**
	 * Minutes added to the start on save; -1 means none chosen, and save then does nothing.
	 */
	long durationMinutes = -1;
	private View rootView;
	/**
	 * Hidden while the task is all-day, by ArrangeAllDayListener.
	 */
	View timePanel;
	private View durationPanel;
	TextView durationView;
	/**
	 * Parallel by index to durationLabels; both come from resources.
	 */
	int[] durationValues;
	String[] durationLabels;
	/**
	 * Cells of the slot grid, read by DurationAdapter and onItemClick.
	 */
	TimeSlot[] durationItems;
	Activity activity;
	private CheckBox allDayCheckBox;
	private OnResultListener resultListener;
	TaskEntry taskInfo;
	/**
	 * Index of the duration shown and used until the picker changes it; both duration arrays need
	 * at least two entries.
	 */
	private int defaultDurationIndex = 1;
	private Arrange arrangeSource = null;
	/**
	 * Used only to format log messages.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Start moment being edited, shared with the picker listeners and read by save.
	 */
	Time time;
	private DurationAdapter durationAdapter;
	/**
	 * When false, save and slot picks change the task only in memory, with no database write and
	 * no sync request.
	 */
	private boolean needUpdate;
	private Resources resources;
	private static final String DURATION_PICKER_TAG = "durationPickerDialogFragment";

	public TaskArrangeManager(Activity ac, View rootView, TaskEntry taskInfo, boolean needUpdate) {
		super();
		this.rootView = rootView;
		this.taskInfo = taskInfo;
		this.activity = ac;
		this.needUpdate = needUpdate;
		arrangeSource = new ArrangeImpl();
		resources = activity.getResources();
		long startTime;
		long now = System.currentTimeMillis();
		durationItems = arrangeSource.getSlots();
		durationValues = resources.getIntArray(R.array.event_duration_values);
		durationLabels = resources.getStringArray(R.array.event_duration);
		durationMinutes = durationValues[defaultDurationIndex];
		// Calendar tasks open at their own start; any other type opens at now rounded up to the
		// half hour.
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
			// normalize also fills derived fields such as the week day.
			time.normalize(true);
		}
	}

	/**
	 * Builds one 72dp-tall grid cell; DurationAdapter then recolours its text and sets its icon,
	 * padding and background.
	 */
	final TextView createItemView() {
		TextView tv = new TextView(activity);
		tv.setTextSize(14);
		tv.setClickable(false);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setSingleLine(true);
		tv.setTextColor(activity.getResources().getColor(R.color.agenda_row_text_color));
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext.dipToPx(72));
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams(params);
		return tv;
	}
	
	/**
	 * Wires every view of the panel to this manager and its listeners; call once after
	 * construction and before any tap, since the handlers read resultListener, dateView, timeView
	 * and timePanel, which are set here.
	 */
	public void bindViews(OnResultListener listener) {
		resultListener = listener;
		
		GridView durationGV = (GridView) rootView.findViewById(R.id.duration_gv);
		if (durationAdapter != null) {
			durationAdapter = null;
		}
		// Each call builds a new adapter bound to this manager's slots.
		durationAdapter = new DurationAdapter(this);
		durationGV.setAdapter(durationAdapter);
		durationGV.setOnItemClickListener(this);
		
		durationPanel = rootView.findViewById(R.id.duration_panel);
		timePanel = rootView.findViewById(R.id.time_panel);
		durationView = (TextView) rootView.findViewById(R.id.start_duration_tv);
		durationView.setText(durationLabels[defaultDurationIndex]);
		// The text and the icon both open the duration picker.
		durationView.setOnClickListener(new ArrangeDurationClickListener(this));
		rootView.findViewById(R.id.start_duration_image).setOnClickListener(new ArrangeDurationClickListener(this));
		
		dateView = (TextView) rootView.findViewById(R.id.start_date_tv);
		// Passing dateView marks these listeners as the ones allowed to change the date in time.
		dateView.setOnClickListener(new DatePickerClickListener(activity, time, new ArrangeDateListener(this, dateView)));
		rootView.findViewById(R.id.start_date_image).setOnClickListener(new DatePickerClickListener(activity, time, new ArrangeDateListener(this, dateView)));
		
		timeView = (TextView) rootView.findViewById(R.id.start_time_tv);
		timeView.setOnClickListener(new TimePickerClickListener(activity, time, new ArrangeTimeListener(this, timeView)));
		rootView.findViewById(R.id.start_time_image).setOnClickListener(new TimePickerClickListener(activity, time, new ArrangeTimeListener(this, timeView)));
		
			// show start date and time.
		long millis = time.toMillis(false); 
		// Labels use toMillis(false), which honours the DST flag, while save uses toMillis(true).
		TimeUtils.setDateText(activity, dateView, millis);
		TimeUtils.setTimeText(activity, timeView, millis);
		
		allDayCheckBox = (CheckBox) rootView.findViewById(R.id.all_day_checkbox);
		// The listener is attached before setChecked so that a state change also hides the time
		// panel and writes allDay back to the task.
		allDayCheckBox.setOnCheckedChangeListener(new ArrangeAllDayListener(this));
		allDayCheckBox.setChecked(taskInfo.task.isAllDay());
		
		TextView save = (TextView) rootView.findViewById(R.id.save_tv);
		// Save and cancel both come back to onClick and are told apart by id.
		save.setOnClickListener(this);
		save.setText(R.string.action_save);
		
		TextView cancel = (TextView) rootView.findViewById(R.id.cancel_tv);
		cancel.setOnClickListener(this);
		cancel.setText(R.string.action_cancel);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.save_tv:
	    	Logger.debug(TAG, "onClick(): mDuration is " + durationMinutes);
	    	// With no duration chosen, save neither changes the task nor reports a result.
	    	if (durationMinutes != -1) {
				taskInfo.dirty = true;
				// Any saved schedule makes the task a calendar entry with new status, not deleted
				// and awaiting sync.
				taskInfo.task.setTaskType(TaskType.TASK_TYPE_CALENDAR.getValue());
				taskInfo.task.setStatus(StatusType.STATUS_TYPE_NEW.getValue());
				taskInfo.task.setDeleted(false);
				taskInfo.task.setSynced(false);
				taskInfo.task.setUpdatedAt(new Date(System.currentTimeMillis()));
				taskInfo.task.setAllDay(allDayCheckBox.isChecked());
	    		taskInfo.task.setTimeType(allDayCheckBox.isChecked()? TimeType.TIME_TYPE_ALLDAY.getValue(): TimeType.TIME_TYPE_SPECIFIC.getValue());
	    		long startTime;
	    		long endTime;
	    		if (allDayCheckBox.isChecked() == true) {
	            	// Zeroing hour, minute and second also changes the shared time, so a later
	            	// save starts from midnight.
	            	time.hour = 0;
	            	time.minute = 0;
	    			time.second = 0;
	    			startTime = time.toMillis(true);
	    			// An all-day event runs from midnight to one millisecond before the next
	    			// midnight, e.g. 00:00:00.000 to 23:59:59.999 on a 24-hour day.
	    			endTime = startTime + DateUtils.DAY_IN_MILLIS - 1;
	    			Logger.debug(TAG, "onClick(): allday, start is " + dateFormat.format(new Date(startTime)) 
	    					+ ", finish is " + dateFormat.format(new Date(endTime)));
	    			taskInfo.task.setStartTime(new Date(startTime));
	    			taskInfo.task.setEndTime(new Date(endTime));
	    		} else {
	    			startTime = time.toMillis(true);
	    			// durationMinutes is a long, so the product is computed in long arithmetic; 90
	    			// minutes gives 5,400,000 ms.
	    			endTime = startTime + durationMinutes * 60 * 1000;
	    			Logger.debug(TAG, "onClick(): no-Allday, start is " + dateFormat.format(new Date(startTime)) 
	    					+ ", finish is " + dateFormat.format(new Date(endTime)));
	    			taskInfo.task.setStartTime(new Date(startTime));
	    			taskInfo.task.setEndTime(new Date(endTime));
	    		}
				// A start that is not in the future marks the alert as ended.
				if (startTime > System.currentTimeMillis()) {
					taskInfo.task.setAlertEnded(false);
				} else {
					taskInfo.task.setAlertEnded(true);
				}

				Logger.debug(TAG, "onClick(): mNeedUpdate is " + needUpdate);
	    		if (needUpdate == true) {
	    			DaoManager daoManager=new DaoManager();
		    		// A task with no id is saved as new; one with an id goes through insert.
		    		if (taskInfo.task.getId() == null) {
		    			TaskDataRepository dao = new TaskDataRepository(daoManager);
		                dao.saveEntity(taskInfo);
		              
		    		} else {
		    			TaskDataRepository dao = new TaskDataRepository(daoManager);
		                dao.insert(taskInfo);
		    		}
		    		daoManager.closeDatabase();
		            // Sync is requested only after the database is closed.
		            SyncController.getInstance().requestSync(new int[] {1});
	    		}
	    		// Reported even when needUpdate is false, leaving the caller to decide what to do
	    		// with the edited task.
	    		resultListener.onResult(ArrangeResult.OK);
	    	}
			break;
		case R.id.cancel_tv:
			resultListener.onResult(ArrangeResult.CANCAL);
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimeSlot durationTime = durationItems[position];
		if (durationTime == TimeSlot.YOUXU_PLACEHOLDER) {
			return;
		}
		TimeType timeType = durationTime.getType();
		Logger.debug(TAG, "onItemClick(): position is " + position 
				+ ", durationTime is " + durationTime + ", timeType is " + timeType);
		if (timeType == TimeType.TIME_TYPE_SET) {
			durationPanel.setVisibility(
					durationPanel.isShown() ? View.GONE : View.VISIBLE);
		} else {
			taskInfo.dirty = true;
			taskInfo.task.setTaskType(TaskType.TASK_TYPE_CALENDAR.getValue());
			taskInfo.task.setStatus(StatusType.STATUS_TYPE_NEW.getValue());
			taskInfo.task.setDeleted(false);
			taskInfo.task.setSynced(false);
			// Slot picks always mark the alert as ended, unlike save, which compares the start
			// with now.
			taskInfo.task.setAlertEnded(true);
    		taskInfo.task.setTimeType(timeType.getValue());
			taskInfo.task.setUpdatedAt(new Date(System.currentTimeMillis()));
			// Unscheduled turns the entry back into a plain task and leaves its start and end
			// untouched.
			if (timeType == TimeType.TIME_TYPE_UNSCHEDULED) {
	    		taskInfo.task.setAllDay(false);
	    		taskInfo.task.setTaskType(TaskType.TASK_TYPE_TASK.getValue());
	    		taskInfo.task.setTimeType(TimeType.TIME_TYPE_UNSCHEDULED.getValue());
	    	} else {
	    		// The slot computes its start from the arrange source's current Julian day and
	    		// week day.
	    		long start = durationTime.getStartMillis(arrangeSource.getJulianDay(), arrangeSource.getWeekDay());
	    		long finish = start + durationTime.getDuration();
	    		if (timeType == TimeType.TIME_TYPE_ALLDAY) {
		    		taskInfo.task.setAllDay(true);
		    		// All-day replaces the slot's own duration with a whole day minus one
		    		// millisecond.
		    		finish = start + DateUtils.DAY_IN_MILLIS - 1;
	    		} else {
		    		taskInfo.task.setAllDay(false);
	    		}
	    		Logger.debug(TAG, "onItemClick(): start is " + dateFormat.format(new Date(start)) 
	    				+ ", finish is " + dateFormat.format(new Date(finish)));
	    		taskInfo.task.setStartTime(new Date(start));
	    		taskInfo.task.setEndTime(new Date(finish));
	    	}
			Logger.debug(TAG, "onItemClick(): mNeedUpdate is " + needUpdate + ", taskGuid is " + taskInfo.task.getId());
	    	if (needUpdate == true) {
	    		DaoManager daoManager = new DaoManager();
	    		// finally closes the database even when saveEntity or insert throws.
	    		try {
	    			if (taskInfo.task.getId() == null) {
						TaskDataRepository dao = new TaskDataRepository(daoManager);
		                dao.saveEntity(taskInfo);
	    			} else {
						TaskDataRepository dao = new TaskDataRepository(daoManager);
		                dao.insert(taskInfo);
	    			}
	    		} finally {
	    			daoManager.closeDatabase();
	    		}
	            SyncController.getInstance().requestSync(new int[] {1});
	    	}
	    	// Reached for every slot except the placeholder and the set slot.
	    	resultListener.onResult(ArrangeResult.OK);
		}
	}
}
