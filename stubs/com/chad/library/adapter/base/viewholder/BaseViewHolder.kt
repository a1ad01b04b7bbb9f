// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served): a RecyclerView holder with view look-up and setters.
package com.chad.library.adapter.base.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    fun <T : View> getViewOrNull(viewId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        val cached = views.get(viewId) as T?
        if (cached != null) return cached
        return itemView.findViewById<T>(viewId)?.also { views.put(viewId, it) }
    }

    fun <T : View> getView(viewId: Int): T =
        getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    open fun setText(viewId: Int, value: CharSequence?): BaseViewHolder = apply { getView<TextView>(viewId).text = value }
    open fun setText(viewId: Int, strId: Int): BaseViewHolder = apply { getView<TextView>(viewId).setText(strId) }
    open fun setTextColor(viewId: Int, color: Int): BaseViewHolder = apply { getView<TextView>(viewId).setTextColor(color) }
    open fun setImageResource(viewId: Int, imageResId: Int): BaseViewHolder = apply { getView<ImageView>(viewId).setImageResource(imageResId) }
    open fun setImageDrawable(viewId: Int, drawable: Drawable?): BaseViewHolder = apply { getView<ImageView>(viewId).setImageDrawable(drawable) }
    open fun setImageBitmap(viewId: Int, bitmap: Bitmap?): BaseViewHolder = apply { getView<ImageView>(viewId).setImageBitmap(bitmap) }
    open fun setBackgroundColor(viewId: Int, color: Int): BaseViewHolder = apply { getView<View>(viewId).setBackgroundColor(color) }
    open fun setBackgroundResource(viewId: Int, backgroundRes: Int): BaseViewHolder = apply { getView<View>(viewId).setBackgroundResource(backgroundRes) }
    /** Shows the view when [isVisible], else makes it INVISIBLE. */
    open fun setVisible(viewId: Int, isVisible: Boolean): BaseViewHolder =
        apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }
    /** Hides the view (GONE) when [isGone], else shows it. */
    open fun setGone(viewId: Int, isGone: Boolean): BaseViewHolder =
        apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }
}
