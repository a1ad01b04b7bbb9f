/*
 * Plain data holder for a WeChat profile, with one getter and one setter per field and no other
 * logic.
 */
package com.ch999.util;

import java.util.List;

/** A WeChat user's profile as WeChat's userinfo API returns it. */
public class WXData {
    /**
     * In WeChat's API, openid identifies the user within one app, while unionid is shared across
     * the apps of the same developer account.
     */
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * An int, so it reads 0 when the field was never set.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    /**
     * Null until set; when set, it holds the very list that was passed in, not a copy.
     */
    private List<String> privilege;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public List<String> getPrivilege() { return privilege; }
    public void setPrivilege(List<String> privilege) { this.privilege = privilege; }
}
