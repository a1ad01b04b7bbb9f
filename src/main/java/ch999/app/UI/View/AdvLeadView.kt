/*
 * Shows an advertisement overlay with a pulsing ripple behind its button. scheduleAnimation posts
 * this view as a Runnable on the handler from i1_2.m0(), and each run() resizes and fades rippleBg
 * frame by frame. Callers reach the inflated children through the getters, and one click listener
 * goes to both rippleBt and transparentBlack.
 */
package ch999.app.UI.View

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch999.app.UI.databinding.LayoutAdvertiseBinding
import com.blankj.utilcode.util.b1_2
import com.blankj.utilcode.util.f1_2
import com.blankj.utilcode.util.i1_2
import com.blankj.utilcode.util.p_2
import com.blankj.utilcode.util.u_2
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.RoundButtonDrawable

class AdvLeadView  @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),Runnable{
    private var binding: LayoutAdvertiseBinding

    /**
     * rippleBg keeps this tint after init and only its alpha changes, so this is the color that
     * fades during each pulse.
     */
    val startColor="#73FFFFFF"

    init {
        // The layout is attached to this view, so the binding children exist before the drawables
        // below are set on them.
        binding=LayoutAdvertiseBinding.inflate(LayoutInflater.from(context),this,true)
        binding.transparentBlack.background= RoundButtonDrawable().apply {
            cornerRadius= f1_2.b(26f).toFloat()
            setColor(u_2.o("#99000000"))
        }
        binding.rippleBg.background= RoundButtonDrawable().apply {
            cornerRadius= f1_2.b(40f).toFloat()
            setColor(u_2.o(startColor))
        }


    }


    fun getAdvImg(): AppCompatImageView{
        return binding.advBottomPriceIv
    }
    fun getRippleBt():View{
        return binding.rippleBt
    }
    fun getSkipBt():RoundButton{
        return binding.skipAdvBt
    }
    fun getTransparentBgV():View{
        return binding.transparentBlack
    }

    fun hideContent(){
        binding.contentLayout.visibility= View.GONE
    }

    fun showContent(){
        binding.contentLayout.visibility= View.VISIBLE
    }

    fun scheduleAnimation(){
        i1_2.m0().postDelayed(this,0)
    }

    /**
     * Each call starts one 1400 ms pulse and reposts itself 1500 ms later, so a pulse ends about
     * 100 ms before the next begins. The chain repeats until setVisibility removes the pending
     * post.
     */
    override fun run() {
        //放大透明动画
        ValueAnimator.ofFloat(0f,100f).apply {
            duration=1400
            interpolator= AccelerateInterpolator()
            addUpdateListener {
                applyAnimationFrame(this@AdvLeadView,it)
            }
            start()
        }
        //下次放大动画开始时间
        i1_2.m0().postDelayed(this,1500)
    }

    private fun applyAnimationFrame(view: AdvLeadView, animator: ValueAnimator) {
            // If the params are not ConstraintLayout.LayoutParams the size stays as it is, but
            // alpha below still updates. Assigning layoutParams back is what makes the new size
            // take effect.
            view.binding.rippleBg.layoutParams.let {
                (it as? LayoutParams)?.let { params ->
                    //高度和宽度随动画值同时增加，最多各增加26dp
                    params.height = f1_2.b(51f)+f1_2.b((animator.animatedValue as Float*0.26).toFloat())
                    // Width and height grow by the same term. At animated value 50 the extra is
                    // f1_2.b(13f), and at 100 it is f1_2.b(26f).
                    params.width = b1_2.b()- f1_2.b(84f)+ f1_2.b((animator.animatedValue as Float*0.26).toFloat())
                    view.binding.rippleBg.layoutParams = params
                }
            }
            val alpha=100f
            // Alpha falls linearly: value 0 gives 1, 50 gives 0.5 and 100 gives 0, so the ring
            // vanishes as it reaches full size.
            view.binding.rippleBg.alpha = (alpha- animator.animatedValue as Float)/alpha
    }

    fun setOnDetialClickListener(onClickListner: View.OnClickListener){
        p_2.p(binding.rippleBt, onClickListner)
        p_2.p(binding.transparentBlack, onClickListner)
    }

    override fun setVisibility(visibility: Int){
        super.setVisibility(visibility)
        // This runs for every visibility, including VISIBLE, so scheduleAnimation must be called
        // again to restart. An animator already started is not cancelled and plays out its 1400
        // ms.
        i1_2.m0().removeCallbacks(this)
    }


    fun release() {

    }
}
