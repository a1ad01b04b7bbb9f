/*
 * Routes analytics calls from across the app to a single reporter built from the config passed to
 * init. init runs once: it stores the config, copies its report URL and registers the config's
 * activity lifecycle callbacks. Each report method forwards its arguments to the lazily built
 * reporter and hands any Throwable to the config's error callback, so reporting never throws to
 * callers. Before init there is no reporter, and calls do nothing.
 */
package com.ch999.lib.statistics

import android.app.Activity
import androidx.fragment.app.Fragment
import app.reporting.StatisticsConfig
import app.reporting.StatisticsReporter

object Statistics2 {

    const val TAG = "AcmeAnalytics"

    private var config: StatisticsConfig? = null
    /**
     * Makes any later init call return at once, so the first config stays in force and the
     * lifecycle callbacks are registered only once.
     */
    private var initialized = false

    /**
     * Copied from the config by init; as a public var, other code can replace it afterwards.
     */
    var reportUrl : String? = null

    val isDebug: Boolean
        get() = config?.debug == true

    /**
     * With no config or no onError set, the error is silently dropped.
     */
    fun handleError(e: Throwable) {
        config?.onError?.invoke(e)
    }

    // Built on first use by the factory of the config given to init
    private var reporter: StatisticsReporter? = null

    private val statistics : StatisticsReporter?
        get() = synchronized(this) {
            // The reporter is built once a config is set. Reports made before init are dropped.
            if (reporter == null) {
                // If the factory throws, reporter stays null and the next access tries again; the
                // report methods route the exception to handleError.
                reporter = config?.let { it.reporterFactory().createReporter(it) }
            }
            reporter
        }

    fun init(config: StatisticsConfig) {
        if (initialized) {
            return
        }
        // Must be set before the log call at the end, because log reads isDebug from this config.
        Statistics2.config = config
        reportUrl = config.reportUrl
        config.application.registerActivityLifecycleCallbacks(config.activityLifecycleCallbacks())
        initialized = true
        log("AcmeAnalytics 初始化完成")
    }

    fun log(msg: String) {
        // Messages are passed to the logger only when the config has debug set to true.
        if (isDebug) {
            config?.logger?.invoke(msg)
        }
    }

    fun reportPage(page : Any) {
        try {
            statistics?.reportPage(page.toString())
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Generates Java overloads for each trailing default, so Java callers can omit them.
     */
    @JvmOverloads
    fun reportPageEvent(
        page: Any,
        eventType: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: MutableMap<String, String> = mutableMapOf()
    ) {
        try {
            statistics?.reportPageEvent(page.toString(), eventType, eventName, extra, forceReport)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    @JvmOverloads
    fun reportFragment(
        fragment: Fragment,
        params: Map<String, String>? = null,
        eventType: String? = "",
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: MutableMap<String, String> = mutableMapOf()
    ) {
        try {
            statistics?.reportFragment(fragment, params, eventType, eventId, eventName, extra, forceReport)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Unlike the other report methods, extra may be null here, and it is forwarded unchanged.
     */
    @JvmOverloads
    fun reportEvent(
        eventType: String?,
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: MutableMap<String, String>? = mutableMapOf()
    ) {
        try {
            statistics?.reportEvent(eventType, eventId, eventName, extra, forceReport)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    // Callers in the modules use these names.
    fun trackFragment(fragment: Fragment) = reportFragment(fragment)

    /**
     * Takes every argument explicitly and forwards them in the same order to reportEvent.
     */
    fun trackEvent(eventType: String?, eventId: String?, eventName: String?, forceReport: Boolean, extra: MutableMap<String, String>?) =
        reportEvent(eventType, eventId, eventName, forceReport, extra)

    @JvmOverloads
    fun reportActivity(
        activity: Activity,
        params: Map<String, String>? = null,
        eventType: String? = "",
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: MutableMap<String, String> = mutableMapOf()
    ) {
        try {
            // The activity, params and event fields are forwarded as given, in the same order as
            // reportFragment.
            statistics?.reportActivity(activity, params, eventType, eventId, eventName, extra, forceReport)
        } catch (e: Throwable) {
            handleError(e)
        }
    }
}
