package com.bralatro.wxnote.me;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.fragment.BundleCallback;
import com.bralatro.wxnote.fragment.WXGeneralFragment;
import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;
import com.bralatro.wxnote.me.item.MeInfoItem;
import com.bralatro.wxnote.stub.BaseFragment;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.UserInfo;
import com.bralatro.youxu.database.task.UserInfoRepository;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppUtils;

import java.util.ArrayList;

/**
 * The user's info: portrait, nickname, sex, region and signature; each row opens its editor.
 */
public class WXUserInfoFragment extends WXBaseMeInfoFragment implements View.OnClickListener, BundleCallback {
    /**
     * Field codes are stored as each row's tag, go to the editor as "extra_edit_field_type", and
     * come back in its bundle.
     */
    static final int FIELD_NICKNAME = 1;
    static final int FIELD_SEX = 2;
    static final int FIELD_REGION = 3;
    static final int FIELD_SIGNATURE = 4;

    @Override
    protected ArrayList<MeInfoItem> createItems() {
        // No item rows: onUserInfoLoaded adds its own rows after the base class has cleared the
        // view.
        return new ArrayList<MeInfoItem>();
    }

    /**
     * Rows are added in call order. The field code in the row's tag tells onClick which row was
     * tapped; a null value leaves the description empty.
     */
    private void addRow(int field, int titleRes, String value) {
        View row = activity.getLayoutInflater().inflate(R.layout.items, contentView, false);
        ((TextView) row.findViewById(R.id.item_title)).setText(titleRes);
        TextView desc = (TextView) row.findViewById(R.id.desc);
        desc.setVisibility(View.VISIBLE);
        desc.setText(value);
        row.setTag(field);
        row.setOnClickListener(this);
        contentView.addView(row);
    }

    @Override
    void onUserInfoLoaded(UserInfoEntry entry) {
        super.onUserInfoLoaded(entry);
        // A missing user still gets every row, filled from an empty UserInfo.
        UserInfo user = entry != null ? entry.userInfo : new UserInfo();
        ImageView portrait = new ImageView(activity);
        contentView.addView(portrait, new LinearLayout.LayoutParams(AppUtils.getDefaultItemHeight(), AppUtils.getDefaultItemHeight()));
        DisplayImageHelper.getInstance().displayImage(user.getHeadImgurl(), portrait, DisplayStyle.OPTIONS_PORTRAIT);
        addRow(FIELD_NICKNAME, R.string.user_nickname, user.getNickName());
        // Sex 1 shows the yes label, any other number the no label, and null shows nothing.
        addRow(FIELD_SEX, R.string.user_sex, user.getSex() == null ? null
                : getString(user.getSex() == 1 ? R.string.toggle_condition_yes : R.string.toggle_condition_no));
        // Shown as "province,city,country", the same form onBundleReady splits; an empty province
        // hides the whole value.
        addRow(FIELD_REGION, R.string.region_select_title, TextUtils.isEmpty(user.getProvince()) ? null
                : user.getProvince() + "," + user.getCity() + "," + user.getCountry());
        addRow(FIELD_SIGNATURE, R.string.user_signature, user.getCharacterSignature());
    }

    @Override
    public void onClick(View view) {
        // The field code set in addRow; only those rows have this fragment as their click
        // listener.
        int field = (Integer) view.getTag();
        // Same fallback as onUserInfoLoaded, so the editor opens even when no user was loaded.
        UserInfo user = userInfo != null ? userInfo.userInfo : new UserInfo();
        Bundle args = new Bundle();
        // The editor's title is the tapped row's own title text.
        args.putString("extra_title", ((TextView) view.findViewById(R.id.item_title)).getText().toString());
        args.putInt("extra_edit_field_type", field);
        if (field == FIELD_SEX) {
            args.putInt(BaseFragment.EXTRA_STUB_TYPE, BaseFragment.TYPE_TOGGLE);
            // Sex is passed as its number, or "" when it is unset.
            args.putString("extra_edit_field_value", user.getSex() == null ? "" : String.valueOf(user.getSex()));
        } else if (field == FIELD_REGION) {
            // The region editor gets no current value.
            args.putInt(BaseFragment.EXTRA_STUB_TYPE, BaseFragment.TYPE_REGION);
        } else {
            args.putInt(BaseFragment.EXTRA_STUB_TYPE, BaseFragment.TYPE_EDIT);
            args.putString("extra_edit_field_value", field == FIELD_NICKNAME ? user.getNickName() : user.getCharacterSignature());
        }
        WXGeneralFragment editor = (WXGeneralFragment) Fragment.instantiate(activity, WXGeneralFragment.class.getName(), args);
        // The edited value comes back to this fragment through onBundleReady.
        editor.setResultListener(this);
        AppUtils.replaceFragment(getFragmentManager(), editor, R.id.id_fragment_placeholder, true);
    }

    @Override
    public void onBundleReady(Bundle bundle) {
        // Nothing is saved when no user row was loaded.
        if (userInfo == null) {
            return;
        }
        UserInfo user = userInfo.userInfo;
        String value = bundle.getString("extra_edit_field_value");
        switch (bundle.getInt("extra_edit_field_type")) {
            case FIELD_NICKNAME:
                user.setNickName(value);
                break;
            case FIELD_SEX:
                // The value must be a number string.
                user.setSex(Integer.valueOf(value));
                break;
            case FIELD_REGION:
                // Expects three comma-separated parts; for example "A,B,C" sets province A, city B
                // and country C.
                String[] region = value.split(",");
                user.setProvince(region[0]);
                user.setCity(region[1]);
                user.setCountry(region[2]);
                break;
            case FIELD_SIGNATURE:
                user.setCharacterSignature(value);
                break;
        }
        // Marked unsynced before the update is written, so the sync requested with code 101 picks
        // it up. The object is changed in place, the same one onClick reads from.
        user.setIsAsync(false);
        DaoManager manager = new DaoManager();
        new UserInfoRepository(manager).update(userInfo);
        manager.closeDatabase();
        SyncController.getInstance().requestSync(new int[] {101});
    }
}
