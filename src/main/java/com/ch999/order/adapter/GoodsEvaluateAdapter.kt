/*
 * Binds each product-comment row of an evaluation list: a star rating, a text box and a
 * four-column grid of attached media. Rating and text changes write back into the bound
 * ProductCommentBean and recompute its evaluateAddScore from the ProductArgsBean given through
 * setProductArgs. They then fire allEvaluateCallback so the host can react. The media grid works
 * directly on item.files. Tapping an empty slot asks the host to add media, other image taps open
 * a gallery, and remove taps shrink the list. setProductArgs should run before rows bind, because
 * default texts, points and hints all read productArgs and fall back to nothing or zero while it
 * is null.
 */
package com.ch999.order.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ch999.View.ImageGalleryActivity
import com.ch999.commonUI.ToastUtils2
import com.ch999.order.LayoutIds
import com.ch999.order.R
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.model.bean.ProductArgsBean
import com.ch999.order.model.bean.ProductCommentBean
import com.ch999.order.view.CustomRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding.widget.RxTextView
import com.gardevex.mylib.utils.KeyboardUtils

import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class GoodsEvaluateAdapter(
    layoutResId: Int,
    data: MutableList<ProductCommentBean>,
    /**
     * 添加图片
     */
    private val addPicCallback: ((Int) -> Unit)? = null,
    /**
     * 移除视频
     */
    private val removeVideoPicCallback: (() -> Unit)? = null,
    /**
     * 评价内容改变时回调
     */
    private val allEvaluateCallback: (() -> Unit)? = null
) :
    BaseQuickDataBindingAdapter<ProductCommentBean>(
        layoutResId,
        data
    ) {

    /**
     * Stays null until setProductArgs is called; while null, no default comment is filled in and
     * both point values and the word threshold count as 0.
     */
    private var productArgs: ProductArgsBean? = null
    override fun getLayoutResId(): Int = LayoutIds.goodsEvaluate

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ProductCommentBean) {
        super.convert(holder, item)
        holder.getView<View>(R.id.line)
        // The divider is hidden only when the holder is at the last position of data.
        holder.setVisible(R.id.line, holder.adapterPosition != data.size - 1)
        val etContent = holder.getView<EditText>(R.id.et_content)
        etContent.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(context, etContent)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the keyboard is hidden.
            false
        }
        val ratingBar = holder.getView<CustomRatingBar>(R.id.crb_goods_bar)
        ratingBar.setStarEmptyDrawable(
            ContextCompat.getDrawable(
                context,
                R.mipmap.goods_evaluate_star_un_choose
            )
        )
        ratingBar.setStarFillDrawable(
            ContextCompat.getDrawable(
                context,
                R.mipmap.goods_evaluate_star_choose
            )
        )
        //是否评价过
        if (item.score > 0) {
            // A score above 0 means the row was already rated, so the stars are locked. The text
            // box gets the saved content, or, when that is empty, the name of the default comment
            // whose level equals the score; e.g. score 4 with empty content shows the level-4
            // default.
            ratingBar.setStar(item.score.toFloat())
            ratingBar.setClickable(false)
            productArgs?.defaultComments?.forEach {
                if (item.score == it.level) {
                    etContent.setText(if (item.content.isEmpty()) it.name else item.content)
                }
            }
        } else {
            // Unrated rows start at zero stars and stay clickable.
            ratingBar.setStar(0f)
            ratingBar.setClickable(true)
        }
        // The area below the stars stays hidden until the row has a score above 0; the rating
        // listener reveals it on the first rating.
        holder.setGone(R.id.goods_self_layout,item.score <= 0)
        // Ratings below 1 are ignored. Others are truncated to an int (3.5 becomes 3), and the
        // matching default comment replaces whatever the user had typed.
        ratingBar.setOnRatingChangeListener { ratingCount ->
            if (ratingCount >= 1) {
                item.score = ratingCount.toInt()
                productArgs?.defaultComments?.forEach {
                    if (item.score == it.level) {
                        etContent.setText(it.name)
                    }
                }
                holder.setGone(R.id.goods_self_layout,false)
            }
        }
        // The tag marks an EditText that already has a text subscription. Recycled views keep it,
        // so only the first bind subscribes, and later binds just swap the tagged bean, which the
        // handler reads on every event so edits land on the currently bound item.
        val subscribed = etContent.getTag(R.id.et_content) != null
        etContent.setTag(R.id.et_content, item)
        if (!subscribed) RxTextView.textChanges(etContent)
            .I0(200, TimeUnit.MILLISECONDS)
            .X2(AndroidSchedulers.mainThread())
            .J4({ charSequence ->
                val item = etContent.getTag(R.id.et_content) as? ProductCommentBean ?: return@J4
                // Text over 500 characters installs a 500-character limit and shows a toast; the
                // bean's content is not updated and no callback fires for that change.
                if (charSequence.isNotEmpty() && charSequence.length > 500) {
                    etContent.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(500)) //限制输入长度
                    ToastUtils2.show(context, "最多只能输入500字！")
                } else {
                    item.content = if (charSequence.isNotEmpty()) charSequence.toString() else ""
                    // Content earns contentPoints only when longer than numberOfWords, and files
                    // earn filePoints only when item.files has more than one entry. E.g. threshold
                    // 10, contentPoints 5, filePoints 3, with 12 characters and 2 entries, gives
                    // 8.
                    goodsContentScore = if (charSequence.isNotEmpty() && charSequence.length > (productArgs?.numberOfWords ?: 0)
                    ) productArgs?.contentPoints ?: 0 else 0
                    goodsFileScore = if (item.files.isNotEmpty()
                        && item.files.size > 1
                    ) productArgs?.filePoints ?: 0 else 0
                    item.evaluateAddScore = goodsContentScore + goodsFileScore
                    // Fired after every accepted text change, after evaluateAddScore has been
                    // updated.
                    allEvaluateCallback?.invoke()
                }
            }, { e1 -> e1?.printStackTrace() } /* onError */
            )
        val tvIntegral = holder.getView<TextView>(R.id.tv_goods_integral)
        val tvIntegralHorizontal = holder.getView<TextView>(R.id.tv_goods_integral_horizontal)
        // Rows in old-evaluate mode show neither hint. Otherwise exactly one shows:
        // productExplain2 with at most one file entry, productExplain with more.
        if (productArgs?.isOldEvaluate == true) {
            tvIntegral.visibility = View.GONE
            tvIntegralHorizontal.visibility = View.GONE
        } else {
            setHtmlText(tvIntegral, productArgs?.productExplain2 ?: "")
            if (item.files.size > 1) {//只显示一个的提示
                tvIntegral.visibility = View.GONE
            } else {
                tvIntegral.visibility = View.VISIBLE
            }
            setHtmlText(tvIntegralHorizontal, productArgs?.productExplain ?: "")
            if (item.files.isNotEmpty()
                && item.files.size > 1
            ) {//多个提示
                tvIntegralHorizontal.visibility = View.VISIBLE
            } else {
                tvIntegralHorizontal.visibility = View.GONE
            }
        }
        // A new grid adapter is built on every bind over item.files itself, so removals in the
        // grid change the bean's list directly.
        val picAdapter: BaseQuickAdapter<PicSelectEvaluateBean,BaseViewHolder> = PicSelectEvaluateAdapter(R.layout.view_pic, item.files)
        val cameraRecycleView = holder.getView<RecyclerView>(R.id.camera_recycler_view)
        cameraRecycleView.layoutManager = GridLayoutManager(cameraRecycleView.context, 4)
        cameraRecycleView.adapter = picAdapter
        picAdapter.E(R.id.iv_pic)
        picAdapter.E(R.id.iv_remove)
        picAdapter.k { bindingAdapter, view, position ->
            val list = bindingAdapter.data as MutableList<PicSelectEvaluateBean>
            val evaluateBean = list.getOrNull(position)
            if (view.id == R.id.iv_pic) {
                // An entry with no image is the add slot; the host gets this row's position to
                // know where new media belongs.
                if (evaluateBean?.image.isNullOrEmpty()) {
                    addPicCallback?.invoke(holder.adapterPosition)
                } else {
                    val images: ArrayList<String> = ArrayList()
                    images.add(evaluateBean?.image ?: "")
                    // The gallery opens on this single image, and a video is passed only for type
                    // 2 entries with a non-empty video.
                    ImageGalleryActivity.start(
                        context, images, 0, 1,
                        if (list[position].type == 2 && list[position].video.isNotEmpty()) evaluateBean?.video ?: "" else ""
                    )
                }
            } else if (view.id == R.id.iv_remove) {
                // Removal is allowed only while more than one entry exists, so the list never
                // becomes empty.
                if (list.size > 1) {
                    list.removeAt(position)
                    bindingAdapter.notifyItemRemoved(position)
                    if (evaluateBean != null && evaluateBean.type == 2) {
                        removeVideoPicCallback?.invoke()
                    }
                    // When removal leaves 7 entries and the last one has an image, an empty bean
                    // is appended at index 7 so the grid again ends with an add slot.
                    if (list.size == 7 && list[list.size - 1].image.isNotEmpty()) {
                        list.add(PicSelectEvaluateBean())
                        bindingAdapter.notifyItemInserted(7)
                    }
                    // With a single entry left, the whole row is rebound so the hint texts and
                    // point logic see the new list size.
                    if (list.size == 1) {
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Rows already on screen keep their old values until they are rebound.
     */
    fun setProductArgs(productArgsBean: ProductArgsBean) {
        this.productArgs = productArgsBean
    }

    /**
     * Adapter-wide fields that every row's text handler overwrites just before summing, so they
     * hold only the parts from the latest change.
     */
    private var goodsContentScore = 0
    private var goodsFileScore = 0

    /**
     * 文本可能为html字符串
     */
    private fun setHtmlText(view: TextView, text: String) {
        // From API 24 the compact HTML mode is used; older versions fall back to the
        // single-argument form.
        view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(text)
        }
    }
}
