/*
 * Connects the chat screens to the IM HTTP API. Each public method starts one asynchronous request
 * through IMHttpApi with a JsonCallback, logs the outcome, and passes the parsed result or the
 * error text to the view interface the presenter was built with. Each of the three constructors
 * binds one of ChatView, BrowsingHistoryView or OrderListView and leaves the other two fields
 * null, so a method should only be called on a presenter that holds the view it reports to. Image,
 * video and voice uploads move a FileDataCache entry through statuses 1 to 4, and once the server
 * returns a file path they build a Text message for the view to send. Several lookups also fill
 * local caches for products, orders, staff, users and welcome info.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.controller.ImChatItemControllerBase;
import com.torvinor.bauhinia.db.GroupMessageDB;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.entity.IMEvaluateTagBean;
import com.torvinor.bauhinia.entity.IMMyMessage;
import com.torvinor.bauhinia.entity.IMUserComment;
import com.torvinor.bauhinia.helper.IMHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.UITools;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.im.imui.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.helper.IMHttpApi;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.util.AndroidQUtils;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;

import java.io.File;
import java.util.List;

import cache.FileDataCache;
import cache.OrderDataCache;
import cache.ProductDataCache;
import cache.SharedCache;
import cache.StaffInfoCache;

import image.BitmapUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IMChatPresenter {

    /**
     * Used both to build the API client and for every JsonCallback, toast and bitmap read, so it
     * must outlive all requests still in flight.
     */
    private Context context;
    /**
     * Each presenter gets its own IMHttpApi built from the same context; all requests in this
     * class go through it.
     */
    private IMHttpApi api;


    /**
     * Package-private, and WelcomeInfoCallback reads it directly. Only the ChatView constructor
     * sets it, so every method that reports to view needs a presenter built that way.
     */
    ChatView view;
    private BrowsingHistoryView browsingView;
    private OrderListView orderView;

    /**
     * Receives results from the chat requests. The failure variants get the exception's localized
     * message, and the boolean and id arguments are passed through from the presenter method that
     * started the request.
     */
    public interface ChatView {

        void onGiveUpWaiting(String extra);

        void showWaitingNumber(IMRankInfo rankInfo);

        void showEmployeeWorkStatus(EmployeeWorkStatusBean employeeWorkStatusBean);

        void onStaffInfo(boolean isSupport, String username);

        void onStaffListEmpty();

        /**
         * isAdd is the flag the caller gave getHistoryMsg, returned unchanged.
         */
        void onHistoryMessages(List<IMMyMessage> list, boolean isAdd);

        void onDataUpdated();

        /**
         * Receives the isClick and isSupport arguments of getUserInfoByUsername, in that order.
         */
        void onUserInfoFail(String error, boolean isFirst, boolean isOnline);

        void onHistoryFail(String msg);

        void showUserComments(List<IMUserComment> comments);

        void onWelcomeFail(String msg);

        /**
         * Receives the same isClick and isSupport flags as onUserInfoFail; it is called before the
         * user info is written to SharedCache.
         */
        void onUserInfoLoaded(IMUserInfo data, boolean isFirst, boolean isTestSvip);

        void showWelcomeMessage(IMWelcomeInfoBean data);

        void showWelcomeInfoOld(IMWelcomeInfoBeanOld data);

        /**
         * type is the session_type that getEvaluateTags was called with.
         */
        void showEvaluateTags(int type, List<IMEvaluateTagBean> data);

        void onMessageRecalled(String extra, IMessage message);

        /**
         * extra is a fixed local text when a failed message is removed only on the device, and the
         * server's response object after a server-side delete.
         */
        void onMessageDeleted(String extra, IMessage message);

        void onEvaluateTagsFail(String error);

        void showError(String error);

        void showExclusiveWelcome(IMExclusiveWelcomeBean data);

        /**
         * id is the FileDataCache local id of the uploaded file. needRecord is isOA for images and
         * always false for video and voice.
         */
        void sendMessage(Text message, long id, boolean needRecord);

        /**
         * type echoes the session_type passed to getCommonWords, so the view can tell which word
         * set arrived.
         */
        void showCommonWords(List<IMCommonWordsBean> data, int type);

        /**
         * Takes the same local id and needRecord rules as sendMessage, so the view can match a
         * failure to its pending message.
         */
        void onUploadFail(long id, boolean needRecord);

        void onCloseChatSuccess(String extra);

        void onKefuHistoryDeleted(String extra);
    }

    /**
     * Chat-screen presenter; browsingView and orderView stay null, so getUserBrowsingHistory and
     * getUserOrderByType must not be called on it.
     */
    public IMChatPresenter(Context context, ChatView view) {
        this.context = context;
        this.api = new IMHttpApi(context);
        this.view = view;
    }

    /**
     * Presenter for the browsing-history list. view stays null, so only getUserBrowsingHistory and
     * the log-only requests are usable.
     */
    public IMChatPresenter(Context context, BrowsingHistoryView view) {
        this.context = context;
        this.api = new IMHttpApi(context);
        this.browsingView = view;
    }

    /**
     * Presenter for the order list. view stays null, so only getUserOrderByType and the log-only
     * requests are usable.
     */
    public IMChatPresenter(Context context, OrderListView view) {
        this.context = context;
        this.api = new IMHttpApi(context);
        this.orderView = view;
    }

    /**
     * Fire-and-forget report: both outcomes are only logged and no view is told.
     */
    public void reportExclusive(){
        api.reportExclusiveInfo(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                Logger.log("reportExclusive:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                Logger.log("reportExclusive:"+data);
            }
        });
    }

    /**
     * On success the view gets the response's extra field rather than the data payload; on failure
     * it gets the error text through showError.
     */
    public void closeChat(){
        api.closeDialogue(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->closeChatFail:"+e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->closeChatSucc:"+data);
                view.onCloseChatSuccess(extra);
            }
        });
    }

    /**
     * Uploads an image and, once the server accepts it, turns it into a type-1 Text message. The
     * FileDataCache status runs 1 on start, then 2 and 4 on success or 3 on failure, and isOA is
     * forwarded to the view as needRecord.
     */
    public void sendImageMessage(IMFileDataBean fileData, IMUserInfo sender, IMUserInfo receiver, long timestamp, boolean isOA) {
        // upload status: 1 uploading, 2 uploaded, 3 failed, 4 sent
        FileDataCache.getInstance().updateStatus(fileData.getId(), 1);
        // Exactly one of the File and Uri arguments is non-null, chosen by isUri. The stored path
        // string is therefore read either as a filesystem path or as a Uri string.
        api.uploadFileByUri(fileData.isUri() ? null : new File(fileData.getFilePath()), fileData.isUri() ? Uri.parse(fileData.getFilePath()) : null, new JsonCallback<FileResultBean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "uploadSucc:" + fileData.toString());
                FileDataCache.getInstance().updateStatus(fileData.getId(), 2);
                // Only the decoded bounds are used, as the message's width and height. A Uri entry
                // is measured through AndroidQUtils and a file entry through BitmapUtils.
                BitmapFactory.Options bitmapOptions = fileData.isUri() ?
                        AndroidQUtils.get(IMChatPresenter.this.context, Uri.parse(fileData.getFilePath())) :
                        BitmapUtils.getOptions(fileData.getFilePath());
                // Builds a type-1 message whose content is the server-returned path rather than
                // the local one. The remaining arguments are filled with zero or empty values.
                Text text = IMMyMessageHelper.createTextMessage(
                        IMChatPresenter.this.context, 1, "", ((FileResultBean) object).getFilePath(), "", fileData.getFsize(),
                        bitmapOptions.outWidth, bitmapOptions.outHeight, fileData.getDuration(),
                        0L, "", 0L, "", "",
                        0, "", sender, receiver, timestamp);
                // The view is handed the message before status 4 is written, so status 4 means the
                // message has been passed on for sending, not merely uploaded.
                view.sendMessage(text, FileDataCache.getInstance().getLocalId(fileData.getId()), isOA);
                FileDataCache.getInstance().updateStatus(fileData.getId(), 4);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "uploadFail:" + fileData.toString());
                // The toast is shown here as well as reporting onUploadFail, so the user sees a
                // failure even if the view shows nothing.
                UITools.showMsg(IMChatPresenter.this.context, "图片上传失败");
                FileDataCache.getInstance().updateStatus(fileData.getId(), 3);
                view.onUploadFail(FileDataCache.getInstance().getLocalId(fileData.getId()), isOA);
            }
        });
    }

    /**
     * Same status flow as sendImageMessage, but builds a type-6 message and always reports
     * needRecord as false.
     */
    public void sendVideoMessage(IMFileDataBean fileData, IMUserInfo sender, IMUserInfo receiver, long timestamp) {
        FileDataCache.getInstance().updateStatus(fileData.getId(), 1);
        api.uploadFileByUri(fileData.isUri() ? null : new File(fileData.getFilePath()), fileData.isUri() ? Uri.parse(fileData.getFilePath()) : null, new JsonCallback<FileResultBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "uploadFail:" + fileData.toString());
                UITools.showMsg(IMChatPresenter.this.context, "视频上传失败");
                FileDataCache.getInstance().updateStatus(fileData.getId(), 3);
                view.onUploadFail(FileDataCache.getInstance().getLocalId(fileData.getId()), false);
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "uploadSucc:" + fileData.toString());
                FileDataCache.getInstance().updateStatus(fileData.getId(), 2);
                // Width and height come from the local poster image, not from the video itself.
                BitmapFactory.Options bitmapOptions = BitmapUtils.getOptions(fileData.getPoster());
                FileResultBean result = (FileResultBean) object;
                // The cover address is the uploaded path plus a fixed suffix; for example,
                // "v/a.mp4" becomes "v/a.mp4.jpg?ss=0".
                Text text = IMMyMessageHelper.createTextMessage(
                        IMChatPresenter.this.context, 6, "", result.getFilePath(), result.getFilePath() + ".jpg?ss=0", fileData.getFsize(),
                        bitmapOptions.outWidth, bitmapOptions.outHeight, fileData.getDuration(),
                        0L, "", 0L, "", "",
                        0, "", sender, receiver, timestamp);
                view.sendMessage(text, FileDataCache.getInstance().getLocalId(fileData.getId()), false);
                FileDataCache.getInstance().updateStatus(fileData.getId(), 4);
            }
        });
    }

    /**
     * Same status flow as the other uploads but builds a type-2 message; needRecord is always
     * false.
     */
    public void sendVoiceMessage(IMFileDataBean fileData, IMUserInfo sender, IMUserInfo receiver, long timestamp) {
        FileDataCache.getInstance().updateStatus(fileData.getId(), 1);
        // Unlike the image and video paths there is no Uri branch, so a voice entry must hold a
        // real file path.
        api.uploadFileByUri(new File(fileData.getFilePath()), null, new JsonCallback<FileResultBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "uploadFail:" + fileData.toString());
                UITools.showMsg(IMChatPresenter.this.context, "语音上传失败");
                FileDataCache.getInstance().updateStatus(fileData.getId(), 3);
                view.onUploadFail(FileDataCache.getInstance().getLocalId(fileData.getId()), false);
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "uploadSucc:" + fileData.toString());
                FileDataCache.getInstance().updateStatus(fileData.getId(), 2);
                // Width and height are passed as 0, and only the duration and size describe the
                // audio.
                Text text = IMMyMessageHelper.createTextMessage(
                        IMChatPresenter.this.context, 2, "", ((FileResultBean) object).getFilePath(), "", fileData.getFsize(),
                        0, 0, fileData.getDuration(),
                        0L, "", 0L, "", "",
                        0, "", sender, receiver, timestamp);
                view.sendMessage(text, FileDataCache.getInstance().getLocalId(fileData.getId()), false);
                FileDataCache.getInstance().updateStatus(fileData.getId(), 4);
            }
        });
    }

    /**
     * Marks a conversation's history as read on the server; both outcomes are only logged.
     */
    public void setHistoryAsRead(String username, String ppid) {
        api.setHistoryAsRead(username, ppid, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->setHistoryAsRead:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->setHistoryAsRead:" + data);
            }
        });
    }

    /**
     * Reports which entrance the user came from; nothing reaches a view either way.
     */
    public void uploadEntrance(String username, String entrance) {
        Logger.log("uploadEntrance:"+username+":"+entrance);
        api.uploadEntranceFile(username, entrance, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                Logger.log("uploadEntranceFail:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                Logger.log("uploadEntranceSucc:"+data);
            }
        });
    }

    /**
     * Passes the caller's own callback straight through to api.addKefuComment, so this presenter
     * neither logs the result nor touches any view.
     */
    public void startRequest(int i, int page, String date, String start, String end, int select_order_type, JsonCallback callback) {
        api.addKefuComment(i,page,date,start,end,select_order_type,callback);
    }

    /**
     * Log-only request; inside onSucc the callback's extra parameter hides the outer one.
     */
    public void addOrderInfo(String extra, int handler, int type) {
        api.addOrderInfo(extra, handler, type, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                Logger.log("addOrderInfoFail:"+e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                Logger.log("addOrderInfoSucc:"+data);
            }
        });
    }

    /**
     * On success the view gets the response's extra field; on failure it gets the error text
     * through showError.
     */
    public void deleteKefuHistory(long msgid) {
        api.deleteKefuMessage(msgid,new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                Logger.log("deleteKefuHistoryFail:"+e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                Logger.log("deleteKefuHistorySucc:"+data);
                view.onKefuHistoryDeleted(extra);
            }
        });
    }

    /**
     * Removes a message. Messages that failed to send are removed on the device only, with no
     * request; all others are deleted on the server first and then marked locally.
     */
    public void deleteMessage(IMessage message, boolean isGroup, String code) {

        // A failed message never reached the server, so there is nothing to delete remotely and
        // onMessageDeleted fires at once.
        if (message.isFailure()){
            // A nonzero local id means the message was stored in the message DB. Zero means it
            // exists only as a pending file upload, keyed by fid in FileDataCache.
            if (message.msgLocalID != 0){
                if (isGroup){
                    GroupMessageDB.getInstance().removeMessage(message.msgLocalID);
                }else {
                    PeerMessageDB.getInstance().removeMessage(message.msgLocalID);
                }
                // Also clears the send-failure record, which is keyed by the local id as a string
                // together with code.
                ImChatItemControllerBase.checkAndRemoveSendFail(message.msgLocalID + "", code);
            }else {
                FileDataCache.getInstance().remove(message.fid);
            }
            view.onMessageDeleted("删除成功", message);
        }else{

            // The server identifies the message by UUID, while the local DB update below uses
            // msgLocalID.
            api.deleteMessages(message.getUUID(), new JsonCallback<String>(context, new CallbackHandler()) {

                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                    Logger.log("jchat->deleteMessageFail:" + e.getLocalizedMessage());
                    // A failed server delete only shows a toast; the view gets no callback and the
                    // local row is left unchanged.
                    ToastUtils2.showToast(IMChatPresenter.this.context, e.getLocalizedMessage());
                }

                @Override
                public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                    Logger.log("jchat->deleteMessageSucc:" + data);
                    // Status 1 is written for a delete; recallMessage writes 2 instead.
                    if (isGroup) {
                        GroupMessageDB.getInstance().setMessageStats(message.msgLocalID, 1);
                    } else {
                        PeerMessageDB.getInstance().setMessageStats(message.msgLocalID, 1);
                    }
                    view.onMessageDeleted((String) object, message);
                }
            });
        }
    }

    /**
     * Loads the quick-reply phrases for a session type. On failure only a log line is written, so
     * the view keeps whatever it already shows.
     */
    public void getCommonWords(int session_type) {
        api.getCommonWords(session_type,new JsonCallback<List<IMCommonWordsBean>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getCommonWordsFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getCommonWordsSucc:" + data);
                view.showCommonWords((List<IMCommonWordsBean>) object,session_type);
            }
        });
    }

    /**
     * Loads the current user's comments. Errors are shown selectively, depending on the extra data
     * that came with the failed response.
     */
    public void getUserComments() {
        api.getCurrentUserComment(new JsonCallback<List<IMUserComment>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                JSONObject extraData = JSON.parseObject(this.getExtraData());
                // && binds tighter than ||. The error is shown when there is no extra data, or
                // when a "code" is present and is not 1004. For example, {"code":500} shows the
                // error, while {"code":1004} and {} stay silent.
                if (extraData == null || extraData.containsKey("code") && extraData.getIntValue("code") != 1004) {
                    view.showError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                view.showUserComments((List<IMUserComment>) object);
            }
        });
    }

    /**
     * Looks up who answers for a staff id and tells the view whether the reply came from a
     * different account.
     */
    public void getDepartStaffInfo(int staffId) {
        api.getDepartStaffInfo(staffId,new JsonCallback<IMUserInfo>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getDepartStaffInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getDepartStaffInfoSucc:" + data);
                IMUserInfo userInfo = (IMUserInfo) object;
                // isSupport is false only when the returned username equals "n_staff_" plus the
                // id. For staffId 42, "n_staff_42" gives false and any other name gives true.
                boolean isSupport = !("n_staff_"+staffId).equals(userInfo.getUsername());
                view.onStaffInfo(isSupport, userInfo.getUsername());
            }
        });
    }

    /**
     * Employee status is shown on success; a failure is only logged.
     */
    public void getEmployeeWorkStatus(int empId) {
        api.getEmployeeWorkStatus(empId,new JsonCallback<EmployeeWorkStatusBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getEmployeeWorkStatusFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getEmployeeWorkStatusSucc:" + data);
                view.showEmployeeWorkStatus((EmployeeWorkStatusBean) object);
            }
        });
    }

    /**
     * The exclusive welcome is shown on success; a failure is only logged.
     */
    public void getExclusiveWelcome(String username) {
        api.getExclusiveWelcome(username,new JsonCallback<IMExclusiveWelcomeBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getExclusiveWelecomesFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getExclusiveWelecomesSucc:" + data);
                view.showExclusiveWelcome((IMExclusiveWelcomeBean) object);
            }
        });
    }

    /**
     * Fetches a page of message history. asc and the paging arguments go to the API unchanged, and
     * isAdd only comes back to the view.
     */
    public void getHistoryMsg(long orderId, int id, String token, boolean asc, boolean isAdd) {
        api.getMessageHistory(orderId,id,token,asc,new JsonCallback<List<IMMyMessage>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "getHistoryMsgFail:" + e.getLocalizedMessage());
                view.onHistoryFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "getHistoryMsgSucc:" + data);
                view.onHistoryMessages((List<IMMyMessage>) object, isAdd);
            }
        });
    }

    /**
     * Loads a user's profile, shows it, then caches it. The two flags are not sent to the server;
     * they only route the result in the view.
     */
    public void getUserInfoByUsername(String username, String ppid, boolean isClick, boolean isSupport) {
        api.getUserInfo(context, username, ppid,new JsonCallback<IMUserInfo>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameFail:" + e.getLocalizedMessage());
                view.onUserInfoFail(e.getLocalizedMessage(), isClick, isSupport);
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.logTag(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameSucc:" + data);
                IMUserInfo userInfo = (IMUserInfo) object;
                view.onUserInfoLoaded(userInfo, isClick, isSupport);
                // The cache write follows the view callback, so anything the view reads from
                // SharedCache inside onUserInfoLoaded may still be the old entry.
                SharedCache.getInstance().saveUserInfo(userInfo);
            }
        });
    }

    /**
     * Same user-info request, but the caller's callback receives the result and this presenter
     * does nothing with it.
     */
    public void getUserInfoWithCallback(String userInfo, String ppid, JsonCallback callback) {
        api.getUserInfo(context, userInfo, ppid, callback);
    }

    /**
     * On failure onEvaluateTagsFail is used rather than showError, so the view can treat tag
     * loading on its own.
     */
    public void getEvaluateTags(int session_type) {
        api.getKefuComments(session_type,new JsonCallback<List<IMEvaluateTagBean>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.onEvaluateTagsFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object object, String data, String extra, int code) {
                view.showEvaluateTags(session_type, (List<IMEvaluateTagBean>) object);
            }
        });
    }

    /**
     * Fetches product details by id list and stores them in ProductDataCache. Note that the API
     * call takes ids before type.
     */
    public void getProductInfo(String type, String ids, boolean isLoad) {
        api.getProductInfo(ids, type,new JsonCallback<List<IMProductDataBean>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getProductInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getProductInfoSucc:" + data);
                List<IMProductDataBean> list = (List<IMProductDataBean>) object;
                // A null or empty list changes nothing: the cache is not written and the view is
                // not asked to refresh.
                if (list != null && list.size() > 0) {
                    for (IMProductDataBean temp : list) {
                        // Each item's ppid is overwritten with its uqId before caching.
                        temp.setPpid(temp.getUqId());
                    }
                    ProductDataCache.getInstance().save(list);
                    // isLoad only decides whether the view redraws; the cache is written either
                    // way.
                    if (isLoad) {
                        view.onDataUpdated();
                    }
                }
            }
        });
    }

    /**
     * Refreshes the staff cache from the server; the view hears about it only when the cache was
     * empty beforehand.
     */
    public void getStaffList() {
        api.getStaffList(new JsonCallback<List<IMStaffInfo>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("getStaffListFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("getStaffListSucc:" + data);
                // The cache is read before save is called; the size of what this read returned
                // decides whether onStaffListEmpty fires.
                List<IMStaffInfo> list = StaffInfoCache.getInstance().getAll();
                StaffInfoCache.getInstance().save((List<IMStaffInfo>) object);
                if (list.size() == 0) {
                    view.onStaffListEmpty();
                }
            }
        });
    }

    /**
     * Reports to browsingView, so this needs a presenter built with BrowsingHistoryView.
     */
    public void getUserBrowsingHistory(String username, int currentPage) {
        api.getBrowsingHistory(username,currentPage,new JsonCallback<IMWatchRecordListNewBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getUserBrowsingHistoryFail:" + e.getLocalizedMessage());
                browsingView.onBrowsingHistoryFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getUserBrowsingHistorySucc:" + data);
                browsingView.showBrowsingHistory((IMWatchRecordListNewBean) object);
            }
        });
    }

    /**
     * Reports to orderView, so this needs a presenter built with OrderListView.
     */
    public void getUserOrderByType(String username,String ppid, String type,int curPage) {
        api.getUserOrders(username,ppid,type,curPage,new JsonCallback<IMOrderListNewBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getUserOrderByTypeFail:" + e.getLocalizedMessage());
                orderView.onOrderListFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getUserOrderByTypeSucc:" + data);
                IMOrderListNewBean imOrderListNewBean = (IMOrderListNewBean) object;
                orderView.showOrderList(imOrderListNewBean);
            }
        });
    }

    /**
     * Fetches orders by id list into OrderDataCache, with the same empty-result and isLoad rules
     * as getProductInfo.
     */
    public void getUserOrderByTypeAndIds(String ids, boolean isLoad) {
        api.getOrderByType(ids,new JsonCallback<IMOrderDataListBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getUserOrderByTypeAndIdsFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getUserOrderByTypeAndIdsSucc:" + data);
                IMOrderDataListBean dataListBean = (IMOrderDataListBean) object;
                // A null bean, a null list or an empty list is ignored without any view callback.
                if (dataListBean != null && dataListBean.getList() != null && dataListBean.getList().size() > 0) {
                    OrderDataCache.getInstance().save(dataListBean.getList());
                    if (isLoad) {
                        view.onDataUpdated();
                    }
                }
            }
        });
    }

    /**
     * Queue position is shown on success; a failure is only logged, so the last shown number
     * stays.
     */
    public void getWaitingNumber() {
        api.getWaitingNumber(new JsonCallback<IMRankInfo>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->getWaitingNumberFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->getWaitingNumberSucc:" + data);
                view.showWaitingNumber((IMRankInfo) object);
            }
        });
    }

    /**
     * Shows the welcome message unless NoDisturbPrefs says it is not needed, in which case the
     * view gets onWelcomeFail with a fixed text and no request is made.
     */
    public void showWelcomeInfo() {
        Logger.log("jchat->showWelcomeInfo:" + NoDisturbPrefs.needShowWelcome());
        if (!NoDisturbPrefs.needShowWelcome()) {
            view.onWelcomeFail("正在对话中，不需要欢迎信息");
            return;
        }
        // use the cached welcome info, fetch it only when nothing is cached
        String info = NoDisturbPrefs.getWelcomeInfo();
        // A cached copy of any non-empty length skips the network entirely, even if the server's
        // text has since changed.
        if (StringUtils.isEmpty(info)) {
            Logger.log("jchat->getWelcomeInfo---chat");
            api.getWelcomeInfo(new JsonCallback<String>(context, new CallbackHandler()) {
                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                    Logger.log("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
                    view.onWelcomeFail(e.getLocalizedMessage());
                }

                @Override
                public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                    Logger.log("jchat->getWelcomeInfoSucc:" + data);
                    // The body is parsed with GsonUtils as IMWelcomeInfoBean, and the raw JSON
                    // string is stored, so the cached branch below can parse it the same way.
                    String json = (String) object;
                    IMWelcomeInfoBean bean = GsonUtils.fromJson(json, IMWelcomeInfoBean.class);
                    view.showWelcomeMessage(bean);
                    // Saved only after the view has been given the bean, and only on success, so a
                    // failed fetch leaves the cache empty and the next call fetches again.
                    NoDisturbPrefs.saveWelcomeInfo(json);
                }
            });
        } else {

            // Cached JSON is parsed with the same bean class as a fresh fetch.
            IMWelcomeInfoBean bean = GsonUtils.fromJson(info, IMWelcomeInfoBean.class);
            view.showWelcomeMessage(bean);
        }
    }

    /**
     * Leaves the waiting queue. On success the view gets the response's extra field, which the
     * callback receives as its third argument.
     */
    public void giveUpWaiting() {
        api.giveUpWaiting(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->giveUpWaitingFail:"+e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String extra, int code) {
                Logger.log("jchat->giveUpWaitingSucc:"+msg);
                view.onGiveUpWaiting(extra);
            }
        });
    }

    /**
     * Recalls a sent message on the server by UUID, then marks it locally with status 2.
     */
    public void recallMessage(IMessage message) {
        api.recallMessages(message.getUUID(),new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                Logger.log("jchat->recallMessageFail:" + e.getLocalizedMessage());
                ToastUtils2.showToast(IMChatPresenter.this.context, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @Nullable String data, @Nullable String extra, int code) {
                Logger.log("jchat->recallMessageSucc:" + data);
                // Always updates PeerMessageDB, whether or not the message belongs to a group.
                PeerMessageDB.getInstance().setMessageStats(message.msgLocalID, 2);
                view.onMessageRecalled((String) object, message);
            }
        });
    }

    /**
     * Callbacks for a presenter built for browsing history; only getUserBrowsingHistory calls
     * them.
     */
    public interface BrowsingHistoryView {
        void showBrowsingHistory(IMWatchRecordListNewBean imWatchRecordListNewBean);
        void onBrowsingHistoryFail(String msg);
    }

    /**
     * Callbacks for a presenter built for order lists; only getUserOrderByType calls them.
     */
    public interface OrderListView {
        void showOrderList(IMOrderListNewBean imWatchOrderListBean);
        void onOrderListFail(String msg);
    }
}
