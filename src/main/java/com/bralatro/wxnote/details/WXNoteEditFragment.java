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
import com.bralatro.youxu.database.dao.AttachDbWriter;
import com.bralatro.youxu.database.dao.TaskUpdater;
import com.bralatro.youxu.database.model.AttachmentItem;
import com.bralatro.youxu.database.model.NoteItem;
import com.bralatro.youxu.database.table.TaskDetail;
import com.bralatro.youxu.database.table.TaskTable;
import com.bralatro.youxu.sync.event.SyncNotifier;
import com.bralatro.youxu.ui.adapter.ListItemClick;
import com.bralatro.youxu.util.AppConfig;
import com.bralatro.youxu.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WXNoteEditFragment extends WXNoteDetailsFragment implements TextWatcher {
	private static final String TAG = WXNoteEditFragment.class.getSimpleName();
	
	private boolean mTextChanged = false;
	private boolean mAttachIsChanged = false;
	private List mAttachListAll = new ArrayList();
	// preDelete list
	private List mAttachListDeleted = new ArrayList();
	private HashMap mChageImageDesc = new HashMap();
	
	public WXNoteEditFragment() {
		super();
	}
	
	private void onActionClick(int id) {
		hideKeyboard(editText);	
		
		switch (id) {
		case R.id.action_left:
			break;

		case R.id.action_right:		
			saveEdit2();
			break;
		}
		
		finishEdit();
	}
	
	private void deleteCachedHtml(NoteItem note) {
		String label = note.getTitle();
		if(TextUtils.isEmpty(label))
			label = note.getContent();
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
		editText.setFocusable(true);
		editText.requestFocus();
		editText.setFocusableInTouchMode(true);
    	String content = editText.getText().toString();
		int pos = 0;
    	if(!TextUtils.isEmpty(content)) {
    		pos = content.length();
    	}
		editText.setSelection(pos);
	}
	
	@Override
	protected void setEditMode(boolean changeLoadData) {
		super.setEditMode(true);
	}
	
	@Override
	protected boolean hasSaveButton() {
		return true;
	}
	
	@Override
	protected void setPreviewMode(boolean changeLoadData) {		
		super.setPreviewMode(true);
	}

	@Override
	protected void loadData() {
    	mAttachListAll = taskTable.attachList;
		boolean changeLoadData = true;
		setLoading(changeLoadData);
		
		resetEditState();
	}
	
	private void setupButtons() {
    	leftButton.setOnClickListener(this);
    	rightButton.setOnClickListener(this);
    	
    	leftButton.setVisibility(View.VISIBLE);
    	rightButton.setVisibility(View.VISIBLE);
    	middleButton.setVisibility(View.GONE);
		
    	leftButton.setText(R.string.action_cancel);
    	rightButton.setText(R.string.action_save);
	}
	
	private void resetEditState() {
		setEditable(true);
		setFooterVisible(true);
	}
	
	private void saveEdit2() {
		boolean updateAttach = false;
		boolean updateTask = false;
		int taskType = taskTable.info.getType();		
		LogUtil.d(TAG, "saveEdit(): taskType is " + taskType + ", mTextChanged is " + mTextChanged + ", mAttachIsChanged is " + mAttachIsChanged
				    + ", imageDesc NULL is " + mChageImageDesc.isEmpty());

		if (!mTextChanged && !mAttachIsChanged && mChageImageDesc.isEmpty()) {
			return;
		}
    	TaskTable table = new TaskTable();
    	
		try {
			
			String content = editText.getEditableText().toString();
			if (content != null) {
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
			LogUtil.d(TAG, "saveEdit(): preDeleteSize is " + preDeleteSize + ", allAttachSize is " + allAttachSize + ", eidtContent is " + content);
			if (TextUtils.isEmpty(content) && (preDeleteSize == allAttachSize)) {
				taskTable.info.setDirty(true);
				taskTable.dirty = true;
				new TaskUpdater(table).update(taskTable);
				taskNotifier.onTaskChanged(null);
				return;
			}
			
			int attachFlags = 0;
			
			if (mTextChanged) {
            	if (taskTable.taskDetail == null) {
            		taskTable.taskDetail = new TaskDetail();
            	}
			   	taskTable.taskDetail.setContent(content);
			   	taskTable.taskDetail.setId(taskTable.info.getId());
			   	taskTable.taskDetail.setUserId(taskTable.info.getUserId());
			   	taskTable.taskDetail.setSynced(false);
			   	taskTable.info.setSynced(false);
			   	taskTable.detailDirty = true;
			   	updateTask = true;
			}

			if (mAttachIsChanged && mAttachListDeleted != null && mAttachListDeleted.size() > 0) {
				AttachmentItem attachItem;
				
				Iterator it = mAttachListDeleted.iterator();
				while (it.hasNext()) {
					attachItem = (AttachmentItem)it.next();
					// delete item from All
					if (mAttachListAll.contains(attachItem)) {
						mAttachListAll.remove(attachItem);
					}
					attachItem.attach.setSynced(false);
					attachItem.attach.setDirty(true);
					new AttachDbWriter(table).write(attachItem);
					
					deleteCachedHtml(attachItem.getNote());
					updateAttach = true;
				}

				it = mAttachListAll.iterator();				
				while (it.hasNext()) {
					attachItem = (AttachmentItem)it.next();
					
					if ("text/link".equalsIgnoreCase(attachItem.attach.getMimeType())) {
						attachFlags |= 2;
					}
					else if ("image/*".equalsIgnoreCase(attachItem.attach.getMimeType())) {
						attachFlags |= 1;
					}
				}
				LogUtil.d(TAG, "saveEdit(): hasAttach is " + attachFlags + ", db hasAttach is " + taskTable.info.getAttachFlags());

				if (attachFlags != taskTable.info.getAttachFlags().intValue()) {
					taskTable.info.setHasAttach(attachFlags);
					taskTable.info.setSynced(false);
					updateTask = true;
				}
			}
			
			if (!mChageImageDesc.isEmpty()) {
					
				if (mAttachListDeleted != null && mAttachListDeleted.size() > 0) {
					Iterator it = mAttachListDeleted.iterator();
					while (it.hasNext()) {
						AttachmentItem item = (AttachmentItem)it.next();
						if(mChageImageDesc.containsKey(item)) {
							mChageImageDesc.remove(item);
						}
					}
				}
				
				if (!mChageImageDesc.isEmpty()) {
					Iterator it = mChageImageDesc.keySet().iterator();
					while(it.hasNext()) {
						AttachmentItem item = (AttachmentItem)it.next();
						String dbImageDesc = item.attach.getImageDesc();
						if (!mChageImageDesc.get(item).equals(item.attach.getImageDesc())) {
							LogUtil.d(TAG, "saveEdit(): db.imageDesc is " + dbImageDesc + ", map.imageDesc is " + mChageImageDesc.get(item));
							item.attach.setImageDesc((String)mChageImageDesc.get(item));
							item.attach.setSynced(false);
							new AttachDbWriter(table).write(item);
							updateAttach = true;
						}
					}
				}
			}
			
			LogUtil.d(TAG, "saveEdit(): updateTask is " + updateTask + ", updateAttach is " + updateAttach);
			if (updateTask) {
		    	taskTable.dirty = true;
			   	new TaskUpdater(table).update(taskTable);
				SyncNotifier.getInstance().notifyChanged(new int[]{1});
			}

			if (updateAttach) {
				SyncNotifier.getInstance().notifyChanged(new int[]{4});
			}
		} finally {
			table.close();
		}		
	}
	
	protected void hideKeyboard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(edittext.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	// ===================================callback from listener ================================
	
	@Override
    public void afterTextChanged(Editable s) {
        String current = editText.getText().toString();
        
        // typing back the original text counts as unchanged
        if (originalText != null && originalText.equalsIgnoreCase(current)) {
        	mTextChanged = false;
        }
    }
    
    @Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

    @Override    
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        mTextChanged = true;
	}
    
    @Override
    public void onTypeClick(ListItemClick listItem, int type) {
		int listPos = type;
    	
		LogUtil.d(TAG, "onTypeClick(): index is " + listPos);
		mAttachIsChanged = true;
		mAttachListDeleted.add(listItem.getItems().get(listPos));
    	switch (listItem.getType()) {
        case 1:
        	int postion = 1;
        	if (taskTable.hasLeftPane()) {
        		postion = 2;
        	}
        	ViewGroup layout = (ViewGroup) contentLayout.getChildAt(postion);
    		View childView = layout.getChildAt(listPos);
    		childView.setVisibility(View.GONE);
        	break;

        case 2:
    		layout = (ViewGroup) contentLayout.getChildAt(1);	    		
    		childView = layout.getChildAt(listPos);
    		childView.setVisibility(View.GONE);
        	break;
        	
        default:
        	break;
        }	
	}    
        
    @Override
	public void onImageDescChanged(AttachmentItem attach, String str) {
		if (mChageImageDesc.containsKey(attach)) {
			LogUtil.d(TAG, "onChageImageDesc(): ---contains---imageDesc is " + str);
			
			if (!mChageImageDesc.get(attach).equals(str)) {
				mChageImageDesc.put(attach, str);
				LogUtil.d(TAG, "onChageImageDesc(): ---contains---NEW.imageDesc is " + mChageImageDesc.get(attach));
			}
		}
		else {
			LogUtil.d(TAG, "onChageImageDesc(): ---NO, contains---imageDesc is " + str);
			mChageImageDesc.put(attach, str);
		}
		
	}    
    
    
    
    // =================================base override methods ===============================
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.action_left:
		case R.id.action_right:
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
		
		editText.addTextChangedListener(this);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		setupButtons();
		
	}
	
}
