/*
 * Binds one cell of the evaluation media grid from a PicSelectEvaluateBean, loading its image over
 * a placeholder drawable and hiding controls that do not apply.
 */
package com.ch999.order.adapter

import com.ch999.order.R
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCImageView
import com.gardevex.mylib.utils.ImageLoader

class PicSelectEvaluateAdapter(layoutResId:Int,data: MutableList<PicSelectEvaluateBean>): BaseQuickAdapter<PicSelectEvaluateBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, item: PicSelectEvaluateBean) {
        ImageLoader.loadImage(item.image,baseViewHolder.getView<RCImageView>(R.id.iv_pic), R.drawable.bg_video_select_img)
        // An empty image marks the add slot, which gets no remove button. The play icon is only
        // for type 2, and the duration label appears from 1 second up, truncated, e.g. 12.7 shows
        // 12秒.
        baseViewHolder.setGone(R.id.iv_remove,item.image.isEmpty())
        baseViewHolder.setGone(R.id.iv_play,item.type != 2)
        baseViewHolder.setGone(R.id.bt_play_time,item.duration < 1)
        baseViewHolder.setText(R.id.bt_play_time,item.duration.toInt().toString() + "秒")
    }
}
