/*
 * Models one delivery address as plain fields with accessors, and flattens it to and from a Parcel
 * so it can travel between screens. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order and with the same types. CREATOR is the entry point the
 * platform calls to rebuild an instance.
 */
package com.ch999.jiujibase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved delivery address of the user; Parcelable so screens pass it as an Intent extra.
 */
public class AddressBean implements Parcelable {
    private int id;
    private String name;
    private String phone;
    private int cityId;
    private String cityName;
    private String streetName;
    private String address;
    /**
     * The accessors for this field are isIsDefault and setIsDefault, so anything that binds by
     * property name must use those names.
     */
    private boolean isDefault;
    /**
     * selected is written to the Parcel along with the address, so a screen's selection state
     * survives being passed as an extra.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AddressBean() {
    }

    /**
     * Reads fields back in the order writeToParcel wrote them: id, name, phone, cityId, cityName,
     * streetName, address, then the two flags. A new field must go at the same position on both
     * sides, or every later field is read misaligned.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        streetName = in.readString();
        address = in.readString();
        // Each boolean travels as a byte: any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        isDefault = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(streetName);
        dest.writeString(address);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
