/*
 * Contract shared by rich media controls: each reports its GlobalConstant.RichMediaTypeEnum type.
 */
package com.renvodex.class_app.submit_rich_media.interfaces;

import core_lib.global_data_cache.GlobalConstant;

public interface IRichMediaControl {

    /**
     * 获取Rich数据类型
     *
     * @return 数据类型
     */
    GlobalConstant.RichMediaTypeEnum getRichMediaType();
}
