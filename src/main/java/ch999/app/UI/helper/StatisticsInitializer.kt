/*
 * Sets up the statistics library once, from the application. It builds a StatisticsConfig from
 * three things: a shared activity path recorder, a list of tracked screen class names, and a
 * filler for common parameters. It also sets a batch size and logging and error hooks, then hands
 * the config to Statistics2.init.
 */
package ch999.app.UI.helper

import android.app.Application

import ch999.app.UI.JiujiApplication
import ch999.app.UI.View.LoadFragment
import ch999.app.UI.View.MainActivity

import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.statistics.Statistics2
import com.ch999.lib.statistics.activity.ActivityPathCallback
import com.ch999.lib.statistics.activity.ActivityPathRecorder
import com.ch999.lib.statistics.filler.CommonParamsFiller
import com.ch999.product.view.activity.ProductDetailActivity
import com.gardevex.mylib.Tools.Logger

import app.reporting.StatisticsConfig

object StatisticsInitializer {
    fun start(application: Application) {
        // Statistics only run for the flagship build flavor
        if ("partner" != "flagship") {
            return
        }

        // One recorder instance goes both to the config and to ActivityPathCallback, so both work
        // on the same page path record.
        val activityTracker = ActivityPathRecorder(application, "page_path.json")
        val fgActivities = mutableListOf<String>().apply {
            add(MainActivity::class.java.name)
            add(LoadFragment::class.java.name)
            add(ProductDetailActivity::class.java.name)
        }
        val config = StatisticsConfig.Builder(
            application,
            "https://upload.example/bigdata/api/general/upload/v1",
            UserInfoFiller(application)
        )
            .debug(false)
            .pathRecorder(activityTracker)
            .activityCallback(ActivityPathCallback(activityTracker, fgActivities))
            .batchSize(10)
            .logger(StatisticsLogger)
            .errorHandler(ErrorPrinter)
            .build()
        Statistics2.init(config)
    }

    /**
     * Values are getters rather than stored fields. uuid, userId and cityId are read from BaseInfo
     * on every access, so later changes are picked up without rebuilding the config. The remaining
     * fields return fixed strings.
     */
    private class UserInfoFiller(application: Application) : CommonParamsFiller(application) {
        override val uuid: String
            get() {
                return BaseInfo.getInstance(JiujiApplication.instance).info.uuid
            }

        override val userId: String
            get() {
                return BaseInfo.getInstance(JiujiApplication.instance).info.userId
            }

        override val xtenant: String
            get() {
                return "0"
            }

        override val productType: String
            get() {
                return "1"
            }

        override val gps: String
            get() {
                return ""
            }

        override val saasTenant: String
            get() {
                return "10000"
            }

        override val cityId: String
            get() {
                // cityId is not a String in BaseInfo, so it is converted here to match the other
                // fields.
                return BaseInfo.getInstance(JiujiApplication.instance).info.cityId.toString()
            }
    }

    /**
     * Implements Function1 so the object can be passed where a (String?) -> Unit is expected.
     * Messages go to Logger under one fixed tag.
     */
    private object StatisticsLogger : Function1<String?, Unit> {
        override fun invoke(p1: String?) {
            Logger.log("FlagshipStatistics", p1)
        }
    }

    /**
     * Errors are only printed, not rethrown, so nothing propagates out of this handler.
     */
    private object ErrorPrinter : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
        }
    }
}
