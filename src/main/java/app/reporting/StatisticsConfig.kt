/*
 * Holds the statistics settings, copied once from a Builder into read-only properties. The Builder
 * takes the application, report URL and common-params filler as required arguments and the rest
 * through chained setters, each returning the same Builder. build() snapshots the current values,
 * so setter calls after it don't change a config already built. When no lifecycle callbacks were
 * set, activityLifecycleCallbacks() falls back to a do-nothing object.
 */
package app.reporting

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ch999.lib.statistics.activity.ActivityInfo
import com.ch999.lib.statistics.filler.CommonParamsFiller

/**
 * 埋点配置，由 Builder 生成后交给 Statistics2.init。
 */
class StatisticsConfig private constructor(builder: Builder) {
    val application: Application = builder.application
    val reportUrl: String = builder.reportUrl
    val fillerConfig: CommonParamsFiller = builder.fillerConfig
    val debug: Boolean = builder.debug
    val activityInfo: ActivityInfo? = builder.activityInfo
    /**
     * Defaults to 10 when batchSize() is never called; the given value is stored as it is, with no
     * range check.
     */
    val batchSize: Int = builder.batchSize
    /** 每次上报随事件一起发送的固定参数 */
    val extras: Map<String, String> = emptyMap()
    val logger: ((String?) -> Unit)? = builder.logger
    val onError: ((Throwable) -> Unit)? = builder.onError
    private val activityCallback = builder.activityCallback

    fun reporterFactory(): ReporterFactory = DefaultReporterFactory()

    /** 未设置回调时注册一个空实现。 */
    fun activityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = activityCallback ?: NoCallbacks

    /**
     * The three constructor arguments have no defaults and must be given; the internal vars below
     * are read by the private StatisticsConfig constructor.
     */
    class Builder(internal val application: Application, internal val reportUrl: String, internal val fillerConfig: CommonParamsFiller) {
        internal var debug = false
        internal var activityInfo: ActivityInfo? = null
        internal var activityCallback: Application.ActivityLifecycleCallbacks? = null
        internal var batchSize = 10
        internal var logger: ((String?) -> Unit)? = null
        internal var onError: ((Throwable) -> Unit)? = null

        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun pathRecorder(info: ActivityInfo) = apply { activityInfo = info }
        fun activityCallback(callback: Application.ActivityLifecycleCallbacks) = apply { activityCallback = callback }
        fun batchSize(size: Int) = apply { batchSize = size }
        fun logger(logger: (String?) -> Unit) = apply { this.logger = logger }
        fun errorHandler(handler: (Throwable) -> Unit) = apply { onError = handler }
        fun build() = StatisticsConfig(this)
    }

    /**
     * Singleton whose lifecycle methods are all empty, so registering it observes nothing.
     */
    private object NoCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
