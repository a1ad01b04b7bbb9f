/*
 * Carries everything a share action needs as one Serializable object, so it can be serialized as a
 * single unit. The nested SetupParamsBean, TextBean and ProductInfoBean also implement
 * Serializable; a field of a non-serializable type would make serializing the whole object fail.
 * The class only stores values, and which fields matter depends on how callers read sort and
 * dialogType.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/**
 * What MyShareActivity shares: text, link, picture or file (sort 4), mini-program path, poster product and labels. dialogType 1 shows the labelled title.
 */
public class ShareData implements Serializable {
    private String title;
    private String description;
    private String url;
    /**
     * copyURl is held apart from url, so the two can differ; neither one is defaulted to the other
     * here.
     */
    private String copyURl;
    /**
     * imagerUrl is stored as given. localImg and defaultImgUrl are independent flags kept beside
     * it, and nothing here checks them against the URL or against each other.
     */
    private String imagerUrl;
    private boolean localImg;
    private boolean defaultImgUrl;
    private String path;
    private String fileName;
    /**
     * sort and dialogType are plain ints that default to 0 when unset; there are no range checks,
     * so any int is accepted.
     */
    private int sort;
    private int dialogType;
    private String smscontent;
    private String lotteryId;
    /**
     * hasPoster and productInfo are independent fields, and nothing here ensures productInfo is
     * set when hasPoster is true.
     */
    private boolean hasPoster;
    private List<ShareLabelBean> label;
    private String subLabel;
    private SetupParamsBean setupParams;
    private ProductInfoBean productInfo;

    /**
     * Leaves every field at its default: null references, false flags, and 0 for sort and
     * dialogType.
     */
    public ShareData() {
    }

    /**
     * Sets only description and sort; for example, new ShareData(text, 4) gives sort 4 with every
     * other field null, false or 0.
     */
    public ShareData(String description, int sort) {
        this.description = description;
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCopyURl() {
        return copyURl;
    }

    public void setCopyURl(String copyURl) {
        this.copyURl = copyURl;
    }

    public String getImagerUrl() {
        return imagerUrl;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public boolean isLocalImg() {
        return localImg;
    }

    public void setLocalImg(boolean localImg) {
        this.localImg = localImg;
    }

    public boolean isDefaultImgUrl() {
        return defaultImgUrl;
    }

    public void setDefaultImgUrl(boolean defaultImgUrl) {
        this.defaultImgUrl = defaultImgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public String getSmscontent() {
        return smscontent;
    }

    public void setSmscontent(String smscontent) {
        this.smscontent = smscontent;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public boolean isHasPoster() {
        return hasPoster;
    }

    public void setHasPoster(boolean hasPoster) {
        this.hasPoster = hasPoster;
    }

    public List<ShareLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<ShareLabelBean> label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public SetupParamsBean getSetupParams() {
        return setupParams;
    }

    public void setSetupParams(SetupParamsBean setupParams) {
        this.setupParams = setupParams;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Groups two TextBean values, copy and sms. Either may be null, independently of the other and
     * of smscontent above.
     */
    public static class SetupParamsBean implements Serializable {
        private TextBean copy;
        private TextBean sms;

        public TextBean getCopy() {
            return copy;
        }

        public void setCopy(TextBean copy) {
            this.copy = copy;
        }

        public TextBean getSms() {
            return sms;
        }

        public void setSms(TextBean sms) {
            this.sms = sms;
        }
    }

    /**
     * Wraps one string, which keeps the nested shape of the data instead of flattening it into a
     * bare field.
     */
    public static class TextBean implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * price and originalPrice are strings, so they display as received and need parsing before
     * they can be compared.
     */
    public static class ProductInfoBean implements Serializable {
        private String name;
        private String desc;
        private String price;
        private String originalPrice;
        private String productTag;
        /**
         * tagImgPath is held beside productTag, and neither refers to the other in this code.
         */
        private String tagImgPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getProductTag() {
            return productTag;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }

        public String getTagImgPath() {
            return tagImgPath;
        }

        public void setTagImgPath(String tagImgPath) {
            this.tagImgPath = tagImgPath;
        }
    }
}
