// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served): a RecyclerView adapter over a data list,
// binding each item through convert(holder, item) and reporting item clicks.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.b
import com.chad.library.adapter.base.module.e
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        internal set

    lateinit var context: Context
        private set

    private var onItemClickListener: OnItemClickListener? = null

    private var loadMoreModule: b? = null

    /** The load-more module: the one an adapter implementing [e] makes, else a plain one. */
    fun loadMoreHelper(): b =
        loadMoreModule ?: ((this as? e)?.e(this) ?: b(this)).also { loadMoreModule = it }

    /** The footer views, below the items (made on the first o1 call). */
    private var footerLayout: android.widget.LinearLayout? = null

    private fun hasFooter(): Boolean = (footerLayout?.childCount ?: 0) > 0

    /** The view shown in place of the items while the list is empty (set by T1). */
    private var emptyLayout: View? = null

    private fun showsEmpty(): Boolean = emptyLayout != null && data.isEmpty()

    /** Obfuscated name of setEmptyView: the view shown while there are no items. */
    fun T1(view: View) {
        emptyLayout = view
        notifyDataSetChanged()
    }

    /** Obfuscated name of addFooterView: adds a view below the items. */
    fun o1(view: View): Int {
        val layout = footerLayout ?: android.widget.LinearLayout(view.context).also {
            it.orientation = android.widget.LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = it
        }
        layout.addView(view)
        if (layout.childCount == 1) notifyItemInserted(data.size)
        return layout.childCount - 1
    }

    protected abstract fun convert(holder: VH, item: T)

    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    override fun getItemCount(): Int = if (showsEmpty()) 1 else data.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (showsEmpty()) EMPTY_VIEW else if (hasFooter() && position == data.size) FOOTER_VIEW else getDefItemViewType(position)

    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        if (viewType == EMPTY_VIEW) {
            (emptyLayout!!.parent as? ViewGroup)?.removeView(emptyLayout)
            return createBaseViewHolder(emptyLayout!!)
        }
        if (viewType == FOOTER_VIEW) {
            (footerLayout!!.parent as? ViewGroup)?.removeView(footerLayout)
            return createBaseViewHolder(footerLayout!!)
        }
        val holder = onCreateDefViewHolder(parent, viewType)
        bindViewClickListener(holder)
        onItemViewHolderCreated(holder, viewType)
        return holder
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Makes the holder class named by the subclass's type argument (a nested or inner class taking the view), else a BaseViewHolder. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        val type = holderClass()
        if (type != null && type != BaseViewHolder::class.java) {
            val outer = type.enclosingClass
            val ctor = if (outer != null && !Modifier.isStatic(type.modifiers) && outer.isInstance(this))
                type.getDeclaredConstructor(outer, View::class.java).also { it.isAccessible = true }.newInstance(this, view)
            else type.getDeclaredConstructor(View::class.java).also { it.isAccessible = true }.newInstance(view)
            return ctor as VH
        }
        return BaseViewHolder(view) as VH
    }

    private fun holderClass(): Class<*>? {
        var c: Class<*>? = javaClass
        while (c != null && c != BaseQuickAdapter::class.java) {
            val sup = c.genericSuperclass
            if (sup is ParameterizedType) {
                for (arg in sup.actualTypeArguments) {
                    val raw = (arg as? ParameterizedType)?.rawType ?: arg
                    if (raw is Class<*> && BaseViewHolder::class.java.isAssignableFrom(raw)) return raw
                }
            }
            c = c.superclass
        }
        return null
    }

    private fun bindViewClickListener(holder: VH) {
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        for (id in childClickViewIds) {
            holder.getViewOrNull<View>(id)?.setOnClickListener { v ->
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemClick(this, v, position)
            }
        }
    }

    private val childClickViewIds = LinkedHashSet<Int>()
    private var onItemChildClickListener: OnItemClickListener? = null

    /** Obfuscated name of addChildClickViewIds: the item's child views whose clicks reach the child click listener. */
    fun E(vararg viewIds: Int) {
        childClickViewIds.addAll(viewIds.toList())
    }

    /** Obfuscated name of setOnItemChildClickListener: told of clicks on the views E names. */
    open fun k(listener: OnItemClickListener?) {
        onItemChildClickListener = listener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == FOOTER_VIEW || holder.itemViewType == EMPTY_VIEW) return
        loadMoreModule?.autoLoadMore(position)
        convert(holder, getItem(position))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || holder.itemViewType == FOOTER_VIEW || holder.itemViewType == EMPTY_VIEW) onBindViewHolder(holder, position) else {
            loadMoreModule?.autoLoadMore(position)
            convert(holder, getItem(position), payloads)
        }
    }

    private var attachedRecyclerView: RecyclerView? = null

    /** Obfuscated name of getRecyclerView: the RecyclerView this adapter is attached to. */
    fun F0(): RecyclerView = attachedRecyclerView ?: throw IllegalStateException("adapter not attached to a RecyclerView")

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
        attachedRecyclerView = recyclerView
    }

    open fun getItem(position: Int): T = data[position]

    open fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    open fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** Obfuscated name of setOnItemClickListener. */
    fun h(listener: OnItemClickListener?) = setOnItemClickListener(listener)

    /** Obfuscated name of getData. */
    fun e0(): MutableList<T> = data

    /** Obfuscated name of setList. */
    open fun B1(list: Collection<T>?) = setList(list)

    /** Shows this list itself from now on (null: an empty list). */
    open fun setNewData(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    /** Shows a copy of these items (null: none). */
    open fun setList(list: Collection<T>?) {
        data = if (list == null) ArrayList() else ArrayList(list)
        notifyDataSetChanged()
    }

    open fun setData(index: Int, item: T) {
        if (index >= data.size) return
        data[index] = item
        notifyItemChanged(index)
    }

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    open fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    open fun remove(item: T) {
        val index = data.indexOf(item)
        if (index != -1) removeAt(index)
    }

    companion object {
        /** View type of the footer row. */
        const val FOOTER_VIEW = 0x10000555
        /** View type of the empty view. */
        const val EMPTY_VIEW = 0x10000666
    }
}
