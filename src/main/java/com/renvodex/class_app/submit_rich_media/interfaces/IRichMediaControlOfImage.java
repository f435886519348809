/*
 * Rich media control contract for pictures, exposing the LocalPhoto the control shows.
 */
package com.renvodex.class_app.submit_rich_media.interfaces;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

public interface IRichMediaControlOfImage extends IRichMediaControl {

    LocalPhoto getLocalPhoto();
}
