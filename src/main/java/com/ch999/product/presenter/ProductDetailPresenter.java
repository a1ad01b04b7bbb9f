/*
 * Presenter for a product detail screen. Most public methods send one request through the injected
 * ProductApiClient, or through a locally created AppApi, and forward the parsed result to a
 * matching ProductDetailView callback. Results arrive asynchronously, so the order of view
 * callbacks follows the responses, not the order of calls. Several loaders also override onCache,
 * so the view may first get cached data flagged true and later fresh data flagged false. The
 * fields are set once in the constructor, which also registers this presenter with the view.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductRushResultBean;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.view.baseview.ProductDetailView;
import com.gardevex.baselib.http.callback.CallbackHandler;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import product.api.ProductApiClient;
import okhttp3.Call;

/**
 * 商品详情页Presenter
 */

public class ProductDetailPresenter {

    /**
     * Context passed to the API calls and callbacks; loadCartCount uses its own context parameter
     * instead, which shadows this field.
     */
    private Context context;

    private ProductDetailView view;

    /**
     * Injected client used by most loaders; loadProvinces and queryProductSummary create a local
     * AppApi instead.
     */
    private ProductApiClient api;


    /**
     * setPresenter is called here, so the view can reach this presenter as soon as construction
     * finishes; the view must not be null.
     */
    public ProductDetailPresenter(Context context, ProductApiClient api, ProductDetailView view) {
        this.context = context;
        this.api = api;
        this.view = view;
        this.view.setPresenter(this);

    }

    /**
     * 加入购物车
     * @param productId 商品ID
     */
    public void addToCart(String productId){
        // Adds one unit with every other purchase option empty or zero. On success the view gets
        // true with a fixed message; on failure it gets false with the exception message.
        api.buyProduct(productId, "", "", "", 1, "", "", 0, "", new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NotNull Object response, @org.jetbrains.annotations.Nullable String msg, @Nullable String status, int id) {
                view.onAddCartResult(true, "添加成功");
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onAddCartResult(false, e.getMessage());
            }
        });
        // The tracking event, tagged productMore, is sent right after the request is issued with
        // no condition on its outcome, so it is recorded whether or not adding succeeds.
        Map<String, String> map = new HashMap<>();
        map.put("tag", "productMore");
        Statistics2.INSTANCE.trackEvent("cartProduct", productId, "商品加购", true, map);
    }


    /**
     * 加载商品规格列表
     * @param productId 商品ID
     */
    public void loadProductSpec(String productId, String specStr, String cityid) {
        // A spec failure is only logged, with no view callback; on success the parsed entity is
        // cast and handed to onProductSpecLoaded.
        api.changeSpec(productId, specStr, cityid, new JsonCallback<ProductSpecEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                com.gardevex.mylib.Tools.Logger.debug(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                ProductSpecEntity entity = (ProductSpecEntity) response;
                view.onProductSpecLoaded(entity);
            }
        });
    }

    /**
     * 商品跳转统计
     * @param productId 商品ID
     * @param specStr 规格记录ID
     * @param amount 商品数量
     */
    public void recordClick(String productId, String specStr, String amount) {
        // Statistics call whose two outcomes are only logged; the view is never touched.
        api.recordClickStatistics(productId, specStr, amount, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.gardevex.mylib.Tools.Logger.debug("点击统计：" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                com.gardevex.mylib.Tools.Logger.debug("点击统计：" + msg);
            }
        });
    }

    /**
     * 加载商品详情信息
     * @param productId 商品ID
     * @param specId 规格记录ID
     * @param amount 商品数量
     */
    public void loadProductDetail(String productId, String specId, String amount) {

        // onProductDetailLoaded can run twice, first with cached data from onCache and then with
        // the fresh response, with no flag to tell them apart; errors produce no callback.
        api.getDetailIntroduction(productId, specId, amount, new JsonCallback<ProductDetailDetailEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, String e, int id) {
                super.onCache(o, e, id);
                ProductDetailDetailEntity bean = (ProductDetailDetailEntity) o;
                view.onProductDetailLoaded(bean);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                ProductDetailDetailEntity entity = (ProductDetailDetailEntity) response;
                view.onProductDetailLoaded(entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }

    /**
     * 请求详情订单基础信息（没有缓存）
     * @param productId 商品ID
     * @param amount 商品数量
     * @param specId 规格记录ID
     * @param cityId 城市ID
     * @param coupon 购券
     */
    public void loadDetailWithLimit(String productId, int amount, String specId, String cityId, String coupon) {
        // The cached and fresh paths both derive the limit-buy status before handing the entity to
        // the view, flagged true for cache and false for network. The status is set only when
        // setLimit is on: it becomes 1 when a reservation is needed and toStartTime parses to a
        // positive number, and 2 otherwise. For example, needReserve true with toStartTime 30
        // gives 1, while needReserve true with 0, or needReserve false, gives 2.
        api.getDetailNotCache(productId, amount, specId, cityId, coupon, new JsonCallback<DetailNoCacheEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, String e, int id) {
                super.onCache(o, e, id);
                DetailNoCacheEntity entity = (DetailNoCacheEntity) o;
                if (null != entity && null != entity.getLimitbuy()) {
                    if (entity.getLimitbuy().isSetLimit()) {
                        // Because && short-circuits, toStartTime is parsed only when a reservation
                        // is needed; a non-numeric value there throws NumberFormatException.
                        entity.getLimitbuy().setStatusCode(entity.getLimitbuy().isNeedReserve() && Integer.parseInt(entity.getLimitbuy().getToStartTime()) > 0 ? 1 : 2);
                    }
                }
                // A null entity is passed to the view as is, so onDetailInfoLoaded must accept
                // null.
                view.onDetailInfoLoaded(entity, true);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                DetailNoCacheEntity entity = (DetailNoCacheEntity) response;
                if (null != entity && null != entity.getLimitbuy()) {
                    if (entity.getLimitbuy().isSetLimit()) {
                        entity.getLimitbuy().setStatusCode(entity.getLimitbuy().isNeedReserve() && Integer.parseInt(entity.getLimitbuy().getToStartTime()) > 0 ? 1 : 2);
                    }
                }
                view.onDetailInfoLoaded(entity, false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 请求详情订单基础信息（静态）
     * @param productId 商品ID
     * @param specId 规格记录ID
     */
    public void loadDetailStatic(String productId, String specId) {
        // Cached and fresh results go to the same view method, flagged true and false. On error
        // the message is logged and the view gets onDetailStaticFailed.
        api.getDetailStatic(productId, specId, new JsonCallback<DetailStaticEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, String oldMD5, int id) {
                super.onCache(o, oldMD5, id);
                DetailStaticEntity entity = (DetailStaticEntity) o;
                view.onDetailStaticLoaded(entity, true);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                DetailStaticEntity entity = (DetailStaticEntity) response;
                view.onDetailStaticLoaded(entity, false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                com.gardevex.mylib.Tools.Logger.error("订单详情请求DetailStatic报错：" + e.getMessage());
                view.onDetailStaticFailed();
            }
        });
    }

    /**
     * 获取即时达地址
     * @param productId 商品ID
     */
    public void loadLiveAddress(String productId) {
        // Both outcomes are logged. The view gets either the parsed address or the exception's
        // localized message.
        api.getLiveAddress(productId, new JsonCallback<ProductLiveAddress>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.gardevex.mylib.Tools.Logger.debug("getLiveAddressFail:" + e.getLocalizedMessage());
                view.onLiveAddressFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                com.gardevex.mylib.Tools.Logger.debug("getLiveAddressSucc:" + msg);
                view.onLiveAddressLoaded((ProductLiveAddress) response);
            }
        });
    }

    /**
     * 请求商品城市详情信息，用址选择结果
     * @param productId 商品ID
     * @param specId 规格记录ID
     * @param cityId 城市ID
     * @param cityTime 时间戳
     * @param countryIds 区域ID
     */
    public void loadCityDetail(String productId, String specId, String cityId, int cityTime, String countryIds) {
        // Errors are reported as a null entity with the cache flag false, so onCityDetailLoaded
        // must handle null.
        api.getProductCityDetail(productId, specId, cityId, cityTime, countryIds, new JsonCallback<ProCityDetailEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, String oldMD5, int id) {
                super.onCache(o, oldMD5, id);
                ProCityDetailEntity entity = (ProCityDetailEntity) o;
                view.onCityDetailLoaded(entity, true);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                ProCityDetailEntity entity = (ProCityDetailEntity) response;
                view.onCityDetailLoaded(entity, false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onCityDetailLoaded(null, false);
            }
        });
    }

    /**
     * 商品详情/商品加购页获取优惠券
     * @param version 版本 类型 7 则V1，类型13则V2
     * @param productId 商品ID
     */
    public void loadPromotionCoupons(int version, String productId) {
        // The loading indicator shown here is hidden on both outcomes before the result is
        // delivered.
        view.showLoading();
        // The path version comes from apiVersion, so type 13 requests v2 and every other type
        // requests v1; failure delivers false with a null list.
        api.getPromotionCoupons(apiVersion(version), productId, new ResponseValidatingCallback<List<PromotionCouponBean>>(context) {
            @Override
            public void onSucc(List<PromotionCouponBean> response, @Nullable String e, @Nullable String msg, int id) {
                view.hideLoading();
                view.onPromotionCouponsResult(true, response);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.hideLoading();
                view.onPromotionCouponsResult(false, null);
            }
        });
    }
    /**
     * Maps the coupon type to an API version string: 13 gives v2, and any other value, 7 included,
     * gives v1.
     */
    private String apiVersion(int version){
        if (version == 13){
            return "v2";
        }else {
            return "v1";
        }
    }
    /**
     * True only for types 7 and 13; for example 7 returns true and 5 returns false.
     */
    public boolean isNewVersionType(int version){
        if(version == 13 || version == 7){
            return true;
        }
        return false;
    }
    /**
     * 获取猜你喜欢商品列表
     * @param productId 商品ID
     * @param tradePrice 商品售价
     */
    public void loadGuessYouLike(String productId, int tradePrice) {
        // A failure is reported as null, so onGuessYouLikeLoaded receives either the parsed entity
        // or null.
        api.getRecommendProducts(productId, tradePrice, new JsonCallback<ProCityDetailEntity.GuessYouLike>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onGuessYouLikeLoaded(null);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                ProCityDetailEntity.GuessYouLike glikeBean = (ProCityDetailEntity.GuessYouLike) response;
                view.onGuessYouLikeLoaded(glikeBean);
            }
        });
    }

    /**
     * 秒杀结果获取
     * @param productId 商品ID
     * @param amount 商品数量
     * @param specId 规格号
     */
    public void loadRushResult(String productId, int amount, String specId) {
        // The boolean tells the view which string it got: the record ID from the response on
        // success, or the exception message on failure.
        api.getRushResult(productId, amount, specId, new JsonCallback<ProductRushResultBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onRushResult(false, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                ProductRushResultBean productRushResultBean = (ProductRushResultBean) response;
                view.onRushResult(true, productRushResultBean.getRecordId());
            }
        });
    }

    /**
     * 请求获取地址列表
     * @param et 租机城市选择框
     * @param currentCityId 当前用户城市ID
     */
    public void loadProvinces(TextView et, int currentCityId) {
        // Uses a local AppApi, not the injected client. The text view and city ID are passed
        // straight back with the result, and a failure yields an empty list rather than null.
        AppApi api = new AppApi();
        api.getAllAreaTree(context, 1, new JsonCallback<List<ProvinceData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onProvincesLoaded(et, currentCityId, new ArrayList<>());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                // Unchecked cast of the parsed response to the list type declared on the callback.
                List<ProvinceData> provinceDataList = (List<ProvinceData>) response;
                view.onProvincesLoaded(et, currentCityId, provinceDataList);
            }
        });
    }

    /**
     * 请求商品详情部分数据
     * @param productId 商品ID
     * @param amount 商品数量
     * @param specId 规格记录ID
     * @param cityId 城市ID
     * @param coupon 购券
     */
    public void loadDetailNoCache(String productId, int amount, String specId, String cityId, String coupon) {
        // Same request as loadDetailWithLimit, but with no cache handling and no limit-buy status.
        // Results go to onDetailNoCacheResult, with false and null on failure.
        api.getDetailNotCache(productId, amount, specId, cityId, coupon, new JsonCallback<DetailNoCacheEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onDetailNoCacheResult(false, null);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                DetailNoCacheEntity entity = (DetailNoCacheEntity) response;
                view.onDetailNoCacheResult(true, entity);
            }
        });
    }
    /**
     * 请求商品详情部分数据
     */
    public void loadDetailNoCacheAlt(String productId, int amount, String specId, String cityId, String coupon) {
        // Same request and handling as loadDetailNoCache; only the view callback differs, so the
        // view can tell the two result streams apart.
        api.getDetailNotCache(productId, amount, specId, cityId, coupon, new JsonCallback<DetailNoCacheEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onDetailNoCacheAltResult(false, null);
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                DetailNoCacheEntity entity = (DetailNoCacheEntity) response;
                view.onDetailNoCacheAltResult(true, entity);
            }
        });
    }

    /**
     * 获取购物车中商品数量
     * @param context 上下文
     */
    public void loadCartCount(Context context) {
        // A guest with no user ID gets "0" without any request, and errors also fall back to "0".
        // On success the count is taken from the message string, not from the response object.
        if (TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
            view.onCartCountLoaded("0");
        } else {
            api.getCartCount(new JsonCallback<String>(context, new CallbackHandler()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.onCartCountLoaded("0");
                }

                @Override
                public void onSucc(Object response, String msg, String status, int id) {
                    view.onCartCountLoaded(msg);
                }
            });
        }
    }
    public void loadCart() {
        // On error only the loading indicator is hidden; on success the message text is passed to
        // onCartLoaded.
        view.showLoading();
        api.getCartInfo(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                view.onCartLoaded(msg);
            }
        });
    }

    /**
     * 保存商品浏览记录
     * @param productId 商品ID
     * @param specStr 规格记录ID
     */
    public void recordBrowse(String productId, String specStr) {
        // Both outcomes are only logged; the view is not involved.
        api.saveBrowseRecord(productId, specStr, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.gardevex.mylib.Tools.Logger.debug("浏览记录：" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                com.gardevex.mylib.Tools.Logger.debug("浏览记录：" + msg);
            }
        });
    }

    /**
     * 获取相关推荐
     * @param productId 商品ID
     * @param specStr 规格记录ID
     */
    public void loadRecommendation(String productId, String specStr) {
        // The view gets true with the status string on success, or false with the exception
        // message on failure.
        api.getRecommendation(productId, specStr, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onRecommendationResult(false, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                view.onRecommendationResult(true, status);
            }
        });
    }

    /**
     * 请求商品摘要信息
     * @param id 商品ID
     * @param shareTitle 主标题
     * @param shareType 分享类型
     */
    public void queryProductSummary(String id, String shareTitle, int shareType) {
        // Shows loading, then calls a local AppApi; in either outcome the view receives the result
        // before the indicator is hidden.
        view.showLoading();
        AppApi api = new AppApi();
        // Inside the callbacks the id parameter shadows the method's id argument. shareTitle and
        // shareType are captured and passed back to the view with the summary message.
        api.getProductSummary(context, id, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onProductSummaryFailed(e.getLocalizedMessage());
                view.hideLoading();
            }

            @Override
            public void onSucc(Object response, String msg, String status, int id) {
                view.onProductSummaryLoaded(true, shareTitle, msg, shareType);
                view.hideLoading();
            }
        });
    }
}
