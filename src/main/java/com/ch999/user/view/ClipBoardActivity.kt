/*
 * Screen for a single on/off setting stored in SPUtils under the key clipBoardSet, reachable
 * through the app/native/clipBoardPage route. The switch reads the stored value during setup and
 * writes every change straight back.
 */
package com.ch999.user.view

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.user.databinding.ActivityClipboardSettingBinding
import router.ActivityRoute

@ActivityRoute("app/native/clipBoardPage")
class ClipBoardActivity : JiujiBaseActivity() {
    /**
     * Inflated lazily on first access, which happens in onCreate just before setContentView.
     */
    private val binding by lazy {
        ActivityClipboardSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // setUp runs after setContentView, so the toolbar and switch are already attached.
        setUp()
    }

    override fun setUp() {
        binding.toolbar.setMainTitle("剪切板设置")
        binding.toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener{
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })
        binding.toolbar.rightTitleView.visibility =View.GONE
        // Defaults to true when nothing has been saved yet, so the switch starts on.
        binding.switchClipboard.isChecked = SPUtils.getInstance().getBoolean("clipBoardSet",true)
        // Each toggle is saved immediately, and there is no separate confirm step.
        binding.switchClipboard.setOnCheckedChangeListener { buttonView, isChecked ->
            SPUtils.getInstance().put("clipBoardSet",isChecked)
        }
    }

    override fun refreshView() {

    }
}
