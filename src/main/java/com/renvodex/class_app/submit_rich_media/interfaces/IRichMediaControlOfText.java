/*
 * Rich media control contract for text, exposing the current content as a String.
 */
package com.renvodex.class_app.submit_rich_media.interfaces;

/**
 * Text Rich 控件
 */
public interface IRichMediaControlOfText extends IRichMediaControl {

    String getTextString();
}
