/*
 * Binds each permission settings row: icon, name and description, a status label and a click
 * action. The status comes from a runtime permission check, or from the entry's own enable flag
 * when it names no permission. For the entry marked with MSG_PERMISSION, it comes from a separate
 * call instead. On click, the entry's route link is preferred over any settings action.
 */
package com.ch999.user.adapter

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.n0_2
import com.ch999.jiujibase.util.RouteNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.user.R
import com.ch999.user.databinding.ItemPermissionSettingsBinding
import com.ch999.user.model.PermissionInfoEntity
import com.ch999.user.util.PrivacyPolicyUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.mylib.utils.ImageLoader

class PermissionInfoAdapter : BaseQuickAdapter<PermissionInfoEntity, BaseViewHolder>(R.layout.item_permission_settings) {
    companion object{
        /**
         * Marker value placed in permission to flag the notification entry instead of a real
         * permission string.
         */
        const val MSG_PERMISSION="msg_permission"
    }
    override fun convert(holder: BaseViewHolder, item: PermissionInfoEntity) {
        val viewBinding: ItemPermissionSettingsBinding = ItemPermissionSettingsBinding.bind(holder.itemView)
        ImageLoader.loadImage(item.permissionIc, viewBinding.ivIcon)
        viewBinding.tvName.text=item.permissionName
        viewBinding.tvDesc.text=item.permissionDec
        // An empty permission string means the state is taken as given from item.enable.
        val state = if (item.permission.isNotEmpty()){
            if (item.permission == MSG_PERMISSION) {
                n0_2.a()
            }else{
                PermissionUtils.isGranted(item.permission)
            }
        }else{
            item.enable
        }
        // True shows 已开启, and false shows 去设置, inviting the user to tap the row.
        viewBinding.tvState.text= if (state) "已开启" else "去设置"
        viewBinding.root.setClickListener{
            // A non-empty clipLink wins, so the notification and permission branches run only when
            // clipLink is empty.
            if (item.clipLink.isNotEmpty()){
                RouteNavigator.openRoute(context,item.clipLink)
            }else{
                if(item.permission == MSG_PERMISSION){
                    PrivacyPolicyUtils.openNotificationSettings()
                }else{
                    d_2.T()
                }
            }
        }
    }
}
