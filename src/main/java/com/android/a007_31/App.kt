/*
 * Sets up crash reporting, the shared HTTP layer and push messaging once, when the application
 * process starts and before any screen opens.
 */
package com.android.a007_31

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.tencent.bugly.crashreport.CrashReport
import com.tortalia.basemodle.http.Initialization

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            false
        )

        Initialization(this)

        JPushInterface.setDebugMode(true)    //设置开启日志
        JPushInterface.init(this)            //初始化极光推送SDK
    }

}
