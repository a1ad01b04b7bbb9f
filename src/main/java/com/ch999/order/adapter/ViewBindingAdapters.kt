/*
 * Registers two data-binding attributes: android:imageUrl loads a URL into an ImageView through
 * ImageLoader, and android:singleClick attaches a listener that ignores repeat clicks within
 * ClickUtils' debounce interval.
 */
package com.ch999.order.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ClickUtils
import com.gardevex.mylib.utils.ImageLoader
import kotlin.jvm.JvmStatic

// 数据绑定适配器
object ViewBindingAdapters {
    // 此属性与 imageUrl 关联，可通过 android:imageUrl="string" 使用
    @JvmStatic
    @BindingAdapter("android:imageUrl")
    fun loadImageUrl(view: ImageView, imageUrl: String) {
        ImageLoader.loadImage(imageUrl, view)
    }


    /**
     * With one attribute requireAll changes nothing; the adapter runs whenever singleClick is set.
     */
    @BindingAdapter(value = ["android:singleClick"], requireAll = true)
    @JvmStatic
    fun setSingleClick(
        view: View,
        value: View.OnClickListener
    ) {
        ClickUtils.applySingleDebouncing(view, value)

    }
}
