/*
 * Turns city picker events into dialog closing; a selection also hands the callback the third
 * colon-separated segment of both the code string and the name string.
 */
package com.ch999.product.helper

import com.ch999.jiujibase.view.SelectCityView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 城市区域选择回调管理器
 * @param dialog 要管理的底部弹窗实例
 * @param callback 用户自定义的城市区域回调
 */
class CityPickListener(
    private val dialog: BottomSheetDialog,
    private val callback: CityPickCallback
) : SelectCityView.OnSelectListener {



    /**
     * Cancel only closes the dialog and never reaches the callback.
     */
    override fun onCancel() {
        // 用户手动关闭
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed before parsing, so input with fewer than three segments, or a
     * non-integer code segment, throws after the dialog has closed; for example, codeText
     * "a:b:305" gives 305.
     */
    override fun onSelected(text: String, codeText: String) {
        dialog.dismiss() // 统一关闭
        // 第三段分别为区域编号与区域名称
        val ammcNo = codeText.split(":")[2].toInt()
        val name = text.split(":")[2]
        callback.onCityPicked(ammcNo, name)
    }
}
