/*
 * Realm stores each field of this class as a column, so adding, removing or renaming a field
 * changes the stored schema. Writes that use the same UUID refer to the same row. The int and
 * double fields start at 0 and the booleans at false until they are set. Several fields have only
 * setters, so this class writes them but never reads them back. lat and lng are stored as doubles,
 * and the four string helpers at the end format them.
 */
package com.ch999.util;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The one stored row of the signed-in user and the chosen and located city (BaseInfo keeps it).
 * UUID is the row's key.
 */
public class BaseData extends RealmObject {
    /**
     * Realm does not allow a managed object's primary key to change, so set UUID before the object
     * is stored.
     */
    @PrimaryKey
    private String UUID;
    private String userId;
    private String marked;
    private String signTicket;
    private String userName;
    private String userRealName;
    private String nikeName;
    private String userMobile;
    private String userTel;
    private String userLevel;
    private String accountBalance;
    private String userIntegral;
    private String faceUrl;
    private String userImg;
    private boolean safety;
    private String authorization;
    private String userClass;
    private String popupHint;
    private boolean popup;
    private boolean hasShop;
    /**
     * The city ids here are ints, except locationCityId, which is a String; any conversion between
     * them is up to the callers.
     */
    private int cityId;
    private String cityName;
    private int defaultCityId;
    private String defaultCityName;
    /**
     * Stays 0.0 until a location is set, and the string helpers then return "0.0".
     */
    private double lng;
    private double lat;
    /**
     * Each of pid, zid and did pairs with pname, zname and dname.
     */
    private int pid;
    private int zid;
    private int did;
    private String pname;
    private String zname;
    private String dname;
    private int setcityid;
    private String setcityname;
    private String locationCityId;
    private String locationCityName;
    private int lastlocationCityId;

    public String getUUID() { return UUID; }
    public void setUUID(String UUID) { this.UUID = UUID; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setMarked(String marked) { this.marked = marked; }
    public String getSignTicket() { return signTicket; }
    public void setSignTicket(String signTicket) { this.signTicket = signTicket; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserRealName(String userRealName) { this.userRealName = userRealName; }
    public String getNikeName() { return nikeName; }
    public void setNikeName(String nikeName) { this.nikeName = nikeName; }
    public String getUserMobile() { return userMobile; }
    public void setUserMobile(String userMobile) { this.userMobile = userMobile; }
    public void setUserTel(String userTel) { this.userTel = userTel; }
    public void setUserLevel(String userLevel) { this.userLevel = userLevel; }
    public void setAccountBalance(String accountBalance) { this.accountBalance = accountBalance; }
    public void setUserIntegral(String userIntegral) { this.userIntegral = userIntegral; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public void setSafety(boolean safety) { this.safety = safety; }
    public String getAuthorization() { return authorization; }
    public void setAuthorization(String authorization) { this.authorization = authorization; }
    public void setUserClass(String userClass) { this.userClass = userClass; }
    public void setPopupHint(String popupHint) { this.popupHint = popupHint; }
    public void setPopup(boolean popup) { this.popup = popup; }
    public boolean isHasShop() { return hasShop; }
    public void setHasShop(boolean hasShop) { this.hasShop = hasShop; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setDefaultCityId(int defaultCityId) { this.defaultCityId = defaultCityId; }
    public String getDefaultCityName() { return defaultCityName; }
    public void setDefaultCityName(String defaultCityName) { this.defaultCityName = defaultCityName; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }
    public int getZid() { return zid; }
    public void setZid(int zid) { this.zid = zid; }
    public void setDid(int did) { this.did = did; }
    public String getPname() { return pname; }
    public void setPname(String pname) { this.pname = pname; }
    public String getZname() { return zname; }
    public void setZname(String zname) { this.zname = zname; }
    public void setDname(String dname) { this.dname = dname; }
    public void setSetcityid(int setcityid) { this.setcityid = setcityid; }
    public void setSetcityname(String setcityname) { this.setcityname = setcityname; }
    public void setLocationCityId(String locationCityId) { this.locationCityId = locationCityId; }
    public void setLocationCityName(String locationCityName) { this.locationCityName = locationCityName; }
    public int getLastlocationCityId() { return lastlocationCityId; }
    public void setLastlocationCityId(int lastlocationCityId) { this.lastlocationCityId = lastlocationCityId; }

    /**
     * String.valueOf follows Java's double formatting: 22.5 gives "22.5", 0 gives "0.0", and a
     * value such as 0.0001 gives "1.0E-4".
     */
    public String getLatStr() { return String.valueOf(lat); }

    /**
     * Example: with lat 22.5 and lng 102.7, getLatLngStr returns "22.5,102.7" and getLngLatStr
     * returns "102.7,22.5".
     */
    public String getLngStr() { return String.valueOf(lng); }

    /** "latitude,longitude". */
    public String getLatLngStr() { return lat + "," + lng; }

    /** "longitude,latitude". */
    public String getLngLatStr() { return lng + "," + lat; }
}
