/*
 * Turns each home-page floor object from the server's JSON into one or more entries for a
 * multi-type list adapter. getBeans walks the array and calls getBean for each floor. getBean
 * first drops floors whose comma-separated level list excludes the user level cached under
 * "userlevel". It then switches on the numeric type to parse the content payload with the matching
 * bean parser. Finally parseTheme copies the shared display fields and sets style, which
 * getItemType returns, so style rather than type picks the view; unknown types and rejected floor
 * styles give null, which getBeans skips.
 */
package com.ch999.home.model.bean;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页楼层数据，type 字段是首页服务返回的楼层类型
 */
public class HomeStyleBean implements MultiItemEntity {

    public static final int DEFAULT_PADDING = 10;
    //滚动广告栏
    public static final int STYLE_SCROLLABLE_ADVS = 1;
    //楼层
    public static final int STYLE_ACTION = 2;
    //商品列表
    public static final int STYLE_PRODUCT_LIST = 3;
    //抢购
    public static final int STYLE_QIANGGOU = 5;
    //头条广告
    public static final int STYLE_TOUTIAO_ADV = 6;
    //头条
    public static final int STYLE_TOUTIAO = 7;
    //标题
    public static final int STYLE_TITLE = 8;
    // 猜你喜欢
    public static final int STYLE_GUESS_LIKE = 10;
    // 猜你喜欢 优化
    public static final int STYLE_GUESS_OPTIMIZE = 11;
    /**
     * The server never sends these as a type: getBean builds them from "1100" plus floorStyleId 0
     * or 1, giving 11000 and 11001 for the optimized guess-you-like floor.
     */
    public static final int STYLE_GUESS_OPTIMIZE_0 = 11000;
    public static final int STYLE_GUESS_OPTIMIZE_1 = 11001;
    //滚动新闻
    public static final int STYLE_SCROLL_TOPLINE = 12;
    //订单提醒
    public static final int STYLE_ORDERALERT = 14;
    // 抢购推荐信息
    public static final int STYLE_QIANGGOU_RECOMMEND = 17;
    // 二手评论轮播
    public static final int STYLE_ERSHOU_COMMENT = 18;
    // 租赁商品滚动
    public static final int SCROLL_RENT_PRODUCT = 19;
    // 拼团
    public static final int STYLE_PINTUAN = 21;

    // 砍价 正在砍价
    public static final int STYLE_BARGAIN_ING = 24;

    /**
     * 楼层风格
     */
    public static final int FLOORSTYLE_MAX = 22;
    /**
     * getBean produces these with Integer.parseInt("1001" + floorStyleId), so style 5 gives 10015
     * and style 10 gives 100110. The digits are joined, not added, so two-digit styles get
     * six-digit values; there is no constant for 18 because getBean discards that style.
     */
    public static final int FLOORSTYLE_1 = 10011;
    public static final int FLOORSTYLE_2 = 10012;
    public static final int FLOORSTYLE_3 = 10013;
    public static final int FLOORSTYLE_4 = 10014;
    public static final int FLOORSTYLE_5 = 10015;
    public static final int FLOORSTYLE_6 = 10016;
    public static final int FLOORSTYLE_7 = 10017;
    public static final int FLOORSTYLE_8 = 10018;
    public static final int FLOORSTYLE_9 = 10019;
    public static final int FLOORSTYLE_10 = 100110;
    public static final int FLOORSTYLE_11 = 100111;
    public static final int FLOORSTYLE_12 = 100112;
    public static final int FLOORSTYLE_13 = 100113;
    public static final int FLOORSTYLE_14 = 100114;
    public static final int FLOORSTYLE_15 = 100115;
    public static final int FLOORSTYLE_16 = 100116;
    public static final int FLOORSTYLE_17 = 100117;
    public static final int FLOORSTYLE_19 = 100119;
    public static final int FLOORSTYLE_20 = 100120;
    public static final int FLOORSTYLE_21 = 100121;
    public static final int FLOORSTYLE_22 = 100122;
    //砍价列表
    public static final int STYLE_BARGAIN_LIST = 23;
    // 独家优惠 + 热卖好物
    public static final int STYLE_PRO_ADV = 31;
    public static final int STYLE_SCROLLABLE_ADVS_NEW = 32;
    public static final int STYLE_TODAY_QIANGGOU = 33;
    /**
     * Built from "3100" plus floorStyleId 0 or 1 for the STYLE_PRO_ADV floor, giving 31000 or
     * 31001.
     */
    public static final int FLOORSTYLE_PROADV_0 = 31000;
    public static final int FLOORSTYLE_PROADV_1 = 31001;
    //回收百变机
    public static final int STYLE_RECYCLER_MOBILE = 16;
    // 新品秒杀
    public static final int STYLE_NEW_PRODUCT = 30;
    // 我的型号 新版
    public static final int MY_MODEL_NEW = 29;
    // 回收/估价/以旧换新模块
    public static final int STYLE_RECYCLE_TRADEIN = 27;
    // 回收品类列表
    public static final int STYLE_RECYCLE_LIST = 28;
    //回收入口（药丸）
    public static final int STYLE_HOME_RECYCLE_MARKUP = 35;
    //附近维修
    public static final int STYLE_HOME_REPAIR_DETAIL = 38;
    //维修数据
    public static final int STYLE_HOME_REPAIR_DATA = 41;
    //我的型号
    public static final int STYLE_HOME_MYMODEL = 34;

    //我的型号&动态&优惠券
    public static final int STYLE_HOME_MYMODEL_REPAIR = 37;
    //租赁推购
    public static final int STYLE_HOME_RENT_PUSH_BUY = 39;
    //合作伙伴
    public static final int STYLE_HOME_PARTNERS = 40;
    //推荐商品，每个商品一个条目
    public static final int STYLE_HOME_RECOMMENDED_PRODUCT = 45;
    public static final int STYLE_NOMOREDATA = 99999;
    public static final int SPRING_FESTIVAL_COUNTDOWN = 1119;
    /**
     * View type returned by getItemType. It equals type for most floors but differs for floors
     * whose style is derived from floorStyleId and for product-list entries, which get
     * STYLE_HOME_RECOMMENDED_PRODUCT.
     */
    public int style;

    /**
     * Set on each flash-sale product row by QiangGouProductBean.convertProductList; getBean has no
     * case for this value and drops it.
     */
    public static final int STYLE_QIANGOU_PROCUT = 44;//抢购（优化）
    public static final int SYTLE_HOME_GROUPING = 43;//拼团

    @Override
    public int getItemType() {
        return this.style;
    }

    //条目类型
    public int type;
    /**
     * Parsed content payload whose class depends on the getBean case that filled it, so readers
     * must cast it according to style; it is null for SPRING_FESTIVAL_COUNTDOWN.
     */
    public Object object;
    public String backgroundPicture;
    public String backgroundColor;
    /**
     * Raw floorStyleId text; it is an empty string when the key is absent, because optString
     * defaults to that.
     */
    public String floorStyleId;
    public boolean isOver;
    public String id;
    public String title;
    public boolean showNoMore = true;
    public boolean hasInterval;

    /**
     * 转换 bean
     *
     * @param context 上下文
     * @param obj     json 对象
     * @return 转换后的 bean，不支持或不显示的楼层返回 null
     */
    @NonNull
    public static List<HomeStyleBean> getBean(Context context, JSONObject obj) {
        // Holds extra entries only for STYLE_PRODUCT_LIST, where each product becomes its own
        // entry; for every other type it stays empty and the single bean below is returned
        // instead.
        ArrayList<HomeStyleBean> beans = new ArrayList<>();
        HomeStyleBean bean = new HomeStyleBean();
        // optInt gives 0 for a missing or non-numeric type, which matches no case and ends in
        // return null.
        int type = obj.optInt("type");
        int style = type;
        bean.type = type;
        int floorStyle;
        //会员等级
        String levels = obj.optString("level");

        // The level filter applies only when both the floor's level list and the cached user level
        // are non-empty; if either is empty, the floor is kept. Example: level "2,3" with cached
        // level "1" drops the floor, and with cached level "3" keeps it. Items are compared
        // exactly as split, so "2, 3" holds " 3" and would not match "3".
        if (!StringUtils.isEmpty(levels)) {
            String[] arrLevel = levels.split(",");
            if (!StringUtils.isEmpty(CacheManager.getInstance(context).getString("userlevel"))) {
                String mLocalLevel = CacheManager.getInstance(context).getString("userlevel");
                Logger.log("mLocalLevel===" + mLocalLevel);
                List<String> lstLevel = Arrays.asList(arrLevel);
                //包含，就显示
                if (!lstLevel.contains(mLocalLevel)) {
                    return null;
                }
            }
        }
        // Most cases read content as a JSON array. The flash-sale cases read it as an object, and
        // several others pass it on as a raw string, so the same key has a different shape per
        // type.
        JSONArray array = obj.optJSONArray("content");
        switch (type) {
            // 轮播楼层
            case STYLE_ACTION:
                floorStyle = obj.optInt("floorStyleId");
                // Accepts floor styles 1 to 22 except 18; any other value drops the whole floor.
                if (floorStyle < 1 || floorStyle > FLOORSTYLE_MAX) {
                    return null;
                } else if (floorStyle == 18) {
                    // 风格 18 不加载
                    return null;
                } else {
                    // For example, floorStyleId 7 becomes the text "10017", which parses to
                    // FLOORSTYLE_7.
                    style = Integer.parseInt("1001" + floorStyle);
                    bean.object = CommonProductBean.getList(array);
                }
                break;
            // 热卖推荐、人气推荐好物
            case STYLE_PRODUCT_LIST:
                // Fills beans with one entry per product, so this floor expands into several
                // adapter items instead of one.
                parseRecommendedProduct(array, beans, type);
                break;
            // 抢购推荐信息
            case STYLE_QIANGGOU:
            case STYLE_QIANGGOU_RECOMMEND:
                bean.object = QiangGouBean.getBeans(obj.optJSONObject("content"));
                break;
            // 头条
            case STYLE_TOUTIAO:
            case STYLE_TOUTIAO_ADV:
                bean.object = ToutiaoBean.getBeans(array);
                break;
            case STYLE_GUESS_LIKE:
            case SCROLL_RENT_PRODUCT:
            case STYLE_NEW_PRODUCT:
            case STYLE_SCROLLABLE_ADVS_NEW:
            case STYLE_HOME_PARTNERS:
            case STYLE_HOME_REPAIR_DATA:
                bean.object = CommonProductBean.getList(array);
                break;
            // 优化版猜你喜欢
            case STYLE_GUESS_OPTIMIZE:
                floorStyle = obj.optInt("floorStyleId");
                // Only styles 0 and 1 are supported: 0 parses a list and 1 a single item, and
                // "1100" + 0 gives 11000.
                if (floorStyle == 0) {
                    bean.object = HomeOptimizeBean.getArrayBean(array);
                    style = Integer.parseInt("1100" + floorStyle);
                } else if (floorStyle == 1) {
                    bean.object = HomeOptimizeBean.getBean(array);
                    style = Integer.parseInt("1100" + floorStyle);
                } else {
                    return null;
                }
                break;
            case STYLE_SCROLL_TOPLINE:
                bean.object = ScrollNewsBean.getList(array);
                break;
            // 首页模块 独家优惠 + 热卖好物
            case STYLE_PRO_ADV:
                floorStyle = obj.optInt("floorStyleId");
                // The range is 0 to 1; "3100" + 1 gives 31001, which is FLOORSTYLE_PROADV_1.
                if (floorStyle < 0 || floorStyle > 1) {
                    return null;
                }
                style = Integer.parseInt("3100" + floorStyle);
                bean.object = CommonProductBean.getList(array);
                break;
            case STYLE_ERSHOU_COMMENT:
                JSONArray scrollArray = obj.optJSONArray("content");
                bean.object = ErShouCommentBean.getList(scrollArray);
                break;
            case SPRING_FESTIVAL_COUNTDOWN:
                // The entry is kept with no payload and carries only its theme fields and style.
                bean.object = null;
                break;
            //拼团
            case STYLE_PINTUAN:
                bean.object = PintuanProductBean.getList(array);
                break;
            // 新版我的型号入口
            case MY_MODEL_NEW:
            case STYLE_HOME_MYMODEL:
                bean.object = HomeMyModeNewBean.getListWithCoupon(array);
                break;
            case STYLE_TODAY_QIANGGOU:
                bean.object = HomeTodayRushBean.getBean(obj.optString("content"));
                break;
            // 回收品牌品类列表
            case STYLE_RECYCLE_LIST:
                bean.object = RecycleFloorBean.getRecycleList(array);
                break;
            // 以旧换新、回收起价、评估价格信息
            case STYLE_RECYCLE_TRADEIN:
                bean.object = RecycleFloorBean.getRecycleTradeIn(array);
                break;
            //回收百变机
            case STYLE_RECYCLER_MOBILE:
                bean.object = RecyclerMobileBean.getList(array);
                break;
            case STYLE_BARGAIN_LIST:
                bean.object = BargainProductBean.getList(array);
                break;
            // 我的砍价
            case STYLE_BARGAIN_ING:
                // The bargain list is wrapped with fixed "see more" text, link and title image
                // rather than values from the JSON.
                MyBargainModelBean myBargainModelBean = new MyBargainModelBean();
                myBargainModelBean.setMoreTitle("查看更多");
                myBargainModelBean.setMoreLink("https://m.shop.example/cutprice/mycut");
                myBargainModelBean.setTitleImage("https://img.shop.example/newstatic/1381/012f10e500ad3af5.png");
                myBargainModelBean.setMyBargainList(BargainProductBean.getList(array));
                bean.object = myBargainModelBean;
                break;
            //回收 药丸入口
            case STYLE_HOME_RECYCLE_MARKUP:
                bean.object = HomeRecycleMarkupBean.getBean(obj.optString("content"));
                break;
            case STYLE_HOME_RENT_PUSH_BUY:
                bean.object = HomeRentPushbuyBean.getBean(obj.optString("content"));
                break;
            case STYLE_HOME_REPAIR_DETAIL:
            case STYLE_HOME_MYMODEL_REPAIR:
                bean.object = HomeMyModelRepairBean.getBean(array);
                break;
            //拼团 首页优化后
            case SYTLE_HOME_GROUPING:
                bean.object = GroupingFloorBean.Companion.parseJson(obj.optString("content"));
                break;
            //订单提醒
            case STYLE_ORDERALERT:
                bean.object = OrderContent.getList(array);
                break;
            default:
                // Any type without a case is dropped, including STYLE_TITLE, STYLE_SCROLLABLE_ADVS
                // and STYLE_QIANGOU_PROCUT.
                return null;
        }
        // beans is empty unless the product-list case added entries. An empty product array
        // therefore still yields one bean with style 3 and a null object.
        if (beans.isEmpty()) {
            parseTheme(bean, obj, style);
            beans.add(bean);
        } else {
            // Every product entry shares the floor's theme fields and gets
            // STYLE_HOME_RECOMMENDED_PRODUCT as its view type, while its type stays
            // STYLE_PRODUCT_LIST.
            for (HomeStyleBean b : beans) {
                parseTheme(b, obj, STYLE_HOME_RECOMMENDED_PRODUCT);
            }
        }
        return beans;
    }


    /**
     * 转化bean
     *
     * @param context 上下文
     * @param array   数据
     * @return 转换后的list bean
     */
    public static List<HomeStyleBean> getBeans(Context context, JSONArray array) {
        // Entries keep array order, and a floor that expands to several items keeps them together.
        // Floors for which getBean returns null are skipped, and a null array yields an empty
        // list.
        List<HomeStyleBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                List<HomeStyleBean> beans = HomeStyleBean.getBean(context, array.optJSONObject(i));
                if (beans != null) {
                    list.addAll(beans);
                }
            }
        }
        return list;
    }

    /**
     * 解析推荐好物
     *
     * @param array 对象数组
     * @param beans bean list
     * @param style 条目类型
     */
    private static void parseRecommendedProduct(JSONArray array, ArrayList<HomeStyleBean> beans, int style) {
        // Each product gets its own bean holding the product as its object; style is not set here
        // and is assigned later by parseTheme in getBean.
        HomeStyleBean bean;
        List<CommonProductBean> commonProductList = CommonProductBean.getList(array);
        for (CommonProductBean productBean : commonProductList) {
            bean = new HomeStyleBean();
            bean.object = productBean;
            bean.type = style;
            beans.add(bean);
        }
    }

    /**
     * Returns this so calls can be chained, as convertProductList does with setStyle.
     */
    public HomeStyleBean setObject(Object object) {
        this.object = object;
        return this;
    }

    public HomeStyleBean setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Copies the display fields shared by all floors onto bean and sets its view type to style.
     * Missing keys become empty strings or false through the opt methods.
     */
    private static void parseTheme(HomeStyleBean bean, JSONObject obj, int style) {
        bean.hasInterval = obj.optBoolean("hasInterval");
        bean.style = style;
        bean.floorStyleId = obj.optString("floorStyleId");
        bean.backgroundPicture = obj.optString("backgroundPicture");
        bean.backgroundColor = obj.optString("backgroundColor");
        bean.id = obj.optString("id");
        bean.title = obj.optString("title");
        bean.isOver = obj.optBoolean("isOver");

    }

}
