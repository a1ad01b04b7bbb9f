// Stands in for the accessors that the kotlin-android-extensions compiler plugin (no longer made)
// generated for layout_input_panel: each view of that layout, found by id under the receiver.
package kotlinx.android.synthetic.main.layout_input_panel.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ch999.im.imui.R
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText
import com.ch999.im.imui.view.IMRecordVoiceButton

/**
 * Each accessor here calls requireViewById, which throws when no view under the receiver has the
 * id; the plugin's accessors called findViewById, which gives null instead.
 */
val View.et_chat: EmoticonsEditText get() = requireViewById<EmoticonsEditText>(R.id.et_chat)
val View.btn_face: ImageView get() = requireViewById<ImageView>(R.id.btn_face)
val View.btn_voice: IMRecordVoiceButton get() = requireViewById<IMRecordVoiceButton>(R.id.btn_voice)
val View.rl_input: RelativeLayout get() = requireViewById<RelativeLayout>(R.id.rl_input)
val View.btn_voice_or_text: ImageView get() = requireViewById<ImageView>(R.id.btn_voice_or_text)
val View.btn_multimedia: ImageView get() = requireViewById<ImageView>(R.id.btn_multimedia)
val View.btn_send: TextView get() = requireViewById<TextView>(R.id.btn_send)
val View.ll_close_chat: LinearLayout get() = requireViewById<LinearLayout>(R.id.ll_close_chat)
val View.btn_close_chat: LinearLayout get() = requireViewById<LinearLayout>(R.id.btn_close_chat)
val View.ll_need_menu: LinearLayout get() = requireViewById<LinearLayout>(R.id.ll_need_menu)
val View.ll_need_menu_content: LinearLayout get() = requireViewById<LinearLayout>(R.id.ll_need_menu_content)
val View.ll_bottom_forward: LinearLayout get() = requireViewById<LinearLayout>(R.id.ll_bottom_forward)
val View.ll_bottom_content: LinearLayout get() = requireViewById<LinearLayout>(R.id.ll_bottom_content)
