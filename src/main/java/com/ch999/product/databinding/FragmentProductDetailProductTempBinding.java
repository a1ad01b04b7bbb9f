/*
 * Gives typed access to every view of the fragment_product_detail_product_temp layout, so callers
 * can reach each one without repeated findViewById calls. The two inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind looks up each required child by
 * resource id, wraps each included sub-layout in its own binding object, and hands everything to
 * the private constructor. If any id is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id, so every instance that is returned has all of its fields
 * set.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.BubbleView;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;
import com.ch999.product.widget.CustomTabText;
import com.ch999.product.widget.ExtraInfoProductLayout;
import com.ch999.product.widget.ProductBrandZoneView;

/**
 * Instances can only be built through bind, directly or via inflate, because the constructor is
 * private. Every field is final and assigned once, so a binding keeps pointing at the same views
 * for its whole life.
 */
public final class FragmentProductDetailProductTempBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. productContentRoot refers to this same
   * object, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field whose type ends in Binding wraps an included sub-layout. bind found that
   * sub-layout's root under the matching id and passed it to that type's own bind. Its inner views
   * are therefore reached in two steps: first this field, then that binding's own fields.
   */
  @NonNull
  public final ItemProductDeliveryInfoBinding addressInfoLayout;

  @NonNull
  public final StubAppointmentNumberBinding appointment;

  @NonNull
  public final RelativeLayout bannerStubAdvertisementContainer;

  @NonNull
  public final TextView chosen;

  @NonNull
  public final LayoutProductDetailDownpaymentBinding downPayment;

  @NonNull
  public final ExtraInfoProductLayout extraInfoLayout;

  @NonNull
  public final StubProductDetailAdvertisementBinding firstStubAdvertisement;

  @NonNull
  public final TextView firstTextArea;

  @NonNull
  public final RelativeLayout imagePagerContainer;

  /**
   * Shares its binding type with repairAddress and stubFixAccessories. Each of the three was bound
   * from a different sub-tree, so they are separate objects that reach separate views.
   */
  @NonNull
  public final ItemProductDetailClickLabelSimpleBinding imageTextDetail;

  @NonNull
  public final ImageView imgImageBlack;

  @NonNull
  public final ImageView ivProductPriceBg;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final FlowLayout layoutPriceTag;

  @NonNull
  public final LinearLayout ll3dView;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout llAppointmentStep;

  @NonNull
  public final ItemProductDetailAskeveryoneBinding llAskeveryone;

  @NonNull
  public final ItemProductBuyerPhotosBinding llBuyerPhotos;

  @NonNull
  public final LinearLayout llChosen;

  @NonNull
  public final LinearLayout llExclusive;

  @NonNull
  public final ItemProductRecommandFittingsBinding llRecommendFittings;

  @NonNull
  public final LinearLayout llRushSaleStep;

  @NonNull
  public final LinearLayout llRushStateArea;

  @NonNull
  public final LinearLayout llRushTagInfoArea;

  @NonNull
  public final LinearLayout llSpecifications;

  @NonNull
  public final LinearLayout llUsedProduct;

  @NonNull
  public final LinearLayout llVipBlack;

  @NonNull
  public final ProductBrandZoneView productBrandZone;

  @NonNull
  public final LinearLayout productContentInfoArea;

  /**
   * Not a separate child view: bind sets it to the root LinearLayout itself, so it is the same
   * object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout productContentRoot;

  @NonNull
  public final LinearLayout productContentSkeleton2;

  @NonNull
  public final CustomTabText productCustomTab;

  @NonNull
  public final ViewPager productImagePager;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ItemProductDetailClickLabelSimpleBinding repairAddress;

  @NonNull
  public final ItemProductCommentBinding rlCommentCentent;

  /**
   * Only the RecyclerView instance is held here, and no adapter is attached by this class. It
   * shows no items until the caller sets one; the same holds for rlSpecifications.
   */
  @NonNull
  public final RecyclerView rlDepositTags;

  @NonNull
  public final RecyclerView rlSpecifications;

  @NonNull
  public final StubProductDetailRushBuyBinding rushBuy;

  @NonNull
  public final LinearLayout stubCommentTitle;

  @NonNull
  public final ItemProductDetailClickLabelSimpleBinding stubFixAccessories;

  @NonNull
  public final LinearLayout stubUsedProduct;

  @NonNull
  public final LinearLayout tagInfoArea;

  @NonNull
  public final TextView tvAppointmentInfo;

  @NonNull
  public final TextView tvAppointmentReminder;

  @NonNull
  public final BubbleView tvAppointmentStepTips;

  @NonNull
  public final TextView tvAppointmentTag;

  @NonNull
  public final TextView tvBlackPric;

  @NonNull
  public final TextView tvCommentPositiveRate;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEstimatedShipping;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvProductCouponHint;

  @NonNull
  public final TextView tvRushDescription;

  @NonNull
  public final TextView tvRushTag;

  @NonNull
  public final TextView tvRushTagOriginalPrice;

  @NonNull
  public final TextView tvUsedProductTitle;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView warmPrompt;

  private FragmentProductDetailProductTempBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProductDeliveryInfoBinding addressInfoLayout,
      @NonNull StubAppointmentNumberBinding appointment,
      @NonNull RelativeLayout bannerStubAdvertisementContainer, @NonNull TextView chosen,
      @NonNull LayoutProductDetailDownpaymentBinding downPayment,
      @NonNull ExtraInfoProductLayout extraInfoLayout,
      @NonNull StubProductDetailAdvertisementBinding firstStubAdvertisement,
      @NonNull TextView firstTextArea, @NonNull RelativeLayout imagePagerContainer,
      @NonNull ItemProductDetailClickLabelSimpleBinding imageTextDetail,
      @NonNull ImageView imgImageBlack, @NonNull ImageView ivProductPriceBg,
      @NonNull LinearLayout layoutPrice, @NonNull FlowLayout layoutPriceTag,
      @NonNull LinearLayout ll3dView, @NonNull LinearLayout llAppointment,
      @NonNull LinearLayout llAppointmentStep,
      @NonNull ItemProductDetailAskeveryoneBinding llAskeveryone,
      @NonNull ItemProductBuyerPhotosBinding llBuyerPhotos, @NonNull LinearLayout llChosen,
      @NonNull LinearLayout llExclusive,
      @NonNull ItemProductRecommandFittingsBinding llRecommendFittings,
      @NonNull LinearLayout llRushSaleStep, @NonNull LinearLayout llRushStateArea,
      @NonNull LinearLayout llRushTagInfoArea, @NonNull LinearLayout llSpecifications,
      @NonNull LinearLayout llUsedProduct, @NonNull LinearLayout llVipBlack,
      @NonNull ProductBrandZoneView productBrandZone,
      @NonNull LinearLayout productContentInfoArea, @NonNull LinearLayout productContentRoot,
      @NonNull LinearLayout productContentSkeleton2, @NonNull CustomTabText productCustomTab,
      @NonNull ViewPager productImagePager, @NonNull TextView productInfo,
      @NonNull TextView productName, @NonNull ItemProductDetailClickLabelSimpleBinding repairAddress,
      @NonNull ItemProductCommentBinding rlCommentCentent,
      @NonNull RecyclerView rlDepositTags, @NonNull RecyclerView rlSpecifications,
      @NonNull StubProductDetailRushBuyBinding rushBuy, @NonNull LinearLayout stubCommentTitle,
      @NonNull ItemProductDetailClickLabelSimpleBinding stubFixAccessories,
      @NonNull LinearLayout stubUsedProduct, @NonNull LinearLayout tagInfoArea,
      @NonNull TextView tvAppointmentInfo, @NonNull TextView tvAppointmentReminder,
      @NonNull BubbleView tvAppointmentStepTips, @NonNull TextView tvAppointmentTag,
      @NonNull TextView tvBlackPric, @NonNull TextView tvCommentPositiveRate,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvEndTime,
      @NonNull TextView tvEstimatedShipping, @NonNull TextView tvLogin,
      @NonNull TextView tvProductCouponHint, @NonNull TextView tvRushDescription,
      @NonNull TextView tvRushTag, @NonNull TextView tvRushTagOriginalPrice,
      @NonNull TextView tvUsedProductTitle, @NonNull TextView tvVipPrice,
      @NonNull TextView warmPrompt) {
    // Parameter order must match the call in bind exactly. Many parameters share a type, such as
    // the TextView ones, so swapping two arguments would still compile but point fields at the
    // wrong views.
    this.rootView = rootView;
    this.addressInfoLayout = addressInfoLayout;
    this.appointment = appointment;
    this.bannerStubAdvertisementContainer = bannerStubAdvertisementContainer;
    this.chosen = chosen;
    this.downPayment = downPayment;
    this.extraInfoLayout = extraInfoLayout;
    this.firstStubAdvertisement = firstStubAdvertisement;
    this.firstTextArea = firstTextArea;
    this.imagePagerContainer = imagePagerContainer;
    this.imageTextDetail = imageTextDetail;
    this.imgImageBlack = imgImageBlack;
    this.ivProductPriceBg = ivProductPriceBg;
    this.layoutPrice = layoutPrice;
    this.layoutPriceTag = layoutPriceTag;
    this.ll3dView = ll3dView;
    this.llAppointment = llAppointment;
    this.llAppointmentStep = llAppointmentStep;
    this.llAskeveryone = llAskeveryone;
    this.llBuyerPhotos = llBuyerPhotos;
    this.llChosen = llChosen;
    this.llExclusive = llExclusive;
    this.llRecommendFittings = llRecommendFittings;
    this.llRushSaleStep = llRushSaleStep;
    this.llRushStateArea = llRushStateArea;
    this.llRushTagInfoArea = llRushTagInfoArea;
    this.llSpecifications = llSpecifications;
    this.llUsedProduct = llUsedProduct;
    this.llVipBlack = llVipBlack;
    this.productBrandZone = productBrandZone;
    this.productContentInfoArea = productContentInfoArea;
    this.productContentRoot = productContentRoot;
    this.productContentSkeleton2 = productContentSkeleton2;
    this.productCustomTab = productCustomTab;
    this.productImagePager = productImagePager;
    this.productInfo = productInfo;
    this.productName = productName;
    this.repairAddress = repairAddress;
    this.rlCommentCentent = rlCommentCentent;
    this.rlDepositTags = rlDepositTags;
    this.rlSpecifications = rlSpecifications;
    this.rushBuy = rushBuy;
    this.stubCommentTitle = stubCommentTitle;
    this.stubFixAccessories = stubFixAccessories;
    this.stubUsedProduct = stubUsedProduct;
    this.tagInfoArea = tagInfoArea;
    this.tvAppointmentInfo = tvAppointmentInfo;
    this.tvAppointmentReminder = tvAppointmentReminder;
    this.tvAppointmentStepTips = tvAppointmentStepTips;
    this.tvAppointmentTag = tvAppointmentTag;
    this.tvBlackPric = tvBlackPric;
    this.tvCommentPositiveRate = tvCommentPositiveRate;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvEndTime = tvEndTime;
    this.tvEstimatedShipping = tvEstimatedShipping;
    this.tvLogin = tvLogin;
    this.tvProductCouponHint = tvProductCouponHint;
    this.tvRushDescription = tvRushDescription;
    this.tvRushTag = tvRushTag;
    this.tvRushTagOriginalPrice = tvRushTagOriginalPrice;
    this.tvUsedProductTitle = tvUsedProductTitle;
    this.tvVipPrice = tvVipPrice;
    this.warmPrompt = warmPrompt;
  }

  /**
   * Meets the ViewBinding contract by returning the root. The return type is narrowed from View to
   * LinearLayout, so callers need no cast to use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root's layout_ attributes from the XML are not
   * turned into layout params for any container, so the view gets whatever params the container
   * supplies when it is added later.
   */
  @NonNull
  public static FragmentProductDetailProductTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used to build layout params of the right type for the root,
   * whether or not the root is then attached.
   */
  @NonNull
  public static FragmentProductDetailProductTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
    // LayoutInflater would return parent instead of the new root, and bind would then search the
    // wrong tree. Passing parent here still lets the inflater create layout params from the root's
    // XML attributes.
    View root = inflater.inflate(R.layout.fragment_product_detail_product_temp, parent, false);
    // Attaching is done by hand after inflation, so a caller that passes true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. If a required view is missing, the
    // exception is thrown with the root already attached.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast that sets productContentRoot runs partway through
   * the lookups. A root of another class whose earlier ids are all present therefore fails there
   * with ClassCastException rather than with the missing-id exception.
   */
  @NonNull
  public static FragmentProductDetailProductTempBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing ends in the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the code that
    // builds the error; reaching the return inside the block means every lookup succeeded. id is
    // assigned just before each lookup, so on a break it still holds the id that failed. Java's
    // definite-assignment check accepts the later use of id because every break comes after an
    // assignment.
    missingId: {
      id = R.id.address_info_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing carries the id. That is why each result is tested before use.
      View addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the null check has passed. Nothing in this method
      // catches exceptions, so anything the nested bind throws propagates straight to the caller.
      ItemProductDeliveryInfoBinding binding_addressInfoLayout = ItemProductDeliveryInfoBinding.bind(addressInfoLayout);

      id = R.id.appointment;
      View appointment = ViewBindings.findChildViewById(rootView, id);
      if (appointment == null) {
        break missingId;
      }
      StubAppointmentNumberBinding binding_appointment = StubAppointmentNumberBinding.bind(appointment);

      id = R.id.banner_stub_advertisement_container;
      // The result is assigned to RelativeLayout without an explicit cast, because
      // findChildViewById is generic in its return type. A view of another class under this id
      // would fail here with ClassCastException, not with the missing-view exception.
      RelativeLayout bannerStubAdvertisementContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerStubAdvertisementContainer == null) {
        break missingId;
      }

      id = R.id.chosen;
      TextView chosen = ViewBindings.findChildViewById(rootView, id);
      if (chosen == null) {
        break missingId;
      }

      id = R.id.down_payment;
      View downPayment = ViewBindings.findChildViewById(rootView, id);
      if (downPayment == null) {
        break missingId;
      }
      LayoutProductDetailDownpaymentBinding binding_downPayment = LayoutProductDetailDownpaymentBinding.bind(downPayment);

      id = R.id.extra_info_layout;
      // Custom widget classes are matched the same way as platform views. The class of the view
      // inflated under this id must be ExtraInfoProductLayout or a subclass of it.
      ExtraInfoProductLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.first_stub_advertisement;
      View firstStubAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (firstStubAdvertisement == null) {
        break missingId;
      }
      StubProductDetailAdvertisementBinding binding_firstStubAdvertisement = StubProductDetailAdvertisementBinding.bind(firstStubAdvertisement);

      id = R.id.first_text_area;
      TextView firstTextArea = ViewBindings.findChildViewById(rootView, id);
      if (firstTextArea == null) {
        break missingId;
      }

      id = R.id.image_pager_container;
      RelativeLayout imagePagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerContainer == null) {
        break missingId;
      }

      id = R.id.image_text_detail;
      View imageTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageTextDetail == null) {
        break missingId;
      }
      // The first of three sub-trees bound with ItemProductDetailClickLabelSimpleBinding. Each
      // call receives a different view, so the resulting bindings are independent.
      ItemProductDetailClickLabelSimpleBinding binding_imageTextDetail = ItemProductDetailClickLabelSimpleBinding.bind(imageTextDetail);

      id = R.id.img_image_black;
      ImageView imgImageBlack = ViewBindings.findChildViewById(rootView, id);
      if (imgImageBlack == null) {
        break missingId;
      }

      id = R.id.iv_product_price_bg;
      ImageView ivProductPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPriceBg == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_tag;
      FlowLayout layoutPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceTag == null) {
        break missingId;
      }

      id = R.id.ll_3dView;
      LinearLayout ll3dView = ViewBindings.findChildViewById(rootView, id);
      if (ll3dView == null) {
        break missingId;
      }

      id = R.id.ll_appointment;
      LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAppointment == null) {
        break missingId;
      }

      id = R.id.ll_appointment_step;
      LinearLayout llAppointmentStep = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentStep == null) {
        break missingId;
      }

      id = R.id.ll_askeveryone;
      View llAskeveryone = ViewBindings.findChildViewById(rootView, id);
      if (llAskeveryone == null) {
        break missingId;
      }
      // Unlike a plain view lookup, a missing id here also skips creating the nested binding.
      // Every later lookup is skipped as well, because the break leaves the whole block.
      ItemProductDetailAskeveryoneBinding binding_llAskeveryone = ItemProductDetailAskeveryoneBinding.bind(llAskeveryone);

      id = R.id.ll_buyer_photos;
      View llBuyerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llBuyerPhotos == null) {
        break missingId;
      }
      ItemProductBuyerPhotosBinding binding_llBuyerPhotos = ItemProductBuyerPhotosBinding.bind(llBuyerPhotos);

      id = R.id.llChosen;
      LinearLayout llChosen = ViewBindings.findChildViewById(rootView, id);
      if (llChosen == null) {
        break missingId;
      }

      id = R.id.ll_exclusive;
      LinearLayout llExclusive = ViewBindings.findChildViewById(rootView, id);
      if (llExclusive == null) {
        break missingId;
      }

      id = R.id.ll_recommend_fittings;
      View llRecommendFittings = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendFittings == null) {
        break missingId;
      }
      ItemProductRecommandFittingsBinding binding_llRecommendFittings = ItemProductRecommandFittingsBinding.bind(llRecommendFittings);

      id = R.id.ll_RushSale_step;
      LinearLayout llRushSaleStep = ViewBindings.findChildViewById(rootView, id);
      if (llRushSaleStep == null) {
        break missingId;
      }

      id = R.id.ll_rush_state_area;
      LinearLayout llRushStateArea = ViewBindings.findChildViewById(rootView, id);
      if (llRushStateArea == null) {
        break missingId;
      }

      id = R.id.ll_rush_tag_info_area;
      LinearLayout llRushTagInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (llRushTagInfoArea == null) {
        break missingId;
      }

      id = R.id.ll_specifications;
      LinearLayout llSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (llSpecifications == null) {
        break missingId;
      }

      id = R.id.ll_used_product;
      LinearLayout llUsedProduct = ViewBindings.findChildViewById(rootView, id);
      if (llUsedProduct == null) {
        break missingId;
      }

      id = R.id.ll_vip_black;
      LinearLayout llVipBlack = ViewBindings.findChildViewById(rootView, id);
      if (llVipBlack == null) {
        break missingId;
      }

      id = R.id.productBrandZone;
      ProductBrandZoneView productBrandZone = ViewBindings.findChildViewById(rootView, id);
      if (productBrandZone == null) {
        break missingId;
      }

      id = R.id.product_content_info_area;
      LinearLayout productContentInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (productContentInfoArea == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since findChildViewById never returns the
      // root itself. id is not updated before this line, because no missing-view check applies to
      // it.
      LinearLayout productContentRoot = (LinearLayout) rootView;

      id = R.id.product_content_skeleton2;
      LinearLayout productContentSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (productContentSkeleton2 == null) {
        break missingId;
      }

      id = R.id.product_custom_tab;
      CustomTabText productCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (productCustomTab == null) {
        break missingId;
      }

      id = R.id.product_image_pager;
      ViewPager productImagePager = ViewBindings.findChildViewById(rootView, id);
      if (productImagePager == null) {
        break missingId;
      }

      id = R.id.product_info;
      TextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.repair_address;
      View repairAddress = ViewBindings.findChildViewById(rootView, id);
      if (repairAddress == null) {
        break missingId;
      }
      // Same binding type as imageTextDetail. The sub-tree under repair_address is bound
      // separately, so the two objects never share views.
      ItemProductDetailClickLabelSimpleBinding binding_repairAddress = ItemProductDetailClickLabelSimpleBinding.bind(repairAddress);

      id = R.id.rl_comment_centent;
      View rlCommentCentent = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentCentent == null) {
        break missingId;
      }
      ItemProductCommentBinding binding_rlCommentCentent = ItemProductCommentBinding.bind(rlCommentCentent);

      id = R.id.rl_deposit_tags;
      RecyclerView rlDepositTags = ViewBindings.findChildViewById(rootView, id);
      if (rlDepositTags == null) {
        break missingId;
      }

      id = R.id.rl_specifications;
      RecyclerView rlSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecifications == null) {
        break missingId;
      }

      id = R.id.rush_buy;
      View rushBuy = ViewBindings.findChildViewById(rootView, id);
      if (rushBuy == null) {
        break missingId;
      }
      // The rush-buy sub-layout is bound eagerly like the others. Its view must already be in the
      // tree when bind runs, or the lookup breaks out of the block.
      StubProductDetailRushBuyBinding binding_rushBuy = StubProductDetailRushBuyBinding.bind(rushBuy);

      id = R.id.stub_comment_title;
      LinearLayout stubCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (stubCommentTitle == null) {
        break missingId;
      }

      id = R.id.stub_fix_accessories;
      View stubFixAccessories = ViewBindings.findChildViewById(rootView, id);
      if (stubFixAccessories == null) {
        break missingId;
      }
      // The third use of ItemProductDetailClickLabelSimpleBinding, bound from the
      // stub_fix_accessories sub-tree.
      ItemProductDetailClickLabelSimpleBinding binding_stubFixAccessories = ItemProductDetailClickLabelSimpleBinding.bind(stubFixAccessories);

      id = R.id.stub_used_product;
      LinearLayout stubUsedProduct = ViewBindings.findChildViewById(rootView, id);
      if (stubUsedProduct == null) {
        break missingId;
      }

      id = R.id.tag_info_area;
      LinearLayout tagInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoArea == null) {
        break missingId;
      }

      id = R.id.tv_appointment_info;
      TextView tvAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.tv_appointment_Reminder;
      TextView tvAppointmentReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentReminder == null) {
        break missingId;
      }

      id = R.id.tv_appointment_step_tips;
      // Matched as a BubbleView. A view of another class under this id fails at this assignment in
      // the same way as the other typed lookups.
      BubbleView tvAppointmentStepTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentStepTips == null) {
        break missingId;
      }

      id = R.id.tv_appointment_tag;
      TextView tvAppointmentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTag == null) {
        break missingId;
      }

      id = R.id.tv_black_pric;
      TextView tvBlackPric = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackPric == null) {
        break missingId;
      }

      id = R.id.tv_comment_positive_rate;
      TextView tvCommentPositiveRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPositiveRate == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_estimated_shipping;
      TextView tvEstimatedShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedShipping == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_hint;
      TextView tvProductCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponHint == null) {
        break missingId;
      }

      id = R.id.tv_rush_description;
      TextView tvRushDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRushDescription == null) {
        break missingId;
      }

      id = R.id.tv_rush_tag;
      TextView tvRushTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRushTag == null) {
        break missingId;
      }

      id = R.id.tv_rush_tag_original_price;
      TextView tvRushTagOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRushTagOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_used_product_title;
      TextView tvUsedProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The last lookup. Only after this check passes does control reach the constructor call
      // below.
      id = R.id.warm_prompt;
      TextView warmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (warmPrompt == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast once more for the
      // rootView parameter, and the earlier cast is passed as productContentRoot, so both fields
      // end up holding the same object.
      return new FragmentProductDetailProductTempBinding((LinearLayout) rootView,
          binding_addressInfoLayout, binding_appointment, bannerStubAdvertisementContainer, chosen,
          binding_downPayment, extraInfoLayout, binding_firstStubAdvertisement, firstTextArea,
          imagePagerContainer, binding_imageTextDetail, imgImageBlack, ivProductPriceBg,
          layoutPrice, layoutPriceTag, ll3dView, llAppointment, llAppointmentStep,
          binding_llAskeveryone, binding_llBuyerPhotos, llChosen, llExclusive,
          binding_llRecommendFittings, llRushSaleStep, llRushStateArea, llRushTagInfoArea,
          llSpecifications, llUsedProduct, llVipBlack, productBrandZone, productContentInfoArea,
          productContentRoot, productContentSkeleton2, productCustomTab, productImagePager,
          productInfo, productName, binding_repairAddress, binding_rlCommentCentent,
          rlDepositTags, rlSpecifications, binding_rushBuy, stubCommentTitle,
          binding_stubFixAccessories, stubUsedProduct, tagInfoArea, tvAppointmentInfo,
          tvAppointmentReminder, tvAppointmentStepTips, tvAppointmentTag, tvBlackPric,
          tvCommentPositiveRate, tvCurrentPrice, tvEndTime, tvEstimatedShipping, tvLogin,
          tvProductCouponHint, tvRushDescription, tvRushTag, tvRushTagOriginalPrice,
          tvUsedProductTitle, tvVipPrice, warmPrompt);
    }
    // Reached only through a break. getResourceName turns the failing integer id back into its
    // name in package:type/entry form, so the message names the layout entry rather than a raw
    // number. For example, if chosen and warm_prompt were both absent, the name of chosen is
    // reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so callers of bind and inflate need not declare it.
    // It reports that the inflated layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
