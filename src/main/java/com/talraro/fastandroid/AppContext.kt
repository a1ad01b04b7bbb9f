/*
 * Holds one application Context, set once by init and read by getContext, which throws until init
 * has run.
 */
package com.talraro.fastandroid

import android.content.Context

/**
 * Access to Application-wide globals.
 */
object AppContext {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        if (appContext != null) {
            return
        }
        appContext = context.applicationContext
    }

    fun getContext() = appContext ?: throw RuntimeException("Please call [EasyAndroid.init(context)] first")
}
