/*
 * Shows a list of quick questions as a paged banner, with each page a vertical list of at most
 * four items. The question list arrives as a JSON string in the fragment arguments. setUp parses
 * it, splits it into pages with chunkList and hands the pages to QuestionsAdapter, which builds
 * one RecyclerView per page backed by QuestionItemsAdapter. onCreateView must run initView before
 * setUp, because setUp relies on the banner that initView looks up. Page changes and item taps go
 * to the listener set through setQuestionItemClickListener, tagged with this fragment's tab index.
 * The starting page comes from a map in the companion object that every instance shares.
 */
package com.ch999.imjiuji.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.DensityUtils
import com.ch999.im.imui.model.IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean
import com.ch999.imjiuji.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlin.math.min

class IMFastMenuListFragment : BaseFragment() {
    private var mView: View? = null
    private var currPage = 0
    /**
     * Stays null when the JSON argument is absent, since Gson returns null for a null string, and
     * setUp then skips the banner setup entirely.
     */
    private var questionItems: List<QuestionItemsBean>? = null
    /**
     * Defaults to 0; it tags listener callbacks and is the key for looking up the saved page.
     */
    private var tabIndexIndex = 0

    /**
     * 将大list分割成小list
     *
     * @param list
     * @param pageSize
     * @return
     */
    private fun <T> chunkList(list: List<T>, pageSize: Int): List<List<T>> {
        val total = list.size
        // Ceiling division: 10 items with pageSize 4 gives (10 + 3) / 4 = 3 pages. An empty list
        // gives 0 pages, and a pageSize of 0 throws ArithmeticException.
        val pageCount = (total + pageSize - 1) / pageSize
        val pagedList: MutableList<List<T>> = ArrayList(pageCount)

        for (i in 0 until pageCount) {
            val start = i * pageSize
            val end = min(start + pageSize, total)
            // For 10 items the pages cover [0,4), [4,8) and [8,10). subList returns views backed
            // by the source list, not copies.
            pagedList.add(list.subList(start, end))
        }

        return pagedList
    }

    override fun refreshView() {
        currPage = 1
    }

    override fun initView() {
        // Yields null if the layout was not inflated, so every later banner call is null-safe.
        bgaBanner = mView?.findViewById<View>(R.id.banner) as Banner<List<QuestionItemsBean>, QuestionsAdapter>?
        // 添加翻页监听
        bgaBanner?.let {
            it.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Passes the tab index along with the page, so one listener can track pages
                    // for several tabs.
                    questionItemClickListener?.onBannerPageSelected(tabIndexIndex, position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

    }

    override fun setUp() {
        val gson = Gson()

        val questionItemStr = arguments?.getString(QUESTION_ITEMS_KEY)

        // 使用TypeToken定义目标类型
        val listType = object : TypeToken<List<QuestionItemsBean?>?>() {
        }.type

        // 解析JSON字符串为对象列表
        questionItems = gson.fromJson(questionItemStr, listType)
        if (arguments != null) {
            // getInt returns 0 when the key is absent.
            tabIndexIndex = requireArguments().getInt(QUESTION_TAB_INDEX)
        }
        questionItems?.let {
            // 每页4条
            bgaBanner?.setAdapter(QuestionsAdapter(chunkList(it, 4)))
            // Restores the page saved for this tab and otherwise starts at the first page; false
            // means the jump is not animated.
            if (bannerSelectedIndexMap != null && bannerSelectedIndexMap!![tabIndexIndex] != null) {
                bgaBanner?.setCurrentItem(bannerSelectedIndexMap!![tabIndexIndex]!!, false)
            } else {
                bgaBanner?.setCurrentItem(0, false)
            }
            bgaBanner?.setIndicator(RectangleIndicator(mContext))
        }
    }

    inner class QuestionsAdapter(mDatas: List<List<QuestionItemsBean>>) :
        BannerAdapter<List<QuestionItemsBean>, QuestionsAdapter.BannerViewHolder>(mDatas) {
        override fun onBindView(
            holder: BannerViewHolder?,
            data: List<QuestionItemsBean>,
            position: Int,
            size: Int
        ) {

            // A new adapter is built for each bind, holding a mutable copy of that page's items.
            holder?.recyclerView?.adapter = QuestionItemsAdapter(data.toMutableList())
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            // Each page is a bare RecyclerView that fills the banner, with dp padding converted to
            // pixels.
            val recyclerView = RecyclerView(parent.context)
            recyclerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            recyclerView.setPadding(
                DensityUtils.dip2px(mContext, 14f),
                0,
                DensityUtils.dip2px(mContext, 8f),
                DensityUtils.dip2px(mContext, 20f)
            )
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            return BannerViewHolder(recyclerView)
        }

        inner class BannerViewHolder(var recyclerView: RecyclerView) :
            RecyclerView.ViewHolder(recyclerView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, and initView runs before setUp as that method requires.
        mView = inflater.inflate(R.layout.im_fastmenu_list, null)
        initView()
        setUp()
        return mView
    }

    inner class QuestionItemsAdapter(question: MutableList<QuestionItemsBean>) :
        BaseQuickAdapter<QuestionItemsBean, BaseViewHolder>(
            R.layout.im_item_fastmenu_questionitems,
            question
        ) {
        override fun convert(holder: BaseViewHolder, item: QuestionItemsBean) {
            holder.setText(R.id.content, item.title)
            // A tap on a row reports the item bound to that row.
            holder.itemView.setOnClickListener { v -> questionItemClickListener?.onQuestionItemClick(item) }
        }
    }

    interface QuestionItemClickListener {
        fun onQuestionItemClick(itemBean: QuestionItemsBean)
        fun onBannerPageSelected(tabIndex: Int, index: Int)
    }

    private var questionItemClickListener: QuestionItemClickListener? = null
    fun setQuestionItemClickListener(questionItemClickListener: QuestionItemClickListener) {
        this.questionItemClickListener = questionItemClickListener
    }

    private var bgaBanner: Banner<List<QuestionItemsBean>, QuestionsAdapter>? = null
    companion object {
        private const val QUESTION_ITEMS_KEY = "questionItemsKey"
        private const val QUESTION_TAB_INDEX = "questionTabIndex"
        /**
         * This map is static and shared by all instances, and each newInstance call replaces it.
         * setUp therefore reads whatever map the latest call supplied.
         */
        private var bannerSelectedIndexMap: Map<Int, Int>? = null
        fun newInstance(
            questionItemStr: String,
            tabIndex: Int,
            bannerSelectedIndexMap: Map<Int, Int>?
        ): IMFastMenuListFragment? {
            val args = Bundle()
            args.putString(QUESTION_ITEMS_KEY, questionItemStr)
            args.putInt(QUESTION_TAB_INDEX, tabIndex)
            // Sets the companion's field, not a field on the new fragment.
            this.bannerSelectedIndexMap = bannerSelectedIndexMap
            val fragment = IMFastMenuListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
