/*
 * Implements j and keeps the UpdateChecker that created it; its a() method only writes a debug log
 * line.
 */
package com.bralatro.wxnote.integration.update;

import com.baidu.autoupdatesdk.j;
import com.bralatro.youxu.util.Logger;

class UpdateListener implements j {

    final UpdateChecker checker;

    UpdateListener(UpdateChecker updateChecker) {
        this.checker = updateChecker;
    }

    @Override
    public void a() {
        Logger.debug("IntegrationSDK", "onCheckComplete.");
    }
}
