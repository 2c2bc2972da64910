package com.bralatro.wxnote.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.fragment.WXNoteBaseFragment;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.sync.SyncController;

import java.util.ArrayList;

/**
 * Tag management: the list of tags, creating a tag and renaming one.
 */
public class WXTagManageFragment extends WXNoteBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    static String TAG = WXTagManageFragment.class.getSimpleName();

    EditText tagNameEdit;

    TagNameAdapter tagAdapter;

    View inputPanel;

    ArrayList<TagItem> tagList = new ArrayList<TagItem>();

    ArrayList<String> tagNameList;

    /** the tag being renamed, null while a new tag is typed */
    private TagItem editedTag;

    @Override
    public String getTitle() {
        return getString(R.string.label_manage);
    }

    @Override
    protected boolean isTitleHidden() {
        return false;
    }

    @Override
    protected boolean isRightTitleHidden() {
        return false;
    }

    /**
     * Runs the insert on the calling thread. The new tag starts unsynced and not deleted, and a
     * sync with code 2 is requested, the same code renameTag uses.
     */
    TagItem createTag(String name) {
        TagItem tag = new TagItem();
        tag.setName(name);
        tag.setSynced(false);
        tag.setDeleted(false);
        DaoManager manager = new DaoManager();
        new TagRepository(manager).insert(tag);
        manager.closeDatabase();
        SyncController.getInstance().requestSync(new int[] {2});
        return tag;
    }

    /**
     * The tag's data is first replaced by the stored row for its local id, so fields the list's
     * copy may lack come from the database; only the name and the synced flag change after that.
     */
    void renameTag(String name, TagItem tag) {
        DaoManager manager = new DaoManager();
        TagRepository repository = new TagRepository(manager);
        // the row as the sync left it (with its server id), renamed
        tag.setData(((TagItem) repository.query(null, TagTableDao.Properties.localId.columnName + " = " + tag.getLocalId(),
                null, null).get(0)).getData());
        tag.setName(name);
        // Marked unsynced so that the requested sync sends the new name.
        tag.setSynced(false);
        repository.update(tag);
        manager.closeDatabase();
        SyncController.getInstance().requestSync(new int[] {2});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_manage, container, false);
        inputPanel = view.findViewById(R.id.tag_input_panel);
        tagNameEdit = (EditText) view.findViewById(R.id.tag_name_edit);
        view.findViewById(R.id.tag_add_button).setOnClickListener(this);
        tagAdapter = new TagNameAdapter(activity);
        ListView listView = (ListView) view.findViewById(R.id.tag_list);
        listView.setAdapter(tagAdapter);
        listView.setOnItemClickListener(this);
        // The adapter is attached to the list before the load starts, so the loaded names have
        // somewhere to go.
        new LoadTagNamesTask(this).execute();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume. This fragment is the listener for both the right title and the add
        // button, and onClick tells them apart by view id.
        rightTitleView.setText(R.string.tag_new);
        rightTitleView.setOnClickListener(this);
    }

    /**
     * The add button saves: a new tag when editedTag is null, otherwise a rename of editedTag. Any
     * other view opens the panel empty for a new tag. The trimmed name is passed on even when it
     * is empty.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tag_add_button) {
            String name = tagNameEdit.getText().toString().trim();
            if (editedTag == null) {
                new CreateTagLoadTask(this).execute(name);
            } else {
                new CreateTagLoadTask(this).execute(name, editedTag);
            }
        } else {
            editedTag = null;
            tagNameEdit.setText("");
            inputPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Holds the adapter's own object, so a rename changes the very row that is shown.
        editedTag = (TagItem) tagAdapter.getItem(position);
        tagNameEdit.setText(editedTag.getName());
        inputPanel.setVisibility(View.VISIBLE);
    }
}
