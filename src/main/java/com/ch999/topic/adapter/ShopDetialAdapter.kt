/*
 * Renders a shop detail page as a vertical list of sections, choosing a binder for each entry by
 * its item type. Type 1 is an entry card, type 2 a coupon list, type 3 a history timeline and type
 * 4 a horizontal picture strip. Each nested RecyclerView gets its layout manager and child adapter
 * only the first time its view is bound, and later binds just pass new data to that child adapter.
 * Coupons not yet received are reported through the callback set with setOnCouponClickListener.
 * Picture taps read the shop stored by setShopData at the moment of the tap.
 */
package com.ch999.topic.adapter

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.f1_2
import com.ch999.jiujibase.util.RouteNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.jiujibase.view.LinearLayoutPagerManager
import com.ch999.jiujibase.view.ScSlideToLoadMoreFooter
import com.ch999.topic.R
import com.ch999.topic.databinding.ItemLayoutContentListBinding
import com.ch999.topic.databinding.ItemParkingNativeBinding
import com.ch999.topic.databinding.ItemShopHistoryListBinding
import com.ch999.topic.model.CouponsData
import com.ch999.topic.model.NativeData
import com.ch999.topic.model.ShopHistoryData
import com.ch999.topic.model.ShopImgData
import com.ch999.topic.model.ShopdetailData
import com.ch999.topic.view.page.ShowShopDetailPicActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal

class ShopDetialAdapter(dataList: MutableList<MultiItemEntity>): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

    /**
     * This is read when a picture is tapped, not when the row is bound, and it stays null until
     * setShopData is called, so picture taps do nothing before then.
     */
    private var shopData: ShopdetailData? = null
    /**
     * This receives the code of a coupon that has not been received yet, and such clicks are
     * ignored while it is null.
     */
    private var couponClickListener: ((String) -> Unit)? = null
    /**
     * Types 2 and 3 share one layout but remain separate view types, so a recycled history holder
     * is never rebound as a coupon section or the other way round, which the as? casts on the
     * child adapters rely on.
     */
    init {
        addItemType(1, R.layout.item_parking_native)
        addItemType(2, R.layout.item_shop_history_list)
        addItemType(3, R.layout.item_shop_history_list)
        addItemType(4, R.layout.item_layout_content_list)
    }

    /**
     * Each branch casts with as?, so an item whose type number does not match its class reaches
     * its binder as null and the row is left as it was.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when(item.itemType){
            1 -> bindNative(item as? NativeData, ItemParkingNativeBinding.bind(holder.itemView))
            2 -> bindCoupons(item as? CouponsData, ItemShopHistoryListBinding.bind(holder.itemView))
            3 -> bindHistory(item as? ShopHistoryData, ItemShopHistoryListBinding.bind(holder.itemView))
            4 -> bindShopImg(item as? ShopImgData, ItemLayoutContentListBinding.bind(holder.itemView))
        }
    }

    /**
     * The info text is built as two styled runs: the title, then nativeFun on a new line with a
     * different color.
     */
    private fun bindNative(data: NativeData?, binding: ItemParkingNativeBinding){
        data?.run {
            SpanUtils.with(binding.tvNativeInfo)
                .a(title)
                .G(ColorUtils.getColor(R.color.font_dark))
                .E(14, true)
                .t()
                .a("\n${nativeFun}")
                .E(12, true)
                .G(ColorUtils.getColor(R.color.color_999))
                .p()

            // clicking the entry view behaves like clicking the whole item
            binding.btnNativeEntry.setClickListener {
                binding.root.performClick()
            }
            binding.root.setClickListener{
                RouteNavigator.openRoute(context, link)
            }
            binding.root.setBackgroundResource(R.drawable.store_white_corner_bg)
            (binding.root.layoutParams as? RecyclerView.LayoutParams)?.run {
                setMargins(0,  f1_2.b(10f), 0, 0)
            }

        }
    }

    private fun bindCoupons(data: CouponsData?, binding: ItemShopHistoryListBinding){
        data?.run {
            //更变layout_gravity
            binding.bindBottom()
            binding.header.tvTitle.text = title
            binding.header.tvMore.text = nativeFun
            binding.header.root.setClickListener {
                RouteNavigator.openRoute(context, moreLink)
            }
            // A null layout manager marks a view holder that has not been set up yet, so setup
            // runs once per holder and later binds take the else branch.
            if(binding.recyclerView.layoutManager == null){
                binding.recyclerView.isNestedScrollingEnabled = false
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = ShopCoupansAdapter(couponsList).apply {
                    h{ adapter, view, position ->
                        val code = couponsList.getOrNull(position) ?: return@h
                        // A received coupon opens its link, while any other coupon passes its code
                        // to couponClickListener, and nothing happens if that code is null.
                        if(code.isReceiveFlag) {
                            RouteNavigator.openRoute(this@ShopDetialAdapter.context, code.link)
                        }else {
                            couponsList.getOrNull(position)?.code?.let {
                                couponClickListener?.invoke(it)
                            }
                        }
                    }
                }
            }else{
                (binding.recyclerView.adapter as? ShopCoupansAdapter)?.B1(couponsList)
            }
        }

    }

    private fun bindShopImg(data: ShopImgData?, binding: ItemLayoutContentListBinding){
        data?.run {
            binding.header.tvMore.text = ""
            binding.header.tvTitle.text = title
            binding.header.root.setClickListener {
                RouteNavigator.openRoute(context, link)
            }
            if(binding.recyclerView.layoutManager == null){
                binding.recyclerView.layoutManager = LinearLayoutPagerManager(context , LinearLayoutManager.HORIZONTAL , false , 3.43f)
                binding.recyclerView.adapter = ShopImgAdapter().apply {
                    h{ adapter, view, position ->
                        val data = shopData?.mainImg
                        if(data.isNullOrEmpty()) return@h
                        val intent = Intent(this@ShopDetialAdapter.context, ShowShopDetailPicActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("SHOP_DETAIL_DATA", shopData)
                        // When dpid is null the listener returns here, after the bundle is partly
                        // filled, so no activity is started.
                        bundle.putInt("SHOP_ID", shopData?.dpid ?: return@h)
                        // The tapped index in the strip is passed so the viewer can open at that
                        // picture.
                        bundle.putInt("SHOP_POSITION", position)
                        intent.putExtra("bundle", bundle)
                        this@ShopDetialAdapter.context.startActivity(intent)
                    }
                }
                binding.recyclerView.isNestedScrollingEnabled = false
            }
            (binding.recyclerView.adapter as? ShopImgAdapter)?.B1(shopImg)
            // sliding past the end of the album opens the link
            binding.horizontalRefresh.setRefreshFooter(ScSlideToLoadMoreFooter(context))
            // This setup runs on every bind and replaces the footer and the listener, so the
            // listener always opens the link of the section bound most recently.
            binding.horizontalRefresh.isEnabled = true
            binding.horizontalRefresh.c0(false)
            binding.horizontalRefresh.M(true)
            binding.horizontalRefresh.B(false)
            binding.horizontalRefresh.k0 {
                RouteNavigator.openRoute(context, link)
                binding.horizontalRefresh.R()
            }
        }
    }

    /**
     * History sections hide the more label and get no header click handler.
     */
    private fun bindHistory(data: ShopHistoryData?, binding: ItemShopHistoryListBinding){
        data?.run {
            binding.header.tvTitle.text = title
            binding.header.tvMore.isVisible = false
            if(binding.recyclerView.layoutManager == null){
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = ShopNewHistoryAdapter()
                binding.recyclerView.isNestedScrollingEnabled = false
            }
            (binding.recyclerView.adapter as? ShopNewHistoryAdapter)?.B1(historyList)
        }
    }

    /**
     * This aligns the title and the more label to the bottom of the header and gives the header a
     * fixed height.
     */
    private fun ItemShopHistoryListBinding.bindBottom(){
        (header.tvMore.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.BOTTOM
        (header.tvTitle.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.BOTTOM
        header.root.layoutParams.height = f1_2.b(36f)
        // Assigning the same params object back makes the view request a new layout, so the
        // changed height takes effect.
        header.root.layoutParams = header.root.layoutParams
    }

    fun setOnCouponClickListener(l: ((String) -> Unit)?){
        couponClickListener = l
    }

    /**
     * This only stores the reference and rebinds no rows, which is enough because the value is
     * read only when a picture is tapped.
     */
    fun setShopData(data: ShopdetailData){
        this.shopData = data
    }
}
