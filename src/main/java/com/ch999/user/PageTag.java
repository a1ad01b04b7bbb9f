package com.ch999.user;

/**
 * 用户中心页面标识
 */
public class PageTag {
    //用户个人中心
     public final static int userCenterTag = 0;
     //用户个人设置
    public final static int userSettingTag = 1;
    //建议反馈
    public final static int userSuggestTag = 2;

}
