/*
 * Wraps a BottomDialog that shows a newcomer gift prompt built from a NewComperEntity. The
 * constructor inflates the binding and configures the dialog once. After that, show fills the
 * views, switches the layout by claimed status and displays the dialog. The action button and the
 * close button both dismiss the dialog, then invoke and clear the stored close callback, so a
 * later click does not call it again.
 */
package newcomers.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.b1_2
import com.ch999.commonUI.BottomDialog
import com.ch999.home.R
import com.ch999.home.databinding.DialogNewcomersPromptBinding
import com.ch999.home.model.bean.NewComperEntity
import com.ch999.jiujibase.util.CommonUtils
import com.ch999.jiujibase.util.RouteNavigator

class NewcomersDialog(mContext: Context) {
    var mContext: Context = mContext
    private var _dialog: BottomDialog? = null
    private var _binding: DialogNewcomersPromptBinding? = null
    /**
     * These accessors throw if read before setupDialog runs; init calls it, so both stay set for
     * the object's lifetime.
     */
    private val binding get() = _binding!!
    private val dialog get() = _dialog!!

    private var onCloseListener: (() -> Unit)? = null

    init {
        setupDialog()
    }

    private fun setupDialog() {
        _dialog = BottomDialog(mContext)
        _binding = DialogNewcomersPromptBinding.inflate(LayoutInflater.from(mContext))
        dialog.setCustomView(binding.root)
        dialog.setDialogWidth(b1_2.g())
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setGravity(Gravity.CENTER)
        dialog.setPadding(0)
        dialog.create()
        dialog.setCancelable(true)
    }

    fun show(data: NewComperEntity, onCloseListener: () -> Unit) {
        // A call made while the dialog is visible is ignored, keeping the earlier data and
        // callback.
        if (dialog.isShowing()) {
            return
        }
        this.onCloseListener = onCloseListener
        //顶部文字
        binding.tvTopPrompt.text = data.topPrompt
        //中部按钮文字
        binding.tvButtonPrompt.text = data.buttonPrompt
        // Taps are debounced so the route does not open twice, and navigation happens before the
        // dismiss.
        CommonUtils.setDebouncedClickListener(binding.tvButtonPrompt) {
            RouteNavigator.openRoute(mContext, data.buttonLink)
            dialog.dismiss()
            this.onCloseListener?.invoke()
            this.onCloseListener = null
        }
        //底部文字
        binding.tvFloorPrompt.text = data.floorPrompt
        // Only status 1 counts as claimed; any other value shows the unclaimed layout.
        val isGet = data.status == 1
        //领取后按钮背景图和未领取背景图
        binding.ivBackground.setImageResource(if (isGet) R.mipmap.bg_newcomers_get else R.mipmap.bg_newcomers)
        //未领取时显示
        binding.layoutNotReceived.visibility = if (isGet) View.INVISIBLE else View.VISIBLE
        //已领取隐藏中间下方文字提示
        binding.tvCenterFloorPrompt.visibility = if (isGet) View.GONE else View.VISIBLE
        //已领取显示已领取文字提示
        binding.tvCenterTopPrompt.visibility = if (isGet) View.VISIBLE else View.GONE
        //优惠金额
        binding.tvGiftPrice.text = data.giftPrice
        //优惠金额单位
        binding.tvGiftPriceUnit.text = data.giftPriceUnit
        //领取后，中间领取文字提示
        binding.tvCenterTopPrompt.text = data.centerTopPrompt
        //中间下方文字提示
        binding.tvCenterFloorPrompt.text = data.centerFloorPrompt
        dialog.show()
        //关闭按钮
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
            this.onCloseListener?.invoke()
            this.onCloseListener = null
        }
    }
}
