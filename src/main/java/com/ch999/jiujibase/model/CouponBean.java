/*
 * Holds the coupon state of an order and each coupon in it, and flattens both into an Android
 * Parcel. writeToParcel and the Parcel constructor must write and read fields in the same order:
 * the two flags as bytes, the disable text, then the coupon list. That list is written and rebuilt
 * through ListBean's own writer and CREATOR. ListBean follows the same pattern for its five
 * strings and two flags, and CREATOR is what the platform calls to restore either type from a
 * Parcel.
 */
package com.ch999.jiujibase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Coupons for an order: whether the coupon row is shown and usable, why not, and each coupon.
 * Parcelable so a screen can pass it to CouponsActivity.
 */
public class CouponBean implements Parcelable {
    private boolean display;
    private boolean enable;
    private String disableInfo;
    private List<ListBean> list;

    public CouponBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    protected CouponBean(Parcel in) {
        // Booleans travel as bytes: any non-zero byte reads as true, so the writer's 1 and 0 map
        // back to true and false.
        display = in.readByte() != 0;
        enable = in.readByte() != 0;
        disableInfo = in.readString();
        // createTypedArrayList rebuilds each element with ListBean.CREATOR; a null list written by
        // writeTypedList comes back as null.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Required public static field the platform uses to recreate CouponBean from a Parcel, for
     * example when an Intent extra is read.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (display ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(disableInfo);
        // Each ListBean is written through its own writeToParcel, so the element layout is defined
        // there.
        dest.writeTypedList(list);
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getDisableInfo() {
        return disableInfo;
    }

    public void setDisableInfo(String disableInfo) {
        this.disableInfo = disableInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon: code, discount price, title, limit text and end date; enable tells whether it
     * applies to this order, use whether it is selected.
     */
    public static class ListBean implements Parcelable {
        private String code;
        private String price;
        private String title;
        private String limit;
        private String endTime;
        private boolean enable;
        private boolean use;

        public ListBean() {
        }

        /**
         * Mirrors ListBean.writeToParcel: five strings in the order code, price, title, limit,
         * endTime, then enable and use as bytes.
         */
        protected ListBean(Parcel in) {
            code = in.readString();
            price = in.readString();
            title = in.readString();
            limit = in.readString();
            endTime = in.readString();
            enable = in.readByte() != 0;
            use = in.readByte() != 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the ListBean Parcel constructor above.
            dest.writeString(code);
            dest.writeString(price);
            dest.writeString(title);
            dest.writeString(limit);
            dest.writeString(endTime);
            dest.writeByte((byte) (enable ? 1 : 0));
            dest.writeByte((byte) (use ? 1 : 0));
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isUse() {
            return use;
        }

        public void setUse(boolean use) {
            this.use = use;
        }
    }
}
