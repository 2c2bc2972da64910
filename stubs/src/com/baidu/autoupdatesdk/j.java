/* Stand-in for the Baidu auto-update SDK's UICheckUpdateCallback (obfuscated as j). */
package com.baidu.autoupdatesdk;

public interface j {
    /** onCheckComplete() */
    void a();
}
