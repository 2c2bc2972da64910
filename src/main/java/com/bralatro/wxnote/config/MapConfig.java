/*
 * Fixed map settings: the switch mode is OFF, the provider is Baidu, and isBaidu checks for that
 * provider.
 */
package com.bralatro.wxnote.config;

public class MapConfig {
    public static final SwitchMode MODE = SwitchMode.OFF;
    public static final String PROVIDER = "Baidu";

    public static final boolean isBaidu() {
        return "Baidu".equals(PROVIDER);
    }
}
