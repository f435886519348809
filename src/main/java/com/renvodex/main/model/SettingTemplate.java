package com.renvodex.main.model;

/**
 * 一个设置项.
 */
public class SettingTemplate {
}
