package com.renvodex.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 聊天界面的【文件】操作: 发送文件消息.
 */
public class FileAction extends BaseAction {
}
