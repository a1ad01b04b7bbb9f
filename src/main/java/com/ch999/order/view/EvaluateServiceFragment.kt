/*
 * The MyOrderEvaluateViewModel is shared with the parent fragment. Its evaluateFlag triggers
 * showEvaluation, which fills every section from evaluateData, and the edits write straight back
 * into that object. Tabs work both ways: selectedTab scrolls the view, and scrolling writes
 * tabPosition. Every callback checks binding, because it is cleared in onDestroyView while
 * observers and listeners may still fire.
 */
package com.ch999.order.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.R
import com.ch999.order.adapter.FlexBoxAdapter
import com.ch999.order.adapter.GoodsEvaluateAdapter
import com.ch999.order.adapter.ServiceEvaluateAdapter
import com.ch999.order.databinding.FragmentEvaluateServiceBinding
import com.ch999.order.model.bean.AreaCommentBean
import com.ch999.order.model.bean.ProductArgsBean
import com.ch999.order.model.bean.ServiceRecommendBean
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The evaluation page of MyOrderEvaluateFragment's pager: the staff rows, the store's score with its tags and
 * remark, the experience comment and the products, all written into the parent's MyOrderEvaluateViewModel. Submit
 * is enabled once every staff row is rated or marked not served; the tabs scroll to the services or the products.
 */
class EvaluateServiceFragment : Fragment() {

    /**
     * The binding is valid only between onCreateView and onDestroyView.
     */
    private var binding: FragmentEvaluateServiceBinding? = null
    private lateinit var viewModel: MyOrderEvaluateViewModel
    /**
     * Five emoji drawables, handed to ServiceEvaluateAdapter for the staff rows.
     */
    private val emojis = intArrayOf(
        R.drawable.evaluate_emoji_1, R.drawable.evaluate_emoji_2, R.drawable.evaluate_emoji_3,
        R.drawable.evaluate_emoji_4, R.drawable.evaluate_emoji_5
    )

    companion object {
        fun newInstance(): EvaluateServiceFragment = EvaluateServiceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEvaluateServiceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws unless the fragment sits inside a parent fragment, and the
        // ViewModel obtained is the parent's own instance.
        viewModel = ViewModelProvider(requireParentFragment()).get(MyOrderEvaluateViewModel::class.java)
        // Only a true value builds the page; false is ignored.
        viewModel.evaluateFlag.observe(viewLifecycleOwner) { if (it) showEvaluation() }
        viewModel.selectedTab.observe(viewLifecycleOwner) { tab ->
            val b = binding ?: return@observe
            // Tab 1 scrolls to the top of the product container; any other tab scrolls to the top
            // of the page.
            b.scrollView.smoothScrollTo(0, if (tab == 1) b.fragmentContainer.top else 0)
        }
        binding!!.scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val b = binding ?: return@setOnScrollChangeListener
            // With the container's top at 800px, a scrollY of 900 gives tab 1. A hidden container
            // always gives tab 0.
            val tab = if (b.fragmentContainer.visibility == View.VISIBLE && scrollY >= b.fragmentContainer.top) 1 else 0
            // tabPosition is written only when the tab changes, not on every scroll step.
            if (viewModel.tabPosition.value != tab) viewModel.tabPosition.value = tab
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showEvaluation() {
        val b = binding ?: return
        val data = viewModel.evaluateData
        b.evaluateTips.text = data.evaluationTopInfo
        b.layoutTips.visibility = if (data.evaluationTopInfo.isNullOrEmpty()) View.GONE else View.VISIBLE

        b.serviceRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter calls back after each row change, so submit can open as soon as the last row
        // is rated.
        b.serviceRecyclerView.adapter = ServiceEvaluateAdapter(
            R.layout.item_service_evaluate, data.employees, emojis
        ) { checkAllEvaluated() }
        b.serviceRecyclerView.visibility = if (data.employees.isNullOrEmpty()) View.GONE else View.VISIBLE

        showStore()

        b.recommendationLinear.visibility = View.VISIBLE
        // The recommendation block is hidden when recommend equals a freshly built
        // ServiceRecommendBean().
        b.recommendLayout.visibility = if (data.recommend == ServiceRecommendBean()) View.GONE else View.VISIBLE
        b.recommendTips.text = data.recommend.commentDesc
        b.etRecommendContent.setText(data.experienceComment)
        // Edits flow one way, into evaluateData; the field is filled from it only here.
        b.etRecommendContent.afterChanged { data.experienceComment = it }

        // Without products the container is gone, which also keeps the scroll mapping on tab 0.
        if (data.productComments.isNullOrEmpty()) {
            b.fragmentContainer.visibility = View.GONE
        } else {
            // The product list is built in code. The container is emptied first, so a repeated
            // showEvaluation does not stack a second list.
            val products = RecyclerView(requireContext())
            products.layoutManager = LinearLayoutManager(context)
            val adapter = GoodsEvaluateAdapter(R.layout.item_goods_evaluate, data.productComments)
            // Word count and points for text and files come from the product part of the points
            // rule.
            adapter.setProductArgs(ProductArgsBean(
                numberOfWords = data.evaluationPointsRule.product.content.numberOfWords,
                contentPoints = data.evaluationPointsRule.product.content.points,
                filePoints = data.evaluationPointsRule.product.file.points,
                isOldEvaluate = viewModel.isOldEvaluate.value == true
            ))
            products.adapter = adapter
            b.fragmentContainer.removeAllViews()
            b.fragmentContainer.addView(products)
        }
        // Checking here opens submit when the loaded data already has every staff row rated.
        checkAllEvaluated()
    }

    private fun showStore() {
        val store = binding!!.storeView
        val area = viewModel.evaluateData.areaComments
        // A default-valued AreaCommentBean means there is no store to rate, so the whole store
        // block is hidden.
        if (area == AreaCommentBean()) {
            store.root.visibility = View.GONE
            return
        }
        store.storeName.text = area.areaName
        val tags = FlexBoxAdapter(R.layout.flex_box_evaluate_item, mutableListOf())
        store.flowRecyclerView.layoutManager = FlexboxLayoutManager(context)
        store.flowRecyclerView.adapter = tags
        store.rating.setStarEmptyDrawable(ContextCompat.getDrawable(requireContext(), R.mipmap.goods_evaluate_star_un_choose))
        store.rating.setStarFillDrawable(ContextCompat.getDrawable(requireContext(), R.mipmap.goods_evaluate_star_choose))
        // Ratings below 1 change nothing, so an initial score of 0 leaves the level, tags and tips
        // unset.
        store.rating.setOnRatingChangeListener { rating ->
            if (rating < 1) return@setOnRatingChangeListener
            // A new level clears the tags picked on the one before.
            if (rating.toInt() != area.score) {
                area.evaluateTags.forEach { level -> level.tags.forEach { it.select = false } }
            }
            area.score = rating.toInt()
            // The tag level is the one whose level equals the score. With none, the text is
            // emptied, no tags are shown and the layout is hidden.
            val level = area.evaluateTags.firstOrNull { it.level == area.score }
            store.evaluateFraction.text = level?.desc ?: ""
            tags.B1(level?.tags ?: mutableListOf())
            store.evaluateTips2.text = getString(
                when {
                    // A score of 1 to 3 shares one tip, 4 has its own, and 5 takes the else
                    // branch.
                    area.score < 4 -> R.string.evaluate_tips_one_to_three
                    area.score == 4 -> R.string.evaluate_tips_four
                    else -> R.string.evaluate_tips_five
                }
            )
            store.evaluateLayout.visibility = if (level == null) View.GONE else View.VISIBLE
        }
        // The listener is attached first, so this initial setStar fills the level text, the tags
        // and the tips for the saved score.
        store.rating.setStar(area.score.toFloat())
        store.etContent.setText(viewModel.evaluateData.areaRemark)
        store.etContent.afterChanged { viewModel.evaluateData.areaRemark = it }
    }

    /** Submit opens once no staff row is left unrated (a row marked not served counts as rated). */
    private fun checkAllEvaluated() {
        // A null or empty staff list returns early, and the submit button keeps whatever state the
        // parent gave it.
        val employees = viewModel.evaluateData.employees
        if (employees.isNullOrEmpty() || employees.any { !it.evaluateAddScore }) return
        // The button is found in the parent's view. This method only ever enables it; nothing here
        // disables it again.
        val submit = parentFragment?.view?.findViewById<View>(R.id.rb_submit) ?: return
        submit.isEnabled = true
        submit.alpha = 1.0f
    }

    private fun EditText.afterChanged(block: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged is used, and a null Editable is passed on as an empty string.
            override fun afterTextChanged(s: Editable?) = block(s?.toString() ?: "")
        })
    }
}
