/*
 * Binds each employee evaluation row: a star rating, a not-served checkbox and a wrapping tag list
 * whose tags and hint text follow the chosen level. convert wires the row's views, then
 * setRatingLevel picks the star fill from emojiArray and passes a zero-based level to
 * updateEvaluateTags, which loads matching tags from the employee's first score type. Rating and
 * checkbox changes write score, evaluateAddScore and notServiceMe back into the item and invoke
 * allEvaluateCallback. flowRecyler is one field shared by all rows, reassigned on each bind and
 * rating change and read by updateEvaluateTags, so it must point at the current row first.
 */
package com.ch999.order.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.ch999.order.BR
import com.ch999.order.R
import com.ch999.order.model.bean.EmployeesBean
import com.ch999.order.view.CustomRatingBar
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ServiceEvaluateAdapter : BaseQuickDataBindingAdapter<EmployeesBean> {

    /**
     * Star fill drawables indexed by rating minus one; a null argument leaves it empty, so any
     * positive score needs at least that many entries.
     */
    private val emojiArray: IntArray

    private var flowRecyler: RecyclerView? = null

    private val allEvaluateCallback: (() -> Unit)?

    constructor(
        layoutResId: Int,
        data: MutableList<EmployeesBean>,
        emojiArrays: IntArray?,
        allEvaluateCallback: (() -> Unit)? = null
    ) : super(layoutResId, data) {
        this.allEvaluateCallback = allEvaluateCallback
        this.emojiArray = emojiArrays ?: IntArray(0)
    }

    /**
     * Returns the generated binding variable id for item, not a layout resource.
     */
    override fun getItemLayoutResId(): Int {
        return BR.item
    }


    override fun convert(
        holder: BaseDataBindingHolder<ViewDataBinding>,
        item: EmployeesBean
    ) {
        super.convert(holder, item)
        // The divider shows unless the holder is at the last position of data.
        holder.setVisible(R.id.line, data.size - 1 != holder.adapterPosition)
        val manager = FlexboxLayoutManager(context)
        manager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START

        }
        // Points the shared field at this row's list before setRatingLevel runs below, since
        // updateEvaluateTags shows and hides whatever it references.
        flowRecyler = holder.getView(R.id.flow_recycler_view)
        val flexBoxAdapter =
            FlexBoxAdapter(R.layout.flex_box_evaluate_item, mutableListOf())
        // Tags stay selectable only while the employee has no saved score.
        flexBoxAdapter.setEditable(item.score <= 0)
        flowRecyler?.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = flexBoxAdapter
        }
        val lLayout: LinearLayout = holder.getView(R.id.l_service_layout)
        val evaluateTips2: TextView = holder.getView(R.id.evaluate_tips2)
        val evaluateFraction: TextView = holder.getView(R.id.evaluate_fraction)
        val ratingBar: CustomRatingBar = holder.getView(R.id.rating)
        ratingBar.setStarEmptyDrawable(ContextCompat.getDrawable(context, R.drawable.bg_transparent))
        val cbService: CheckBox = holder.getView(R.id.cb_service)
        // Clearing the listener first keeps the isChecked assignment below from firing a handler
        // left on this recycled holder by an earlier item.
        cbService.setOnCheckedChangeListener(null)
        cbService.isChecked = item.notServiceMe
        // A preset not-served flag locks the checkbox and counts the row as evaluated for the
        // callback.
        if (item.notServiceMe) {
            cbService.isClickable = false
            item.evaluateAddScore = true
            allEvaluateCallback?.invoke()
        }

        // A saved score shows its emoji, tags and fraction, and hides the checkbox; the later
        // listener still lets the star value change.
        if (item.score > 0) {
            setRatingLevel(
                item.score,
                item,
                flexBoxAdapter,
                ratingBar,
                evaluateFraction,
                evaluateTips2
            )
            ratingBar.setStar(item.score.toFloat())
            ratingBar.isClickable = false
            cbService.visibility = View.GONE
            lLayout.visibility = View.VISIBLE
            item.evaluateAddScore = true
            allEvaluateCallback?.invoke()
        } else {
            ratingBar.setStar(0f)
            ratingBar.isClickable = !item.notServiceMe
            cbService.visibility = View.VISIBLE
            lLayout.visibility = View.GONE
        }

        // Ratings below one are ignored; otherwise tag selections are cleared, the new level
        // shown, and the truncated value stored, so 3.5 saves as 3.
        ratingBar.setOnRatingChangeListener { rating ->
            if (rating < 1) {
                return@setOnRatingChangeListener
            } else {
                if (lLayout.visibility == View.GONE) {
                    lLayout.visibility = View.VISIBLE
                }
                if (flexBoxAdapter.data.isNotEmpty()) {
                    for (tagsBean in flexBoxAdapter.data) {
                        tagsBean.select = false
                    }
                }
                // Re-reads the row's list because another row's bind may have reassigned the
                // shared field since this listener was set.
                flowRecyler = holder.getView(R.id.flow_recycler_view)
                setRatingLevel(
                    ratingLevel = rating.toInt(),
                    employee = item,
                    flexBoxAdapter = flexBoxAdapter,
                    ratingBar = ratingBar,
                    evaluateFraction = evaluateFraction,
                    evaluateTips2 = evaluateTips2
                )
                item.score = rating.toInt()
                item.evaluateAddScore = true
                allEvaluateCallback?.invoke()
            }
        }

        // Checking blanks the stars, hides tags and fraction, and locks the rating; unchecking
        // only unlocks it, keeping the blanked stars.
        cbService.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ratingBar.setStarFillDrawable(ContextCompat.getDrawable(context, R.drawable.bg_transparent))
                ratingBar.setStar(0f)
                lLayout.visibility = View.GONE
                evaluateFraction.text = ""
                ratingBar.isClickable = false
                item.evaluateAddScore = true
            } else {
                ratingBar.isClickable = true
                item.evaluateAddScore = false
            }
            // The callback runs before notServiceMe is updated, so it reads the item's previous
            // flag.
            allEvaluateCallback?.invoke()
            item.notServiceMe = isChecked
        }
    }

    /**
     * Converts a one-based rating to zero-based: rating 3 uses emojiArray[2] and
     * updateEvaluateTags level 2.
     */
    private fun setRatingLevel(
        ratingLevel: Int,
        employee: EmployeesBean,
        flexBoxAdapter: FlexBoxAdapter,
        ratingBar: CustomRatingBar,
        evaluateFraction: TextView,
        evaluateTips2: TextView
    ) {
        ratingBar.setStarFillDrawable(
            ContextCompat.getDrawable(
                context,
                emojiArray[ratingLevel - 1]
            )
        )
        updateEvaluateTags(
            employee,
            flexBoxAdapter,
            evaluateFraction,
            evaluateTips2,
            ratingLevel - 1
        )
    }

    /**
     * 刷新评价标签
     */
    private fun updateEvaluateTags(
        employee: EmployeesBean,
        flexBoxAdapter: FlexBoxAdapter,
        evaluateFraction: TextView,
        evaluateTips2: TextView,
        level: Int
    ) {
        // Tips and tag list are hidden first and reappear only when an entry in scoreTypes[0] has
        // level equal to level plus one.
        if (employee.scoreTypes.size > 0) {
            evaluateTips2.visibility = View.GONE
            flowRecyler?.visibility = View.GONE
            for (evaluateBean in employee.scoreTypes[0].evaluateTags) {
                if (evaluateBean.level == level + 1) {
                    flexBoxAdapter.B1(evaluateBean.tags)
                    evaluateFraction.text = evaluateBean.desc
                    // Zero-based levels 0 to 2 (ratings 1 to 3) share one hint, level 3 (rating 4)
                    // another, and any higher level the third.
                    evaluateTips2.text = when {
                        level < 3 -> StringUtils.getString(R.string.evaluate_tips_one_to_three)
                        level == 3 -> StringUtils.getString(R.string.evaluate_tips_four)
                        else -> StringUtils.getString(R.string.evaluate_tips_five)
                    }
                    evaluateTips2.visibility = View.VISIBLE
                    flowRecyler?.visibility = View.VISIBLE
                }
            }
        } else {
            evaluateTips2.visibility = View.GONE
            flowRecyler?.visibility = View.GONE
        }
    }

}
