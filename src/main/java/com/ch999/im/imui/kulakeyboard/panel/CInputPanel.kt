/*
 * A horizontal chat input bar that moves between the INPUT_MOTHOD, EXPRESSION, MORE, COMMON_WORD,
 * BLANK, VOICE and NONE states and reports each move to a layout-animation listener as four
 * offsets, without moving any views itself. Taps on et_chat, button clicks, the keyboard callbacks
 * c() and B(), and the record-button callbacks all end in switchPanel. switchPanel records
 * panelType and lastPanelType and gets the offsets from calculateTranslations, which reads a
 * height from d.t for each panel type. isActive decides whether reset() does anything, and
 * isKeyboardOpened decides whether a tap on the text field starts a switch.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.im.imui.R
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.imui.utils.UiUtil
import com.ch999.im.imui.view.IMRecordVoiceButton
import com.freddy.kulakeyboard.library.d
import com.freddy.kulakeyboard.library.g
import com.freddy.kulakeyboard.library.h
import com.freddy.kulakeyboard.library.util.b
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_input_panel.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class CInputPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IMRecordVoiceButton.RecordListener, com.freddy.kulakeyboard.library.b {

    /**
     * switchPanel compares against lastPanelType to work out the "from" offsets. It sets
     * lastPanelType equal to panelType once the listener has been called, so between switches the
     * two hold the same value.
     */
    private var panelType = h.NONE
    private var lastPanelType = h.NONE
    /**
     * Set by c() and cleared by B(). While true, a tap on et_chat does not switch panels.
     */
    private var isKeyboardOpened = false
    /**
     * Set by every switchPanel call that is not skipped and by updateLayoutAnimation. reset()
     * returns early while it is false and clears it once it runs.
     */
    private var isActive = false
    /**
     * Starts as the value of d.t.c() and is replaced by onKeyboardHeightChanged. It is read only
     * as the "from" height of an INPUT_MOTHOD to INPUT_MOTHOD switch.
     */
    var lastInputHeight = d.t.c()

    /**
     * Arguments in order: the new type, the previous type, the panel offset from and to, then the
     * voice-area offset from and to.
     */
    private var onLayoutAnimatorHandleListener: ((h,h,Float,Float,Float,Float) -> Unit)? = null
    private var onInputPanelStateChangedListener : g? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_input_panel,this,true)
        setupEditText()
        setupListeners()
    }

    // ==================== 动画处理 ====================

    private fun getPanelHeightForAnimation(panelType: h): Int? {
        // VOICE, NONE and any other type give null, which callers treat as having no height and
        // animate as zero.
        return when (panelType) {
            h.INPUT_MOTHOD -> d.t.c()
            h.EXPRESSION -> d.t.b()
            h.MORE -> d.t.e()
            h.COMMON_WORD -> d.t.g()
            h.BLANK -> d.t.a()
            else -> null
        }
    }

    private fun getNegativeHeight(height: Int): Float = -height.toFloat()

    /**
     * The offset is clamped at zero when d.t.f() is larger than the panel. For example, f() = 200
     * and panel = 600 gives -400, while f() = 700 gives 0.
     */
    private fun getVoicePanelTranslation(panelHeight: Int): Float {
        val voiceHeight = d.t.f()
        return if (voiceHeight > panelHeight) 0f else -(panelHeight - voiceHeight).toFloat()
    }

    /**
     * Same clamp against oldScrollHeight: panel 500 with old 300 gives -200, and old 800 gives 0.
     */
    private fun getScrollTranslation(panelHeight: Int, oldScrollHeight: Int): Float {
        return if (oldScrollHeight > panelHeight) 0f else -(panelHeight - oldScrollHeight).toFloat()
    }

    /**
     * Returns [panel from, panel to, voice from, voice to]. Every branch that cannot find a height
     * returns four zeros.
     */
    private fun calculateTranslations(currentType: h, lastType: h): FloatArray {
        val defaultTransitions = listOf(0f, 0f, 0f, 0f)

        when (currentType) {
            // Closing to VOICE or NONE animates from the previous panel's height down to zero. For
            // example, closing EXPRESSION of height 500 with d.t.f() = 200 gives [-500, 0, -300,
            // 0]. Moving from VOICE to NONE gives all zeros because VOICE has no height.
            h.VOICE, h.NONE -> {
                val height = getPanelHeightForAnimation(lastType) ?: return defaultTransitions.toFloatArray()
                return floatArrayOf(
                    getNegativeHeight(height),
                    0f,
                    getVoicePanelTranslation(height),
                    0f
                )
            }
            else -> {
                val currentHeight = getPanelHeightForAnimation(currentType) ?: return defaultTransitions.toFloatArray()

                // Opening from a state with no height starts at zero and ends at the new panel's
                // negative height.
                if (lastType == h.VOICE || lastType == h.NONE) {
                    return floatArrayOf(
                        0f,
                        getNegativeHeight(currentHeight),
                        0f,
                        getVoicePanelTranslation(currentHeight)
                    )
                }

                // switchPanel returns before reaching here for a repeated type other than
                // INPUT_MOTHOD. So in practice this animates only an input-method height change,
                // from lastInputHeight to the d.t.c() height.
                if (lastType == currentType) {
                    if (currentType == h.INPUT_MOTHOD) {
                        return floatArrayOf(
                            getNegativeHeight(lastInputHeight),
                            getNegativeHeight(currentHeight),
                            getVoicePanelTranslation(lastInputHeight),
                            getVoicePanelTranslation(currentHeight)
                        )
                    }
                    return defaultTransitions.toFloatArray()
                }

                // Switching between two panels that both have heights, for example MORE to
                // EXPRESSION, animates from one height to the other.
                val lastHeight = getPanelHeightForAnimation(lastType) ?: return defaultTransitions.toFloatArray()
                return floatArrayOf(
                    getNegativeHeight(lastHeight),
                    getNegativeHeight(currentHeight),
                    getVoicePanelTranslation(lastHeight),
                    getVoicePanelTranslation(currentHeight)
                )
            }
        }
    }

    // ==================== 面板切换 ====================

    private fun switchPanel(panelType: h) {
        // Repeating the same type does nothing: no listener call, and isActive is left as it was.
        // INPUT_MOTHOD is let through so that onKeyboardHeightChanged can report a new height.
        if (lastPanelType == panelType && panelType != h.INPUT_MOTHOD) {
            return
        }
        isActive = true

        this.panelType = panelType
        // This must run before lastPanelType is overwritten below, because it is the "from" state.
        val (start, end, panelStart, panelEnd) = calculateTranslations(panelType, lastPanelType)

        onLayoutAnimatorHandleListener?.invoke(panelType, lastPanelType, start, end, panelStart, panelEnd)

        lastPanelType = panelType
        postDelayed({
            bottom.toString()
        }, 1000)
    }

    // ==================== 初始化 ====================

    private fun setupEditText() {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM

        // An ACTION_UP while the keyboard is not reported open switches right away, but the focus
        // calls on et_chat are deferred 100 ms on the main dispatcher. Returning false lets the
        // text field still handle the touch itself.
        et_chat.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && !isKeyboardOpened) {
                GlobalScope.launch(Dispatchers.Main){
                    delay(100)
                    b.requestFocus(et_chat)
                    b.c(context,et_chat)
                }
                btn_face.setImageResource(R.mipmap.chat_face_pass)
                switchPanel(h.INPUT_MOTHOD)
                onInputPanelStateChangedListener?.e()
            }
            false
        }
    }

    private fun setupListeners() {
        // The face button toggles. If the last panel was EXPRESSION it goes back to INPUT_MOTHOD.
        // Otherwise it opens EXPRESSION, first restoring the text row and the audio icon in case
        // voice mode was showing. Only the opening branch notifies d() on the listener.
        btn_face.setOnClickListener { btn ->
            btn_voice.visibility = View.GONE
            rl_input.visibility = View.VISIBLE
            btn_voice_or_text.setImageResource(R.drawable.message_button_bottom_audio_selector)
            if (lastPanelType == h.EXPRESSION) {
                btn_face.setImageResource(R.mipmap.chat_face_pass)
                b.requestFocus(et_chat)
                b.c(context,et_chat)
                switchPanel(h.INPUT_MOTHOD)
            } else {
                btn_face.setImageResource(R.mipmap.icon_softkeyboard_nomal)
                b.loseFocus(et_chat)
                b.a(context,et_chat)
                switchPanel(h.EXPRESSION)
                onInputPanelStateChangedListener?.d()
            }
        }

        // Same toggle pattern for MORE. Only the opening branch notifies a().
        btn_multimedia.setOnClickListener { btn ->
            btn_face.setImageResource(R.mipmap.chat_face_pass)

            btn_voice.visibility = View.GONE
            rl_input.visibility = View.VISIBLE
            btn_voice_or_text.setImageResource(R.drawable.message_button_bottom_audio_selector)
            if (lastPanelType == h.MORE) {
                b.requestFocus(et_chat)
                b.c(context,et_chat)
                switchPanel(h.INPUT_MOTHOD)
            } else {
                b.loseFocus(et_chat)
                b.a(context,et_chat)
                switchPanel(h.MORE)
                onInputPanelStateChangedListener?.a()
            }
        }

        RxTextView.textChanges(et_chat).j4(1)
                .I0(200,TimeUnit.MILLISECONDS)
                .X2(AndroidSchedulers.mainThread())
                .subscribe({
                    // btn_send is hidden when the text is null or empty and shown otherwise; each
                    // time it is shown its background is reset to btn_send_bg_disable.
                    if (it.isNullOrEmpty()){
                        btn_send.visibility = View.GONE
                    }else{
                        btn_send.visibility = View.VISIBLE
                        btn_send.setBackgroundResource(R.drawable.btn_send_bg_disable)
                    }
                },{

                })
        // btn_voice calls back into onShowVoicePanel and onShowBlankPanel on this panel.
        btn_voice.setRecordListener(this)
    }

    // ==================== 公开方法 ====================

    fun toggleVoiceInput() {
        btn_face.setImageResource(R.mipmap.chat_face_pass)
        // isShown is false whenever any ancestor is not visible, and in that case the text branch
        // is taken.
        if (rl_input.isShown) {
            btn_voice_or_text.setImageResource(R.drawable.btn_voice_or_text_keyboard)
            btn_voice.visibility = View.VISIBLE
            rl_input.visibility = View.GONE
            b.loseFocus(et_chat)
            b.a(context,et_chat)
            switchPanel(h.VOICE)
            onInputPanelStateChangedListener?.f()
            btn_send.visibility = View.GONE
        } else {
            btn_voice_or_text.setImageResource(R.drawable.message_button_bottom_audio_selector)
            btn_voice.visibility = View.GONE
            rl_input.visibility = View.VISIBLE
            b.requestFocus(et_chat)
            b.c(context,et_chat)
            switchPanel(h.INPUT_MOTHOD)
            // The send button comes back only if the field already holds text, matching the
            // text-change subscriber.
            btn_send.visibility = if (et_chat.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passing true moves to BLANK and notifies c(). Passing false moves to VOICE and notifies f().
     * Both branches drop focus from et_chat first.
     */
    fun switchBlankOrVoice(show: Boolean) {
        if (show) {
            b.loseFocus(et_chat)
            b.a(context,et_chat)
            switchPanel(h.BLANK)
            onInputPanelStateChangedListener?.c()
        } else {
            b.loseFocus(et_chat)
            b.a(context,et_chat)
            switchPanel(h.VOICE)
            onInputPanelStateChangedListener?.f()
        }
    }

    fun showCloseChatButton() {
        ll_close_chat.visibility = View.VISIBLE
    }

    fun hideCloseChatButton() {
        ll_close_chat.visibility = View.GONE
    }

    fun showCommonWordPanel() {
        btn_face.setImageResource(R.mipmap.chat_face_pass)
        btn_voice_or_text.setImageResource(R.drawable.message_button_bottom_audio_selector)
        btn_voice.visibility = View.GONE
        rl_input.visibility = View.VISIBLE
        b.loseFocus(et_chat)
        b.a(context,et_chat)
        switchPanel(h.COMMON_WORD)
        onInputPanelStateChangedListener?.b()
    }

    fun showInputMethod() {
        btn_face.setImageResource(R.mipmap.chat_face_pass)
        btn_voice_or_text.setImageResource(R.drawable.message_button_bottom_audio_selector)
        btn_voice.visibility = View.GONE
        rl_input.visibility = View.VISIBLE
        b.requestFocus(et_chat)
        b.c(context,et_chat)
        switchPanel(h.INPUT_MOTHOD)
    }

    /**
     * Rebuilds the menu chips from scratch on each call and hides the close-chat row. An empty
     * list leaves the menu row visible but with no chips.
     */
    fun showNeedMenu(menusBeans: List<IMWelcomeInfoBean.MainMenusBean>, onNeedMenuClickListener: OnMenuClickListener) {
        ll_close_chat.visibility = View.GONE
        ll_need_menu.visibility = View.VISIBLE

        ll_need_menu_content.removeAllViews()
        menusBeans.forEach { item ->
            val view=TextView(context)
            // Because the superclass is LinearLayout, LayoutParams here resolves to
            // LinearLayout.LayoutParams.
            var param= LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            param.rightMargin=context.resources.getDimension(R.dimen.es_pitch10).toInt()
            view.layoutParams=param
            view.setPadding(
                    context.resources.getDimension(R.dimen.es_pitch8).toInt(),
                    context.resources.getDimension(R.dimen.es_pitch6).toInt(),
                    context.resources.getDimension(R.dimen.es_pitch8).toInt(),
                    context.resources.getDimension(R.dimen.es_pitch6).toInt()
            )
            view.setBackgroundResource(R.drawable.cornerbg_gray)
            view.setTextColor(context.resources.getColor(R.color.es_gr))
            view.textSize= UiUtil.getTextSize(context,R.dimen.es_font11).toFloat()
            view.text=item.text
            view.setOnClickListener({it ->
                onNeedMenuClickListener.onMenuClick(item)
            })
            ll_need_menu_content.addView(view)
        }
    }

    fun hideNeedMenu() {
        ll_need_menu.visibility = View.GONE
    }

    /**
     * Forward mode swaps the normal bottom content for the forward row, and the two are never both
     * visible.
     */
    fun setForwardMode(isSelect: Boolean) {
        if (isSelect) {
            ll_bottom_forward.visibility = View.VISIBLE
            ll_bottom_content.visibility = View.GONE
        } else {
            ll_bottom_forward.visibility = View.GONE
            ll_bottom_content.visibility = View.VISIBLE
        }
    }

    // ==================== 状态查询 ====================

    fun isInputVisible(): Boolean {
        return rl_input.isShown
    }

    fun getBtnVoice(): IMRecordVoiceButton? {
        return btn_voice
    }

    fun getBtnSend(): TextView {
        return btn_send
    }

    fun getEtChat(): EmoticonsEditText {
        return et_chat
    }

    fun getVoiceOrText(): ImageView? {
        return btn_voice_or_text
    }

    fun getForwardBtn(): LinearLayout {
        return ll_bottom_forward
    }

    fun getExitChatBtn(): LinearLayout? {
        return btn_close_chat
    }

    /**
     * This height comes from UiUtil.getInput, not from the d.t getters that the animations use.
     */
    override fun getPanelHeight(): Int {
        return UiUtil.getInput(context)
    }

    // ==================== 公共重置方法 ====================

    override fun reset() {
        // Does nothing unless a switch or updateLayoutAnimation has happened since the last reset.
        if (!isActive) {
            return
        }
        b.loseFocus(et_chat)
        b.a(context,et_chat)
        btn_face.setImageResource(R.mipmap.chat_face_pass)

        // The switch to NONE waits 100 ms, but isActive is cleared at once. A second reset inside
        // that window therefore returns early.
        GlobalScope.launch(Dispatchers.Main){
            delay(100)
            switchPanel(h.NONE)
        }
        isActive = false
    }

    // ==================== 键盘事件回调 ====================

    override fun c() {
        isKeyboardOpened = true
    }

    /**
     * Collapses only when the last panel was INPUT_MOTHOD. A keyboard close caused by opening
     * EXPRESSION or MORE does not undo that panel.
     */
    override fun B() {
        isKeyboardOpened = false
        if (lastPanelType == h.INPUT_MOTHOD) {
            b.loseFocus(et_chat)
            b.a(context,et_chat)
            switchPanel(h.NONE)
        }
    }

    /**
     * The new height is stored before switching. When the previous type is INPUT_MOTHOD, the
     * passed value becomes the "from" offset and the d.t.c() value becomes the "to" offset.
     */
    fun onKeyboardHeightChanged(lastInputHeight: Int) {
        this.lastInputHeight = lastInputHeight
        switchPanel(h.INPUT_MOTHOD)
    }

    override fun setOnInputStateChangedListener(listener: g?) {
        onInputPanelStateChangedListener=listener
    }

    override fun setOnLayoutAnimatorHandleListener(listener: ((h, h, Float, Float, Float, Float) -> Unit)?) {
        onLayoutAnimatorHandleListener=listener
    }

    // ==================== 音频录制回调 ====================

    override fun onShowVoicePanel() {
        switchBlankOrVoice(false)
    }

    override fun onShowBlankPanel() {
        switchBlankOrVoice(true)
    }

    // ==================== 内部接口 ====================

    fun updateLayoutAnimation(oldScrollHeight: Int){
        // Reports the current panel's offsets again without changing panelType or lastPanelType.
        // The third value is clamped against oldScrollHeight, and every value is zero when
        // panelType has no height.
        isActive = true
        val currentPanelHeight=getPanelHeightForAnimation(panelType)
        val inputHeight = if (currentPanelHeight!=null) getNegativeHeight(currentPanelHeight) else 0f
        val panelSize = if (currentPanelHeight!=null) getNegativeHeight(currentPanelHeight) else 0f
        val bottomHeight = if (currentPanelHeight!=null) getScrollTranslation(currentPanelHeight, oldScrollHeight) else 0f
        val bottomSize = if (currentPanelHeight!=null) getVoicePanelTranslation(currentPanelHeight) else 0f
        onLayoutAnimatorHandleListener?.invoke(panelType,lastPanelType,inputHeight,panelSize,bottomHeight,bottomSize)
    }

    /**
     * Receives the menu bean of the chip that was tapped in showNeedMenu.
     */
    interface OnMenuClickListener{
        fun onMenuClick(menuBean: IMWelcomeInfoBean.MainMenusBean)
    }

    companion object{
        const val TAG = "CInputPanel"
    }
}
