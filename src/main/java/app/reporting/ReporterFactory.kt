/*
 * Declares how a StatisticsReporter is built from a StatisticsConfig.
 */
package app.reporting

/**
 * 根据注入的配置创建 StatisticsReporter。
 */
interface ReporterFactory {
    fun createReporter(config: StatisticsConfig): StatisticsReporter
}
