/*
 * A three-state switch in which ON and CUSTOM both count as enabled, and only OFF reports off.
 */
package com.bralatro.wxnote.config;

public enum SwitchMode {
    ON,
    OFF,
    CUSTOM;

    public boolean isEnabled() {
        return this != SwitchMode.OFF;
    }

    public boolean isOff() {
        return this == SwitchMode.OFF;
    }

    public boolean isCustom() {
        return this == SwitchMode.CUSTOM;
    }
}
