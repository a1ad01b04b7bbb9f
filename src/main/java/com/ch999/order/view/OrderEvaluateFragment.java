/*
 * Runs an order evaluation screen. initViews wires the views and calls initData, which reads the
 * code, type and orderId arguments and asks OrderEvaluatePresenter for the evaluation data. That
 * result arrives in onSucc, which keeps it as both evaluateData and submitData and calls
 * bindEvaluateData to build the staff cards, product rows and overall recommendation block. Star
 * ratings, tag toggles and upload results are written straight into the beans of that shared
 * object, while comment texts are copied in only at submit time. Photos and videos go through
 * uploadFile to the presenter, and onFileOperationResult files the results under currentPosition.
 * The submit button runs the staff, tag and product checks in onClick before submitEvaluate
 * serialises submitData to JSON.
 */
package com.ch999.order.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.MyGridView;
import com.ch999.inventory.easy.EasyResultHandler;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.order.OrderActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.EvaluateOldTagsBean;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.OrderEvaluateData;
import com.ch999.order.presenter.OrderEvaluatePresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.joanzapata.android.BaseAdapterHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.FileUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import config.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import selector.OnSelectResultListener;

import tv.danmaku.ijk.media.player.ffmpeg.FFmpegCmd;

/**
 * Implements EvaluateViewContract, and the presenter is built with this instance, so load, upload
 * and submit results come back through the overridden contract methods. It is also its own click
 * listener for the two guide-tip buttons and the submit button, its own toolbar menu listener and
 * its own loading-retry listener.
 */
public class OrderEvaluateFragment extends BaseFragment implements EvaluateViewContract, View.OnClickListener, MDToolbar.OnMenuClickListener, LoadingLayout2.LoadingListener {

    private MDToolbar toolbar;
    private TextView staffTitle, tvSubmit;
    private LinearLayout staffArea, productEvaluateLayout, productArea, evaluateLayout;
    private List<EditText> contentEditTexts;
    private View appEvaluateView;
    private LinearLayout appEvaluateLayout1, appEvaluateLayout2;
    /**评价验证结果**/
    boolean  staffScoreValid  = true,
             productScoreValid = false;
    /**
     * Inflated layout root; initViews and bindEvaluateData find every view of the main layout
     * through it.
     */
    private View        rootView;
    private RelativeLayout recommendLayout;
    private RecommendTagView recommendTagView;
    private View btnTipYes, tipsLayout, btnTipNo;
    private LoadingLayout loadingLayout;

    /**
     * Read from the "orderId" argument, or from the host activity's intent extras when that
     * argument is empty. It is sent with the data request and passed as "subid" when a staff
     * avatar opens the staff home page.
     */
    String orderId;
    /**
     * Maps each product index to its ll_selectPic container. refreshPictures finds both the grid
     * and the empty-state picker through the index stored in a grid's tag, so a product must be
     * registered here before its pictures are refreshed.
     */
    Map<Integer, LinearLayout> selectPicLayouts;

    /**
     * Product photo grids in product order. onFileOperationResult indexes this list with
     * currentPosition, so its indices must match the product comment indices in submitData.
     */
    private List<MyGridView> gridViews;

    /**
     * One list per product, added in the same order as gridViews. The add-photo checks compare its
     * size with the 9-file limit.
     */
    private List<List<OrderEvaluateData.ProductCommentsBean.FilesBean>> fileLists;
    /**
     * Product index that upload results are written to. showUploadSheet sets it from the grid's
     * tag before the picker or camera opens, so results that arrive later are applied to the
     * product last chosen.
     */
    private int currentPosition;

    private OrderEvaluatePresenter evaluatePresenter;
    /**
     * Makes onSucc bind the screen only once. After the first call, later onSucc calls only hide
     * the loading dialog.
     */
    boolean firstLoad = true;

    /**
     * Bus event with action 10017. It is posted after a confirmed submit, carrying the evaluation
     * code plus "*".
     */
    private BusEvent orderRequest;

    /**
     * Loaded evaluation. After onSucc it is the same object as submitData, so a change made
     * through either field is visible through both.
     */
    private OrderEvaluateData evaluateData;

    /**
     * evaluateCode comes from the "code" argument, or from "commentCode" when "code" is empty. A
     * type of "S" picks the after-sales title, and a type of "V" allows the video option in
     * showUploadSheet.
     */
    private String evaluateCode,evaluateType;

    /**
     * Recreated on each initData. An employee's entry is removed when that employee is marked as
     * not serving.
     */
    private Map<Integer,JSONObject> staffJsonMap;

    private ImageView ivCheckTipYes, ivCheckTipNo;
    /**
     * Copied from the loaded data in bindEvaluateData. The tip buttons act only while it is 0, and
     * a click changes submitData and the check icons but not this field, so the user can still
     * switch between yes and no before submitting.
     */
    private int guideStatus = 0;//0:默认   1：同意引导   2：不同意引导

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root gets no container-based layout params. The
        // view is kept in rootView because every later lookup goes through it.
        rootView =  inflater.inflate(R.layout.fragment_order_evaluate,null);
        return rootView;
    }


    @Override
    public void initViews() {
        // Called from onActivityCreated, once the activity is attached and getActivity() and
        // context can be used. It ends by calling initData, which starts the load.
        staffTitle = (TextView) (rootView.findViewById(R.id.fuwuTitle));
        staffArea = (LinearLayout) (rootView.findViewById(R.id.ll_staff_area));
        productEvaluateLayout = (LinearLayout) (rootView.findViewById(R.id.ll_product_evaluate));
        productArea = (LinearLayout) (rootView.findViewById(R.id.ll_product_area));
        btnTipYes = rootView.findViewById(R.id.btn_evaluate_tip_yes);
        ivCheckTipYes = (ImageView) rootView.findViewById(R.id.iv_check_tip_yes);
        btnTipNo = rootView.findViewById(R.id.btn_evaluate_tip_no);
        ivCheckTipNo = (ImageView) rootView.findViewById(R.id.iv_check_tip_no);
        toolbar = (MDToolbar) (rootView.findViewById(R.id.toolbar));
        experienceEdit = (EditText) (rootView.findViewById(R.id.et_staff));
        evaluateLayout = (LinearLayout) (rootView.findViewById(R.id.ll_evaluate));
        appEvaluateLayout1 = (LinearLayout) (rootView.findViewById(R.id.ll_order_evaluate_app1));
        appEvaluateLayout2 = (LinearLayout) (rootView.findViewById(R.id.ll_order_evaluate_app2));
        // The app-evaluate block is inflated on its own. bindEvaluateData later attaches it to
        // exactly one of the two containers, depending on whether the order has employees.
        appEvaluateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_app_evaluate, null);
        recommendTips = (TextView) (appEvaluateView.findViewById(R.id.tv_recommend_tips));
        recommendContent = (EditText) (appEvaluateView.findViewById(R.id.RecommendContent));
        recommendTagFrame = (FrameLayout) appEvaluateView.findViewById(R.id.fl_jiuji_tag);
        recommendLayout = (RelativeLayout) appEvaluateView.findViewById(R.id.recRecommendationLayout);
        recommendTagPager = (ViewPager) (recommendTagFrame.findViewById(R.id.view_page));
        recommendIndicator = (CircleIndicator) (recommendTagFrame.findViewById(R.id.indicator));
        loadingLayout = (LoadingLayout) (rootView.findViewById(R.id.loading_layout));
        tipsLayout = rootView.findViewById(R.id.layout_tips);
        tvSubmit = (TextView) (rootView.findViewById(R.id.tv_submit));
        tvSubmit.setOnClickListener(this);

        BusProvider.getInstance().register(this);
        // The first five characters, "image", are covered by the icon span over the range 0 to 5,
        // so each hint shows the ic_write_gray icon followed by the prompt text.
        SpannableString contentRecommend = new SpannableString("image本次购物体验还好吗？快写评价告诉我们");
        SpannableString contentTips = new SpannableString("image您认为我们公司还需要做哪些改进？");
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_write_gray);
        // The icon is drawn as a 14dp square converted to pixels. The same span instance is then
        // set on both hints.
        drawable.setBounds(0, 0,  DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 14));
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        contentRecommend.setSpan(imageSpan, 0, 5, 1);
        contentTips.setSpan(imageSpan, 0, 5, 1);
        experienceEdit.setHint(contentRecommend);
        recommendContent.setHint(contentTips);
        initData();
    }

    @Override
    public void initData() {
        // Shows the loading layer, reads the arguments, recreates the per-load maps and lists,
        // sets up the toolbar and fires the evaluation request. onLoadingClick calls this method
        // again, which builds a new presenter and new collections.
        loadingLayout.showLoading();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener(view -> onLoadingClick(view));
        staffJsonMap = new HashMap<>();
        evaluateCode = getArguments().getString("code");
        evaluateType = getArguments().getString("type");
        orderId = getArguments().getString("orderId");
        // Uses the intent extra only when the argument is empty and the activity's intent actually
        // has an "orderId" extra.
        if(StringUtils.isEmpty(orderId)&&getActivity().getIntent().hasExtra("orderId")){
            orderId = getActivity().getIntent().getExtras().getString("orderId");
        }
        // "code" takes precedence; "commentCode" is read only when "code" is empty.
        if(StringUtils.isEmpty(evaluateCode)){
            evaluateCode = getArguments().getString("commentCode");
        }

        Logger.d("gg----------------"+orderId);

        fileLists = new ArrayList<>();
        gridViews = new ArrayList<>();
        contentEditTexts = new ArrayList<>();
        // Per-product and per-employee state keyed by index. The linked map keeps the product
        // order in which entries were put.
        scores = new HashMap<>();
        notServiceFlags = new HashMap<>();
        contentEdited   = new LinkedHashMap<>();
        noEmployees = false;
        orderRequest = new BusEvent();
        // Only the action is set here; the content is filled in by onSuccessDialogConfirm just
        // before the event is posted.
        orderRequest.setAction(10017);

        TextView textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setTextSize(18);
        textView.getPaint().setFakeBoldText(true);
        toolbar.setBackTitle("");
        toolbar.setMainTitle("评价");
        toolbar.setRightTitle("");
        toolbar.setRightTitleColor(getResources().getColor(R.color.es_r));
        toolbar.setOnMenuClickListener(this);
        String staffTitleString;
        // Only type "S" gets the after-sales service title. Any other type, null included, gets
        // the shopping-experience title.
        if("S".equals(evaluateType)){
            staffTitleString = "售后服务评价";
        }else{
            staffTitleString = "购物体验评价";
        }
        staffTitle.setText(staffTitleString);

        btnTipYes.setOnClickListener(this);
        btnTipNo.setOnClickListener(this);

        // The presenter gets this fragment as its view, so the request below is answered through
        // onSucc, or through one of the empty or failure callbacks.
        evaluatePresenter = new OrderEvaluatePresenter(getActivity(),this);
        evaluatePresenter.getEvaluateData(evaluateCode,evaluateType,orderId);

        // The shared touch listener keeps the enclosing scroll container from stealing drags that
        // start inside these multi-line inputs.
        experienceEdit.setOnTouchListener(scrollTouchListener);
        recommendContent.setOnTouchListener(scrollTouchListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, after onCreateView has inflated rootView and the activity has
        // been created.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyResultHandler sees every result first. The branch below runs only for RESULT_OK with
        // request code 100.
        EasyResultHandler.handle(this, requestCode, resultCode, data);
        Logger.d("imageData===1" + requestCode+resultCode);
        if (resultCode == Activity.RESULT_OK) {
            Logger.d("imageData===1" + requestCode);
            if (requestCode == 100) {
                // The Uri from PickImageUtil becomes a type-1 bean with zero duration and goes
                // through uploadFile, the same path used for gallery pictures.
                Uri imageUri = PickImageUtil.handleResult(requestCode, resultCode, data);
                if (imageUri != null) {
                    OrderEvaluateData.ProductCommentsBean.FilesBean bean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                    bean.setType(1);
                    bean.setImage(imageUri.toString());
                    bean.setDuration(0);
                    uploadFile(bean);
                }
            }
        }
    }

    /**
     * Set when a video is picked and cleared when the video upload returns or an evaluation error
     * arrives. While it is set, video grid cells show a progress bar and submit is refused with a
     * please-wait dialog.
     */
    private boolean uploadingVideo = false;

    /**
     * uploadFile sends with request code 16789505, and onVideoCompressed sends with 16789506. Both
     * branches edit the files of the product at currentPosition, so that index must still name the
     * product the upload started from.
     */
    @Override
    public void onFileOperationResult(Object file, int requestCode) {
        OrderEvaluateData.ProductCommentsBean.FilesBean mFileBean = (OrderEvaluateData.ProductCommentsBean.FilesBean) file;
        // 图片上传完成
        if (requestCode == 16789505){

            if (submitData.getProductComments().get(currentPosition).getFiles() != null
                    && submitData.getProductComments().get(currentPosition).getFiles().size() > 0){

                // A video is kept at index 0. A new video replaces a video already in slot 0,
                // otherwise it is inserted in front, and images are appended. Example: [img, img]
                // plus a video becomes [video, img, img], and a later video result replaces slot
                // 0.
                if (mFileBean.getType() == 2){

                    if (submitData.getProductComments().get(currentPosition).getFiles().get(0).getType() == 2){

                        submitData.getProductComments().get(currentPosition).getFiles().set(0, mFileBean);

                    }else {
                        submitData.getProductComments().get(currentPosition).getFiles().add(0, mFileBean);
                    }

                }else {
                    submitData.getProductComments().get(currentPosition).getFiles().add(mFileBean);
                }

            }else {
                // When the product has no file list yet, a new list holding only this bean becomes
                // its list.
                List<OrderEvaluateData.ProductCommentsBean.FilesBean> datas = new ArrayList<>();
                datas.add(mFileBean);
                submitData.getProductComments().get(currentPosition).setFiles(datas);
            }


            // refreshPictures also stores the list back into submitData and rebuilds the grid's
            // adapter with it.
            refreshPictures(submitData.getProductComments().get(currentPosition).getFiles(), gridViews.get(currentPosition));

            // 视频：先压缩再上传
            if (!StringUtils.isEmpty(mFileBean.getVideo()) && mFileBean.getType() == 2){
                // The output is named by the current time in milliseconds and placed under the app
                // file path.
                final String tmp = FileUtils.getFilePath(context, new Date().getTime()+".mp4");

                FFmpegCmd.exec(new String[]{"ffmpeg", "-i", mFileBean.getVideo(), "-vf", "scale=720:-2", tmp },
                        i -> onVideoCompressed(tmp, mFileBean, i));

            } else {
                hideLoading();
            }

        }else if (requestCode == 16789506){
            // The video upload has finished: loading and the uploading flag are cleared, and the
            // returned bean replaces the video bean in slot 0.
            hideLoading();
            uploadingVideo = false;
            submitData.getProductComments().get(currentPosition).getFiles().set(0, mFileBean);

            refreshPictures(submitData.getProductComments().get(currentPosition).getFiles(), gridViews.get(currentPosition));

        }else {
            // Any other request code only ends the loading dialog.
            hideLoading();
        }

    }

    @Override
    public void bindEvaluateData() {

        // Binding is skipped when isViewAlive() reports false, since the result can arrive after
        // the view is gone.
        if (!isViewAlive())
            return;

        // The null check runs first, so a missing evaluation takes the no-employee layout. The
        // app-evaluate view is added to exactly one container: the second one when there are no
        // employees, the first one otherwise.
        if (evaluateData == null || evaluateData.getEmployees().size() <= 0) {
            rootView.findViewById(R.id.layout_staff_evaluate).setVisibility(View.GONE);
            evaluateLayout.setVisibility(View.GONE);
            experienceEdit.setVisibility(View.GONE);
            staffArea.setVisibility(View.GONE);
            appEvaluateLayout1.setVisibility(View.GONE);
            appEvaluateLayout2.setVisibility(View.VISIBLE);
            appEvaluateLayout2.addView(appEvaluateView);
        } else {
            appEvaluateLayout2.setVisibility(View.GONE);
            appEvaluateLayout1.setVisibility(View.VISIBLE);
            appEvaluateLayout1.addView(appEvaluateView);
        }
        TextView tv_tips = (TextView)rootView.findViewById(R.id.tv_evaluate_tips);
        // The tips row is shown only when there are employees. The guide choice and its check
        // icons come from the loaded data.
        if(evaluateData != null){
            tv_tips.setText(evaluateData.getEvaluationTopInfo());
            tipsLayout.setVisibility(evaluateData.getEmployees().isEmpty() ? View.GONE : View.VISIBLE);
            // 引导选项状态
            guideStatus = evaluateData.getGuideStatus();
            updateGuideStatus(evaluateData.getGuideStatus());
            // Each card receives its employee index, which createStaffView uses to read the
            // employee and to key notServiceFlags.
            for(int i=0;i<evaluateData.getEmployees().size();i++){
                staffArea.addView(createStaffView(i));
            }

            // An order with no products is valid for products from the start; onClick sets the
            // flag again on each submit.
            if (evaluateData.getProductComments().size() == 0){
                productScoreValid = true;
            }
        }

        // Created before the product loop, because refreshPictures inside the loop looks up
        // layouts in this map.
        selectPicLayouts = new HashMap<>();



        // 商品评价
        if (evaluateData != null && evaluateData.getProductComments() != null && evaluateData.getProductComments().size() > 0){

            productEvaluateLayout.setVisibility(View.VISIBLE);

            // Each product row registers its grid in gridViews, fileLists and selectPicLayouts
            // under the same index i. Its rating bar, comment box and camera icon are wired with
            // that index as position.
            for (int i=0; i<evaluateData.getProductComments().size(); i++){

                final OrderEvaluateData.ProductCommentsBean bean = evaluateData.getProductComments().get(i);

                // false means the product has not been rated yet. onCommentTextChanged uses this
                // to set 5 stars on the first typed text.
                contentEdited.put(i, false);

                View itemProduct = getActivity().getLayoutInflater().inflate(R.layout.view_product, productArea, false);

                ImageView iv_product = (ImageView) itemProduct.findViewById(R.id.iv_product);
                TextView tv_product = (TextView) itemProduct.findViewById(R.id.tv_product);
                final CustomRatingBar rb_level = (CustomRatingBar) itemProduct.findViewById(R.id.rb_level);
                // The divider is hidden only on the last row.
                itemProduct.findViewById(R.id.line_divider).setVisibility((i == evaluateData.getProductComments().size()-1) ? View.INVISIBLE : View.VISIBLE);

                if(StringUtils.isEmpty(evaluateData.getProductComments().get(i).getProductImg())){
                    ImageLoader.displayRes(R.mipmap.logo,iv_product);
                }else{
                    ImageLoader.display(evaluateData.getProductComments().get(i).getProductImg(), iv_product);
                }
                // The name and the colour are joined with no separator.
                tv_product.setText(evaluateData.getProductComments().get(i).getProductName()+evaluateData.getProductComments().get(i).getProductColor());

                //评价奖励
                TextView tv_rewardTips = itemProduct.findViewById(R.id.tv_reward_Tips);
                tv_rewardTips.setText(evaluateData.getRewardTips());

                final LinearLayout llSelectPic = (LinearLayout) itemProduct.findViewById(R.id.ll_selectPic);
                final MyGridView ll_upimg = (MyGridView)itemProduct.findViewById(R.id.ll_upimg);
                final LinearLayout ll_selectPic = (LinearLayout)itemProduct.findViewById(R.id.selectPic);

                selectPicLayouts.put(i, llSelectPic);

                // The tag holds the product index. It must be set before refreshPictures below,
                // because refreshPictures and the grid adapter read it back.
                ll_upimg.setTag(i);

                gridViews.add(ll_upimg);
                ArrayList<OrderEvaluateData.ProductCommentsBean.FilesBean> list = new ArrayList<>();
                fileLists.add(list);
                // Files that are already saved show the grid; otherwise the separate photo picker
                // placeholder is shown.
                if(evaluateData.getProductComments().get(i).getFiles()!= null
                        &&evaluateData.getProductComments().get(i).getFiles().size()>0){
                    ll_upimg.setVisibility(View.VISIBLE);
                    ll_selectPic.setVisibility(View.GONE);
                    refreshPictures(evaluateData.getProductComments().get(i).getFiles(),ll_upimg);
                }else{
                    ll_selectPic.setVisibility(View.VISIBLE);
                    ll_upimg.setVisibility(View.GONE);
                }

                //商品评论
                final EditText et_prodcut = (EditText) itemProduct.findViewById(R.id.et_prodcut);
                SpannableString contentProductHint = new SpannableString("image宝贝满足您的期待吗?说说您的使用心得");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_write_gray);
                drawable.setBounds(0, 0,  DensityUtils.dp2px(context, 14), DensityUtils.dp2px(context, 14));
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                contentProductHint.setSpan(imageSpan, 0, 5, 1);
                et_prodcut.setHint(contentProductHint);
                et_prodcut.setBackgroundResource(R.drawable.bg_toolbar_search);

                rb_level.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.ic_star_gray));
                rb_level.setStarFillDrawable(getResources().getDrawable(R.mipmap.ic_star_red));
                // The bar is reset to 0 before the listener is attached. Products that were
                // already commented then show their saved score and text, with the bar made
                // unclickable.
                rb_level.setStar(0);

                final int position = i;
                // Rating changes update the default comment text, the edited flag and the product
                // score in submitData.
                rb_level.setOnRatingChangeListener(ratingCount -> onProductScoreChanged(et_prodcut, position, ratingCount));

                // 展示评价
                if (bean.isComment()){
                    rb_level.setStar(bean.getScore());
                    rb_level.setClickable(false);
                    et_prodcut.setText(bean.getContent());
                }

                // Typed text is observed through RxTextView and delivered on the main thread to
                // onCommentTextChanged with this row's index and rating bar. Errors go to
                // onRxError.
                et_prodcut.setOnTouchListener(scrollTouchListener);

                // 输入评论后点亮星星
                RxTextView.textChanges(et_prodcut)
                        .j4(1)
                        .I0(200, TimeUnit.MILLISECONDS)
                        .X2(AndroidSchedulers.mainThread())
                        .J4(sequence -> onCommentTextChanged(position, rb_level, sequence), e -> onRxError(e));

                // Comment boxes in product order; submitEvaluate copies their text into submitData
                // by the same index.
                contentEditTexts.add(et_prodcut);

                // The camera icon opens the upload sheet for this product's grid.
                itemProduct.findViewById(R.id.iv_camera).setOnClickListener(v -> onAddPhotoClick(position, ll_upimg, v));


                productArea.addView(itemProduct);
            }
        } else {
            // 因为没有评价商品，所以隐藏
            productEvaluateLayout.setVisibility(View.GONE);
        }


        // 总体评分
        ViewTreeObserver vto = recommendLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                recommendLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                recommendTagView = new RecommendTagView(context, 11, Gravity.CENTER, 0, recommendLayout.getMeasuredWidth());

                // Without a recommend object the tag view is still added below, just with nothing
                // bound.
                if (evaluateData.getRecommend() != null){

                    if(!StringUtils.isEmpty(evaluateData.getRecommend().getCommentDesc())) {
                        recommendTips.setText(evaluateData.getRecommend().getCommentDesc());
                    }
                    if(!StringUtils.isEmpty(evaluateData.getRecommend().getRemark())) {
                        recommendContent.setText(evaluateData.getRecommend().getRemark());
                    }
                    if(!StringUtils.isEmpty(evaluateData.getExperienceComment())) {
                        experienceEdit.setText(evaluateData.getExperienceComment());
                    }

                    if (evaluateData.getRecommend().getRecommendTags()!= null && evaluateData.getRecommend().getRecommendTags().size() > 0){
                        final List<EvaluateOldTagsBean> recommendTags = evaluateData.getRecommend().getRecommendTags();
                        int level = evaluateData.getRecommend().getScore();
                        // A score of -1 means the recommendation has not been scored, so the tag
                        // frame is hidden and the tag view stays clickable. Otherwise it is
                        // read-only and receives the score plus one, capped at 11. Example: 4
                        // gives 5, 10 gives 11 and 11 stays 11.
                        boolean isClickable = level == -1;

                        if (isClickable){
                            recommendTagFrame.setVisibility(View.GONE);
                        }else {
                            recommendTagFrame.setVisibility(View.VISIBLE);
                            recommendTagView.setScore(evaluateData.getRecommend().getScore() < 11 ? evaluateData.getRecommend().getScore() + 1: 11);
                        }
                        recommendTagView.setCanClick(isClickable);
                        // For a saved score, the tag set for that level is shown read-only. The
                        // frame is hidden when no set matches.
                        if (level != -1) {
                            EvaluateOldTagsBean tagsOld = findTagsByLevel(recommendTags, level);
                            if (tagsOld != null) {
                                bindTagPager(recommendTagPager, recommendIndicator, tagsOld, isClickable);
                            }else {
                                recommendTagFrame.setVisibility(View.GONE);
                            }
                        }

                        // A newly picked level is written into submitData's recommend object, and
                        // the matching tags are bound as editable.
                        recommendTagView.setOnRecommendListener(newLevel -> {
                            submitData.getRecommend().setScore(newLevel);
                            recommendTagFrame.setVisibility(View.VISIBLE);
                            EvaluateOldTagsBean tagsBean = findTagsByLevel(recommendTags, newLevel);
                            if (tagsBean != null) {
                                bindTagPager(recommendTagPager, recommendIndicator, tagsBean, true);
                            }else {
                                recommendTagFrame.setVisibility(View.GONE);
                            }
                        });
                    }

                }

                recommendLayout.addView(recommendTagView.getView());
            }
        });

        // Decided last. onClick uses it to choose between staff validation and product validation.
        // A null evaluation leaves it false.
        if(evaluateData != null && evaluateData.getEmployees().size()==0 ){
            noEmployees = true;
        }else {
            noEmployees = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The tip buttons set the guide choice in submitData only while the loaded status is 0.
        // tv_submit validates and then submits.
        int id = v.getId();
        if (id == R.id.btn_evaluate_tip_yes) {
            if (submitData != null && guideStatus == 0){
                submitData.setGuideStatus(1);
                updateGuideStatus(1);
            }

        } else if (id == R.id.btn_evaluate_tip_no) {
            if (submitData != null && guideStatus == 0){
                submitData.setGuideStatus(2);
                updateGuideStatus(2);
            }
        } else if (id == R.id.tv_submit) {
            // An empty experience text is sent as a single space.
            String comment = StringUtils.isEmpty(experienceEdit.getText().toString())?" ":experienceEdit.getText().toString();

            /**重置选择项**/
            String unActiveStaffTitle = "";
            String unActiveStaffTag   = "";
            boolean staffTagValid = true;
            // The flags are reset on each submit so an earlier failure does not carry over.
            staffScoreValid = true;
            productScoreValid = true;

            // 验证是否选择服务人员打分
            if (!noEmployees && evaluateData != null && evaluateData.getEmployees() != null && evaluateData.getEmployees().size() > 0){
                // 服务人员打分验证
                out:for (int i=0; i<evaluateData.getEmployees().size(); i++){

                    OrderEvaluateData.EmployeesBean bean = evaluateData.getEmployees().get(i);

                    if (bean != null && bean.getScoreTypes() != null && bean.getScoreTypes().size() > 0){

                        for (OrderEvaluateData.ScoreTypesBean scoreTypesBean : bean.getScoreTypes()){

                            // 已评价的项不验证
                            if (scoreTypesBean.isComment())
                                continue;

                            // false 则不验证
                            if (staffScoreValid == false || staffTagValid == false)
                                break out;

                            // 服务人员打分
                            if (!bean.isNotServiceMe() && scoreTypesBean.getScore() <= 0){
                                unActiveStaffTitle = scoreTypesBean.getScoreTypeName();
                                staffScoreValid = false;
                                break out;
                            }

                            // 服务人员打分标签
                            if (scoreTypesBean.getScore() > 0 && scoreTypesBean.getScore() <= 3){

                                EvaluateOldTagsBean tagsOld = findTagsByLevel(scoreTypesBean.getEvaluateTags(), scoreTypesBean.getScore());

                                if (tagsOld == null)
                                    continue;

                                List<EvaluateOldTagsBean.TagsOldBean> tagsBeanList = tagsOld.getTags();

                                if (staffTagValid && tagsBeanList != null && tagsBeanList.size() > 0){

                                    boolean activeStaffTag = false;

                                    for (int j=0; j<tagsBeanList.size(); j++){
                                        EvaluateOldTagsBean.TagsOldBean tagsBean = tagsBeanList.get(j);
                                        if (tagsBean.isSelect()){
                                            activeStaffTag = true;
                                            break;
                                        }
                                    }

                                    if (!activeStaffTag){
                                        unActiveStaffTag = scoreTypesBean.getScoreTypeName();
                                        staffTagValid = false;
                                        break out;
                                    }
                                }

                            }

                        }
                    }
                }
            }

            // 验证商品是否打分
            if (noEmployees && submitData != null && submitData.getProductComments() != null && submitData.getProductComments().size() > 0){
                productScoreValid = false;
                for (int i=0; i<submitData.getProductComments().size(); i++){
                    OrderEvaluateData.ProductCommentsBean productCommentsBean = submitData.getProductComments().get(i);
                    if (productCommentsBean.getScore() > 0){
                        productScoreValid = true;
                        break;
                    }
                }
            }

            Logger.d("gg==========gg==="+noEmployees+"=="+staffScoreValid);
            // Only the first failing check shows a dialog, in this order: missing staff score,
            // missing staff tag, missing product score, video still uploading.
            if (!noEmployees && !staffScoreValid){
                staffScoreValid = true;
                DensityUtils.showDialog(context, "温馨提示", "请为您的服务人员" + (StringUtils.isEmpty(unActiveStaffTitle) ? "" : unActiveStaffTitle)+"打分", "知道了", false, null);
            }else if (!noEmployees && !staffTagValid){
                DensityUtils.showDialog(context, "温馨提示", "请至少选择一个“购物体验评价"+(StringUtils.isEmpty(unActiveStaffTag) ? "" : "-" + unActiveStaffTag)+"”标签项", "确定", false, null);
            }else if (!productScoreValid){
                DensityUtils.showDialog(context, "温馨提示", "请为您的商品打分", "知道了", false, null);
            }else if (uploadingVideo) {
                DensityUtils.showDialog(context, "温馨提示", "您的视频上传还未完成，请稍后再重新提交", "知道了", false, null);
            }else {
                // A guard for a null submitData. After onSucc, submitData is the loaded object.
                if (submitData != null){
                    submitData.setExperienceComment(comment);
                }
                // uploadedUrls is cleared before each submit attempt.
                uploadedUrls.clear();
                showLoading();
                submitEvaluate();
            }

        }

    }

    @Override
    public void onSubmitSuccess(Object o) {

        // The returned object's text becomes the success dialog message. Confirming it runs
        // onSuccessDialogConfirm, which ends the host activity.
        hideLoading();
        String contentTips = o.toString();
        DensityUtils.showDialog(context, "评价成功", contentTips, "我知道了", false, (dialog, which) -> onSuccessDialogConfirm(dialog, which));
    }

    @Override
    public void onEvaluateError(String msg) {
        // Clears the video flag so that a failed video upload does not block later submits, then
        // reports like onFail.
        uploadingVideo = false;
        onFail(msg);
    }

    @Override
    public void onFail(String msg) {
        // Ends loading and shows the message in a dialog that closes when its button is pressed.
        hideLoading();
        DensityUtils.showDialog(context, "温馨提示", msg, "知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    //提交结果
    private OrderEvaluateData submitData = new OrderEvaluateData();
    /**
     * 提交评价数据
     */
    private void submitEvaluate(){

        // Typed comments are not written into the beans while the user edits, so they are copied
        // from the EditTexts here by index. This relies on contentEditTexts holding one box per
        // product in product order, and on evaluateData and submitData sharing the same product
        // list.
        if (evaluateData.getProductComments() != null && !evaluateData.getProductComments().isEmpty()){
            for (int i=0; i<evaluateData.getProductComments().size(); i++){
                String content = contentEditTexts.get(i).getText().toString();
                submitData.getProductComments().get(i).setContent(content);
            }
        }

        // The recommendation remark is likewise read from its box only at submit time.
        submitData.getRecommend().setRemark(recommendContent.getText().toString());

        // Scores, tag selections and the not-serving marks were already set on the shared beans,
        // so serialising the whole object with fastjson carries them along.
        evaluatePresenter.submitEvaluateData(JSON.toJSONString(submitData));
    }

    @Override
    public void onSucc(Object obj) {
        hideLoading();

        // A result equal to Integer 1 only switches the loading layout to layer 2. Any other
        // result is cast to OrderEvaluateData, shown on layer 4 and bound. Only the first call
        // gets this far.
        if(firstLoad) {
            firstLoad = false;
            if(obj.equals(1)){
               loadingLayout.setDisplayViewLayer(2);
            }else{
                evaluateData = (OrderEvaluateData) obj;
                // The shared object means edits made during the session go straight into what
                // submitEvaluate later serialises.
                submitData = evaluateData;   //存储提交评价结果用的类
                loadingLayout.setDisplayViewLayer(4);
               bindEvaluateData();
            }
        }

    }

    @Override
    public void onNetworkUnavailable() {}

    @Override
    public void onEmptyResult() {}

    @Override
    public void onEmptyData() {}

    @Override
    public void onToolbarBack() {
        // The toolbar back action is passed to the host activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadingRepeat() {}

    @Override
    public void onDestroy() {
        try{
            // Cancels HTTP requests tied to this context; any exception from the cancel is
            // ignored.
            new HttpManager().cancel(context);
        }catch(Exception e){}
        super.onDestroy();
        // The loading dialog is dismissed only if showLoading ever created one.
        if (loadingDialog != null)
        hideLoading();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Records a custom view event named after this fragment each time it starts.
        Statistics.getInstance().recordCustomView(getActivity(), "OrderEvaluateFragment");
    }



    /**
     * Grid adapter for one product's files. A trailing camera cell appears while there are fewer
     * than 9 files. Example: 3 files give a count of 4 with the camera at position 3, 9 files give
     * 9 cells and no camera, and 0 files give 0 because refreshPictures then hides the grid.
     */
    private class PicGridAdapter extends BaseAdapter{
        private MyGridView gridView;
        private List<OrderEvaluateData.ProductCommentsBean.FilesBean> files;

        PicGridAdapter(MyGridView gridView, List<OrderEvaluateData.ProductCommentsBean.FilesBean> files){
            this.gridView = gridView;
            this.files = files;
        }

        @Override
        public int getCount() {
            if(files != null&&files.size()>0){
                return files.size()<9?files.size()+1:files.size();
            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseAdapterHelper helper = BaseAdapterHelper.get(OrderEvaluateFragment.this.getActivity(), convertView,
                    parent, R.layout.view_pic);
            // The camera cell is the one extra position after the last file.
            if(files.size()<9&&position==files.size()){
                helper.getView(R.id.iv_play).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.iv_pic)).setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.displayRes(R.mipmap.ic_camera_gray,(ImageView) helper.getView(R.id.iv_pic));
                helper.getView(R.id.iv_remove).setVisibility(View.GONE);
                helper.getView(R.id.iv_pic).setOnClickListener(v -> {
                    // The product index is read from the grid's tag when the cell is tapped, not
                    // when it is built.
                    int index = (Integer) gridView.getTag();
                    if(fileLists.get(index).size()<9){
                        showUploadSheet(gridView, index);
                    }
                });
            }else {
                if(!StringUtils.isEmpty(files.get(position).getImage())){
                    ImageLoader.display(files.get(position).getImage(), (ImageView) helper.getView(R.id.iv_pic));
                }else{
                    ImageLoader.displayRes(R.mipmap.default_log,(ImageView) helper.getView(R.id.iv_pic));
                }
                // Video cells show a progress bar while uploadingVideo is set and a play icon
                // after the upload; image cells show neither.
                if (files.get(position).getType() == 2){
                    if (uploadingVideo){
                        helper.getView(R.id.progressBar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_play).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.progressBar).setVisibility(View.GONE);
                        helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    }
                }else {
                    helper.getView(R.id.progressBar).setVisibility(View.GONE);
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);
                }
                // Removing deletes by position and calls refreshPictures, which stores the shorter
                // list in submitData and sets a new adapter.
                helper.getView(R.id.iv_remove).setOnClickListener(v -> {
                    files.remove(position);
                    refreshPictures(files, gridView);
                    notifyDataSetChanged();
                });
                helper.getView(R.id.iv_pic).setClickable(false);
            }
            // Tapping a cell opens ImageGalleryActivity with that file's image, plus the video
            // path when the file is a type-2 file with a non-empty path.
            helper.getView().setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(files.get(position).getImage());
                String video = "";
                if (files.get(position).getType() == 2){
                    if (!StringUtils.isEmpty(files.get(position).getVideo()))
                        video = files.get(position).getVideo();
                }
                ImageGalleryActivity.start(context, strings, 0, 1, video);
            });
            return helper.getView();
        }
    }

    /**
     * currentPosition comes from the grid's tag and must equal position, because upload results go
     * to currentPosition while picker counts use position. The video option appears only for type
     * "V" when the product has no type-2 file yet. Without it, the upload2 menu goes to
     * onUploadSourceSelected; with it, the upload menu goes to onPickSourceSelected.
     */
    private void showUploadSheet(GridView gridView, int position){
        currentPosition = (Integer)gridView.getTag();
        // 非视频评价类型，或已存在视频时，不提供视频选项
        boolean noVideoOption = true;
        if ("V".equals(evaluateType)){
            noVideoOption = false;
            if (submitData.getProductComments().get(position).getFiles() != null && submitData.getProductComments().get(position).getFiles().size() > 0){
                for (OrderEvaluateData.ProductCommentsBean.FilesBean filesBean : submitData.getProductComments().get(position).getFiles()){
                    if (filesBean.getType() == 2){
                        noVideoOption = true;
                        break;
                    }
                }
            }
        }
        if (noVideoOption){
            new BottomSheet.Builder(getActivity()).A("选择图片").t(R.menu.upload2)
                    .p((dialog, which1) -> onUploadSourceSelected(position, dialog, which1)).y();

        }else {
            new BottomSheet.Builder(getActivity()).A("选择图片").t(R.menu.upload)
                    .p((dialog, which1) -> onPickSourceSelected(position, dialog, which1)).y();
        }
    }

    /**
     * Returns the name of the first default comment whose level equals level, or "" when none
     * matches or its name is empty. Example: a rating of 4 picks the level-4 entry's name.
     */
    private String findDefaultComment(List<OrderEvaluateData.DefaultCommentsBean> defaultComments, int level){
        OrderEvaluateData.DefaultCommentsBean result = null;
        for (OrderEvaluateData.DefaultCommentsBean bean : defaultComments){
            if (bean.getLevel() == level){
                result = bean;
                break;
            }
        }

        return (result != null && !StringUtils.isEmpty(result.getName())) ? result.getName() : "";
    }

    /**
     * An empty text counts as a default comment; any other text counts only on an exact match with
     * a default name. onProductScoreChanged uses this so that a new rating replaces default text
     * but keeps text the user wrote.
     */
    private boolean isDefaultComment(List<OrderEvaluateData.DefaultCommentsBean> defaultComments, String content){

        if (StringUtils.isEmpty(content))
            return true;

         boolean result = false;
        for (OrderEvaluateData.DefaultCommentsBean bean : defaultComments){
            if (bean.getName().equals(content)){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 1 checks the yes icon and 2 checks the no icon. Any other value, 0 included, leaves both
     * unchecked.
     */
    private void updateGuideStatus(int type) {
        if (type == 1) {
            ivCheckTipYes.setImageResource(R.mipmap.check_true);
        } else {
            ivCheckTipYes.setImageResource(R.mipmap.check_false);
        }
        if (type == 2) {
            ivCheckTipNo.setImageResource(R.mipmap.check_true);
        } else {
            ivCheckTipNo.setImageResource(R.mipmap.check_false);
        }
    }

    /**
     * Returns the first tag set whose level equals level, or null. Callers hide the tag frame on
     * null.
     */
    private EvaluateOldTagsBean findTagsByLevel(List<EvaluateOldTagsBean> evaluateOldTagsBeans, int level){
        EvaluateOldTagsBean result = null;
        for (EvaluateOldTagsBean bean : evaluateOldTagsBeans){
            if (bean.getLevel() == level){
                result = bean;
                break;
            }
        }

        return result;
    }


    /**
     * Builds one employee card with one score row per score type. Each row has a rating bar, hints
     * and a tag pager. Rows that were already commented are shown read-only, and the other rows
     * start at 0 stars with their tag area hidden.
     */
    private View createStaffView(final int position){
        boolean notServiceMe = false;
        final OrderEvaluateData.EmployeesBean bean = evaluateData.getEmployees().get(position);
        final View view1 = LayoutInflater.from(context).inflate(R.layout.view_staff, null);
        CircleImageView iv_icon   = (CircleImageView) view1.findViewById(R.id.iv_icon);
        LinearLayout ll_staff_scores  = (LinearLayout) view1.findViewById(R.id.ll_staff_scores);
        final TextView notServices = (TextView) view1.findViewById(R.id.notServices);
        TextView tv_tips = (TextView) view1.findViewById(R.id.tv_tips);

        tv_tips.setText(bean.getCommentDesc());

        if (bean.getScoreTypes() != null){
            ll_staff_scores.setVisibility(View.VISIBLE);
            for (int i=0; i<bean.getScoreTypes().size(); i++){
                final OrderEvaluateData.ScoreTypesBean scoreTypesBean = bean.getScoreTypes().get(i);
                View item = LayoutInflater.from(context).inflate(R.layout.item_evaluate_staff_score, ll_staff_scores, false);
                final ViewPager viewPager = (ViewPager) item.findViewById(R.id.view_page);
                LinearLayout ll_hint_title = (LinearLayout) item.findViewById(R.id.ll_hint_title);
                TextView tv_hint_title = (TextView) item.findViewById(R.id.tv_hint_title);
                final FrameLayout fl_tag = (FrameLayout) item.findViewById(R.id.fl_tag);
                final TextView hint = (TextView) item.findViewById(R.id.hint);
                final TextView hint_second = (TextView) item.findViewById(R.id.hint_second);
                final CustomRatingBar rb_level = (CustomRatingBar) item.findViewById(R.id.rb_level);
                final CircleIndicator indicator = (CircleIndicator) item.findViewById(R.id.indicator);
                final View ll_score_info = item.findViewById(R.id.ll_score_info);

                rb_level.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.ic_star_gray));
                rb_level.setStarFillDrawable(getResources().getDrawable(R.mipmap.ic_star_red));

                ll_hint_title.setVisibility(StringUtils.isEmpty(scoreTypesBean.getScoreTypeName()) ? View.GONE : View.VISIBLE);
                tv_hint_title.setText(scoreTypesBean.getScoreTypeName());
                EvaluateOldTagsBean tagsOld;

                // 回显服务人员已选数据
                if (scoreTypesBean.isComment()) {

                    // The local flag is set by saved score types with a score above 0, and the
                    // last commented type decides its value. It hides the not-serving button below
                    // when the employee is not flagged as not serving.
                    notServiceMe = scoreTypesBean.getScore() > 0;

                    rb_level.setClickable(false);
                    rb_level.setStar(scoreTypesBean.getScore());

                    hint.setVisibility(View.VISIBLE);
                    // This default-comment hint is then either hidden or replaced by the tag set's
                    // description just below.
                    hint.setText(findDefaultComment(evaluateData.getDefaultComments(), scoreTypesBean.getScore()));
                    notServices.setVisibility(View.GONE);

                    tagsOld = findTagsByLevel(scoreTypesBean.getEvaluateTags(), scoreTypesBean.getScore());
                    if (tagsOld == null) {
                        ll_score_info.setVisibility(View.GONE);
                        fl_tag.setVisibility(View.GONE);
                        hint.setVisibility(View.GONE);
                    } else {
                        ll_score_info.setVisibility(View.VISIBLE);
                        fl_tag.setVisibility(View.VISIBLE);
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(tagsOld.getDesc());
                        // isComment() is true on this branch, so the tags are bound read-only.
                        bindTagPager(viewPager, indicator, tagsOld, !scoreTypesBean.isComment());
                    }
                } else {
                    rb_level.setClickable(true);
                    rb_level.setStar(0);
                    fl_tag.setVisibility(View.GONE);
                    ll_score_info.setVisibility(View.GONE);
                }

                final int finishPosition = position;
                final TextView finalNotServiceHint = notServices;
                // Each rating change passes this row's views, the employee bean and its index to
                // onStaffScoreChanged.
                rb_level.setOnRatingChangeListener(RatingCount -> onStaffScoreChanged(scoreTypesBean, ll_score_info, finishPosition, finalNotServiceHint, bean,
                        hint_second, fl_tag, hint, viewPager, indicator, RatingCount));
                ll_staff_scores.addView(item);
            }
        }else {
            ll_staff_scores.setVisibility(View.GONE);
        }

        final boolean finalNotServiceMe = notServiceMe;
        // Tapping the not-serving button toggles that state for this employee index.
        notServices.setOnClickListener(v -> toggleNotService(position, notServices, bean, ll_staff_scores, v));

        // 展示这服务人员是否需要评价
        if (bean.isNotServiceMe()){
            notServices.setVisibility(View.VISIBLE);
            notServices.setClickable(false);
            notServices.setBackgroundResource(R.drawable.bg_half_boder_red);
            notServices.setTextColor(getResources().getColor(R.color.es_w));
        }else {
            if (finalNotServiceMe){
                notServices.setVisibility(View.GONE);
            }
        }

        ImageLoader.display(bean.getAvatar(), iv_icon);

        // Tapping the avatar opens the employee's staff home page.
        iv_icon.setOnClickListener(v -> openStaffHome(bean, v));

        return view1;
    }

    /**
     * count is the number of free slots out of 9. Each picked item becomes its own type-1 bean and
     * is uploaded separately, so the results arrive one by one and are appended in
     * onFileOperationResult.
     */
    private void openPhotoPicker(int count){
        CommonUtils.checkStoragePermissionAndPick(getActivity(), this, count, new OnSelectResultListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                for(LocalMedia media:result){
                    String picPath = media.v().toString();
                    OrderEvaluateData.ProductCommentsBean.FilesBean bean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                    bean.setType(1);
                    bean.setImage(picPath);
                    bean.setDuration(0);
                    uploadFile(bean);
                }

            }

            @Override
            public void onCancel() {
                Logger.d("PictureSelector Cancel");
            }
        });
    }

    /**
     * Returns without uploading a type-2 bean that has neither a video nor an image, or a type-1
     * bean without an image. For a video bean, the image is the extracted cover frame, so this
     * step uploads the cover; the video follows from onFileOperationResult.
     */
    private void uploadFile(OrderEvaluateData.ProductCommentsBean.FilesBean mFileBean){

        if ((mFileBean.getType() == 2 && StringUtils.isEmpty(mFileBean.getVideo()) && StringUtils.isEmpty(mFileBean.getImage()))
                || (mFileBean.getType() == 1 && StringUtils.isEmpty(mFileBean.getImage()))){
            return;
        }

        // ImageData compresses the bean's image into a file named by the current time in
        // milliseconds plus ".jpg". The file found under that name in the app file path is what
        // gets uploaded.
        String image = new Date().getTime()+".jpg";

        new ImageData(Uri.parse(mFileBean.getImage()))
                .compress(context, 480, 800, image);

        evaluatePresenter.uploadFile(getContext(),
                new File(FileUtils.getFilePath(context, image)),
                16789505, mFileBean);

    }

    private static void onRxError(Throwable err) {
    }

    /**
     * The flag is keyed by employee index, and a missing entry means false. Turning it on applies
     * the red style, zeroes every score of the employee, clears all their tag selections, resets
     * the rating bars and hides the score info. Turning it off only restores the grey style and
     * the flags, so the scores stay at 0 until rated again.
     */
    private void toggleNotService(int position, TextView notServices, OrderEvaluateData.EmployeesBean bean, LinearLayout ll_staff_scores, View v) {
        if (notServiceFlags.get(position) != null && notServiceFlags.get(position)) {
            notServices.setBackgroundResource(R.drawable.bg_half_boder_gray);
            notServices.setTextColor(getResources().getColor(R.color.es_bf));
            bean.setNotServiceMe(false);
            notServiceFlags.put(position, false);
        } else {
            notServices.setBackgroundResource(R.drawable.bg_half_boder_red);
            notServices.setTextColor(getResources().getColor(R.color.es_w));
            notServiceFlags.put(position, true);
            staffJsonMap.remove(position);
            bean.setNotServiceMe(true);

            if (bean.getScoreTypes() != null){

                for (OrderEvaluateData.ScoreTypesBean scoreTypesBean : bean.getScoreTypes()){
                    scoreTypesBean.setScore(0);

                    for (EvaluateOldTagsBean oldTagsBean : scoreTypesBean.getEvaluateTags()){
                        for (EvaluateOldTagsBean.TagsOldBean tagsOldBean : oldTagsBean.getTags()){
                            tagsOldBean.setSelect(false);
                        }
                    }
                }
            }

            // Each child of ll_staff_scores is one score row from createStaffView, so every row
            // has a rb_level and a ll_score_info.
            for (int i = 0; i< ll_staff_scores.getChildCount(); i++){
                View view = ll_staff_scores.getChildAt(i);
                CustomRatingBar rb_level = (CustomRatingBar) view.findViewById(R.id.rb_level);
                rb_level.setStar(0f);

                View ll_score_info = view.findViewById(R.id.ll_score_info);
                ll_score_info.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Opens OrderActivity hosting StaffHomeFragment, with orderId as "subid" and a user bean built
     * from the employee's id, name, job and avatar.
     */
    private void openStaffHome(OrderEvaluateData.EmployeesBean bean, View view) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("cls", StaffHomeFragment.class.getName());
        intent.putExtra("subid",orderId);
        OrderData.SubCh999UserListBean userListBean = new OrderData.SubCh999UserListBean();
        userListBean.setCh999_id(bean.getStaffId());
        userListBean.setCh999_name(bean.getUserName());
        userListBean.setJob(bean.getJob());
        userListBean.setJobName(bean.getJobName());
        userListBean.setHeadImg(bean.getAvatar());
        intent.putExtra("data", userListBean);
        startActivity(intent);
    }



    /**
     * Product index mapped to its latest rating; written only by onProductScoreChanged.
     */
    private Map<Integer, Float> scores;
    /**
     * Employee index mapped to whether the employee was marked as not serving during this session.
     */
    private Map<Integer,Boolean> notServiceFlags;

    /**
     * Static forwarder that calls onStaffScoreChanged on the given fragment with the same
     * arguments.
     */
    public static void notifyStaffScore(OrderEvaluateFragment fragment0, OrderEvaluateData.ScoreTypesBean scoreTypesBean, View  ll_score_info, int finishPosition, TextView finalNotServiceHint, OrderEvaluateData.EmployeesBean bean, TextView hint_second, FrameLayout fl_tag, TextView hint, ViewPager viewPager, CircleIndicator indicator, float RatingCount) {
        fragment0.onStaffScoreChanged(scoreTypesBean, ll_score_info, finishPosition,
                finalNotServiceHint, bean, hint_second, fl_tag, hint, viewPager, indicator, RatingCount);
    }

    private void onStaffScoreChanged(OrderEvaluateData.ScoreTypesBean scoreTypesBean, View ll_score_info, int finishPosition, TextView finalNotServiceHint, OrderEvaluateData.EmployeesBean bean, TextView hint_second, FrameLayout fl_tag, TextView hint, ViewPager viewPager, CircleIndicator indicator, float RatingCount) {
        // The score is stored truncated to an int before the zero check, so a reset to 0 stars
        // also clears it. Example: 2.5 is stored as 2.
        int level = (int) RatingCount;
        scoreTypesBean.setScore(level);

        if (RatingCount <= 0) {
            return;
        }

        ll_score_info.setVisibility(View.VISIBLE);

        // Rating an employee who was marked as not serving takes that mark back.
        if (notServiceFlags.get(finishPosition) != null && notServiceFlags.get(finishPosition)){
            finalNotServiceHint.setBackgroundResource(R.drawable.bg_half_boder_gray);
            finalNotServiceHint.setTextColor(getResources().getColor(R.color.es_bf));
            notServiceFlags.put(finishPosition, false);
            bean.setNotServiceMe(false);
        }

        // Ratings of 1 to 3 show the extra feedback hint; 4 and above hide it.
        if (RatingCount <= 3){
            hint_second.setText("为了" + getString(R.string.comp_jiuji_nick_name) + "能更好的陪伴您，您的建议是我们努力的方向!");
            hint_second.setVisibility(View.VISIBLE);
        }else {
            hint_second.setVisibility(View.GONE);
        }

        EvaluateOldTagsBean tagsOldBean = findTagsByLevel(scoreTypesBean.getEvaluateTags(), level);

        if (tagsOldBean == null){
            fl_tag.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
        }else {
            fl_tag.setVisibility(View.VISIBLE);
            hint.setVisibility(View.VISIBLE);
            hint.setText(tagsOldBean.getDesc());
            // Tags stay editable only for score types that were not already commented.
            bindTagPager(viewPager, indicator, tagsOldBean, !scoreTypesBean.isComment());
        }
    }

    private void bindTagPager(ViewPager viewPager, CircleIndicator indicator0, EvaluateOldTagsBean tagsOldBean, boolean editable){
        // Pages hold 4 tags each. Example: 9 tags give ceil(2.25) = 3 pages, and the indicator
        // appears only when there is more than one page. The offscreen limit equals the page
        // count, so every page stays built.
        int size = (int) Math.ceil(tagsOldBean.getTags().size()/4f);
        indicator0.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        viewPager.setOffscreenPageLimit(size);
        viewPager.setAdapter(new TagAdapter(size, tagsOldBean.getTags(), editable));
        indicator0.setViewPager(viewPager);

    }

    private void onUploadSourceSelected(int position, DialogInterface dialog, int which) {
        //相机
        if (which == R.id.ic_camera) {
            // The camera path asks for camera and storage permissions together, and
            // onCameraPermissionRetry opens the camera only if all of them are granted.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .I4(granted -> onCameraPermissionRetry(granted));

        }
        //图片
        else if (which == R.id.ic_photo) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .I4(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted){
                                // The picker count is 9 minus the files already saved. Example: 3
                                // files allow 6 more.
                                openPhotoPicker(9 - submitData.getProductComments().get(position).getFiles().size());
                            }else {
                                DensityUtils.showPermissionTips(getContext(), 16789509);
                            }
                        }
                    });

        }
    }

    /**
     * On ACTION_DOWN the parent is asked not to intercept, so drags inside the input scroll its
     * text rather than the page; ACTION_UP releases that. It returns false, so the input still
     * handles the touch itself.
     */
    private static boolean onTouchDisallowIntercept(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    private void onCameraPermissionRetry(Boolean granted) {
        if (granted){
            PickImageUtil.startCamera(this);
        }else {
            DensityUtils.showPermissionTips(getContext(), 16789508);
        }
    }

    private void onSuccessDialogConfirm(DialogInterface dialog, int which) {
        // Posts the event with the evaluation code plus "*", stores 4 under "paybackflage" and
        // finishes the host activity.
        orderRequest.setContent(evaluateCode + "*");
        BusProvider.getInstance().post(orderRequest);
        dialog.dismiss();
        PreferenceUtils.put("paybackflage", 4);
        mActivity.finish();
    }

    private void onLoadingClick(View view) {
        // Retrying the loading layout reruns the whole initData setup and request.
        initData();
    }

    private void onVideoCompressed(String tmp, OrderEvaluateData.ProductCommentsBean.FilesBean mFileBean, int i) {
        // An FFmpeg exit code of 0 uploads the compressed file. Any other exit code uploads the
        // original video Uri instead. Both use request code 16789506 and the same bean.
        if (i == 0){
            evaluatePresenter.uploadFile(getContext(), new File(tmp), 16789506, mFileBean);
        }else {
            evaluatePresenter.uploadFile(getContext(), Uri.parse(mFileBean.getVideo()), 16789506, mFileBean);
        }
    }

    /**
     * Same camera and photo handling as onUploadSourceSelected, plus the video choice offered when
     * the product has no video yet.
     */
    private void onPickSourceSelected(int position, DialogInterface dialog, int which) {
        //相机
        if (which == R.id.ic_camera) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .I4(granted -> onCameraPermissionResult(granted));

        }

        //图片
        else if (which == R.id.ic_photo) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .I4(granted -> onPhotoPermissionResult(position, granted));

        }
        //视频
        else if (which == R.id.ic_play){
            CommonUtils.checkCameraPermissionAndPick(getActivity(), this, 10, 1, new OnSelectResultListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    if (result == null || result.isEmpty())
                        return;
                    // Only the first picked item is used.
                    Uri uri = result.get(0).v();
                    if (uri != null){
                        // The frame that MediaMetadataRetriever returns becomes the cover image.
                        // The retriever is released as soon as the frame has been taken.
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(context, uri);

                        Bitmap bitmap = media.getFrameAtTime();
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The directory is created if needed, and the cover file is named by the
                        // current time in milliseconds.
                        File file = new File(FileUtils.getFileDir(context));
                        if (!file.exists()){
                            file.mkdirs();
                        }

                        file = new File(file, new Date().getTime() + ".jpg");

                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            // Compression is skipped for a recycled bitmap, but the stream is
                            // still flushed and closed.
                            if (!bitmap.isRecycled()) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                            }
                            fos.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The flag is set before the upload starts, so the grid shows the progress
                        // bar and submit waits for the video.
                        uploadingVideo = true;

                        OrderEvaluateData.ProductCommentsBean.FilesBean bean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                        bean.setType(2);
                        bean.setVideo(uri.toString());
                        bean.setImage(Uri.fromFile(file).toString());
                        // The duration is the picked item's f() value divided by 1000.
                        bean.setDuration(result.get(0).f()/1000f);
                        uploadFile(bean);
                        showLoading();
                    }

                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    /**
     * Dismisses the loading dialog through SafeDialogUtil.
     */
    private void hideLoading() {
        SafeDialogUtil.instance.dismiss(loadingDialog);
    }

    private void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        SafeDialogUtil.instance.show(loadingDialog);
    }

    private void onPhotoPermissionResult(int position, Boolean granted) {
        // Uses the same 9-minus-existing count as the other photo path.
        if (granted) {
            openPhotoPicker(9 - submitData.getProductComments().get(position).getFiles().size());
        }else {
            DensityUtils.showPermissionTips(getContext(), 16789509);
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        if (granted){
            PickImageUtil.startCamera(this);
        }else {
            DensityUtils.showPermissionTips(getContext(), 16789508);
        }
    }

    /**
     * If the box is empty or still holds a default text, it is replaced with the default for the
     * new rating. Example: rating 5 on an empty box fills in the level-5 text, and rating 3 later
     * swaps in the level-3 text, while text the user wrote stays. The product is then marked as
     * rated, and the score is stored in scores and in submitData.
     */
    private void onProductScoreChanged(EditText et_prodcut, int position, float RatingCount) {
        String comment = et_prodcut.getText().toString();
        if (isDefaultComment(evaluateData.getDefaultComments(), comment)){
            et_prodcut.setText(findDefaultComment(evaluateData.getDefaultComments(), (int)RatingCount));
        }
        contentEdited.put(position, true);

        scores.put(position, RatingCount);
        submitData.getProductComments().get(position).setScore((int)RatingCount);
    }

    private void onCommentTextChanged(int position, CustomRatingBar rb_level, CharSequence sequence) {
        // Text typed before any rating sets 5 stars. Once onProductScoreChanged has marked the
        // product as rated, typing no longer changes the stars.
        if (sequence.length() > 0){

            if (!contentEdited.get(position)){
                rb_level.setStar(5);
            }
        }
    }

    private void onAddPhotoClick(int position, MyGridView gridView, View view) {
        // The sheet opens only while that product's file list holds fewer than 9 entries.
        if(fileLists.get(position).size()<9){
            showUploadSheet( gridView, position);
        }
    }

    /**
     * Shows the grid when there are files and the separate picker when there are none, writes the
     * list back into submitData, and rebuilds the adapter. The layouts toggled and the product
     * written are the ones at the product index held in gridView's tag.
     */
    private void refreshPictures(List<OrderEvaluateData.ProductCommentsBean.FilesBean> files, final MyGridView gridView){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The index must be a key in selectPicLayouts, which bindEvaluateData fills before any
        // grid is refreshed.
        int index = (Integer) gridView.getTag();
        GridView ll_upimg = (MyGridView)selectPicLayouts.get(index).findViewById(R.id.ll_upimg);
        final LinearLayout ll_selectPic = (LinearLayout)selectPicLayouts.get(index).findViewById(R.id.selectPic);

        if(files.size()>0){
            ll_upimg.setVisibility(View.VISIBLE);
            ll_selectPic.setVisibility(View.GONE);


        }else{
            ll_upimg.setVisibility(View.GONE);
            ll_selectPic.setVisibility(View.VISIBLE);
        }
        submitData.getProductComments().get(index).setFiles(files);
        gridView.setAdapter(new PicGridAdapter(gridView, files));
    }

    /**
     * Pager whose pages are two-column grids of up to 4 tags each. The pages show subList views
     * over the same tag beans, so a toggle made on a page updates the loaded data and therefore
     * submitData.
     */
    private class TagAdapter extends PagerAdapter {
        private int size;
        private List<EvaluateOldTagsBean.TagsOldBean> tags;
        private boolean editable ;

        TagAdapter(int size, List<EvaluateOldTagsBean.TagsOldBean> tags, boolean editable){
            this.size = size;
            this.tags = tags;
            this.editable = editable;
            Logger.d("size==="+size);
        }
        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View tagsView = getActivity().getLayoutInflater().inflate(R.layout.view_recyler, container, false);
            RecyclerView recyclerView = (RecyclerView) tagsView.findViewById(R.id.list);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
            // 每页4个标签
            int end = (position + 1) * 4;
            if (end > tags.size()) {
                end = tags.size();
            }
            // Example: page 2 of 9 tags gives start 8 and end min(12, 9) = 9, so one tag.
            int start = position * 4;
            Logger.d("offset===" + start + "==" + end + "==" + tags.size() + "==" + position);
            recyclerView.setAdapter(new TagsAdapter(tags.subList(start, end), editable));
            container.addView(tagsView);
            return tagsView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {}
    }

    /**
     * Set by bindEvaluateData. true selects product validation in onClick and skips the staff
     * checks.
     */
    private boolean noEmployees;
    /**
     * Product index mapped to whether a rating has been given; onCommentTextChanged reads it.
     */
    private LinkedHashMap<Integer, Boolean>  contentEdited;

    /**
     * Shared by every multi-line input on the page.
     */
    private View.OnTouchListener scrollTouchListener = (view, motionEvent) -> onTouchDisallowIntercept(view, motionEvent);
    private EditText experienceEdit;
    private EditText recommendContent;

    private FrameLayout recommendTagFrame;

    private TextView recommendTips;

    /**建议tag**/
    private ViewPager recommendTagPager;
    private CircleIndicator recommendIndicator;
    /**
     * Cleared before each submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Binds one page of tags. Selection is kept on each tag bean, which is where the submit
     * validation looks for at least one selected tag.
     */
    private class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {
        private List<EvaluateOldTagsBean.TagsOldBean> tags;

        private boolean editable;

        TagsAdapter(List<EvaluateOldTagsBean.TagsOldBean> tags, boolean editable){
            this.tags = tags;
            this.editable = editable;
        }
        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Logger.d("TagsAdapter==="+tags.get(position).getName()+"===="+position+"=="+tags.size());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tagText.getLayoutParams();
            int margin = DensityUtils.dp2px(context, 10);
            // Even positions in the left column get a 10dp left margin, and odd positions in the
            // right column get a 10dp right margin. Example: position 0 has left 10dp and right 0,
            // position 1 has left 0 and right 10dp.
            layoutParams.leftMargin = position % 2 == 0 ? margin : 0;
            layoutParams.rightMargin = position % 2 == 1 ? margin : 0;
            holder.tagText.setLayoutParams(layoutParams);
            holder.tagText.setText(tags.get(position).getName());
            // Taps do nothing on read-only pages. Otherwise the tag's selection flips and the
            // whole page is rebound to restyle it.
            holder.tagText.setOnClickListener(v -> {
                if (!editable)
                    return;
                if (tags.get(position).isSelect()){
                    tags.get(position).setSelect(false);
                }else {
                    tags.get(position).setSelect(true);
                }

                notifyDataSetChanged();
            });

            // Selected tags get white text on the red gradient; unselected ones use the dark tag
            // background.
            if (tags.get(position).isSelect()){
                holder.tagText.setTextColor(getResources().getColor(R.color.white));
                holder.tagText.setBackgroundResource(R.drawable.bg_button_red_gradient);
            }else {
                holder.tagText.setTextColor(getResources().getColor(R.color.es_gr));
                holder.tagText.setBackground(getResources().getDrawable(R.drawable.bg_tag_dark));
            }

            JSONArray jsonArray = new JSONArray();
            for (int i=0; i<tags.size(); i++){
                if (tags.get(i).isSelect()){
                    jsonArray.add(String.valueOf(tags.get(i).getId()));
                }
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = OrderEvaluateFragment.this.getActivity().getLayoutInflater().inflate(R.layout.view_item_for_stafftag,parent,false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tagText;

            ViewHolder(View itemView) {
                super(itemView);
                tagText = (TextView) itemView.findViewById(R.id.tv_tag);
            }
        }
    }
}
