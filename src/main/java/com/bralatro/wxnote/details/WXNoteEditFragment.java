/*
 * Lets the user edit an existing note's text, remove attachments and change image descriptions,
 * and holds every change in memory until a save. Text edits set mTextChanged through the
 * TextWatcher callbacks. Attachment taps add items to mAttachListDeleted and hide their rows, and
 * description edits land in mChangedImageDescs. A click on icon_back or index_time hides the
 * keyboard and ends editing. Only index_time runs saveEdit first, which reads those three pieces
 * of state, writes the changed task and attachments through the repositories and requests sync.
 */
package com.bralatro.wxnote.details;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bralatro.wxnote.fragment.WXNoteDetailsFragment;
import com.bralatro.wxnote.util.CacheKeyBuilder;
import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.ShareLink;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskContent;
import com.bralatro.youxu.database.task.AttachmentRepository;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.ui.attachment.AttachmentGroup;
import com.bralatro.youxu.util.AppConfig;
import com.bralatro.youxu.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WXNoteEditFragment extends WXNoteDetailsFragment implements TextWatcher {
	private static final String TAG = WXNoteEditFragment.class.getSimpleName();
	
	/**
	 * True once any edit reaches onTextChanged; afterTextChanged clears it again when the text
	 * matches originalText.
	 */
	private boolean mTextChanged = false;
	/**
	 * Set by onAttachmentClick; saveEdit only processes deletions and recomputes the attachment
	 * flags when this is true.
	 */
	private boolean mAttachIsChanged = false;
	/**
	 * loadData replaces this with the taskModel.shares list object itself, so removals made in
	 * saveEdit also change that list.
	 */
	private List mAttachListAll = new ArrayList();
	// preDelete list
	private List mAttachListDeleted = new ArrayList();
	/**
	 * Maps each ShareItem whose description was edited to its latest text, which is compared with
	 * the stored description at save time.
	 */
	private HashMap mChangedImageDescs = new HashMap();
	
	public WXNoteEditFragment() {
		super();
	}
	
	/**
	 * The keyboard is hidden and finishEdit runs for every id passed in; index_time is the only
	 * case that saves first.
	 */
	private void onActionClick(int id) {
		hideKeyboard(noteEditText);	
		
		switch (id) {
		case R.id.icon_back:
			break;

		case R.id.index_time:		
			saveEdit();
			break;
		}
		
		finishEdit();
	}
	
	/**
	 * Removes the cached HTML page of a link attachment. The cache name comes from the title, or
	 * from the description when the title is empty; with both empty nothing is deleted. Only an
	 * existing, non-empty regular file is removed.
	 */
	private void deleteCachedHtml(ShareLink note) {
		String label = note.getTitle();
		if(TextUtils.isEmpty(label))
			label = note.getDescription();
		if(TextUtils.isEmpty(label))
			return;
		
		String fileStr = CacheKeyBuilder.getInstance().buildKey(label) + ".html";

		String path = AppConfig.getCacheDir();
		File file = new File(path, fileStr);
		if (file.exists() && file.isFile() && file.length() > 0) {
			file.delete();
		}
	}
	
	@Override
	protected void focusEditText() {
		// Gives the editor focus and puts the cursor after the last character, or at 0 for empty
		// text.
		noteEditText.setFocusable(true);
		noteEditText.requestFocus();
		noteEditText.setFocusableInTouchMode(true);
    	String content = noteEditText.getText().toString();
		int pos = 0;
    	if(!TextUtils.isEmpty(content)) {
    		pos = content.length();
    	}
		noteEditText.setSelection(pos);
	}
	
	@Override
	protected void setEditMode(boolean changeLoadData) {
		// The argument is ignored and true is always passed to the parent.
		super.setEditMode(true);
	}
	
	@Override
	protected boolean hasSaveButton() {
		return true;
	}
	
	@Override
	protected void setPreviewMode(boolean changeLoadData) {		
		// As in setEditMode, the argument is dropped and true is always passed.
		super.setPreviewMode(true);
	}

	@Override
	protected void loadData() {
    	mAttachListAll = taskModel.shares;
		setLoading(true);
		
		resetEditState();
	}
	
	/**
	 * Called on every onResume. It routes left and right-title clicks to onClick, shows those two
	 * views, hides rightButton, and labels them cancel and save.
	 */
	private void setupButtons() {
    	leftButton.setOnClickListener(this);
    	rightTitleView.setOnClickListener(this);
    	
    	leftButton.setVisibility(View.VISIBLE);
    	rightTitleView.setVisibility(View.VISIBLE);
    	rightButton.setVisibility(View.GONE);
		
    	leftButton.setContentDescription(getString(R.string.action_cancel));
    	rightTitleView.setText(R.string.action_save);
	}
	
	private void resetEditState() {
		setEditable(true);
		setFooterVisible(true);
	}
	
	/**
	 * Writes only what changed, in this order: the text body, attachment deletions with recomputed
	 * flags, then image descriptions. The database is closed in finally, even on the early returns
	 * below. The method returns at once when no flag or description change is pending.
	 */
	private void saveEdit() {
		boolean updateAttach = false;
		boolean updateTask = false;
		int taskType = taskModel.task.getTaskType();		
		Logger.d(TAG, "saveEdit(): taskType is " + taskType + ", mTextChanged is " + mTextChanged + ", mAttachIsChanged is " + mAttachIsChanged
				    + ", imageDesc NULL is " + mChangedImageDescs.isEmpty());

		if (!mTextChanged && !mAttachIsChanged && mChangedImageDescs.isEmpty()) {
			return;
		}
    	DaoManager daoManager = new DaoManager();
    	
		try {
			
			String content = noteEditText.getEditableText().toString();
			if (content != null) {
				// Trimmed, so text made only of spaces counts as empty below.
				content = content.trim();
			}
			
			int preDeleteSize = 0;
			int allAttachSize = 0;
			if (mAttachListDeleted != null) {
				preDeleteSize = mAttachListDeleted.size();
			}
			if (mAttachListAll != null) {
				allAttachSize = mAttachListAll.size();
			}
			Logger.d(TAG, "saveEdit(): preDeleteSize is " + preDeleteSize + ", allAttachSize is " + allAttachSize + ", eidtContent is " + content);
			// Only counts are compared. For example, blank text with 2 attachments, both marked
			// deleted, takes this branch: it saves the task as dirty, requests sync code 1 and
			// skips the body, attachment and description writes below.
			if (TextUtils.isEmpty(content) && (preDeleteSize == allAttachSize)) {
				taskModel.task.setDirty(true);
				taskModel.dirty = true;
				new TaskDataRepository(daoManager).update(taskModel);
				SyncController.getInstance().requestSync(new int[]{1});
				return;
			}
			
			int attachFlags = 0;
			
			if (mTextChanged) {
            	// A note without a body gets a new TaskContent, linked to the task id, before the
            	// text is stored.
            	if (taskModel.body == null) {
            		taskModel.body = new TaskContent();
            	}
			   	taskModel.body.setTitle(content);
			   	taskModel.body.setTaskId(taskModel.task.getId());
			   	taskModel.body.setSynced(false);
			   	taskModel.task.setSynced(false);
			   	taskModel.bodyDirty = true;
			   	updateTask = true;
			}

			if (mAttachIsChanged && mAttachListDeleted != null && mAttachListDeleted.size() > 0) {
				ShareItem attachItem;
				
				Iterator it = mAttachListDeleted.iterator();
				while (it.hasNext()) {
					attachItem = (ShareItem)it.next();
					// delete item from All
					if (mAttachListAll.contains(attachItem)) {
						mAttachListAll.remove(attachItem);
					}
					// Each removed attachment is saved flagged deleted and unsynced, and its
					// cached HTML page is dropped.
					attachItem.getRecord().setSynced(false);
					attachItem.getRecord().setDeleted(true);
					new AttachmentRepository(daoManager).update(attachItem);
					
					deleteCachedHtml(attachItem.getLink());
					updateAttach = true;
				}

				it = mAttachListAll.iterator();				
				while (it.hasNext()) {
					attachItem = (ShareItem)it.next();
					
					if ("text/link".equalsIgnoreCase(attachItem.getRecord().getMimeType())) {
						attachFlags |= 2;
					}
					else if ("image/*".equalsIgnoreCase(attachItem.getRecord().getMimeType())) {
						attachFlags |= 1;
					}
				}
				Logger.d(TAG, "saveEdit(): hasAttach is " + attachFlags + ", db hasAttach is " + taskModel.task.getHasAttach());

				// The task is rewritten only when the flags differ from the stored value.
				if (attachFlags != taskModel.task.getHasAttach().intValue()) {
					taskModel.task.setHasAttach(attachFlags);
					taskModel.task.setSynced(false);
					updateTask = true;
				}
			}
			
			if (!mChangedImageDescs.isEmpty()) {
					
				// Descriptions of attachments marked deleted are dropped first, so a deleted item
				// is not updated again.
				if (mAttachListDeleted != null && mAttachListDeleted.size() > 0) {
					Iterator it = mAttachListDeleted.iterator();
					while (it.hasNext()) {
						ShareItem item = (ShareItem)it.next();
						if(mChangedImageDescs.containsKey(item)) {
							mChangedImageDescs.remove(item);
						}
					}
				}
				
				if (!mChangedImageDescs.isEmpty()) {
					Iterator it = mChangedImageDescs.keySet().iterator();
					while(it.hasNext()) {
						ShareItem item = (ShareItem)it.next();
						String dbImageDesc = item.getRecord().getImageDesc();
						// Only entries whose text differs from the stored description are written,
						// each marked unsynced.
						if (!mChangedImageDescs.get(item).equals(item.getRecord().getImageDesc())) {
							Logger.d(TAG, "saveEdit(): db.imageDesc is " + dbImageDesc + ", map.imageDesc is " + mChangedImageDescs.get(item));
							item.getRecord().setImageDesc((String)mChangedImageDescs.get(item));
							item.getRecord().setSynced(false);
							new AttachmentRepository(daoManager).update(item);
							updateAttach = true;
						}
					}
				}
			}
			
			Logger.d(TAG, "saveEdit(): updateTask is " + updateTask + ", updateAttach is " + updateAttach);
			// Task changes request sync code 1 and attachment changes request sync code 4; both
			// can fire in one save.
			if (updateTask) {
		    	taskModel.dirty = true;
			   	new TaskDataRepository(daoManager).update(taskModel);
				SyncController.getInstance().requestSync(new int[]{1});
			}

			if (updateAttach) {
				SyncController.getInstance().requestSync(new int[]{4});
			}
		} finally {
			daoManager.closeDatabase();
		}		
	}
	
	protected void hideKeyboard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// HIDE_NOT_ALWAYS closes the keyboard unless it was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(edittext.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	// ===================================callback from listener ================================
	
	@Override
    public void afterTextChanged(Editable s) {
        // This callback only ever clears the flag; setting it is left to onTextChanged.
        String current = noteEditText.getText().toString();
        
        // typing back the original text counts as unchanged
        if (originalText != null && originalText.equals(current)) {
        	mTextChanged = false;
        }
    }
    
    @Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

    @Override    
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before afterTextChanged for the same edit, so a return to the original text is
        // cleared straight after.
        mTextChanged = true;
	}
    
    @Override
    public void onAttachmentClick(AttachmentGroup group, int position) {
		Logger.d(TAG, "onTypeClick(): index is " + position);
		// The tap only marks the attachment for deletion and hides its row. Nothing is written
		// until saveEdit, so leaving through icon_back keeps the attachment.
		mAttachIsChanged = true;
		mAttachListDeleted.add(group.getItems().get(position));
    	// position serves both as the index into the group's items and as the child index of the
    	// row view, so the two must line up.
    	switch (group.getType()) {
        case 1:
        	// Type 1 rows sit in contentLayout child 1, or in child 2 when the note has links;
        	// type 2 rows always sit in child 1.
        	int groupIndex = 1;
        	if (taskModel.hasLinks()) {
        		groupIndex = 2;
        	}
        	ViewGroup layout = (ViewGroup) contentLayout.getChildAt(groupIndex);
    		View childView = layout.getChildAt(position);
    		childView.setVisibility(View.GONE);
        	break;

        case 2:
    		layout = (ViewGroup) contentLayout.getChildAt(1);	    		
    		childView = layout.getChildAt(position);
    		childView.setVisibility(View.GONE);
        	break;
        	
        default:
        	break;
        }	
	}    
        
    @Override
	public void onImageDescChanged(ShareItem item, String desc) {
		// The item always ends up mapped to desc: a new key is added, and an existing one is
		// replaced only when the text differs.
		if (mChangedImageDescs.containsKey(item)) {
			Logger.d(TAG, "onChageImageDesc(): ---contains---imageDesc is " + desc);
			
			if (!mChangedImageDescs.get(item).equals(desc)) {
				mChangedImageDescs.put(item, desc);
				Logger.d(TAG, "onChageImageDesc(): ---contains---NEW.imageDesc is " + mChangedImageDescs.get(item));
			}
		}
		else {
			Logger.d(TAG, "onChageImageDesc(): ---NO, contains---imageDesc is " + desc);
			mChangedImageDescs.put(item, desc);
		}
		
	}    
    
    
    
    // =================================base override methods ===============================
    
    @Override
    public void onClick(View v) {
    	// Back and index_time go through onActionClick; any other view falls to the parent's
    	// handling.
    	switch (v.getId()) {
		case R.id.icon_back:
		case R.id.index_time:
			onActionClick(v.getId());
			break;

		default:
			super.onClick(v);
			break;
		}    	
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		// Hooks the editor to this watcher after the parent builds the view, so every later edit
		// updates mTextChanged.
		noteEditText.addTextChangedListener(this);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The buttons are set up again on each resume, after the parent's onResume.
		setupButtons();
		
	}
	
}
