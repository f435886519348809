// Stand-in for the NetEase NIM UIKit (not served): an extra action of the chat screen.
package com.netease.nim.uikit.business.session.actions;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
}
