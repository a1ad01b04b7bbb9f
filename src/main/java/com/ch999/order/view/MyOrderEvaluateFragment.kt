/*
 * Runs the order evaluation screen. It reads the order code from its arguments, asks
 * MyOrderEvaluateViewModel to load the evaluation, and reacts to the view model's LiveData by
 * updating the tab headers, the points labels and the submit button. The ViewPager2 holds a
 * service evaluation page and an empty placeholder page, and swiping is disabled. Submit runs
 * local checks on employee tags, store tags and video upload before it writes the version flag and
 * points into evaluateData and calls submit. initViews runs before observeViewModel, whose last
 * step starts loading the data.
 */
package com.ch999.order.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.View.MDToolbar
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.aacBase.BaseAACFragment
import com.ch999.jiujibase.config.RouterPaths
import com.ch999.order.R
import com.ch999.order.databinding.MyOrderEvaluateFragmentBinding
import com.ch999.order.model.bean.AreaCommentBean
import com.ch999.order.model.bean.ServiceRecommendBean
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.Tools.StringUtils

class MyOrderEvaluateFragment: BaseAACFragment<MyOrderEvaluateViewModel>(), View.OnClickListener {

    /**
     * Header texts for the two tabs. The array size also sets the pager's page count.
     */
    private val titles = arrayOf("服务评价", "商品评价")
    /**
     * Set by a tab tap so that the next tabPosition emission is ignored once, because selectTab
     * has already restyled the headers for that tap.
     */
    private var isClick = false
    private var binding: MyOrderEvaluateFragmentBinding? = null

    override fun getViewModelClass(): Class<MyOrderEvaluateViewModel> {
        return MyOrderEvaluateViewModel::class.java
    }

    override fun getFirstLoad(): Boolean {
        return true
    }

    /**
     * Views are set up first because the observers write into them. The pager height is read in a
     * posted runnable so that it is measured after the first layout pass.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
        observeViewModel()
        getDataBinding().viewPager.post {
            setPagerHeight()
        }
    }

    /**
     * Highlights the chosen tab header and its indicator. The bonus label can only appear on the
     * service tab, and only for a new-style evaluation with non-zero bonusPoints. For example,
     * bonusPoints 5 shows "+5".
     */
    private fun selectTab(position: Int) {
        if(position == 0){
            getDataBinding().tvServiceTab.setTextColor(ColorUtils.getColor(R.color.es_red1))
            getDataBinding().serviceIndicator.visibility = View.VISIBLE
            getDataBinding().tvProductTab.setTextColor(ColorUtils.getColor(R.color.black))
            getDataBinding().productIndicator.visibility = View.INVISIBLE

            if(viewModel.isOldEvaluate.value == true){
                getDataBinding().tvAddPoints.visibility = View.GONE
            }else{
                if(viewModel.bonusPoints != 0){
                    getDataBinding().tvAddPoints.text = String.format("+%s", viewModel.bonusPoints)
                    getDataBinding().tvAddPoints.visibility = View.VISIBLE
                }else{
                    getDataBinding().tvAddPoints.visibility = View.GONE
                }
            }
        }
        else{
            getDataBinding().tvServiceTab.setTextColor(ColorUtils.getColor(R.color.black))
            getDataBinding().serviceIndicator.visibility = View.INVISIBLE
            getDataBinding().tvProductTab.setTextColor(ColorUtils.getColor(R.color.es_red1))
            getDataBinding().productIndicator.visibility = View.VISIBLE

            if(viewModel.isOldEvaluate.value == true){
                getDataBinding().tvAddPoints.visibility = View.GONE
            }else{
                getDataBinding().tvAddPoints.visibility = View.GONE
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a dialog and stops the submit. The
     * order is employee tag hints, then store tags, then a running video upload. Only when all
     * pass are the version flag and the points copied in and submit called.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.rb_submit) {

            // The employee hint applies only when there are employees and the experience comment
            // is blank. Any written comment satisfies the check.
            if(!viewModel.evaluateData.employees.isNullOrEmpty() ){
                val hint = buildCommentHint()
                if(hint.isNotEmpty() && viewModel.evaluateData.experienceComment.isEmpty()){
                    DensityUtils.showDialog(mContext, "提示", hint, "确定", false, null)
                    return
                }
            }
            // Store checks are skipped when areaComments equals a freshly built AreaCommentBean,
            // which means no store section was loaded.
            if(viewModel.evaluateData.areaComments != AreaCommentBean()){

                viewModel.evaluateData.areaComments.evaluateTags.forEach {
                    // Only the tag group whose level equals a score below 5 is checked. A 4-star
                    // score gets the thanking wording and lower scores get the apology wording.
                    if(viewModel.evaluateData.areaComments.score < 5 && viewModel.evaluateData.areaComments.score == it.level){
                        if(!it.tags.isNullOrEmpty() && it.tags.filter { it.select }.isEmpty() && viewModel.evaluateData.areaRemark.isEmpty()){
                            val hint = if(it.level == 4){
                                "感谢您的评价，请针对门店至少选择一个标签或填写建议，帮助我们后续提供五星服务给您。"
                            }else{
                                "非常抱歉影响您的体验，请针对门店至少选择一个标签或填写建议，我们将尽快改善。"
                            }

                            DensityUtils.showDialog(mContext, "提示", hint, "确定", false, null)
                            return
                        }
                    }
                }
            }

            if(viewModel.isVideoUploading){
                DensityUtils.showDialog(
                    mContext,
                    "温馨提示",
                    "您的视频上传还未完成，请稍后再重新提交",
                    "知道了",
                    false,
                    null
                )
                return
            }
            // An evaluationId of 0 means a first-time evaluation, so it is marked as the new
            // version. With that flag set, the evaluateFlag observer's isOldEvaluate test is
            // false.
            if(viewModel.evaluateData.evaluationId == 0){
                viewModel.evaluateData.addNewVersionType = 1
            }
            // Copies the current points value into evaluateData, or 0 if points has not been set
            // yet.
            viewModel.evaluateData.totalPoints = viewModel.points.value?:0
            viewModel.submit(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyOrderEvaluateFragmentBinding.inflate(layoutInflater)
        return getDataBinding().root
    }

    /**
     * The binding is released here, so getDataBinding fails with a null error if it is called
     * after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Counts the points that can still be earned. Each product comment without files adds the file
     * points, and each comment shorter than numberOfWords adds the content points. For example,
     * with 3 products, 2 lacking images (file points 10) and 1 too short (content points 5), the
     * total is 2*10 + 1*5 = 25.
     */
    private fun updatePoints() {
        val noImagesCount = viewModel.evaluateData.productComments
            .filter { it.files.isEmpty() }
        val noWordsCount = viewModel.evaluateData.productComments
            .filter { it.content.isEmpty()
                || it.content.length < viewModel.evaluateData.evaluationPointsRule.product.content.numberOfWords }
        val imagesPoints = if(noImagesCount.isNotEmpty()) noImagesCount.size * viewModel.evaluateData.evaluationPointsRule.product.file.points else 0
        val wordsPoints = if(noWordsCount.isNotEmpty()) noWordsCount.size * viewModel.evaluateData.evaluationPointsRule.product.content.points else 0
        viewModel.totalPoints.value = imagesPoints + wordsPoints
    }

    /**
     * Throws if it is called before onCreateView or after onDestroy.
     */
    private fun getDataBinding(): MyOrderEvaluateFragmentBinding{
        return binding!!
    }


    // 观察 ViewModel 数据
    private fun observeViewModel() {
        viewModel.tabPosition.observe(this) { position ->
            if(isClick){
                isClick = false
            }else{
                selectTab(position)
            }
        }

        // Runs only when the flag is true. An evaluation is "old" when it already has an id and
        // was not marked as the new version, and that result controls the points labels and the
        // toolbar title.
        viewModel.evaluateFlag.observe(this){
            if(it){
                viewModel.isOldEvaluate.value = viewModel.evaluateData.evaluationId != 0 && viewModel.evaluateData.addNewVersionType == 0
                updatePoints()
                refreshViews()
            }
        }


        // The submit button stays disabled while employees need rating, unless the evaluation is
        // product-only. Otherwise it is enabled at full opacity.
        viewModel.points.observe(this) { points ->
            getDataBinding().tvPoints.text = String.format("积分 %s", points)
            if(viewModel.isOnlyProduct || viewModel.evaluateData.employees.isNullOrEmpty()){
                getDataBinding().rbSubmit.isEnabled = true
                getDataBinding().rbSubmit.alpha = 1.0f
            }else{
                getDataBinding().rbSubmit.isEnabled = false
                getDataBinding().rbSubmit.alpha = 0.4f
            }

        }

        // An empty message shows nothing. Confirming the dialog closes the screen and opens the
        // order list at index 0.
        viewModel.hintMessage.observe(this) { message ->
            if(message.isNotEmpty()){
                DensityUtils.showDialog(mContext, "提示", message, "知道了", false) { dialog, which ->
                    dialog.dismiss() // 关闭弹窗

                    // 取消后退出且跳转到订单列表界面
                    mActivity.finish()
                    val bundle = Bundle()
                    bundle.putInt("index", 0)
                    Router.RouterBuilder()
                        .path(RouterPaths.orderPath)
                        .bundle(bundle)
                        .context(requireContext())
                        .navigate()
                }
            }
        }

        viewModel.isOldEvaluate.observe(this) {
            getDataBinding().tvPoints.visibility = if(it) View.GONE else View.VISIBLE
        }

        viewModel.totalPoints.observe(this){
            // The "+N" label shows for a new-style evaluation when the value is null or non-zero.
            // It is hidden for 0 and for old or unset isOldEvaluate.
            if(viewModel.isOldEvaluate.value == false && (it == null || it != 0)){
                getDataBinding().tvAddPoints.text = String.format("+%s", it)
                getDataBinding().tvAddPoints.visibility = View.VISIBLE
            }else{
                getDataBinding().tvAddPoints.visibility = View.GONE
            }
        }

        // Loading starts only after every observer is registered, so no emission is missed.
        viewModel.loadData(requireContext())
    }

    private fun initTabTitles() {
        getDataBinding().tvServiceTab.text = titles[0]
        getDataBinding().tvProductTab.text = titles[1]

        // A tap updates selectedTab and restyles the headers at once. isClick makes the
        // tabPosition observer skip its next call so the work is not done twice.
        getDataBinding().serviceTab.setOnClickListener { v ->
            isClick = true
            viewModel.selectedTab.value = 0
            selectTab(0)
        }

        getDataBinding().productTab.setOnClickListener { v ->

            isClick = true
            viewModel.selectedTab.value = 1
            selectTab(1)

        }
    }


    private fun initViews() {

        // Registers the fragment as the submit click handler through ClickUtils.
        ClickUtils.p(getDataBinding().rbSubmit, this)
        getDataBinding().toolbar.setBackTitle("")
        getDataBinding().toolbar.setBackIcon(R.mipmap.icon_back_black)
        getDataBinding().toolbar.setMainTitle("")
        getDataBinding().toolbar.setRightTitle("")

        //返回按钮
        getDataBinding().toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onBackClick() {
                ActivityUtils.getTopActivity().finish()
            }

            override fun onRightClick() {

            }
        })


        // A "code" argument that is null or empty falls back to "commentCode". Both code and type
        // default to empty strings.
        var code = arguments?.getString("code")
        val type = arguments?.getString("type")?:""
        if(StringUtils.isEmpty(code)){
            code = arguments?.getString("commentCode")
        }
        viewModel.code = code?:""
        viewModel.type = type



        getDataBinding().rbSubmit.applyGradient(
            GradientDrawable.LINEAR_GRADIENT,
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FF6404"), Color.parseColor("#F21C1C"))
        )
        // The button starts dimmed and disabled until the points observer decides whether
        // submitting is allowed.
        getDataBinding().rbSubmit.alpha = 0.4f
        getDataBinding().rbSubmit.isEnabled = false

        getDataBinding().rbSubmit.setOnClickListener(this)

        initTabTitles()
        initViewPager()
    }

    private fun initViewPager(){
        // Swiping is turned off, so pages change only through code.
        getDataBinding().viewPager.isUserInputEnabled = false

        getDataBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    // 第一个 Tab 显示服务评价
                    EvaluateServiceFragment.newInstance()
                } else {
                    // Every position other than 0 gets an empty Fragment.
                    Fragment()
                }
            }

            override fun getItemCount(): Int = titles.size
        }
    }

    //服务评价(技师)评论提示
    private fun buildCommentHint(): String{
        // Holds one entry per employee who was rated below 5 with no tag selected in the level
        // group matching the score. The entry is true when the score is 4. Employees marked
        // notServiceMe are skipped.
        val flags = mutableListOf<Boolean>()
        viewModel.evaluateData.employees.forEach {
            if(it.notServiceMe){
                return@forEach
            }

            if(it.score < 5){
                // Only the first score type's tag groups are checked.
                it.scoreTypes.getOrNull(0)?.evaluateTags?.forEach { t ->
                    if(t.level == it.score){
                        val select = t.tags.filter { f -> f.select }
                        if(select.isEmpty()){
                            flags.add(it.score == 4)
                            return@forEach
                        }
                    }
                }
            }

        }

        // The wording follows the first flagged employee only. For example, flags [false, true]
        // give the apology text even though a later employee gave 4 stars.
        return if(flags.isNotEmpty() ){
            if(flags.get(0)){
                "感谢您的评价，请针对小哥哥/小姐姐的服务至少选择一个标签或填写建议，帮助我们后续提供五星服务给您。"
            }else{
                "非常抱歉影响您的体验，请针对小哥哥/小姐姐的服务至少选择一个标签或填写建议，我们将尽快改善。"
            }
        }else{
            ""
        }
    }

    private fun refreshViews(){
        // When there are no employees, no store comment and no recommendation, the tab bar is
        // hidden and the pager is held on page 0. Otherwise the tab bar depends on whether product
        // comments exist.
        if(viewModel.evaluateData.employees.isNullOrEmpty()
            && viewModel.evaluateData.areaComments == AreaCommentBean()
            && viewModel.evaluateData.recommend == ServiceRecommendBean()
        ){
            getDataBinding().llTabs.visibility = View.GONE
            getDataBinding().viewPager.isUserInputEnabled = false
            getDataBinding().viewPager.currentItem = 0
        }else{
            updateProductVisibility()
        }


        updateToolbarTitle(viewModel.isOldEvaluate.value == true)
    }

    private fun setPagerHeight(){
        // Passes the measured pager height to the view model.
        viewModel.setPagerHeight(getDataBinding().viewPager.height)
    }

    private fun updateProductVisibility(){
        //显示Tab头
        getDataBinding().llTabs.visibility =
            if(!(viewModel.evaluateData.productComments).isNullOrEmpty()){
                View.VISIBLE
            }else{
                View.GONE
            }
        getDataBinding().viewPager.isUserInputEnabled = false
    }

    private fun updateToolbarTitle(isOldOrder: Boolean){
        // A title is shown only for an old evaluation, and new ones keep the empty title set in
        // initViews.
        getDataBinding().toolbar.setMainTitle(if (isOldOrder) "评价" else "")
    }

}
