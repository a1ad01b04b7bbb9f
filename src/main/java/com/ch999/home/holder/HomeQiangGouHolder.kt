package com.ch999.home.holder

import android.os.CountDownTimer
import android.view.View
import com.ch999.home.adapter.QiangGouCategoryAdapter
import com.ch999.home.adapter.QiangGouDateAdapter
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.QiangGouBean
import com.ch999.home.model.bean.QiangGouProductBean
import com.gardevex.mylib.ottoBusProvider.BusEvent
import com.gardevex.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe

/**
 * Flash-sale floor (style 5): session tabs with a countdown to the selected session's start or end.
 * The selected session's products go to the list as separate items (onStatus). A session picked on
 * the pinned copy of the tabs arrives on the bus as event 10028.
 */
class HomeQiangGouHolder(itemView: View, private val callback: QiangGouCallback?) : FloorHolder(itemView) {
    interface QiangGouCallback {
        fun onGrabProduct(item: HomeStyleBean)
        fun onRemindClick(item: HomeStyleBean)
        fun onStatus(items: List<@JvmSuppressWildcards HomeStyleBean>)
        fun onCountDownCreated(countDownTimer: CountDownTimer)
        fun onDateChanged(selectedPosition: Int)
        fun onCategorySelected(position: Int)
        fun bindCategoryAdapters(categoryAdapter: QiangGouCategoryAdapter?, popupCategoryAdapter: QiangGouCategoryAdapter?)
    }

    interface OnQiangGouListener : QiangGouCallback

    /** Taps on one flash-sale product row. */
    interface Callback {
        fun appointRemind(item: HomeStyleBean)
        fun grabNow(item: HomeStyleBean)
    }

    private val dateAdapter = QiangGouDateAdapter(itemView.context, false)
    private var sessions: List<QiangGouBean> = emptyList()
    private var timer: CountDownTimer? = null
    private var shown = -1

    init {
        tabList.adapter = dateAdapter
        dateAdapter.setOnDateSelectListener { _, position -> select(position) }
        runCatching { BusProvider.getInstance().register(this) }
    }

    override fun bindData(data: HomeStyleBean) {
        runCatching { BusProvider.getInstance().register(this) }
        sessions = (data.`object` as? List<*>)?.filterIsInstance<QiangGouBean>().orEmpty()
        bindFloor(data, sessions.isNotEmpty())
        dateAdapter.hasInterval = data.hasInterval
        dateAdapter.setData(sessions)
        callback?.bindCategoryAdapters(null, null)
        // the first session shown: the sticky date row takes the same selection from the floor's data, which it may
        // not have yet, so it is not told
        if (shown < 0) select(sessions.indexOfFirst { it.isSelected }.coerceAtLeast(0), false)
    }

    /** Shows session [position] unless it is already shown; [tell] passes the choice on to the sticky date row. */
    fun select(position: Int, tell: Boolean = true) {
        val session = sessions.getOrNull(position) ?: return
        if (position == shown) return
        shown = position
        dateAdapter.selectedPosition = position
        dateAdapter.refreshItem(position)
        if (tell) callback?.onDateChanged(position)
        // Handed over after the list's current layout pass: select runs while the floor is bound,
        // when the list may not take new items.
        val products = QiangGouProductBean.convertProductList(session.products)
        itemView.post { callback?.onStatus(products) }
        startCountDown(session)
    }

    private fun startCountDown(session: QiangGouBean) {
        timer?.cancel()
        val first = session.products.firstOrNull() ?: return
        val now = System.currentTimeMillis()
        val started = first.myStartTime <= now
        val left = (if (started) first.myEndTime else first.myStartTime) - now
        if (left <= 0) return
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s = millisUntilFinished / 1000
                titleText.text = String.format("%s %s %02d:%02d:%02d", sessionTitle(), if (started) "距结束" else "距开始", s / 3600, s / 60 % 60, s % 60)
            }

            override fun onFinish() {
                titleText.text = sessionTitle()
            }
        }.also {
            it.start()
            callback?.onCountDownCreated(it)
        }
    }

    private fun sessionTitle() = sessions.getOrNull(shown)?.time.orEmpty()

    /** Forgets the shown session, stops the countdown and leaves the bus, before the list is replaced. */
    fun reset() {
        runCatching { BusProvider.getInstance().unregister(this) }
        timer?.cancel()
        timer = null
        shown = -1
    }

    @Subscribe
    fun onPostEvent(event: BusEvent) {
        if (event.code == 10028) select(event.data as? Int ?: return)
    }
}
