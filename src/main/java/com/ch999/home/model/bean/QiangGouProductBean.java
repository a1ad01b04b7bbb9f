/*
 * Builds flash-sale product models from JSON items and works out display values once, in the
 * constructor. These are the sale progress as a percentage, absolute start and end times from
 * second offsets, an HH:mm start label and a status label. getBeans maps a JSON array to these
 * models, and convertProductList wraps each one in a HomeStyleBean with style STYLE_QIANGOU_PROCUT
 * for the home list adapter. Setters change a single field and never rerun these calculations.
 */
package com.ch999.home.model.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抢购商品
 */
public class QiangGouProductBean {
    //商品id
    private int id;
    //图片
    private String imagePath;
    //跳转链接
    private String url;
    //商品名称
    private String name;
    //简要描述
    private String description;
    //抢购价
    private String price;
    //原价
    private String originalPrice;
    //商品总抢购数量
    private int totalCount;
    //抢购剩余总数
    private int surplusCount;
    // 抢购进度 0 ~ 100
    private int progress;
    //距开抢的秒数
    private long startTime;
    //距抢购结束的秒数
    private long endTime;
    //0提醒我, 1即将开始, 2去抢购, 3已抢光, 4已结束
    private int statusCode;
    //是否已经设置提醒
    private boolean remind;
    /**
     * Category ids read from limitBuyCategoryIdList; the list is empty, not null, when the key is
     * absent.
     */
    private List<Integer> limitBuyCategoryIdList;
    /**
     * Absolute times in epoch milliseconds, computed at construction from the relative startTime
     * and endTime seconds.
     */
    private long myStartTime;
    private long myEndTime;
    /**
     * Label chosen from statusCode in the constructor; it stays null for codes outside 0 to 4.
     */
    private String statusName;
    private String startTimeStr;

    /**
     * Per-instance HH:mm formatter that uses the device's default time zone and locale.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    public QiangGouProductBean(JSONObject obj) {
        id = obj.optInt("id");
        imagePath = obj.optString("imagePath");
        url = obj.optString("url");
        name = obj.optString("name");
        description = obj.optString("description");
        price = obj.optString("price");
        originalPrice = obj.optString("originalPrice");
        totalCount = obj.optInt("totalCount");
        surplusCount = obj.optInt("surplusCount");
        // Float division keeps the fraction: a total of 200 with 50 left gives 0.75, so 75. The
        // int cast truncates, so a total of 3 with 2 left gives 33. With totalCount 0 and
        // surplusCount 0 the ratio is NaN, which the cast turns into 0.
        progress = (int) (100 * ((totalCount - surplusCount) / (float) totalCount));
        startTime = obj.optLong("startTime");
        endTime = obj.optLong("endTime");
        statusCode = obj.optInt("statusCode");
        remind = obj.optBoolean("remind");
        // startTime and endTime are seconds from now, so an offset of 3600 puts myStartTime one
        // hour after construction; each of these lines reads the clock separately.
        myStartTime = System.currentTimeMillis() + startTime * 1000;
        myEndTime = System.currentTimeMillis() + endTime * 1000;
        // The same start moment as myStartTime, formatted as HH:mm: an offset of 3600 seconds read
        // at 14:20 gives "15:20".
        startTimeStr = simpleDateFormat.format(new Date(System.currentTimeMillis() + getStartTime() * 1000));

        limitBuyCategoryIdList = getCategoryContainBeans(obj.optJSONArray("limitBuyCategoryIdList"));

        // Only status 0 depends on remind, switching between the cancel-reminder and remind-me
        // labels.
        if (statusCode == 0) {
            statusName = remind ? "取消提醒" : "提醒我";
        } else if (statusCode == 1) {
            statusName = "即将开始";
        } else if (statusCode == 2) {
            statusName = "去抢购";
        } else if (statusCode == 3) {
            statusName = "已抢光";
        } else if (statusCode == 4) {
            statusName = "已结束";
        }

    }


    /**
     * A null array gives an empty list; each element is read with optJSONObject and passed
     * straight to the constructor.
     */
    public static List<QiangGouProductBean> getBeans(JSONArray array) {
        List<QiangGouProductBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new QiangGouProductBean(array.optJSONObject(i)));
            }
        }
        return list;
    }

    /**
     * optInt yields 0 for entries that are not numbers, so such entries appear as 0 rather than
     * being skipped.
     */
    public static List<Integer> getCategoryContainBeans(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optInt(i));
            }
        }
        return list;
    }

    /**
     * Each wrapper's type stays 0; only style is set, and style is what getItemType returns to the
     * adapter.
     */
    public static List<HomeStyleBean> convertProductList(List<QiangGouProductBean> productBeans) {
        List<HomeStyleBean> list = new ArrayList<>();
        for (QiangGouProductBean productBean : productBeans) {
            list.add(new HomeStyleBean().setObject(productBean).setStyle(HomeStyleBean.STYLE_QIANGOU_PROCUT));
        }

        return list;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<Integer> getLimitBuyCategoryIdList() {
        return limitBuyCategoryIdList;
    }

    public long getMyEndTime() {
        return myEndTime;
    }

    public long getMyStartTime() {
        return myStartTime;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getProgress() {
        return progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAppointRemind() {
        return remind;
    }

    /**
     * Updates remind only; statusName keeps the label chosen at construction.
     */
    public void setAppointRemind(boolean appointRemind) {
        this.remind = appointRemind;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLimitBuyCategoryIdList(List<Integer> limitBuyCategoryIdList) {
        this.limitBuyCategoryIdList = limitBuyCategoryIdList;
    }

    public void setMyEndTime(long myEndTime) {
        this.myEndTime = myEndTime;
    }

    public void setMyStartTime(long myStartTime) {
        this.myStartTime = myStartTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Changes the raw seconds only; myStartTime and startTimeStr are not recalculated.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * progress is not recalculated from the new count.
     */
    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists only the identity, text, price and count fields; time and status fields are left out.
     */
    @Override
    public String toString() {
        return "QiangGouProductBean{" +
                "id=" + id +
                ", imagePath='" + imagePath + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", totalCount=" + totalCount +
                ", surplusCount=" + surplusCount +
                '}';
    }
}
