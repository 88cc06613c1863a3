/*
 * Base application that, during onCreate, stores the application context in a static field,
 * initializes Fresco, and then runs the subclass's initHN_Config hook, in that order.
 */
package com.obvabex.hnview;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application
 */

public abstract class HN_Application extends Application {
    protected static Context hn_applicationContext;

    public static Context getHN_ApplicationContext() {
        // Returns null until onCreate has run.
        return hn_applicationContext;
    }

    /**
     * 初始配置
     */
    protected abstract void initHN_Config();

    @Override
    public void onCreate() {
        super.onCreate();

        hn_applicationContext = getApplicationContext();

        Fresco.initialize(hn_applicationContext);//Fresco初始化

        initHN_Config();//初始配置
    }
}
