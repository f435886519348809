/*
 * Single-constant enum holding the Application; getApplication returns null until setApplication
 * runs, and the OtherTools screen, install and package helpers read it.
 */
package cn.belriria.core.utils;

import android.app.Application;

/**
 * 保存全局的 Application 对象, 在 Application.onCreate 中最先设置.
 */
public enum ApplicationSingleton {

    getInstance;

    private Application application;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
