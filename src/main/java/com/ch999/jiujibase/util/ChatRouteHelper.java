/*
 * Routes chat links and user ids to the in-app chat screens through the router library, and holds
 * shared chat constants and state. openChatUrl hands off to routeChatUrl, which turns a url or uid
 * into a Bundle and calls itself again with an empty url and uid 0. Only that last call navigates,
 * to RouterPaths.imChatPath. routeStaffUrl follows the same pattern for RouterPaths.chatPath, but
 * fills the bundle with a target id and the configured app key instead of a peer user name. Query
 * values are cut from the raw url string by splitting, not by a URI parser.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;

import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.gardevex.mylib.Routers.Router.RouterBuilder;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRouteHelper {

    public static long ID_SEED = 1;
    public static String PEER_UID_KEY = "peer_uid";
    public static String PEER_USER_NAME_KEY = "peer_user_name";

    /**
     * The argument order changes here, with uid moved before bundle. The caller's bundle is used
     * only when url is empty and uid is 0. A non-empty url or a non-zero uid replaces it with a
     * freshly built bundle.
     */
    public static void openChatUrl(Context context, String url, Bundle bundle, long uid) {
        routeChatUrl(context, url, uid, bundle);
    }

    private static final String CONFIG_PREFS_NAME = "JChat_configs";
    public static final String IS_CHAT_RUN_KEY = "isChat_run";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String EMPTY_STRING = "";
    public static int PENDING_COUNT;
    public static final String PRODUCT_INFO_KEY = "productInfo";
    public static final String STAFF_TYPE_KEY = "staffType";
    public static final String FROM_TYPE_KEY = "fromType";
    public static final String FROM_ID_KEY = "fromId";

    public static final String IS_FROM_STAFF_HOME_KEY = "isFromStaffHome";
    public static final String RESIGN_TIPS_KEY = "resignTips";

    public static final String NEED_REPORT_KEY = "needReport";
    public static final String NEED_SEND_MSG_KEY = "needSendMsg";
    public static final String DRAFT_KEY = "draft";
    public static final String GROUP_NAME_KEY = "groupName";
    public static final String GROUP_ID_KEY = "groupId";
    public static final String LOCAL_CONV_ID_KEY = "localConvId";
    public static final String NAME_KEY = "name";
    public static final String TARGET_ID_KEY = "targetId";
    public static final String TARGET_APP_KEY_KEY = "targetAppKey";
    public static final String AT_USER_KEY = "atuser";
    public static final String AT_ALL_KEY = "atall";
    public static final String MEMBERS_COUNT_KEY = "membersCount";
    public static final String DELETE_MODE_KEY = "deleteMode";
    public static final String MSG_IDS_KEY = "msgIDs";
    public static final String POSITION_KEY = "position";
    public static final String OFFLINE_KEY = "offline";
    public static final String NOTE_NAME_KEY = "notename";
    public static final String CONV_TITLE_KEY = "conv_title";
    public static final String LOCATION_MSG_ID_KEY = "locationMsgId";

    public static final String SEARCH_AT_MEMBER_NAME_KEY = "search_at_member_name";
    public static final String SEARCH_AT_MEMBER_USERNAME_KEY = "search_at_member_username";
    public static final String SEARCH_AT_APPKEY_KEY = "search_at_appkey";
    public static final int MSG_PAGE_SIZE = 31;
    public static final int MSG_PAGE_SIZE_LARGE = 32;
    public static final int MSG_PAGE_SIZE_MAX = 33;
    public static final int MSG_SEND_LIMIT = 30;
    public static final int MSG_TYPE_TIP = 4;
    public static final int MSG_TYPE_SYSTEM = 26;
    public static final int MSG_TYPE_REVOKE = 22;

    public static final int MSG_TYPE_IMAGE = 1;
    public static final int MSG_TYPE_FILE = 2;
    public static final int MSG_TYPE_VOICE = 3;
    public static final int MSG_TYPE_VIDEO = 4;
    public static final int MSG_TYPE_LOCATION = 5;
    public static final int MSG_TYPE_CARD = 6;
    public static final int MSG_TYPE_EMOJI = 7;
    public static final int MSG_TYPE_LINK = 8;

    public static final int MSG_STATUS_SENDING = 6;
    public static final int MSG_STATUS_RECEIVED = 14;
    public static final int MSG_STATUS_READ = 17;
    public static final int MSG_STATUS_FAILED = 18;

    public static final int CHAT_TYPE_SINGLE = 21;
    public static final int CHAT_TYPE_GROUP = 29;
    public static final String IS_ALERT_DIALOG_KEY = "isAlertDialog";


    /**
     * These are plain HashMap and ArrayList instances in public static fields, so every reader and
     * writer in the process shares one instance.
     */
    public static Map<Long, Boolean> ALL_MEMBER_FLAGS = new HashMap<>();
    public static Map<Long, Boolean> ONLINE_FLAGS = new HashMap<>();
    public static List<String> ITEM_LIST = new ArrayList<>();

    public static String PICTURES_DIR = "sdcard/JChatDemo/pictures/";
    public static String RECV_FILES_DIR = "sdcard/JChatDemo/recvFiles/";
    public static String SEND_FILES_DIR = "sdcard/JChatDemo/sendFiles/";
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2050;

    public static final int REQUEST_CODE_PICK_IMAGE = 10;
    public static final int REQUEST_CODE_PICK_FILE = 11;
    public static final int REQUEST_CODE_CAPTURE = 8;
    public static final int REQUEST_CODE_PREVIEW = 12;
    public static final int REQUEST_CODE_FORWARD = 25;
    public static final int REQUEST_CODE_LOCATION = 13;

    public static final int REQUEST_CODE_PICK_CONTACT = 23;
    public static final int REQUEST_CODE_GROUP_INFO = 24;
    public static final int REQUEST_CODE_NOTE = 15;
    public static final int REQUEST_CODE_MEMBER_SELECT = 16;
    public static final int REQUEST_CODE_SEARCH = 27;

    public static final int RESULT_CODE_DELETED = 3004;
    public static final int RESULT_CODE_CANCEL = 20;
    public static final int ACTION_TYPE_SEND = 2;


    /**
     * When url is empty it navigates, passing along the bundle if there is one. Otherwise it
     * parses url into a new bundle and recurses once with an empty url, so the second call always
     * takes the navigation branch.
     */
    private static void routeStaffUrl(Context context, String url, Bundle bundle) {
        if (StringUtils.isEmpty(url)) {
            if (bundle != null) {
                new RouterBuilder().putBundle(bundle).build(RouterPaths.chatPath).create(context).go();
            } else {
                new RouterBuilder().build(RouterPaths.chatPath).create(context).go();
            }
        } else {
            if (url.contains("n_staff_")) {
                // The -1 limit keeps a trailing empty piece, so a url ending in the marker gives
                // an empty index 1 instead of throwing. If the marker appears twice, only the text
                // up to the second one is kept. For example, "chat/n_staff_123?a=b" gives split1
                // "123?a=b", themsg "n_staff_123?a=b" and targetId "n_staff_123".
                String split1 = url.split("n_staff_", -1)[1];
                String themsg = "n_staff_" + split1;
                String targetId = themsg.contains("?") ? themsg.split("\\?")[0] : themsg;
                String targetAppKey = ThirdPartyConfig.appKey;
                Bundle bundle1 = new Bundle();
                bundle1.putString(TARGET_ID_KEY, targetId);
                bundle1.putString(TARGET_APP_KEY_KEY, targetAppKey);
                routeStaffUrl(context, "", bundle1);
            } else {
                String fromType = "";
                String fromId = "";
                try {
                    if (url.contains("fromType")) {
                        // fromType is the text after "fromType=" up to the next '&', while fromId
                        // takes everything after "fromId=". So "x?fromType=2&fromId=55" gives "2"
                        // and "55", but "x?fromId=55&fromType=2" gives fromId "55&fromType=2". If
                        // "fromType" appears without "=", index 1 throws. The catch then leaves
                        // whatever was already assigned, and the empty defaults stand for the
                        // rest.
                        fromType = url.split("fromType=")[1].split("&")[0];
                    } else {
                        fromType = "";
                    }
                    if (url.contains("fromId")) {
                        fromId = url.split("fromId=")[1];
                    } else {
                        fromId = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString(FROM_TYPE_KEY, fromType);
                bundle1.putString(FROM_ID_KEY, fromId);
                routeStaffUrl(context, "", bundle1);
            }
        }
    }

    /**
     * uid 0 means no peer id was given. Any non-zero uid is wrapped under PEER_UID_KEY and the
     * method recurses with uid 0, so exactly one navigation happens per call.
     */
    private static void routeChatUrl(Context context, String url, long uid, Bundle bundle) {
        if (StringUtils.isEmpty(url)) {
            if (uid == 0) {
                if (bundle != null) {
                    new RouterBuilder().putBundle(bundle).build(RouterPaths.imChatPath).create(context).go();
                } else {
                    new RouterBuilder().build(RouterPaths.imChatPath).create(context).go();
                }
            } else {
                Bundle bundle1 = new Bundle();
                bundle1.putLong(PEER_UID_KEY, uid);
                // The recursive call gets only the peer uid bundle, so any bundle the caller
                // passed is dropped on this path.
                routeChatUrl(context, "", 0, bundle1);
            }

        } else {
            if (url.contains("n_staff_")) {
                // This is the same marker extraction as in routeStaffUrl. Here the "n_staff_..."
                // id, cut at the first '?', is stored as the peer user name, with no app key.
                String split1 = url.split("n_staff_", -1)[1];
                String themsg = "n_staff_" + split1;
                String targetId = themsg.contains("?") ? themsg.split("\\?")[0] : themsg;
                Bundle bundle1 = new Bundle();
                bundle1.putString(PEER_USER_NAME_KEY, targetId);
                routeChatUrl(context, "", 0, bundle1);
            } else {
                String fromType = "";
                String fromId = "";
                try {
                    if (url.contains("fromType")) {
                        // This is the same parsing as in routeStaffUrl: fromType stops at '&',
                        // fromId runs to the end of the url, and an exception keeps the values
                        // assigned so far.
                        fromType = url.split("fromType=")[1].split("&")[0];
                    } else {
                        fromType = "";
                    }
                    if (url.contains("fromId")) {
                        fromId = url.split("fromId=")[1];
                    } else {
                        fromId = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString(FROM_TYPE_KEY, fromType);
                bundle1.putString(FROM_ID_KEY, fromId);
                routeChatUrl(context, "", 0, bundle1);
            }

        }
    }


}
