/*
 * Hosts a pluggable content stub, chosen by an integer argument, and forwards lifecycle, back
 * handling and results to it. onCreate builds and starts the stub. onCreateView inflates the
 * stub's layout into the inner container and hands it the field value and type. onResume and
 * onDestroy pass on resume and stop. When the stub reports a result, the fragment sends it to the
 * parent's listener as a bundle and leaves the back stack.
 */
package com.bralatro.wxnote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.stub.BaseFragment;
import com.bralatro.wxnote.stub.ResultCallback;

public class WXGeneralFragment extends WXNoteBaseFragment implements ResultCallback {
    private BaseFragment stub = null;

    private BaseFragment createStub() {
        // Type 0 is used when the argument is absent, but the fragment must be created with
        // arguments: otherwise getArguments() returns null and this call throws.
        return BaseFragment.create(getArguments().getInt(BaseFragment.EXTRA_STUB_TYPE, 0));
    }

    @Override
    public String getTitle() {
        return getArguments().getString("extra_title");
    }

    @Override
    public void onResult(int fieldType, String value) {
        // 如果在通用模式下，则将内容回传到上级Fragment
        if (resultListener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_edit_field_type", fieldType);
            bundle.putString("extra_edit_field_value", value);
            resultListener.onBundleReady(bundle);
        }
        // The pop happens even with no listener, so the stub's screen always closes after it
        // reports.
        getFragmentManager().popBackStack();
    }

    @Override
    protected boolean isTitleHidden() {
        return false;
    }

    @Override
    protected void goBack() {
        // The stub gets the first chance; the default pop runs only when the stub is absent or
        // returns false.
        if (stub == null || !stub.onNavigateBack()) {
            super.goBack();
        }
    }

    @Override
    public boolean isBackHandled() {
        if (stub != null) {
            return stub.onBackPressed();
        }
        return super.isBackHandled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stub = createStub();
        if (stub != null) {
            stub.setFragment(this);
            stub.onStart();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inner, null);
        if(stub != null) {
            // Inflating with a root attaches the stub layout to the content container and returns
            // that container, so bindView receives the container rather than the stub's own root.
            stub.bindView(inflater.inflate(stub.getLayoutId(), (ViewGroup) view.findViewById(R.id.frag_content_container)));
            stub.setData(getArguments().getString("extra_edit_field_value"),
                getArguments().getInt("extra_edit_field_type"));
            stub.setResultCallback(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(stub != null) {
            stub.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(stub != null) {
            stub.onResume();
        }
    }

}
