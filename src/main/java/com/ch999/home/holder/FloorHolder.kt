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
import com.ch999.home.model.bean.HomeStyleBean
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.utils.ImageLoader

/**
 * Floor of the home list on layout item_home_floor: a title, a close button, a tab row and a column
 * of rows (image, name, price). A floor with nothing to show hides itself.
 */
abstract class FloorHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    lateinit var titleText: TextView
    lateinit var closeButton: ImageView
    lateinit var tabList: RecyclerView
    lateinit var rows: LinearLayout

    override fun initViews(view: View) {
        titleText = view.requireViewById<TextView>(R.id.tv_floor_title)
        closeButton = view.requireViewById<ImageView>(R.id.iv_floor_close)
        tabList = view.requireViewById<RecyclerView>(R.id.rv_floor_tabs)
        tabList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        rows = view.requireViewById<LinearLayout>(R.id.ll_floor_items)
    }

    /** Shows the floor title and background; hides the floor when [show] is false. */
    protected fun bindFloor(data: HomeStyleBean, show: Boolean) {
        setVisibilityState(if (show) View.VISIBLE else View.GONE)
        if (!show) return
        titleText.text = data.title
        titleText.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        setBackgroundStyle(data.backgroundPicture, data.backgroundColor)
    }

    /** Adds one row; a click opens [link] when it is not empty, else runs [onClick]. */
    protected fun addRow(image: String?, name: String?, price: String?, link: String?, onClick: (() -> Unit)? = null): View {
        val row = View.inflate(itemView.context, R.layout.item_home_floor_row, null)
        ImageLoader.loadImage(image, row.requireViewById<ImageView>(R.id.iv_row_image), R.mipmap.default_log)
        row.requireViewById<TextView>(R.id.tv_row_name).text = name
        row.requireViewById<TextView>(R.id.tv_row_price).text = price
        row.setOnClickListener {
            if (onClick != null) onClick()
            else if (!link.isNullOrEmpty()) Router.RouterBuilder().url(link).context(it.context).open()
        }
        rows.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return row
    }

    companion object {
        fun inflate(parent: ViewGroup): View =
            android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_home_floor, parent, false)
    }
}

/** Holder of floors the list does not draw: kept hidden. */
class HiddenFloorHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    override fun initViews(view: View) {}

    override fun bindData(data: HomeStyleBean?) = setVisibilityState(View.GONE)
}
