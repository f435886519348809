package com.renvodex.class_app.submit_rich_media.interfaces;

/**
 * Audio Rich 控件
 */
public interface IRichMediaControlOfAudio extends IRichMediaControl {
}
