/*
 * Holds the VIP club page response as a tree of serializable beans. The outer class keeps one
 * field per floor, and each static nested class describes one floor's data. Nearly every member is
 * a plain getter or setter. Only LevelBean, MoreWelfareButton and PrivilegeBean add behaviour:
 * turning a flag into a View visibility constant, returning a fixed icon, testing for missing
 * text, and offering a two-field constructor. Nothing here initialises the lists or nested beans,
 * so they stay null unless the data or a setter supplies them. Every nested type implements
 * Serializable because Java serialization of the outer object walks into each field and throws
 * NotSerializableException on any that is not.
 */
package com.ch999.user.model;

import android.text.TextUtils;
import android.view.View;

import com.ch999.user.R;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP club page (vipClub/index/v4): the member and level, points, entries, exchange goods, adverts,
 * sales with their tabs and the privileges; the presenter adds the centre tasks (taskInfo) before the
 * floors are built.
 */
public class VipClubBean implements Serializable {
    /**
     * Readers reach the level through this field, so getUserInfo().getLevel() needs a null check
     * at both steps.
     */
    private UserInfoBean userInfo;
    private PointInfoBean pointInfo;
    private List<MenuBean> menu;
    private ExchangeGoods exchangeGoods;
    private List<AdvertisementBean> ad;
    /**
     * setTaskInfo replaces the whole TaskInfoBean at once; it does not merge the daily, advanced
     * and basic lists into an existing one.
     */
    private TaskInfoBean taskInfo;
    private List<SaleBean> sales;
    private String saleLink;
    /**
     * The button can be non-null yet still empty. Check isEmpty as well as null before showing it.
     */
    private MoreWelfareButton moreWelfareButton;
    private List<PrivilegeBean> privilege;
    /**
     * Kept as text rather than an int, so it is shown exactly as received and never needs parsing.
     */
    private String privilegeCount;
    private String privilegeIcon;
    private String privilegeLink;
    private String integralLink;
    /**
     * backGroundPic and backgroundIcon differ in the case of their middle letters. They are
     * separate fields, so keep each spelling as it is when editing.
     */
    private String backGroundPic;
    private String backgroundIcon;
    private ScrollUserClassBean scrollUserClass;
    /**
     * wish and couponArea have getters but no setters. Only deserialization or reflection can fill
     * them, and presenter code can read them but not replace them.
     */
    private List<WishBean> wish;
    private CouponAreaBean couponArea;

    public List<WishBean> getWish() {
        return wish;
    }

    public CouponAreaBean getCouponArea() {
        return couponArea;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public PointInfoBean getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfoBean pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    public ExchangeGoods getExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(ExchangeGoods exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }

    public List<AdvertisementBean> getAd() {
        return ad;
    }

    public void setAd(List<AdvertisementBean> ad) {
        this.ad = ad;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public List<SaleBean> getSales() {
        return sales;
    }

    public void setSales(List<SaleBean> sales) {
        this.sales = sales;
    }

    public String getSaleLink() {
        return saleLink;
    }

    public void setSaleLink(String saleLink) {
        this.saleLink = saleLink;
    }

    public MoreWelfareButton getMoreWelfareButton() {
        return moreWelfareButton;
    }

    public void setMoreWelfareButton(MoreWelfareButton moreWelfareButton) {
        this.moreWelfareButton = moreWelfareButton;
    }

    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public String getPrivilegeCount() {
        return privilegeCount;
    }

    public void setPrivilegeCount(String privilegeCount) {
        this.privilegeCount = privilegeCount;
    }

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }

    public void setPrivilegeIcon(String privilegeIcon) {
        this.privilegeIcon = privilegeIcon;
    }

    public String getPrivilegeLink() {
        return privilegeLink;
    }

    public void setPrivilegeLink(String privilegeLink) {
        this.privilegeLink = privilegeLink;
    }

    public String getIntegralLink() {
        return integralLink;
    }

    public void setIntegralLink(String integralLink) {
        this.integralLink = integralLink;
    }

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public void setBackGroundPic(String backGroundPic) {
        this.backGroundPic = backGroundPic;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(String backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public ScrollUserClassBean getScrollUserClass() {
        return scrollUserClass;
    }

    public void setScrollUserClass(ScrollUserClassBean scrollUserClass) {
        this.scrollUserClass = scrollUserClass;
    }

    /**
     * The member shown at the top of the page: avatar, nickname, a family icon and the level bean
     * that carries the page colours.
     */
    public static class UserInfoBean implements Serializable {
        private String avatar;
        private String nickName;
        private String familyIcon;
        private LevelBean level;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFamilyIcon() {
            return familyIcon;
        }

        public void setFamilyIcon(String familyIcon) {
            this.familyIcon = familyIcon;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }
    }

    /** The member's level: growth towards the next level and the colours of the card and the privilege strip. */
    public static class LevelBean implements Serializable {
        /**
         * The colour fields below are strings held as received; nothing in this class parses or
         * validates them.
         */
        private String levelName;
        /**
         * growthValue and nextLevelGrowthValue are ints that default to 0 when the data leaves
         * them out.
         */
        private int growthValue;
        private int nextLevelGrowthValue;
        private String nextLevelName;
        private String toUpText;
        private String toUpLink;
        private String link;
        private String privilegeColor;
        private String backgroundColor;
        private String cardBgColor;
        private String cardColor;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(int growthValue) {
            this.growthValue = growthValue;
        }

        public int getNextLevelGrowthValue() {
            return nextLevelGrowthValue;
        }

        public void setNextLevelGrowthValue(int nextLevelGrowthValue) {
            this.nextLevelGrowthValue = nextLevelGrowthValue;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public String getToUpText() {
            return toUpText;
        }

        public void setToUpText(String toUpText) {
            this.toUpText = toUpText;
        }

        public String getToUpLink() {
            return toUpLink;
        }

        public void setToUpLink(String toUpLink) {
            this.toUpLink = toUpLink;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPrivilegeColor() {
            return privilegeColor;
        }

        public void setPrivilegeColor(String privilegeColor) {
            this.privilegeColor = privilegeColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getCardBgColor() {
            return cardBgColor;
        }

        public void setCardBgColor(String cardBgColor) {
            this.cardBgColor = cardBgColor;
        }

        public String getCardColor() {
            return cardColor;
        }

        public void setCardColor(String cardColor) {
            this.cardColor = cardColor;
        }

        /**
         * Although this field is declared after the other accessors, it is an ordinary field. It
         * defaults to false, so the bar is GONE unless the data or setVisibleBar turns it on.
         */
        private boolean visibleBar;

        /** The growth bar's visibility: shown when the level has a next level to grow to (visibleBar). */
        public int isVisibleBar() {
            // Returns a View visibility constant rather than the boolean, so the result can go
            // straight into setVisibility. GONE removes the bar from layout instead of leaving an
            // empty gap as INVISIBLE would.
            return visibleBar ? View.VISIBLE : View.GONE;
        }

        public void setVisibleBar(boolean visibleBar) {
            this.visibleBar = visibleBar;
        }

        /** The help icon beside the level name (the same local icon for every level). */
        public int getIconQuestion() {
            // Computed on each call from a resource id rather than stored. It is therefore never
            // part of the serialized state, and the data cannot change it.
            return R.drawable.ic_vip_question;
        }
    }

    /** Points: the count now and at the last visit (the count rolls from one to the other), how to get more. */
    public static class PointInfoBean implements Serializable {
        /**
         * With oldPoints 120 and newPoints 150, the count rolls up through 30 points. If both are
         * missing they are 0, and nothing rolls.
         */
        private int newPoints;
        private int oldPoints;
        private String pointInfo;
        /**
         * Null when the data has no bubble. If it is present, its own show flag still decides
         * whether the bubble appears.
         */
        private PointOverBean pointOverVO;
        private String link;

        public int getNewPoints() {
            return newPoints;
        }

        public void setNewPoints(int newPoints) {
            this.newPoints = newPoints;
        }

        public int getOldPoints() {
            return oldPoints;
        }

        public void setOldPoints(int oldPoints) {
            this.oldPoints = oldPoints;
        }

        public String getPointInfo() {
            return pointInfo;
        }

        public void setPointInfo(String pointInfo) {
            this.pointInfo = pointInfo;
        }

        public PointOverBean getPointOverVO() {
            return pointOverVO;
        }

        public void setPointOverVO(PointOverBean pointOverVO) {
            this.pointOverVO = pointOverVO;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /** An entry of the menu row; without a link a tap shows its description. */
    public static class MenuBean implements Serializable {
        private String icon;
        private String title;
        /**
         * num is an int that defaults to 0, while numInfo is separate text. A menu entry can carry
         * both, and neither is derived from the other.
         */
        private int num;
        private String numInfo;
        private String link;
        /**
         * This description is what a tap shows when link is empty, so entries without a link
         * should still carry one.
         */
        private String description;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNumInfo() {
            return numInfo;
        }

        public void setNumInfo(String numInfo) {
            this.numInfo = numInfo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** The timed points exchange: seconds to its start (positive before it starts) and to its end, and its goods. */
    public static class ExchangeGoods implements Serializable {
        private String title;
        private String subTitle;
        private String backTitleImg;
        /**
         * startTime and endTime are strings holding seconds. Any countdown must parse them,
         * because the class does no conversion.
         */
        private String startTime;
        private String endTime;
        private String link;
        private List<GoodsBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBackTitleImg() {
            return backTitleImg;
        }

        public void setBackTitleImg(String backTitleImg) {
            this.backTitleImg = backTitleImg;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }
    }

    /**
     * One good in the timed exchange: its point cost as an int (0 if absent), its price as text,
     * and the link it opens.
     */
    public static class GoodsBean implements Serializable {
        private String name;
        private String imagePath;
        private int point;
        private String price;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /** An advert; imageSize is "width,height" of its picture. */
    public static class AdvertisementBean implements Serializable {
        private String image;
        private String link;
        /**
         * Kept unparsed. For example, "750,300" splits at the comma into width 750 and height 300,
         * a ratio of 2.5 to 1.
         */
        private String imageSize;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImageSize() {
            return imageSize;
        }

        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }
    }

    /** The centre tasks (centerTask/getCenterTasks/v2): daily, advanced and basic ones. */
    public static class TaskInfoBean implements Serializable {
        private String taskLink;
        /**
         * All three task lists share the BasicsTasksBean type, so one row layout and one binding
         * can serve daily, advanced and basic tasks alike.
         */
        private List<BasicsTasksBean> dailyTasks;
        private List<BasicsTasksBean> advancedTasks;
        private List<BasicsTasksBean> basicsTasks;

        public String getTaskLink() {
            return taskLink;
        }

        public void setTaskLink(String taskLink) {
            this.taskLink = taskLink;
        }

        public List<BasicsTasksBean> getDailyTasks() {
            return dailyTasks;
        }

        public void setDailyTasks(List<BasicsTasksBean> dailyTasks) {
            this.dailyTasks = dailyTasks;
        }

        public List<BasicsTasksBean> getAdvancedTasks() {
            return advancedTasks;
        }

        public void setAdvancedTasks(List<BasicsTasksBean> advancedTasks) {
            this.advancedTasks = advancedTasks;
        }

        public List<BasicsTasksBean> getBasicsTasks() {
            return basicsTasks;
        }

        public void setBasicsTasks(List<BasicsTasksBean> basicsTasks) {
            this.basicsTasks = basicsTasks;
        }

        /**
         * One task card: picture, name, description, and the status bean for its button.
         */
        public static class BasicsTasksBean implements Serializable {
            private String image;
            private String taskName;
            private String desc;
            /**
             * Null when the task has no button. Its text and link both come from the data.
             */
            private StatusBean status;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public StatusBean getStatus() {
                return status;
            }

            public void setStatus(StatusBean status) {
                this.status = status;
            }
        }

        /** The task's button: its text and the link it opens. */
        public static class StatusBean implements Serializable {
            private String name;
            private String link;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    /** A tab of the sales floor and its products. */
    public static class SaleBean implements Serializable {
        private String typeName;
        /**
         * The products under one tab. The tab label is typeName, so a SaleBean with an empty
         * product list still yields a tab.
         */
        private List<ProductBean> product;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }
    }

    /**
     * One sale product. point and surplusCount are ints that read as 0 when absent, so a missing
     * count cannot be told apart from an explicit zero.
     */
    public static class ProductBean implements Serializable {
        private String pic;
        private String tag;
        private String name;
        private int point;
        private String price;
        /**
         * The remaining stock as an int; nothing here keeps it from going negative or ties it to
         * the point cost.
         */
        private int surplusCount;
        private String link;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSurplusCount() {
            return surplusCount;
        }

        public void setSurplusCount(int surplusCount) {
            this.surplusCount = surplusCount;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /** The "more welfare" button over the sales floor. */
    public static class MoreWelfareButton implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Nothing to show: no name or no link to open. */
        public boolean isEmpty() {
            // TextUtils.isEmpty treats both null and "" as empty. So name "More" with url null
            // gives true, and only two non-empty strings give false. This checks the fields only;
            // a null MoreWelfareButton must be checked before calling it.
            return TextUtils.isEmpty(name) || TextUtils.isEmpty(url);
        }
    }

    /** A privilege of the member's level (also built from an iPhone VIP benefit: icon and name). */
    public static class PrivilegeBean implements Serializable {
        private String icon;
        private String name;
        private String url;

        /**
         * Kept explicit because declaring the two-argument constructor would otherwise remove the
         * implicit no-argument one.
         */
        public PrivilegeBean() {
        }

        /**
         * Sets only icon and name, so a privilege built this way has a null url until setUrl is
         * called.
         */
        public PrivilegeBean(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** The member class shown on the main platform's card. */
    public static class ScrollUserClassBean implements Serializable {
        /**
         * currentGrowth is an int but nextGrowth is text, so comparing the two needs nextGrowth
         * parsed first.
         */
        private String userClassName;
        private String expireTime;
        private int currentGrowth;
        private String nextGrowth;
        private String growthLink;
        private String growthLinkText;
        private String nextUserClassText;

        public String getUserClassName() {
            return userClassName;
        }

        public void setUserClassName(String userClassName) {
            this.userClassName = userClassName;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getCurrentGrowth() {
            return currentGrowth;
        }

        public void setCurrentGrowth(int currentGrowth) {
            this.currentGrowth = currentGrowth;
        }

        public String getNextGrowth() {
            return nextGrowth;
        }

        public void setNextGrowth(String nextGrowth) {
            this.nextGrowth = nextGrowth;
        }

        public String getGrowthLink() {
            return growthLink;
        }

        public void setGrowthLink(String growthLink) {
            this.growthLink = growthLink;
        }

        public String getGrowthLinkText() {
            return growthLinkText;
        }

        public void setGrowthLinkText(String growthLinkText) {
            this.growthLinkText = growthLinkText;
        }

        public String getNextUserClassText() {
            return nextUserClassText;
        }

        public void setNextUserClassText(String nextUserClassText) {
            this.nextUserClassText = nextUserClassText;
        }
    }

    /** Growth towards the levels (read by the growth row). */
    public static class GrowUpBean implements Serializable {
        /**
         * Has getters only, so like the other read-only beans below, it is filled only through
         * deserialization or reflection.
         */
        private String bgImg;
        private String toNextTips;
        private String name;
        private String currentColor;
        private String defaultColor;
        /**
         * The member's current growth as an int, measured against the value each LevelGrowUpBean
         * needs.
         */
        private int value;
        /**
         * A level whose value is at or below GrowUpBean.value has been reached. For example, with
         * value 800, levels needing 500 and 800 are reached and one needing 1000 is not.
         */
        private List<LevelGrowUpBean> levelGrowUp;

        public String getBgImg() {
            return bgImg;
        }

        public String getToNextTips() {
            return toNextTips;
        }

        public String getName() {
            return name;
        }

        public String getCurrentColor() {
            return currentColor;
        }

        public String getDefaultColor() {
            return defaultColor;
        }

        public int getValue() {
            return value;
        }

        public List<LevelGrowUpBean> getLevelGrowUp() {
            return levelGrowUp;
        }
    }

    /** A level on the growth row and the growth it needs. */
    public static class LevelGrowUpBean implements Serializable {
        /**
         * Holds the level's name, icon and required growth; it has no setters.
         */
        private String name;
        private String icon;
        private int value;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getValue() {
            return value;
        }
    }

    /** A member's wish (read by the wish row). */
    public static class WishBean implements Serializable {
        /**
         * Both strings are read as given; nothing here masks or trims the user name.
         */
        private String username;
        private String content;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }
    }

    /** Coupons to exchange for points (read by the coupon row). */
    public static class CouponAreaBean implements Serializable {
        /**
         * couponLink opens the full coupon list, and coupon holds the cards. Either one may be
         * null when the data omits it.
         */
        private String couponLink;
        private List<CouponBean> coupon;

        public String getCouponLink() {
            return couponLink;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }
    }

    /** A coupon and the points it costs; type is what the exchange (vipClub/exchangeCode) sends for it. */
    public static class CouponBean implements Serializable {
        /**
         * price is text and needPoint an int. A coupon can be afforded only when the member's
         * points reach needPoint, and needPoint defaults to 0 if absent.
         */
        private String price;
        private String description;
        private int needPoint;
        /**
         * An int code echoed back to the exchange request unchanged; nothing here maps it to a
         * name.
         */
        private int type;

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public int getNeedPoint() {
            return needPoint;
        }
    }

    /** A count of the member's property (read by the property grid). */
    public static class PropertyBean implements Serializable {
        /**
         * One cell of the property grid: a label, an int count that defaults to 0, and the link
         * the cell opens.
         */
        private String name;
        private int number;
        private String link;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public String getLink() {
            return link;
        }
    }
}
