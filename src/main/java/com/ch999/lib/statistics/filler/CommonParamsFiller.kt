/*
 * Supplies the common event parameters. User fields return empty strings unless a subclass
 * overrides them, and device fields come from Build and the package manager.
 */
package com.ch999.lib.statistics.filler

import android.app.Application
import android.os.Build

/**
 * 公共参数来源：设备信息在这里读取，用户相关参数由 App 覆写（默认空串）。
 */
open class CommonParamsFiller(val application: Application) {
    open val uuid: String get() = ""
    open val userId: String get() = ""
    open val xtenant: String get() = ""
    open val productType: String get() = ""
    open val gps: String get() = ""
    open val saasTenant: String get() = ""
    open val cityId: String get() = ""

    /**
     * Looked up once per instance; a lookup error or a null versionName gives an empty string.
     */
    open val appVersion: String by lazy {
        try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
    /**
     * Recomputed on each read; release 13 gives Android 13.
     */
    open val osVersion: String get() = "Android " + Build.VERSION.RELEASE
    open val deviceModel: String get() = Build.MODEL.orEmpty()
}
