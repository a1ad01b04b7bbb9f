/*
 * Holds the data for a member-centre page as a tree of plain serializable beans. The top-level
 * object carries a gift-money count, the user profile, header images, a head advertising block,
 * menu sections, points and property entries and an upgrade reminder. Each nested type only stores
 * fields behind getters and setters, and data enters through the setters and leaves through the
 * getters with no computing or validating on the way. The one exception is getUser, which creates
 * and stores an empty UserBean on demand, so that branch is never null while every other
 * reference, list or nested object stays null until set.
 */
package com.ch999.user.model;

import com.ch999.jiujibase.data.HintTag;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; every nested class declared below also implements Serializable, so Java
 * serialization of an instance works only as far as the referenced outside types, such as HintTag
 * and PointOverBean, allow.
 */
public class NewUserCenterData implements Serializable {

    /**
     * 礼金
     * */
    private int stay;
    /**
     * 用户信息
     * */
    private UserBean user;
    /**
     * 背景图片
     * */
    private String backgroundImg;
    /**
     * 头部背景图片大
     * */
    private String headBgImgBig;
    /**
     * 头部背景图片小
     * */
    private String headBgImgSmall;
    /**
     * 齐家角标URL
     * */
    private String guideImage;
    /**
     * 头部广告
     * */
    private HeadAdvertisingBean headAdvertising;
    /**
     * 会员中心菜单
     * */
    private List<MenuBean> menu;
    /**
     * 会员中信息（积分）
     * */
    private PointOverBean pointOverVO;
    /**
     * 会员会员财产信息（年费兑换）
     * */
    private List<PropertyBean> property;
    /**
     * 会员升级推荐
     * */
    private MemberUpgradeRemindBean memberUpgradeRemind;


    /**
     * Page-level background image, independent of the backgroundImg fields of HeadAdvertisingBean
     * and MemberUpgradeRemindBean; each of the three is set on its own.
     */
    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getGuideImage() {
        return guideImage;
    }

    /**
     * Null until setHeadAdvertising is called; unlike getUser no default is created, so callers
     * must check for null before reading its items.
     */
    public HeadAdvertisingBean getHeadAdvertising() {
        return headAdvertising;
    }

    /**
     * Big and small header images are stored separately, and neither getter falls back to the
     * other when its value is null.
     */
    public String getHeadBgImgBig() {
        return headBgImgBig;
    }

    public String getHeadBgImgSmall() {
        return headBgImgSmall;
    }

    /**
     * Null when no reminder has been set; there is no empty default.
     */
    public MemberUpgradeRemindBean getMemberUpgradeRemind() {
        return memberUpgradeRemind;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing sections through it
     * changes this object; null when never set.
     */
    public List<MenuBean> getMenu() {
        return menu;
    }

    /**
     * The same PointOverBean type also sits on each PropertyBean as myPointOverVO; the two
     * references are set separately and nothing here keeps them in step.
     */
    public PointOverBean getPointOverVO() {
        return pointOverVO;
    }

    /**
     * Returns the stored list reference, or null if setProperty was never called; an empty list is
     * kept as given.
     */
    public List<PropertyBean> getProperty() {
        return property;
    }

    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit zero.
     */
    public int getStay() {
        return stay;
    }

    /**
     * Unlike every other getter here, this one never returns null.
     */
    public UserBean getUser() {
        // The check runs on every call, including after setUser(null), so clearing the user lasts
        // only until the next getUser replaces it with a fresh empty bean.
        if (user == null) {
            user = new UserBean();
        }
        // Returns the stored instance, so callers can fill user fields in place without calling
        // setUser; a bean created here has null strings, null nested beans and userId 0.
        return user;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setGuideImage(String guideImage) {
        this.guideImage = guideImage;
    }

    public void setHeadAdvertising(HeadAdvertisingBean headAdvertising) {
        this.headAdvertising = headAdvertising;
    }

    public void setHeadBgImgBig(String headBgImgBig) {
        this.headBgImgBig = headBgImgBig;
    }

    public void setHeadBgImgSmall(String headBgImgSmall) {
        this.headBgImgSmall = headBgImgSmall;
    }

    public void setMemberUpgradeRemind(MemberUpgradeRemindBean memberUpgradeRemind) {
        this.memberUpgradeRemind = memberUpgradeRemind;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    public void setPointOverVO(PointOverBean pointOverVO) {
        this.pointOverVO = pointOverVO;
    }

    public void setProperty(List<PropertyBean> property) {
        this.property = property;
    }

    public void setStay(int stay) {
        this.stay = stay;
    }

    /**
     * Accepts null; the next getUser then substitutes a new empty UserBean, so readers going
     * through the getter never see null.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Profile block for the page header; its integral, level and wechat beans stay null until set,
     * even though the UserBean itself is created on demand by the parent.
     */
    public static class UserBean implements Serializable {
        /**
         * 头像地址
         * */
        private String avatar;
        /**
         * 昵称
         */
        private String nickName;
        /**
         * 赠送积分
         * */
        private IntegralBean integral;
        /**
         * 等级信息，包括等级、成长值
         * */
        private LevelBean level;
        /**
         * 会员特权介绍，打开链接后显示会员特权介绍页
         * */
        private String link;
        /**
         * 微信
         * */
        private WechatBean wechat;
        /**
         * 用户id
         * */
        private int userId;
        /**
         * 用户名
         * */
        private String username;
        /**
         * 齐家图标
         * */
        private String familyIcon;

        public String getAvatar() {
            return avatar;
        }
        /**
         * Null until setIntegral, also on a UserBean that getUser created.
         */
        public IntegralBean getIntegral() {
            return integral;
        }


        public String getLink() {
            return link;
        }

        /**
         * Primitive int defaulting to 0, so a lazily created UserBean reports user id 0.
         */
        public int getUserId() {
            return userId;
        }

        public LevelBean getLevel() {
            return level;
        }
        public String getNickName() {
            return nickName;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Null until setWechat, also on a UserBean that getUser created.
         */
        public WechatBean getWechat() {
            return wechat;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIntegral(IntegralBean integral) {
            this.integral = integral;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setLink(String link) {
            this.link = link;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWechat(WechatBean wechat) {
            this.wechat = wechat;
        }

        /**
         * Plain string like avatar; null until setFamilyIcon runs.
         */
        public String getFamilyIcon() {
            return familyIcon;
        }

        public void setFamilyIcon(String familyIcon) {
            this.familyIcon = familyIcon;
        }

        /**
         * Groups a bound flag with an icon, link and text; nothing here ties the text or link to
         * the bind state.
         */
        public static class WechatBean implements Serializable {
            /**
             * Primitive boolean, so an unset value reads as false.
             */
            private boolean bind;
            private String icon;
            private String link;
            private String text;

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }

            public String getText() {
                return text;
            }

            /**
             * The is-prefix accessor with setBind names the bean property bind.
             */
            public boolean isBind() {
                return bind;
            }

            public void setBind(boolean bind) {
                this.bind = bind;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Holds a received count and a total count with their display texts; the counts and texts
         * are stored independently and no method derives a text from a count or checks one count
         * against the other, so receive 30 with total 100 is kept exactly as given.
         */
        public static class IntegralBean implements Serializable {
            /**
             * 已领取赠送积分
             * */
            private int receive;
            /**
             * 总赠送积分
             * */
            private int total;
            /**
             * 领取积分文案
             * */
            private String totalText;
            /**
             * 待领取积分文案
             * */
            private String receiveText;
            /**
             * 图片
             * */
            private String img;
            /**
             * 链接
             * */
            private String link;

            /**
             * Defaults to 0 when unset, as does getTotal.
             */
            public int getReceive() {
                return receive;
            }

            public int getTotal() {
                return total;
            }

            public String getTotalText() {
                return totalText;
            }

            public String getReceiveText() {
                return receiveText;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            public void setReceive(int receive) {
                this.receive = receive;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTotalText(String totalText) {
                this.totalText = totalText;
            }

            public void setReceiveText(String receiveText) {
                this.receiveText = receiveText;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * Level name and images, the current growth value and the growth value of the next level,
         * plus links; no method computes progress, so showing growthValue 300 against
         * nextLevelGrowthValue 500 is arithmetic left to the caller, and both default to 0.
         */
        public static class LevelBean implements Serializable {
            /**
             * VIP 等级角标
             * */
            private String icon;
            /**
             * VIP 等级
             * */
            private String name;
            /**
             * VIP 成长值文案
             * */
            private String growthText;
            /**
             * VIP 成长值
             * */
            private int growthValue;
            /**
             * VIP 等级图片
             * */
            private String levelIcon;
            /**
             * 当前VIP等级下一级成长值
             * */
            private int nextLevelGrowthValue;


            /**
             * Undocumented link, separate from the url field declared further down; each is set
             * only by its own setter.
             */
            private String link;

            /**
             * Undocumented int, 0 until setLeverClass is called; nothing in this class reads it.
             */
            private int leverClass;

            public String getIcon() {
                return icon;
            }
            public String getName() {
                return name;
            }

            public String getGrowthText() {
                return growthText;
            }

            public int getGrowthValue() {
                return growthValue;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public int getNextLevelGrowthValue() {
                return nextLevelGrowthValue;
            }

            public void setGrowthText(String growthText) {
                this.growthText = growthText;
            }

            public void setGrowthValue(int growthValue) {
                this.growthValue = growthValue;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLevelIcon(String levelIcon) {
                this.levelIcon = levelIcon;
            }
            public void setNextLevelGrowthValue(int nextLevelGrowthValue) {
                this.nextLevelGrowthValue = nextLevelGrowthValue;
            }
            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
            /**
             * Declared among the methods but an ordinary instance field with no initializer, so it
             * is null until setUrl runs, like the fields at the top.
             */
            private String url;

            public void setUrl(String url) {
                this.url = url;
            }
            public String getUrl() {
                return url;
            }

            public int getLeverClass() {
                return leverClass;
            }

            public void setLeverClass(int leverClass) {
                this.leverClass = leverClass;
            }
        }
    }

    /**
     * One background image plus a list of item cards; this backgroundImg is independent of the
     * page-level one in the outer class.
     */
    public static class HeadAdvertisingBean implements Serializable {
        /***
         * 推荐商品图片
         */
        private String backgroundImg;
        /**
         * Held by reference and null until setItems; an empty list is stored as given.
         */
        private List<ItemsBean> items;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One recommended item whose title and description each carry their own content-and-colour
         * bean, alongside a link, a product image and a description image.
         */
        public static class ItemsBean implements Serializable {
            /**
             * 推荐标题属性
             * */
            private TitleAttributeBean titleAttribute;
            /**
             * 推荐商品描述属性
             * */
            private DesAttributeBean desAttribute;
            /**
             * 跳转链接
             */
            private String link;
            /**
             * 商品图片
             */
            private String image;
            /**
             * 推荐商品描述图片
             */
            private String desImg;

            /**
             * Null until set; inside it content and colour are separate strings, so text can be
             * present with no colour.
             */
            public DesAttributeBean getDesAttribute() {
                return desAttribute;
            }

            public String getDesImg() {
                return desImg;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public TitleAttributeBean getTitleAttribute() {
                return titleAttribute;
            }

            public void setDesAttribute(DesAttributeBean desAttribute) {
                this.desAttribute = desAttribute;
            }

            public void setDesImg(String desImg) {
                this.desImg = desImg;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setTitleAttribute(TitleAttributeBean titleAttribute) {
                this.titleAttribute = titleAttribute;
            }

            /**
             * Same shape as TitleAttributeBean below but a distinct type, so one cannot be
             * assigned where the other is expected.
             */
            public static class DesAttributeBean implements Serializable {
                /**
                 * 商品描述内容
                 * */
                private String content;
                /**
                 * 字体颜色
                 * */
                private String color;

                public String getColor() {
                    return color;
                }

                public String getContent() {
                    return content;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
            /**
             * Mirrors DesAttributeBean field for field; the two are set independently on each
             * item.
             */
            public static class TitleAttributeBean implements Serializable {
                /**
                 * 标题内容
                 * */
                private String content;
                /**
                 * 字体颜色
                 * */
                private String color;

                public String getColor() {
                    return color;
                }

                public String getContent() {
                    return content;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }

    }

    /**
     * One menu section: a title and an int type, optional see-more pictures, link and text,
     * display flags, an advertisement list and the item list.
     */
    public static class MenuBean implements Serializable {
        /**
         * 菜单标题
         */
        private String title;
        /**
         * 菜单类型
         */
        private int type;
        /**
         * 查看更多图标
         */
        private String subjectPic;
        /**
         * 查看更多顶部图片
         */
        private String subjectMorePic;
        /**
         * 是否展开
         */
        private boolean isExpand = true;
        /**
         * 字体颜色
         */
        private String fontColor;
        /**
         * 是否有分隔线
         *
         */
        private boolean hasInterval;

        /**
         * 查看更多链接
         *
         */
        private String moreLink;
        /**
         * 查看更多文案
         */
        private String moreText;

        /**
         * 广告
         *
         * */

        private List<Advertisement> advertisement;

        /**
         * 菜单类型item
         */
        private List<ItemBean> item;

        public List<Advertisement> getAdvertisement() {
            return advertisement;
        }

        public String getFontColor() {
            return fontColor;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public String getMoreLink() {
            return moreLink;
        }

        public String getMoreText() {
            return moreText;
        }

        public String getSubjectMorePic() {
            return subjectMorePic;
        }

        public String getSubjectPic() {
            return subjectPic;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Plain int with no constants declared in this class; 0 when unset.
         */
        public int getType() {
            return type;
        }

        /**
         * Returns true on a new instance because the field starts true, unlike hasInterval which
         * starts false; a section reads as collapsed only after setExpand(false).
         */
        public boolean isExpand() {
            return isExpand;
        }

        public boolean isHasInterval() {
            return hasInterval;
        }


        public void setAdvertisement(List<Advertisement> advertisement) {
            this.advertisement = advertisement;
        }

        /**
         * The parameter is named expand while the field is isExpand, so no this qualifier is
         * needed; the isExpand/setExpand pair names the bean property expand.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setHasInterval(boolean hasInterval) {
            this.hasInterval = hasInterval;
        }

        /**
         * Stores the caller's list reference; later changes to that list show up here.
         */
        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public void setMoreLink(String moreLink) {
            this.moreLink = moreLink;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        public void setSubjectMorePic(String subjectMorePic) {
            this.subjectMorePic = subjectMorePic;
        }

        public void setSubjectPic(String subjectPic) {
            this.subjectPic = subjectPic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One entry of a menu section with image, title, count text, description, link, a badge
         * number and badge colours, plus a HintTag.
         */
        public static class ItemBean implements Serializable {
            /**
             * 所需角标
             */
            private int badge;
            /**
             * 图片
             */
            private String imagePath;
            /**
             * 主标题
             */
            private String title;
            /**
             * 副标题
             */
            private String count;
            /**
             * 描述（title 下描述标题）
             */
            private String description;
            /**
             * 链接
             */
            private String link;
            /**
             * 角标颜色
             */
            private BadgeColorBean badgeColor;
            
            /**
             * The only field of ItemBean whose type comes from outside this package; held by
             * reference and null until setHintTag.
             */
            private HintTag hintTag;

            public HintTag getHintTag() {
                return hintTag;
            }

            public void setHintTag(HintTag hintTag) {
                this.hintTag = hintTag;
            }

            /**
             * Primitive int, so an item given no badge value reads 0.
             */
            public int getBadge() {
                return badge;
            }
            public BadgeColorBean getBadgeColor() {
                return badgeColor;
            }

            /**
             * A String, so any text, not only digits, passes through here unchanged.
             */
            public String getCount() {
                return count;
            }

            public String getDescription() {
                return description;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public void setBadge(int badge) {
                this.badge = badge;
            }

            public void setBadgeColor(BadgeColorBean badgeColor) {
                this.badgeColor = badgeColor;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Three independent colour strings for border, text and background; any of them may be
             * null.
             */
            public static class BadgeColorBean implements Serializable {
                /**
                 * 边框颜色
                 * */
                private String border;
                /**
                 * 文字颜色
                 * */
                private String text;
                /**
                 * 背景颜色
                 * */
                private String background;

                public String getBackground() {
                    return background;
                }

                public String getBorder() {
                    return border;
                }

                public String getText() {
                    return text;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                public void setBorder(String border) {
                    this.border = border;
                }

                public void setText(String text) {
                    this.text = text;
                }


            }
        }

        /**
         * Image path and link for one advertisement in a section; both are null until set.
         */
        public static class Advertisement implements Serializable {
            /*
            *  链接
            * */
            private String link;
            /*
            *  图片
            * */
            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

    }

    /**
     * One property entry with a link, a title and a number, plus its own nested PointOverBean.
     */
    public static class PropertyBean implements Serializable {
        /**
         * 链接跳转地址
         * */
        private String link;
        /**
         * 数值（积分、年费）
         * */
        private String number;
        /**
         * 标题（积分、年费）
         * */
        private String title;
        /**
         *
         * 我的积分
         * */
        private PointOverBean myPointOverVO;

        public String getLink() {
            return link;
        }

        /**
         * Kept as a String, so values such as points or fees pass through as text with no parsing
         * or formatting here.
         */
        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Separate from the outer pointOverVO; null unless set on this entry.
         */
        public PointOverBean getMyPointOverVO() {
            return myPointOverVO;
        }

        public void setMyPointOverVO(PointOverBean myPointOverVO) {
            this.myPointOverVO = myPointOverVO;
        }
    }

    /**
     * Upgrade reminder template: int id and code, name, copy text, background image, link, and
     * three fixed interest slots, each a description-and-image pair.
     */
    public static class MemberUpgradeRemindBean implements Serializable {
        /**
         * 背景图片
         * */
        private String backgroundImg;
        /**
         * 模板id
         * */
        private int id;
        /**
         * 模板标识码
         * */
        private int code;
        /**
         * 模板名称
         * */
        private String name;
        /**
         * 文案
         * */
        private String copyWriting;
        /**
         * 权益一描述
         * */
        private String interestsOneDesc;
        /**
         * 权益一图片
         * */
        private String interestsOneImg;
        /**
         * 权益三描述
         * */
        private String interestsThreeDesc;
        /**
         * 权益三图片
         * */
        private String interestsThreeImg;
        /**
         * 权益二描述
         * */
        private String interestsTwoDesc;
        /**
         * 权益二图片
         * */
        private String interestsTwoImg;
        /**
         * 链接
         * */
        private String url;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public int getCode() {
            return code;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        /**
         * 0 when unset, as is getCode.
         */
        public int getId() {
            return id;
        }

        /**
         * The interests are fixed fields rather than a list, so a fourth slot needs new fields,
         * and an unfilled slot reads as a null description and image.
         */
        public String getInterestsOneDesc() {
            return interestsOneDesc;
        }

        public String getInterestsOneImg() {
            return interestsOneImg;
        }

        public String getInterestsThreeDesc() {
            return interestsThreeDesc;
        }

        public String getInterestsThreeImg() {
            return interestsThreeImg;
        }

        public String getInterestsTwoDesc() {
            return interestsTwoDesc;
        }

        public String getInterestsTwoImg() {
            return interestsTwoImg;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterestsOneDesc(String interestsOneDesc) {
            this.interestsOneDesc = interestsOneDesc;
        }

        public void setInterestsOneImg(String interestsOneImg) {
            this.interestsOneImg = interestsOneImg;
        }

        public void setInterestsThreeDesc(String interestsThreeDesc) {
            this.interestsThreeDesc = interestsThreeDesc;
        }

        public void setInterestsThreeImg(String interestsThreeImg) {
            this.interestsThreeImg = interestsThreeImg;
        }

        public void setInterestsTwoDesc(String interestsTwoDesc) {
            this.interestsTwoDesc = interestsTwoDesc;
        }

        public void setInterestsTwoImg(String interestsTwoImg) {
            this.interestsTwoImg = interestsTwoImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
