package com.ch999.jiujibase.config;

/**
 * Fixed endpoints that several request classes share. The "act" parameter picks the action on the
 * .ashx handlers.
 */
public class ApiUrls {
    /** Topic and comment handler: AddTopicComment, GetTopicList, AddOrDelPraiseInfo ... */
    public static final String productCommentUrl = "https://m.shop.example/app/3_0/TopicHandler.ashx";
    /** App action handler, e.g. act=InsertAppInstall. */
    public static final String actionUrl = "https://m.shop.example/app/3_0/ActionHandler.ashx";
    /** Payment request for the own (UnionPay) backend. */
    public static final String chinaUmsNotifyUrl = "https://pay.shop.example/app/chinaums/notify.ashx";
    /** Payment request for the mall backend, act=GetMyOrderDetail. */
    public static final String androidPayNotifyUrl = "https://m.shop.example/app/3_0/PayHandler.ashx";
    /** In-app WeChat payment, act=app. */
    public static final String wxPayTestUrl = "https://m.shop.example/app/3_0/WxPayHandler.ashx";
}
