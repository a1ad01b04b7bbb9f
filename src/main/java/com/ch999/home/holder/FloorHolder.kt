/*
 * Draws home list floors in a shared layout of title, close button, horizontal tab list and a
 * vertical column of rows. FloorHolder finds those views in initViews. Subclasses call bindFloor
 * to show or hide the whole floor, and addRow to append a row whose click runs a callback or opens
 * a link through the router. PlainFloorHolder flattens whatever bean a floor carries into rows
 * with rowsOf, and replaces the old rows with the new ones on each bind. For a device-model entry
 * with an empty model name, it fills the row's price text later from a backend call.
 */
package com.ch999.home.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.R
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.BargainProductBean
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.ErShouCommentBean
import com.ch999.home.model.bean.HoldayCountBean
import com.ch999.home.model.bean.HomeCommentsBean
import com.ch999.home.model.bean.HomeMyModeNewBean
import com.ch999.home.model.bean.HomeMyModelRepairBean
import com.ch999.home.model.bean.HomeOptimizeBean
import com.ch999.home.model.bean.HomeRecycleMarkupBean
import com.ch999.home.model.bean.HomeRentPushbuyBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.HomeTodayRushBean
import com.ch999.home.model.bean.MyBargainModelBean
import com.ch999.home.model.bean.QiangGouBean
import com.ch999.home.model.bean.QiangGouProductBean
import com.ch999.home.model.bean.RecycleFloorBean
import com.ch999.home.model.bean.RecyclerMobileBean
import com.ch999.home.model.bean.ScrollNewsBean
import com.ch999.home.model.bean.ToutiaoBean
import com.ch999.jiujibase.request.AppApi
import com.ch999.jiujibase.util.CommonUtils
import com.ch999.jiujibase.util.ResponseValidatingCallback
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.utils.ImageLoader
import okhttp3.Call

/**
 * Floor of the home list on layout item_home_floor: a title, a close button, a tab row and a column
 * of rows (image, name, price). A floor with nothing to show hides itself.
 */
abstract class FloorHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    /**
     * Set in initViews; reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var titleText: TextView
    lateinit var closeButton: ImageView
    lateinit var tabList: RecyclerView
    lateinit var rows: LinearLayout

    override fun initViews(view: View) {
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout
        // lacking any of these four views fails here rather than later at bind.
        titleText = view.requireViewById<TextView>(R.id.tv_floor_title)
        closeButton = view.requireViewById<ImageView>(R.id.iv_floor_close)
        tabList = view.requireViewById<RecyclerView>(R.id.rv_floor_tabs)
        tabList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        rows = view.requireViewById<LinearLayout>(R.id.ll_floor_items)
    }

    /** Shows the floor title and background; hides the floor when [show] is false. */
    protected fun bindFloor(data: HomeStyleBean, show: Boolean) {
        // Visibility is applied before the early return, so a recycled holder that was visible is
        // still hidden, while a hidden floor skips the title and background work.
        setVisibilityState(if (show) View.VISIBLE else View.GONE)
        if (!show) return
        titleText.text = data.title
        // A null or empty title hides the title view instead of leaving a blank line.
        titleText.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        setBackgroundStyle(data.backgroundPicture, data.backgroundColor)
    }

    /** Adds one row; a click opens [link] when it is not empty, else runs [onClick]. */
    protected fun addRow(image: String?, name: String?, price: String?, link: String?, onClick: (() -> Unit)? = null): View {
        // Inflated without a parent; the row's size comes from the layout params given when it is
        // added to rows below.
        val row = View.inflate(itemView.context, R.layout.item_home_floor_row, null)
        ImageLoader.loadImage(image, row.requireViewById<ImageView>(R.id.iv_row_image), R.mipmap.default_log)
        row.requireViewById<TextView>(R.id.tv_row_name).text = name
        row.requireViewById<TextView>(R.id.tv_row_price).text = price
        // onClick takes precedence: when both are given the link is ignored, and with neither the
        // click does nothing.
        row.setOnClickListener {
            if (onClick != null) onClick()
            else if (!link.isNullOrEmpty()) Router.RouterBuilder().url(link).context(it.context).open()
        }
        rows.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Returned so callers can reach views inside the row, as PlainFloorHolder does for the
        // price text.
        return row
    }

    companion object {
        /**
         * Inflated against parent for its layout params but left detached, because RecyclerView
         * attaches holder views itself.
         */
        fun inflate(parent: ViewGroup): View =
            android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_home_floor, parent, false)
    }
}

/**
 * Floors without a holder of their own, drawn in their plainest form: each entry of the floor's bean is a row
 * (image, name, price or note) opening its link, a bean's own title and link a row before its entries. A floor
 * whose bean has no entries hides itself. A "my model" entry that names no model shows this device's short
 * model name, asked of the backend.
 */
class PlainFloorHolder(itemView: View) : FloorHolder(itemView) {
    /**
     * One row to draw: note fills the price text, and model is set only for "my model" entries, so
     * bind can fill in a missing model name later.
     */
    private class Row(val image: String?, val name: String?, val note: String?, val link: String?, val model: HomeMyModeNewBean? = null)

    override fun bindData(data: HomeStyleBean) {
        val list = rowsOf(data.`object`)
        /**
         * The floor is shown only when the bean yields at least one row.
         */
        bindFloor(data, list.isNotEmpty())
        /**
         * Clears the rows of the previous bind on a recycled holder, even when the floor is
         * hidden; without this, rows would pile up.
         */
        rows.removeAllViews()
        list.forEach { row ->
            val view = addRow(row.image, row.name, row.note, row.link)
            // A model entry with an empty name starts a request, e.g. modelName "" leads to a call
            // whose reply "X" becomes both the bean's modelName and the row's text, so a later
            // bind of the same bean shows "X" without another request.
            if (row.model != null && row.model.modelName.isEmpty()) showShortName(row.model, view.requireViewById(R.id.tv_row_price))
        }
    }

    private fun showShortName(bean: HomeMyModeNewBean, text: TextView) {
        val context = itemView.context
        // Asks the backend for the short name of the model that CommonUtils.getDeviceModelName
        // reports.
        AppApi().getModelShortName(context, CommonUtils.getDeviceModelName(), object : ResponseValidatingCallback<String>(context) {
            override fun onSucc(response: String, msgCode: String?, message: String?, count: Int) {
                bean.modelName = response
                text.text = response
            }

            // Failures are ignored, leaving the row's price text empty.
            override fun onError(call: Call, exception: Exception, code: Int) {}
        })
    }

    private companion object {
        /**
         * A bean's own title and link become a leading row only when the title is non-empty; its
         * note is empty, so that row shows no price.
         */
        fun head(image: String?, title: String?, link: String?) = if (title.isNullOrEmpty()) emptyList() else listOf(Row(image, title, "", link))

        /**
         * Walks the bean depth-first: a list is flattened in order, most beans with entries expand
         * to a head row followed by their entries' rows, and null or any unrecognised type gives
         * no rows. For example, a list of two CommonProductBean and a null gives two rows.
         */
        fun rowsOf(obj: Any?): List<Row> = when (obj) {
            is List<*> -> obj.flatMap { rowsOf(it) }
            is CommonProductBean -> listOf(Row(obj.imagePath, obj.title, obj.price, obj.link))
            is ToutiaoBean -> listOf(Row(obj.picture, obj.title, obj.author, obj.url))
            is ScrollNewsBean -> listOf(Row(null, obj.title, obj.tag, obj.link))
            is QiangGouBean -> rowsOf(obj.products)
            is QiangGouProductBean -> listOf(Row(obj.imagePath, obj.name, obj.price, obj.url))
            is ErShouCommentBean -> listOf(Row(obj.avatar, obj.userName + "：" + obj.content, "", obj.link))
            is HomeCommentsBean -> head(null, obj.title, obj.link) + rowsOf(obj.list)
            is MyBargainModelBean -> head(obj.titleImage, obj.moreTitle, obj.moreLink) + rowsOf(obj.myBargainList)
            is BargainProductBean -> listOf(Row(obj.imagePath, obj.name, obj.lowestPrice, obj.link))
            is RecycleFloorBean.RecycleVOBean -> head(obj.backgroundImage, obj.title, obj.link) + rowsOf(obj.list)
            is RecyclerMobileBean -> listOf(Row(obj.imagePath, obj.name, obj.price, obj.link))
            is HomeOptimizeBean -> head(null, obj.title, null) + rowsOf(obj.product)
            is HomeMyModeNewBean -> listOf(Row(obj.imagePath, obj.title, obj.modelName, obj.link, obj)) +
                    if (obj.isShowCouponFloor) rowsOf(obj.commonFloorBean) else emptyList()
            is HomeTodayRushBean -> head(obj.imagePath, obj.title, obj.link) + rowsOf(obj.list)
            is HomeRecycleMarkupBean -> head(obj.imagePath, obj.title, obj.link) + rowsOf(obj.list)
            is HomeRentPushbuyBean -> head(obj.imagePath, obj.title, obj.link) + rowsOf(obj.list)
            is HomeMyModelRepairBean -> listOf(Row(obj.imagePath, obj.title, obj.modelName, obj.link)) + rowsOf(obj.faults)
            is HoldayCountBean -> listOf(Row(obj.imagePath, obj.title, "${obj.countDown / 86400}天", obj.link))
            else -> emptyList()
        }
    }
}
