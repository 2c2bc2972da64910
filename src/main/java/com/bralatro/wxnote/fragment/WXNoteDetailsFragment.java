/*
 * Shows one note record: its body text, calendar start and duration, tag names, and link and image
 * attachment groups. onCreateView binds the views and starts LoadRecordTask with the guid from the
 * arguments. loadData then calls setLoading, which runs refreshAll to fill every section from
 * taskModel, so taskModel must be set before loadData runs. Clicks on the calendar or tag rows
 * open the arrange dialog or the tag dialog. Attachment clicks open the image viewer or a link,
 * and edit or preview mode switches whether the attachment groups can be edited.
 */
package com.bralatro.wxnote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.analytics.Analytics;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.tag.TagCreateDialog;
import com.bralatro.youxu.ui.ConfirmDialog;
import com.bralatro.youxu.ui.attachment.AttachmentGroup;
import com.bralatro.youxu.ui.attachment.AttachmentGroupView;
import com.bralatro.youxu.ui.attachment.OnAttachmentClickListener;
import com.bralatro.youxu.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXNoteDetailsFragment extends WXNoteBaseFragment implements
		OnClickListener, OnAttachmentClickListener {
	private static final String TAG = WXNoteDetailsFragment.class
			.getSimpleName();

	/**
	 * The record being shown. Every refresh method reads it without a null check.
	 */
	protected TaskEntry taskModel;

	protected LinearLayout contentLayout;
	protected EditText noteEditText;
	/**
	 * Set by showNote to the body title when the record is drawn, so the edit box's text can later
	 * differ from it.
	 */
	protected String originalText;
	private View footerView;
	private View calendarView;
	private View tagView;
	private View separatorView;
	private View addCalendarView;
	private View addTagView;

	@Override
	public String getTitle() {
		return getString(R.string.wxnote_title_details);
	}

	@Override
	protected boolean isTitleHidden() {
		return false;
	}

	@Override
	protected boolean isRightTitleHidden() {
		return !hasSaveButton();
	}

	/**
	 * Names of the tags linked to the record. updateTags rebuilds the list and showTagNames joins
	 * it for display.
	 */
	private ArrayList tagNames = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wxnote_details_fragment, null);
		// Views must be bound before loadRecord starts the task whose result is drawn into them.
		initViews(view);
		loadRecord();
		return view;
	}

	private void initViews(View root) {
		contentLayout = (LinearLayout) root.findViewById(R.id.content_group);
		noteEditText = (EditText) root.findViewById(R.id.note_body);
		calendarView = root.findViewById(R.id.calendar_group);
		calendarView.setOnClickListener(this);
		tagView = root.findViewById(R.id.tag_group);
		tagView.setOnClickListener(this);
		separatorView = root.findViewById(R.id.details_separator);
		addCalendarView = root.findViewById(R.id.add_calendar);
		addCalendarView.setOnClickListener(this);
		addTagView = root.findViewById(R.id.add_tags);
		addTagView.setOnClickListener(this);
		footerView = root.findViewById(R.id.details_footer);
	}

	private void loadRecord() {
		final Bundle args = getArguments();
		// Bundle.getLong returns 0 when extra_record_guid is absent.
		long guid = args.getLong("extra_record_guid");
		new LoadRecordTask(this).execute(new Long[] { Long
				.valueOf(guid) });
	}

	// the record is loaded: show it
	protected void loadData() {
		setLoading(false);
	}

	/**
	 * The flag is ignored: every call redraws all sections through refreshAll.
	 */
	protected void setLoading(boolean changeLoadData) {
		refreshAll();
	}

	// editing is off on the details screen; the edit screen turns it on
	protected boolean hasSaveButton() {
		return false;
	}

	/**
	 * True shows the edit box, unlocks the attachment groups and focuses the text. False only
	 * locks the groups.
	 */
	protected void setEditable(boolean editable) {
		if (editable) {
			setEditMode(true);
		} else {
			setPreviewMode(true);
		}
	}

	protected void setEditMode(boolean changeLoadData) {
		noteEditText.setVisibility(View.VISIBLE);
		setGroupsEditable(true);
		focusEditText();
	}

	/**
	 * The argument is unused, and the edit box's visibility is left as it is.
	 */
	protected void setPreviewMode(boolean changeLoadData) {
		setGroupsEditable(false);
	}

	/**
	 * Only AttachmentGroupView children are toggled; other views in contentLayout keep their
	 * state.
	 */
	private void setGroupsEditable(boolean editable) {
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof AttachmentGroupView) {
				((AttachmentGroupView) contentLayout.getChildAt(i)).setEditable(editable);
			}
		}
	}

	protected void focusEditText() {
		noteEditText.requestFocus();
	}

	protected void setFooterVisible(boolean visible) {
		footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected void finishEdit() {
		goBack();
	}

	final void refreshAll() {
		showNote();
		refreshDetails();
		// addView appends, so the link group lands above the image group.
		addLinkGroup();
		addImageGroup();
	}

	private void showNote() {
		// Without a body, the edit box's visibility and text are left unchanged.
		if (taskModel.hasBody()) {
			originalText = taskModel.body.getTitle();
			noteEditText.setVisibility(View.VISIBLE);
			noteEditText.setText(taskModel.body.getTitle());
		}
	}

	private void refreshDetails() {
		updateCalendar();
		updateTags();
	}

	/**
	 * Start time uses AppUtils.formatDate style 3 for all-day events and 10 otherwise. The
	 * duration text is built from hours and leftover minutes.
	 */
	final void updateCalendar() {
		if (taskModel.isCalendar()) {
			boolean isAllDay = taskModel.task.isAllDay();
			long startTime = taskModel.task.getStartTime().getTime();
			String startString = isAllDay ? AppUtils.formatDate(startTime, 3)
					: AppUtils.formatDate(startTime, 10);
			String durationString;
			if (isAllDay) {
				durationString = activity.getString(R.string.text_all_day);
			} else {
				// Example: a 90-minute event gives hour 1 and a 30-minute remainder, so the text
				// reads word_of_lasting, 1, word_of_hour, 30, word_of_minute.
				long duration = taskModel.task.getEndTime().getTime() - startTime;
				int hour = (int) (duration / AppUtils.MILLIS_PER_HOUR);
				StringBuilder builder = new StringBuilder(
						activity.getString(R.string.word_of_lasting));

				// Under an hour only whole minutes appear, for example 20 for 20 minutes; integer
				// division drops the seconds.
				if (hour == 0) {
					builder.append((int) (duration / AppUtils.MILLIS_PER_MINUTE));
					builder.append(activity.getString(R.string.word_of_minute));
				} else {
					builder.append(hour);
					builder.append(activity.getString(R.string.word_of_hour));
					long remainderMillis = duration % AppUtils.MILLIS_PER_HOUR;
					// An exact number of hours, such as 2 hours, shows no minute part.
					if (remainderMillis > 0) {
						builder.append(remainderMillis / AppUtils.MILLIS_PER_MINUTE);
						builder.append(activity.getString(R.string.word_of_minute));
					}
				}
				durationString = builder.toString();
			}

			TextView timeView = (TextView) calendarView
					.findViewById(R.id.task_time);
			TextView durationView = (TextView) calendarView
					.findViewById(R.id.duration_time);
			timeView.setText(startString);
			durationView.setText(durationString);
			calendarView.setVisibility(View.VISIBLE);
			addCalendarView.setVisibility(View.GONE);
		} else {
			calendarView.setVisibility(View.GONE);
			addCalendarView.setVisibility(View.VISIBLE);
		}
		// isShown also depends on ancestor visibility, not only on the visibility set above.
		updateSeparator();
	}

	/**
	 * Builds tagNames by matching the record's non-deleted task-tag links against the non-deleted
	 * tags by local id, then displays them. Links whose tag is missing from that set are skipped.
	 * The DaoManager is closed in finally, even if a query throws.
	 */
	final void updateTags() {
		DaoManager manager = new DaoManager();
		try {
			tagNames.clear();
			TaskTagRepository taskTagRepository = new TaskTagRepository(
					manager);

			// Both values are written into the selection as quoted literals, while the tag query
			// below passes its value through a ? argument.
			String selection = String.format("%s = '%s' AND %s = '%s'",
					TaskTagTableDao.Properties.isDelete.columnName, Integer.valueOf(0),
					TaskTagTableDao.Properties.localTaskId.columnName,
					taskModel.task.getId());

			ArrayList taskTags = taskTagRepository.query(
					null, selection, null, null);
			TagRepository tagRepository = new TagRepository(manager);
			String where = TagTableDao.Properties.isDelete.columnName + "=?";
			String[] selectionArgs = { "0" };
			ArrayList tags = tagRepository.query(
					null, where, selectionArgs, null);
			// Indexing tags by local id lets each link find its tag with one map lookup instead of
			// scanning the tag list.
			Map tagsByLocalId = new HashMap();

			if (tags != null) {
				for (TagItem tag : (ArrayList<TagItem>) tags) {
					tagsByLocalId.put(Long.valueOf(tag.getLocalId()), tag);
				}
			}

			if (taskTags != null) {
				for (TaskTag taskTag : (ArrayList<TaskTag>) taskTags) {
					if (tagsByLocalId.containsKey(Long.valueOf(taskTag.getLocalTagId()))) {
						tagNames.add(((TagItem) tagsByLocalId.get(Long.valueOf(taskTag
								.getLocalTagId()))).getName());
					}
				}
			}
			showTagNames();
		} finally {
			manager.closeDatabase();
		}
	}

	/**
	 * Example: tags "work" and "home" give the text "work, home". No tags hides the tag row and
	 * shows the add-tag row instead.
	 */
	private void showTagNames() {

		if (tagNames == null || tagNames.size() <= 0) {
			tagView.setVisibility(View.GONE);
			addTagView.setVisibility(View.VISIBLE);
		} else {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < tagNames.size(); i++) {
				builder.append((String) tagNames.get(i));
				if (i != tagNames.size() - 1) {
					builder.append(", ");
				}
			}

			TextView tagNameView = (TextView) tagView
					.findViewById(R.id.label_name);
			tagNameView.setText(builder.toString());
			tagView.setVisibility(View.VISIBLE);
			addTagView.setVisibility(View.GONE);
		}
		updateSeparator();
	}

	private void updateSeparator() {
		// The separator is hidden only when both the calendar row and the tag row are on screen.
		if (calendarView.isShown() && tagView.isShown()) {
			separatorView.setVisibility(View.GONE);
		} else {
			separatorView.setVisibility(View.VISIBLE);
		}
	}

	private void addImageGroup() {
		// Type 1 marks the image group; onAttachmentClick reads the same code to open the image
		// viewer.
		if (taskModel.hasImages()) {
			List items = taskModel.getImages();
			if (items != null && items.size() > 0) {
				AttachmentGroupView imageGroup = new AttachmentGroupView(
						activity, new AttachmentGroup(1, items));
				imageGroup.setOnAttachmentClickListener(this);
				contentLayout.addView(imageGroup);
			}
		}
	}

	private void addLinkGroup() {
		// Type 2 marks the link group; onAttachmentClick reads the same code to open links.
		if (taskModel.hasLinks()) {
			List items = taskModel.getLinks();
			if (items != null && items.size() > 0) {
				AttachmentGroupView linkGroup = new AttachmentGroupView(
						activity, new AttachmentGroup(
								2, items));
				linkGroup.setOnAttachmentClickListener(this);
				contentLayout.addView(linkGroup);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Each row shares a branch with its add button, so viewing and adding open the same
		// dialog.
		switch (view.getId()) {
		case R.id.calendar_group:
		case R.id.add_calendar:
			Analytics.trackEvent(activity, "TASK_DETAIL_CALENDAR_CLICK");
			ConfirmDialog.showArrangeDialog(activity, taskModel,
					new CalendarDialogCallback(this), true);
			break;

		case R.id.tag_group:
		case R.id.add_tags:
			Analytics.trackEvent(activity, "TASK_DETAIL_TAG_CLICK");
			TagCreateDialog dialog = new TagCreateDialog(
					activity, taskModel, new TagDialogListener(this));
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onAttachmentClick(AttachmentGroup item, int position) {
		switch (item.getType()) {
		case 1:
			// open image list
			AppUtils.openImageViewer(activity, item.getItems(), position);
			return;

		case 2:
			AppUtils.openLinkFromList(activity, item.getItems(), position);
			return;

		default:
			return;
		}
	}

	/**
	 * Changes to image descriptions are ignored on this screen.
	 */
	@Override
	public void onImageDescChanged(ShareItem item, String desc) {
	}
}
