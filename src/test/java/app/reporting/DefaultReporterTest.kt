/*
 * Tests DefaultReporter against a fake HttpReporter that keeps every StatisticsData it is handed
 * and calls back at once, with an IOException while fail is set. The DefaultRepository has a batch
 * size of 3, so clicks are queued and sent three at a time. The tests check that a failed batch
 * goes out again with the next send, that unsent events survive a new repository, and that a
 * page's stay is reported once, only after markPageStart.
 */
package app.reporting

import com.ch999.lib.statistics.filler.CommonParamsFiller
import com.ch999.lib.statistics.filler.DefaultFiller
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.reporter.HttpReporter
import com.ch999.lib.statistics.reposiory.DefaultRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DefaultReporterTest {
    private val sent = mutableListOf<StatisticsData>()
    private var fail = false
    private val http = object : HttpReporter() {
        override fun report(url: String, data: StatisticsData, onDone: (Throwable?) -> Unit) {
            sent.add(data)
            onDone(if (fail) IOException("down") else null)
        }
    }
    private val filler = object : CommonParamsFiller(RuntimeEnvironment.getApplication()) {
        override val userId: String get() = "42"
    }
    private val reporter = DefaultReporter(DefaultFiller(filler), DefaultRepository(http, "https://report.test/", emptyMap(), batchSize = 3), null)

    @Test
    fun clicksAreBatchedAndAFailedBatchIsSentAgain() {
        // Trace: clicks 1 and 2 stay below the batch size of 3, so nothing is sent. Click 3 sends
        // 1, 2, 3, and that send fails. With fail cleared, click 4 is passed true and goes out
        // with the three failed events. Click 5 then goes alone, so the successful send emptied
        // the queue.
        fail = true
        reporter.trackClick("cart", "1", "add", null, false)
        reporter.trackClick("cart", "2", "add", null, false)
        assertTrue(sent.isEmpty())
        reporter.trackClick("cart", "3", "add", null, false)
        assertEquals(listOf("1", "2", "3"), sent.single().events.map { it.eventId })
        assertEquals("42", sent.single().events[0].userId)

        fail = false
        reporter.trackClick("cart", "4", "add", null, true)
        assertEquals(listOf("1", "2", "3", "4"), sent[1].events.map { it.eventId })
        reporter.trackClick("cart", "5", "add", null, true)
        assertEquals(listOf("5"), sent[2].events.map { it.eventId })
    }

    @Test
    fun unsentEventsOutliveTheRepositoryInTheDatabase() {
        reporter.trackClick("cart", "1", "add", null, false)
        // A new reporter over a new DefaultRepository sends the first reporter's unsent click 1
        // together with its own click 2, so pending events are kept outside the repository object.
        val afterRestart = DefaultReporter(DefaultFiller(filler), DefaultRepository(http, "https://report.test/", emptyMap(), batchSize = 3), null)
        afterRestart.trackClick("cart", "2", "add", null, true)
        assertEquals(listOf("1", "2"), sent.single().events.map { it.eventId })
    }

    @Test
    fun stopPageReportsTheDurationOnceAfterAStart() {
        // stopPage before any markPageStart sends nothing. After one start, the second stopPage
        // also sends nothing, so a start is used only once. The single event has type "3" and an
        // eventId that parses as a non-negative number.
        reporter.stopPage("home", "stay", "首页", null, true)
        assertTrue(sent.isEmpty())
        reporter.markPageStart("home")
        reporter.stopPage("home", "stay", "首页", null, true)
        reporter.stopPage("home", "stay", "首页", null, true)
        val event = sent.single().events.single()
        assertEquals("3", event.type)
        assertTrue(event.eventId.toLong() >= 0)
    }
}
