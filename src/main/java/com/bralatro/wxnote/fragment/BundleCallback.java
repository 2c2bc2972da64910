/*
 * Callback interface with one method that receives a Bundle once it is ready.
 */
package com.bralatro.wxnote.fragment;

import android.os.Bundle;

public interface BundleCallback {

	void onBundleReady(Bundle bundle);
}
