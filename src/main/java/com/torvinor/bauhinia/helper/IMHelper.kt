/*
 * Connects a single shared IM service to per-user local message storage and retries failed logins.
 * Construction registers the device ID, a connectivity receiver and the peer, group and customer
 * message handlers with the service. startImService runs each login in a fixed order: it reuses
 * one handler thread, sets the host and port, stops the service, points every message store at the
 * user's database file, restores sync keys, restarts the service and records the user. Subclasses
 * supply initIM, which tryGetUserInfo re-runs after growing delays, while exitIM stops the service
 * and clears the recorded user.
 */
package com.torvinor.bauhinia.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.AsyncTask
import android.os.HandlerThread
import android.text.TextUtils
import com.torvinor.bauhinia.db.CustomerMessageDB
import com.torvinor.bauhinia.db.CustomerMessageHandler
import com.torvinor.bauhinia.db.EPeerMessageDB
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.GroupMessageHandler
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.PeerMessageHandler
import com.torvinor.bauhinia.db.SyncKeyHandler
import com.torvinor.bauhinia.db.helper.MessageDatabaseHelper
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.db.model.ConversationDB
import com.torvinor.bauhinia.entity.IMSignature
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.im.IMService
import com.ch999.im.imui.utils.ImPreferenceKeys
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

abstract class IMHelper(private val context: Context, deviceID: String?) {

    /**
     * Remaining retries, counted down by tryGetUserInfo; tryLoginCount - 1 indexes delayTime, so
     * it must stay between 0 and delayTime.size (7).
     */
    @JvmField
    protected var tryLoginCount = 7
    /**
     * Retry delays in seconds, read from the end: count 7 uses index 6 (1 s), then 2, 3, 5, 8, 13
     * and finally 21 s, 53 s over all seven retries.
     */
    private val delayTime = longArrayOf(21, 13, 8, 5, 3, 2, 1)

    /**
     * 重试初始化IM的定时器
     */
    private var timerLogin: Timer? = null

    /**
     * Handlers are attached once per instance, before startImService ever starts the service.
     */
    init {
        IMService.getInstance().setDeviceID(deviceID)
        IMService.getInstance().registerConnectivityChangeReceiver(context)
        IMService.getInstance().setPeerMessageHandler(PeerMessageHandler.getInstance())
        IMService.getInstance().setGroupMessageHandler(GroupMessageHandler.getInstance())
        IMService.getInstance().setCustomerMessageHandler(CustomerMessageHandler.getInstance())
    }

    /**
     * Also called from tryGetUserInfo on a Timer thread, not the caller's thread.
     */
    protected abstract fun initIM()

    /**
     * Each uid gets its own file in the app-private "db" directory, e.g. uid 42 opens
     * gobelieve_42.db; all five stores share the one database handle.
     */
    private fun openDB(uid: Long) {
        val dbDir = context.getDir("db", Context.MODE_PRIVATE)
        val dbPath = File(dbDir, String.format("gobelieve_%d.db", uid)).path
        val helper = MessageDatabaseHelper.getInstance()
        helper.open(context, dbPath)
        val db = helper.database
        "db version:" + db.version
        PeerMessageDB.getInstance().setDb(db)
        EPeerMessageDB.getInstance().setDb(db)
        GroupMessageDB.getInstance().setDb(db)
        CustomerMessageDB.getInstance().setDb(db)
        ConversationDB.getInstance().setDb(db)
    }

    /**
     * The lookup runs on a background AsyncTask because InetAddress.getByName blocks on the
     * network.
     */
    private fun refreshHost(host: String?) {
        object : AsyncTask<Void, Int, Int>() {
            /**
             * An UnknownHostException yields an empty string, which doInBackground treats as a
             * failed attempt.
             */
            private fun lookupHost(hostname: String?): String {
                try {
                    val inetAddress = InetAddress.getByName(hostname)
                    val ipAddress = inetAddress.hostAddress
                    StringBuilder().append("host name:").append(inetAddress.hostName).append(" ")
                            .append(ipAddress)
                    return inetAddress.hostAddress
                } catch (exception: UnknownHostException) {
                    exception.printStackTrace()
                }
                return ""
            }

            /**
             * i is raised before the check, so a host that never resolves gets 10 lookups with a 1
             * s sleep after each, about 10 s in all, before giving up; a successful lookup stops
             * at once.
             */
            override fun doInBackground(vararg urls: Void?): Int {
                var i = 0
                while (true) {
                    i++
                    val ip = lookupHost(host)
                    if (!TextUtils.isEmpty(ip)) {
                        break
                    }

                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.localizedMessage
                    }

                    if (i > 9) {
                        break
                    }
                }
                return 0
            }
        }.execute()
    }

    /**
     * 转换会话状态
     * @param conversation 会话
     * @return 会话
     */
    fun changeConversationState(conversation: Conversation): Conversation {
        // Only states 2 and 3 change (2 to 0, 3 to 1), in the database and the object; any other
        // state is kept, but the last-message time is always refreshed and saved.
        if (conversation.state == 2) {
            ConversationDB.getInstance().setState(conversation.rowid, 0)
            conversation.state = 0
        } else if (conversation.state == 3) {
            ConversationDB.getInstance().setState(conversation.rowid, 1)
            conversation.state = 1
        }
        conversation.lastMsgTime = IMTimeFormat.now()
        ConversationDB.getInstance().setLastMsgContentAndTime(conversation)
        return conversation
    }

    /**
     * The stored uid and xtenant are reset to 0, undoing what startImService writes.
     */
    protected open fun exitIM() {
        IMService.getInstance().stop()
        ImPreferenceKeys.putLong("currentUid", 0L)
        ImPreferenceKeys.putLong("imXenant", 0L)
    }

    /**
     * 新建群组会话
     */
    fun newGroupConversation(cid: Long): Conversation? {
        // Type 2 marks a group conversation. If the lookup throws, null is returned; if only the
        // insert throws, the new but unsaved object is still returned.
        var conversation: Conversation? = null
        try {
            val conversationDB = ConversationDB.getInstance().getConversation(cid, 2)
            conversation = conversationDB
            if (conversationDB == null) {
                conversation = Conversation()
                conversation.type = 2
                conversation.cid = cid
                conversation.lastMsgTime = IMTimeFormat.now()
                ConversationDB.getInstance().addConversation(conversation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return conversation
    }

    /**
     * 新建密聊或普通会话
     * @param cid 聊天id
     * @param type 会话类型
     * @return 会话
     */
    fun newPeerConversation(cid: Long, type: Int): Conversation? {
        //暂不支持
        if (type == 2) return null
        // Type 2 is refused before any lookup. A failed lookup returns null, while a failed insert
        // still returns the unsaved object.
        var conversation: Conversation? = null
        try {
            conversation = ConversationDB.getInstance().getConversation(cid, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return conversation
        }

        if (conversation == null) {
            try {
                conversation = Conversation()
                conversation.type = type
                conversation.cid = cid
                conversation.lastMsgTime = IMTimeFormat.now()
                ConversationDB.getInstance().addConversation(conversation)
                return conversation
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return conversation
    }


    protected open fun startImService(signature: IMSignature) {
        // The thread lives in the companion object, so every IMHelper instance and every login
        // share one started looper.
        val t = imServiceThread ?: HandlerThread("im_service").also {
            it.start()
            imServiceThread = it
        }
        IMService.getInstance().setLooper(t.looper)
        IMService.getInstance().setHost(signature.goBelieveHost)
        IMService.getInstance().setPort(signature.goBelievePort)
        refreshHost(signature.goBelieveHost)
        // The service is stopped before the stores are detached and reopened, and is only started
        // again after the database, uids, token and sync keys are set.
        IMService.getInstance().stop()
        //先清空各DB的db变量，再重新打开db
        PeerMessageDB.getInstance().setDb(null)
        EPeerMessageDB.getInstance().setDb(null)
        GroupMessageDB.getInstance().setDb(null)
        CustomerMessageDB.getInstance().setDb(null)
        ConversationDB.getInstance().setDb(null)
        openDB(signature.uid)
        PeerMessageHandler.getInstance().setUID(signature.uid)
        GroupMessageHandler.getInstance().setUID(signature.uid)
        IMService.getInstance().setToken(signature.accessToken)
        // Sync keys are loaded from the preference store named "sync_key".
        val syncKeyHandler = SyncKeyHandler(context, "sync_key")
        syncKeyHandler.load()
        val groupSyncKeys = syncKeyHandler.superGroupSyncKeys
        // Clearing first means group keys held from an earlier login are not mixed with those
        // loaded now.
        IMService.getInstance().clearSuperGroupSyncKeys()
        for (entry in groupSyncKeys.entries) {
            val groupID = entry.key as Long
            val syncKey = entry.value as Long
            IMService.getInstance().addSuperGroupSyncKey(groupID, syncKey)
            StringBuilder().append("group id:").append(groupID).append("sync key:").append(syncKey)
        }
        IMService.getInstance().setSyncKey(syncKeyHandler.syncKey)
        "sync key:" + syncKeyHandler.syncKey
        IMService.getInstance().setSyncKeyHandler(syncKeyHandler)
        IMService.getInstance().start()
        // These values are what exitIM later sets back to 0.
        ImPreferenceKeys.putLong("currentUid", signature.uid)
        ImPreferenceKeys.putLong("imXenant", signature.xtenant)


    }


    /**
     * 如果获取用户信息失败，可以进行重试
     * 重新初始化IM
     */
    protected fun tryGetUserInfo() {
        // Each call schedules initIM once on a new Timer after 1000 * delayTime[tryLoginCount - 1]
        // ms, e.g. count 7 waits 1000 ms and count 1 waits 21000 ms; after seven calls the count
        // is 0 and further calls do nothing.
        if (tryLoginCount > 0) {
            timerLogin = Timer()
            timerLogin!!.schedule(object : TimerTask() {
                override fun run() {
                    initIM()
                }
            }, 1000 * delayTime[tryLoginCount - 1])
            StringBuilder().append("imoa->重试获取用户信息次数：").append(tryLoginCount).append("重试秒数：").append(delayTime[tryLoginCount - 1])
            tryLoginCount--
        }
    }

    /**
     * These fields are shared by all instances for the whole process.
     */
    companion object {

        @JvmField
        var IMOA_LOG_TAG = "IMKIT"

        /**
         * IM服务所用的线程，只创建一次并复用
         */
        private var imServiceThread: HandlerThread? = null


        /**
         * 离线消息
         */
        @JvmField
        var offlineMessage: MutableList<IMessage> = ArrayList()
    }


}
