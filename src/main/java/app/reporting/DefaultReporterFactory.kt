/*
 * Builds a DefaultReporter from a StatisticsConfig: a DefaultRepository wrapping a new
 * HttpReporter with the config's report URL and extras, plus a DefaultFiller from the filler
 * config.
 */
package app.reporting

import com.ch999.lib.statistics.filler.DefaultFiller
import com.ch999.lib.statistics.reporter.HttpReporter
import com.ch999.lib.statistics.reposiory.DefaultRepository

/**
 * 默认的工厂实现，负责组装 HttpReporter/Repository/Filler，并返回 DefaultReporter。
 */
open class DefaultReporterFactory : ReporterFactory {
    /**
     * Each call builds new reporter, repository and filler instances, so no state is shared
     * between created reporters.
     */
    override fun createReporter(config: StatisticsConfig): StatisticsReporter {
        val reporter = HttpReporter()
        val repository = DefaultRepository(
            reporter = reporter,
            reportUrl = config.reportUrl,
            extras = config.extras
        )
        val filler = DefaultFiller(config.fillerConfig)
        return DefaultReporter(
            filler = filler,
            repository = repository,
            activityInfo = config.activityInfo
        )
    }
}
