/*
 * Holds only the callback type for a settings switch change, which passes the item and its new
 * state.
 */
package com.renvodex.main.adapter;

import com.renvodex.main.model.SettingTemplate;

/**
 * 设置项列表; 只用到开关变化的回调接口.
 */
public class SettingsAdapter {

    public interface SwitchChangeListener {
        void onSwitchChange(SettingTemplate item, boolean checkState);
    }
}
