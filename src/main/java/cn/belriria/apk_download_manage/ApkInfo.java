/*
 * Describes one downloadable APK and is serialized as the ApkInfo file in each task folder, then
 * read back at startup. Apart from createTime, fields are only read here. createTime is kept as
 * epoch milliseconds and returned as a new Date. getId derives the folder name from the name and
 * URL, and isValid checks the fields a download needs.
 */
package cn.belriria.apk_download_manage;

import android.text.TextUtils;

import cn.belriria.core.utils.SimpleMD5Tools;

import java.io.Serializable;
import java.util.Date;

public class ApkInfo implements Serializable{
    private String name;
    private String icon;
    private long apkSize;
    private String apkUrl;
    private String description;
    private String apkName;
    /**
     * Kept as a long, so each getCreateTime call builds a new Date and callers cannot change this
     * field through it.
     */
    private long createTime;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getApkName() {
        return apkName;
    }

    /**
     * A null date throws NullPointerException.
     */
    public void setCreateTime(Date date) {
        createTime = date.getTime();
    }

    public Date getCreateTime() {
        return new Date(createTime);
    }

    @Override
    public String toString() {
        return "ApkInfo{" +
                "\nname='" + name + '\'' +
                ", \nicon='" + icon + '\'' +
                ", \napkSize=" + apkSize +
                ", \napkUrl='" + apkUrl + '\'' +
                ", \ndescription='" + description + '\'' +
                ", \napkName='" + apkName + '\'' +
                ", \ncreateTime=" + createTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApkInfo apkInfo = (ApkInfo) o;

        // equals and hashCode cover every field except createTime, so the same APK created at two
        // times counts as one task.
        if (apkSize != apkInfo.apkSize) return false;
        if (name != null ? !name.equals(apkInfo.name) : apkInfo.name != null) return false;
        if (icon != null ? !icon.equals(apkInfo.icon) : apkInfo.icon != null) return false;
        if (apkUrl != null ? !apkUrl.equals(apkInfo.apkUrl) : apkInfo.apkUrl != null) return false;
        if (description != null ? !description.equals(apkInfo.description) : apkInfo.description != null)
            return false;
        return !(apkName != null ? !apkName.equals(apkInfo.apkName) : apkInfo.apkName != null);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (int) (apkSize ^ (apkSize >>> 32));
        result = 31 * result + (apkUrl != null ? apkUrl.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (apkName != null ? apkName.hashCode() : 0);
        return result;
    }

    /**
     * Hashes name followed by apkUrl, so two entries with the same name and URL share one folder,
     * and changing either gives a different folder.
     */
    public String getId() {
        return SimpleMD5Tools.getMd5(name + apkUrl);
    }

    public boolean isValid() {
        // A valid entry needs a non-empty name, URL and file name and a positive size; icon and
        // description are optional.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(apkName) && apkSize > 0;
    }
}
