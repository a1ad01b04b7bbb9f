/*
 * Feeds the home screen's RecyclerView with a mixed list of HomeStyleBean floors, each bound by a
 * holder that HomeHolderFactory builds from the view type and the six callbacks. refreshData
 * replaces or extends the whole list, and appendProducts manages a trailing product section.
 * mergeFloorData, fillExtraData and the update methods replace item objects in place, matched by
 * style number or by id and type, and then redraw. lastStart links appendProducts to
 * refreshGrabProduct and is cleared by a non-append refresh. getGrabProductId must run before
 * setRemindState, because it stores the item that setRemindState later changes.
 */
package com.ch999.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.k0
import com.ch999.home.holder.HomeBargainListHolder
import com.ch999.home.holder.HomeNewProductHolder
import com.ch999.home.holder.HomePintuanHolder
import com.ch999.home.holder.HomeQiangGouHolder
import com.ch999.home.holder.HomeRecycleTradeInHolder
import com.ch999.home.holder.OrderContentHolder
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeCommentsBean
import com.ch999.home.model.bean.HomeMyModeNewBean
import com.ch999.home.model.bean.HomeMyModelRepairBean
import com.ch999.home.model.bean.HomeOptimizeBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.QiangGouProductBean
import com.ch999.home.model.bean.RecycleFloorBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.b
import com.chad.library.adapter.base.module.e
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.jiujibase.adapter.CustomAdapterModule
import com.gardevex.mylib.Tools.Logger

/**
 * 首页所有样式
 */
class HomeStyleListAdapter(
    list: List<HomeStyleBean>?,
    mCallback: HomeQiangGouHolder.QiangGouCallback,
    mBargainCllback: HomeBargainListHolder.BargainCallback,
    mPintuanCllback: HomePintuanHolder.PintuanCallback,
    mTradeInCallBack: HomeRecycleTradeInHolder.TradeInCallback,
    mNewProTabCallBack: HomeNewProductHolder.NewProTabCallback,
    mCloseCallback: OrderContentHolder.CloseCallback
) : BaseMultiItemQuickAdapter<HomeStyleBean, BaseViewHolder>(list as MutableList<HomeStyleBean>?), e {

    /**
     * Holds the last flash-sale holder created, so that a full refresh can call reset on it.
     */
    private var homeQiangGouHolder: HomeQiangGouHolder? = null
    /**
     * Set by getGrabProductId; setRemindState does nothing while it is null or its object is not a
     * QiangGouProductBean.
     */
    private var clickGrabProduct: HomeStyleBean? = null
    /**
     * Index in data where the appended product section begins; 0 means no products have been
     * appended since the last full refresh.
     */
    private var lastStart = 0

    /**
     * Builds holders by view type; onCreateViewHolder falls back to the base adapter when it
     * returns null.
     */
    private val holderFactory = HomeHolderFactory(
        mNewProTabCallBack,
        mTradeInCallBack,
        mCloseCallback,
        mBargainCllback,
        mPintuanCllback,
        mCallback
    )

    // 商品左右交替排列：与上一个商品相反，上一项不是商品时居左
    private fun updateLeftAlignment(bean: HomeStyleBean, i: Int, list: List<HomeStyleBean>) {
        // Only product items are aligned; any other item is left unchanged.
        val product = bean.`object` as? CommonProductBean ?: return
        
        // At index 0 there is no previous item, so the first item keeps whatever isLeft it already
        // had.
        val lastBean = list.getOrNull(i - 1) ?: return
        val lastObj = lastBean.`object`
        // Example: if items 1 to 3 are products and item 0 is not, item 1 is left, item 2 right
        // and item 3 left.
        product.isLeft = if (lastObj is CommonProductBean) !lastObj.isLeft else true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Logger.log("viewType ====${viewType}")
        // The holder is checked with is, so a null from the factory skips the assignment and goes
        // straight to the fallback.
        return holderFactory.create(viewType, parent).also { holder ->
            if (holder is HomeQiangGouHolder) {
                homeQiangGouHolder = holder
            }
        } ?: super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Only holders that extend BaseHolder receive data; any other holder is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: HomeStyleBean) {
        (holder as? BaseHolder<HomeStyleBean>)?.bindData(item)
    }

    fun getGrabProductId(bean: HomeStyleBean): String {
        // Remembered so setRemindState can change this item's state later.
        clickGrabProduct = bean
        val product = bean.`object` as? QiangGouProductBean
        return product?.id.toString()
    }

    /**
     * 开始刷新首页整体数据
     */
    fun refreshData(append: Boolean, list: List<HomeStyleBean>?) {
        if (append) {
            // A null list returns here, leaving the data and lastStart unchanged.
            data.addAll(list ?: return)
            // Alignment is recomputed over the whole list, so the first appended product follows
            // the side of the last existing product.
            data.forEachIndexed { i, bean -> updateLeftAlignment(bean, i, data) }
            setList(data)
        } else {
            // Unlike appending, a full replace resets the flash-sale holder and clears lastStart.
            homeQiangGouHolder?.reset()
            list?.forEachIndexed { i, bean ->
                updateLeftAlignment(bean, i, list)
            }
            setList(list)
            lastStart = 0
        }
        k0.p("HomeStyle", "刷新整体数据")
    }

    /**
     * 更新抢购提醒状态
     */
    fun setRemindState(isRemind: Boolean) {
        // The text shown on the item follows the state: "取消提醒" when a reminder is set, "提醒我"
        // otherwise.
        val product = clickGrabProduct?.`object` as? QiangGouProductBean ?: return
        product.apply {
            isAppointRemind = isRemind
            statusName = if (isRemind) "取消提醒" else "提醒我"
        }
        notifyItemChanged(data.indexOf(clickGrabProduct))
    }

    /**
     * Only the first style-28 item is changed; its old object is passed to bean.getBean and the
     * result replaces it.
     */
    fun updateRecycleFloor(bean: RecycleFloorBean.RecycleVOBean) {
        data.find { it.style == 28 }?.apply {
            `object` = bean.getBean(`object` as RecycleFloorBean.RecycleVOBean)
        }
        // The whole list is redrawn even when no item matched.
        notifyDataSetChanged()
    }

    /**
     * Same as updateRecycleFloor but for the first style-27 item.
     */
    fun updateRankFloor(bean: RecycleFloorBean.RankVOBean) {
        data.find { it.style == 27 }?.apply {
            `object` = bean.getBean(`object` as RecycleFloorBean.RankVOBean)
        }
        notifyDataSetChanged()
    }

    /**
     * 合并楼层数据
     */
    fun mergeFloorData(list: List<HomeStyleBean>) {
        // Each new bean overwrites the object of every old item with the same id and type, except
        // style-45 items.
        list.forEach { newBean ->
            data.forEach { oldBean ->
                if (newBean.id == oldBean.id && newBean.type == oldBean.type && oldBean.style != 45) {
                    oldBean.`object` = newBean.`object`
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 填充额外数据
     */
    fun fillExtraData(hashMap: HashMap<String?, Any?>) {
        // For styles 1119, 14, 16, 10 and 24 the object is set straight from the map, so a missing
        // key sets it to null. The other branches use return@forEach to skip only the current item
        // when data is missing or of the wrong type.
        data.forEach { item ->
            when (item.style) {
                1119 -> item.`object` = hashMap["holiday"]
                14 -> item.`object` = hashMap["orderContent"]
                16 -> item.`object` = hashMap["myModel"]
                10 -> item.`object` = hashMap["guess"]
                // Replaces recommended products in place by ppid while keeping positions. Example:
                // sonData [A, B] and a recommend entry B2 with B's ppid; at i = 1, B2 is inserted,
                // giving [A, B2, B], and then B is removed, giving [A, B2].
                3 -> {
                    val list = hashMap["recommend"] as? List<CommonProductBean> ?: return@forEach
                    val sonData = item.`object` as? MutableList<CommonProductBean> ?: return@forEach
                    var i = 0
                    while (i < sonData.size) {
                        val bean = sonData.getOrNull(i)
                        list.forEach {
                            if (bean?.ppid == it.ppid) {
                                sonData.add(i, it)
                                sonData.remove(bean)
                            }
                        }
                        i++
                    }
                    item.`object` = sonData
                }
                29, 34 -> {
                    // Each new bean takes commonFloorBean and isShowCouponFloor from the first old
                    // bean whose commonFloorBean is not null, but only when the item's
                    // floorStyleId equals that new bean's type as a string; then the new list
                    // replaces the old one.
                    val list = hashMap["myModelNew"] as? List<HomeMyModeNewBean> ?: return@forEach
                    val oldBean = item.`object` as? List<HomeMyModeNewBean> ?: return@forEach
                    list.forEachIndexed { i, newBean ->
                        for ((j, bean) in oldBean.withIndex()) {
                            if (bean.commonFloorBean != null && item.floorStyleId == newBean?.type.toString()) {
                                newBean?.commonFloorBean = oldBean.getOrNull(j)?.commonFloorBean
                                newBean?.isShowCouponFloor = oldBean.getOrNull(j)?.isShowCouponFloor?:false
                                break
                            }
                        }
                    }
                    item.`object` = list
                }
                24 -> item.`object` = hashMap["myBargainModel"]
                11000 -> {
                    // Style 11000 keeps only the optimize bean's product list, or an empty list
                    // when it has none.
                    val oldBean = hashMap["optimize"] as? HomeOptimizeBean ?: return@forEach
                    val oldList = oldBean.product ?: arrayListOf()
                    item.`object` = oldList
                }

                // Style 11001 takes the new optimize bean but keeps myBgList from the bean it
                // replaces.
                11001 -> {
                    val newBean = hashMap["optimize"] as? HomeOptimizeBean ?: return@forEach
                    val oldBean = item.`object` as HomeOptimizeBean
                    newBean.myBgList = oldBean.myBgList
                    item.`object` = newBean
                }

                // Same myBgList carry-over as 11001; a missing repairFault entry sets the object
                // to null.
                37, 38 -> {
                    val repairFault = hashMap["repairFault"] as HomeMyModelRepairBean?
                    val oldBean = item.`object` as HomeMyModelRepairBean?
                    repairFault?.myBgList = oldBean?.myBgList
                    item.`object` = repairFault

                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 更新评论数据
     */
    fun updateComments(commentsBean: HomeCommentsBean?) {
        // Only the first style-18 item receives the comments.
        for (bean in data) {
            if (bean.style == 18) {
                bean.`object` = commentsBean
                break
            }
        }
        notifyDataSetChanged()
    }

    fun appendProducts(products: List<HomeStyleBean>) {
        // First call: lastStart records the current size before adding. Later calls keep data up
        // to lastStart and replace everything after it. Example: 10 items, append 5, giving 15
        // with lastStart 10; append 6 more, giving the first 10 plus those 6, so 16.
        if (lastStart == 0) {
            lastStart = data.size
            addData(products)
        } else {
            val newList = ArrayList(data.subList(0, lastStart))
            newList.addAll(products)
            setList(newList)
        }
        k0.p("HomeStyle", "刷新商品数据")
    }

    fun refreshGrabProduct(clickProductId: String) {
        // The item at lastStart is swapped with the flash-sale item whose id matches; if data has
        // no item at lastStart, the method returns without change.
        val bean = data.getOrNull(lastStart)
        val productsList = data

        productsList.forEachIndexed { i, grabProduct ->
            val product = grabProduct.`object` as? QiangGouProductBean
            if (product != null && product.id.toString() == clickProductId) {
                productsList[i] = bean ?: return
                productsList[lastStart] = grabProduct
                notifyItemChanged(lastStart)
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Returns a CustomAdapterModule wrapping the given adapter.
     */
    override fun e(baseQuickAdapter: BaseQuickAdapter<*, *>): b {
        return CustomAdapterModule(baseQuickAdapter)
    }

    fun release() {
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            // Items of view type 45 take one grid column, so several sit in a row; every other
            // type spans the full row width.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(i: Int): Int {
                    return if (getItemViewType(i) == 45) 1 else it.spanCount
                }
            }
        }
        super.onAttachedToRecyclerView(recyclerView)
    }
}
