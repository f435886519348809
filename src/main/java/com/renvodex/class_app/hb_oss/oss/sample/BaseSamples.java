/*
 * Base class holding the OSS client for subclasses, once setOss supplies it.
 */
package com.renvodex.class_app.hb_oss.oss.sample;

import com.alibaba.sdk.android.oss.OSS;

public class BaseSamples {

    protected OSS oss;

    public void setOss(OSS oss) {
        this.oss = oss;
    }
}
