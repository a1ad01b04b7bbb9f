/*
 * Hands the user-account screens to Routers.map: account binding, login and password recovery,
 * verification, user center, profile, coupons, favorites, history, battery, clipboard,
 * permissions, recharge and password change. A screen may be reached under several patterns,
 * mixing full addresses, .aspx and .html pages and bare names. Those patterns pass one shared
 * ExtraTypes built just before them, and a fresh one replaces it for the next screen. Only five
 * screens get q names, and none gets l names.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.user.AccountManagerActivity;
import com.ch999.user.FaceShareActivity;
import com.ch999.user.LoginActivity;
import com.ch999.user.LoginFindPwdActivity;
import com.ch999.user.LoginResetPwdActivity;
import com.ch999.user.SafeVerificationActivity;
import com.ch999.user.UserCenterActivity;
import com.ch999.user.authorization.AuthorizationLoginActivity;
import com.ch999.user.view.AccountUnbindActivity;
import com.ch999.user.view.BatteryHealthActivity;
import com.ch999.user.view.CheckCodeActivity;
import com.ch999.user.view.ClipBoardActivity;
import com.ch999.user.view.CollectionActivity;
import com.ch999.user.view.HistoryActivity;
import com.ch999.user.view.MyCouponListActivity;
import com.ch999.user.view.PermissionsManagementActivity;
import com.ch999.user.view.RechargeablePhoneActivity;
import com.ch999.user.view.SelectUpdatePwdActivity;
import com.ch999.user.view.UpdatePwdActivity;
import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.UserInfoUpdateActivity;
import com.ch999.user.view.UserUpImgActivity;
import com.ch999.user.view.VipClubActivity;

// Route table for the user account screens.
public final class RouterMapping_user {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    // The account manager opens from four patterns with the same options: an event page, a bind
    // address, the bare name accountManager and a wechat bind address.
    Routers.map("https://m.shop.example/event/1363.html", AccountManagerActivity.class, null, options);
    Routers.map("https://m.shop.example/user/bindaccount", AccountManagerActivity.class, null, options);
    Routers.map("accountManager", AccountManagerActivity.class, null, options);
    Routers.map("https://m.shop.example/wechat/bind", AccountManagerActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/account/pc-login", AuthorizationLoginActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("share_facedetect", FaceShareActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/login", LoginActivity.class, null, options);
    // The login screen is reachable from a full login address and from the bare name acount/login.
    Routers.map("acount/login", LoginActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // action is named through q though the findpwd address has no segment of that name.
    options.q("action".split(","));
    Routers.map("https://m.shop.example/account/findpwd", LoginFindPwdActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("restPassword", LoginResetPwdActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("safeVerify", SafeVerificationActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("user", UserCenterActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // type goes to q for accountUnbind, the same name the payment and comment tables give to q.
    options.q("type".split(","));
    Routers.map("accountUnbind", AccountUnbindActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("Battery", BatteryHealthActivity.class, null, options);
    // Battery and an event page both open the battery-health screen with one shared options
    // object.
    Routers.map("https://m.shop.example/event/1952.html", BatteryHealthActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("checkcode", CheckCodeActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/member/favorite", CollectionActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/member/history", HistoryActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // tab goes to q as a one-element array, and the coupon address has no segment of that name.
    options.q("tab".split(","));
    Routers.map("https://m.shop.example/member/coupon", MyCouponListActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // Three profile addresses share one options object: one ending in .aspx, its extensionless
    // twin, and one under member.
    Routers.map("https://m.shop.example/user/myinfo.aspx", UserInfoActivity.class, null, options);
    Routers.map("https://m.shop.example/user/myinfo", UserInfoActivity.class, null, options);
    Routers.map("https://m.shop.example/member/myinfo", UserInfoActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("userInfo/Update", UserInfoUpdateActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("upimage", UserUpImgActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("user_vipclub", VipClubActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // The app/native prefix here matches the order table's address-change name.
    Routers.map("app/native/clipBoardPage", ClipBoardActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("app/native/permissionPage", PermissionsManagementActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("https://m.shop.example/operator/recharge", RechargeablePhoneActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // "select,flag" splits into two names; the next screen's fresh options get flag alone, so flag
    // is the only q name common to both password screens.
    options.q("select,flag".split(","));
    Routers.map("selectUpdatePwd", SelectUpdatePwdActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    options.q("flag".split(","));
    // updatepwd and the login-password address share flag as their single q name.
    Routers.map("updatepwd", UpdatePwdActivity.class, null, options);
    Routers.map("https://m.shop.example/member/edit/login-password", UpdatePwdActivity.class, null, options);
  }
}
