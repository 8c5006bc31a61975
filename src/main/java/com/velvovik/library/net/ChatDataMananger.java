/*
 * Stores chat messages in one SQLite table per org (orgid_<id>). It also keeps, in
 * chat_dateline_record, each org's newest message time and text next to the time up to which
 * messages were fetched. insertMessageData upserts incoming messages, refreshes that summary and
 * posts work to a main-thread Handler. The Handler passes messages to the chat room listener and,
 * after a 300 ms debounce, raises the news flag and a notification. Readers page through history
 * with getMessageList, find orgs with unread messages with getHasNewsOrg and list summaries with
 * getLastMsgs.
 */
package com.velvovik.library.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.data.AccountInfoData;
import com.velvovik.library.data.ChatMessageData;
import com.velvovik.library.data.ChatMetaData;
import com.velvovik.library.data.ChatNotificationData;
import com.velvovik.library.data.LastMessageData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilSQLite;

import java.util.ArrayList;

public class ChatDataMananger {
    /**
     * Shared instance, created lazily under the class lock by getInstance.
     */
    public static ChatDataMananger mIntance;
    private ChatRoomUpdateListener mChatRoomUpdateListener;
    public NewsFlagListener mNewsFlagListener;
    private ChatNotificationListener mChatNotificationListener;

    /**
     * Message codes for mHandler. MSG_RECEIVED_NEW and MSG_CHAT_MESSAGE are removed and re-sent,
     * so a burst collapses into one delivery.
     */
    private final int MSG_SEND_NEW_MESSAGE = 1;
    private final int MSG_RECEIVED_NEW = 2;
    private final int MSG_UPDATE_DATELINE = 3;
    private final int MSG_CHAT_MESSAGE = 4;

    /**
     * Cursor column positions for getMessageList. Each must match its index in CHAT_ORG_COLS,
     * which also sets the order of the SELECT.
     */
    private static final int COLUMN_CHAT_TIME = 0;
    private static final int COLUMN_CHAT_TYPE = 1;
    private static final int COLUMN_CHAT_CONTENT = 2;
    private static final int COLUMN_CHAT_METADATA = 3;
    private static final int COLUMN_CHAT_SENDER = 4;
    private static final int COLUMN_CHAT_STAT = 5;
    private static final String[] CHAT_ORG_COLS = new String[] { "time",
            "type", "content", "metadata", "sender", "stat" };
    /**
     * Columns of chat_dateline_record. An org has unread messages when lastdateline is greater
     * than getmessagedateline.
     */
    private static final String[] CHAT_DATELINE_COLS = new String[] { "orgid",
            "lastdateline", "getmessagedateline" };


    /**
     * Cached name of the signed-in account, filled by getMemberName; it stays empty until account
     * info is available.
     */
    private String mMemberName = "";//用于显示通知栏判断

    /**
     * Bound to the main looper, so listeners run on the main thread whichever thread calls
     * insertMessageData.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_NEW_MESSAGE:
                    // Passes on the same ChatMessageData that insertMessageData stored.
                    ChatMessageData chatMessageData = (ChatMessageData) msg.obj;
                    if (mChatRoomUpdateListener != null) {
                        mChatRoomUpdateListener.onMessageReceived(chatMessageData);
                    }
                    break;
                // Sent after a debounce from insertMessageData, so it fires once per burst.
                case MSG_RECEIVED_NEW:
                    if (mNewsFlagListener != null) {
                        mNewsFlagListener.onNewsComming();
                    }
                    break;
                case MSG_UPDATE_DATELINE:
                    // Writes a "name:content" summary for the receiver org; the receiver must
                    // parse as an int.
                    ChatMessageData data = (ChatMessageData) msg.obj;
                    String memberName = MemberDataManager.getInstance()
                            .getMemberNameFromOrg(data.getReceiver(),
                                    data.getSender());
                    updateLastMessageDateline(
                            Integer.parseInt(data.getReceiver()),
                            data.getTime(), memberName + ":"
                                    + data.getContent());
                    break;
                case MSG_CHAT_MESSAGE:
                    // This check and the next two return without calling the listener, which drops
                    // the notification.
                    if (CustomApplication.getInstance().isActivityVisible()) {//程序在前台，不显示通知栏
                        return;
                    }
                    if (!Config.getSettingAccessPushMessage(CustomApplication.getInstance())) {//没勾选收取提醒，不显示通知栏
                        return;
                    }

                    ChatNotificationData msgData = (ChatNotificationData) msg.obj;
                    // The notification carries the name looked up for the sender, so messages from
                    // the signed-in account are not shown.
                    if (msgData.getMemberName().equals(getMemberName())){//是自己的消息，不显示通知栏
                        return ;
                    }

                    if (mChatNotificationListener != null) {
                        mChatNotificationListener.onReceiveChatMessage(msgData);
                    }

                    break;
            }
        }
    };

    /**
     * Only one notification listener is held; a new one replaces the last.
     */
    public void setChatNotificationListener(ChatNotificationListener l) {
        mChatNotificationListener = l;
    }

    public void removeNotificationListener() {
        mChatNotificationListener = null;
    }

    private String getMemberName() {
        // Looks the name up only while the cache is empty, so a missing account or name is retried
        // on the next call. A null name is stored as empty.
        if (TextUtils.isEmpty(mMemberName)) {
            AccountInfoData data = HttpEngine.getInstance().getAccountInfoData();
            if (data != null) {
                mMemberName = data.getMemberName();
                if (mMemberName == null) {
                    mMemberName = "";
                }
            }
        }
        return mMemberName;
    }

    public synchronized static ChatDataMananger getInstance() {
        // Synchronized so that concurrent first calls create only one instance.
        if (mIntance == null) {
            mIntance = new ChatDataMananger();
        }
        return mIntance;
    }

    /**
     * 删除通讯录中未正常的消息数据
     *
     * @param data
     */
    public void deleteMessageUnNormalData(ChatMessageData data) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getChatDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        // The table name follows the orgid_<receiver> pattern that the methods here use for
        // message tables.
        String tableName = String.format("orgid_%s", data.getReceiver());
        if (db != null && db.isOpen()) {
            // Deletes the rows of orgid_<receiver> whose content equals this text and whose status
            // is not 0. Quotes are doubled so the text stays inside the SQL literal.
            UtilSQLite.getInstance().delete(tableName, "content='" + data.getContent().replace("'", "''") + "' AND stat!=0", null, db);
        }
    }

    /**
     * 插入通讯录数据
     *
     * @param list
     */
    public void insertMessageData(ArrayList<ChatMessageData> list) {
        DebugFlag.logInfo("longConnect", "insertMessageData");
        DataBaseHelper dataBaseHelper = DataBaseHelper.getChatDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();

        // An empty list skips the loop but still schedules the news flag below.
        for (ChatMessageData data : list) {
            String tableName = String.format("orgid_%s", data.getReceiver());
            if (db != null && db.isOpen()) {
                boolean success = true;
                if (!UtilSQLite.getInstance().isTableExists(tableName, db)) {
                    success = createChatMessageTable(db, tableName);
                    // If the table cannot be created the method returns, skipping the remaining
                    // messages and the news-flag message.
                    if(!success) return;
                }

                // The message time acts as the row key: a row with the same time is overwritten,
                // not duplicated.
                Cursor c = UtilSQLite.getInstance().openQuery(tableName, CHAT_ORG_COLS,
                        "time=" + data.getTime(), null, db, null, null);

                ContentValues values = new ContentValues();
                values.put("time", data.getTime());
                values.put("type", data.getType());
                values.put("content", data.getContent().replace("'", "''"));
                values.put("metadata", data.getMeteData());
                values.put("sender", data.getSender());
                values.put("stat", data.getStatus());

                if (c != null && c.getCount() != 0) {// 要插入的已存在，更新
                    UtilSQLite.getInstance().update(tableName, values, "time=" + data.getTime(), null, db);
                } else {
                    UtilSQLite.getInstance().insert(tableName, Util.strArrayToString(CHAT_ORG_COLS, ","), values, db);
                }

                // Only messages with status 0 reach the chat room listener and the notification
                // path.
                if (mHandler != null && data.getStatus() == 0) {
                    Message msg = new Message();
                    msg.what = MSG_SEND_NEW_MESSAGE;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                }

                // The looked-up member name prefixes the summary stored as lastmessage and also
                // goes into the notification.
                String memberName = MemberDataManager.getInstance()
                        .getMemberNameFromOrg(data.getReceiver(),
                                data.getSender());
                String chatContent = "";
                // File messages are summarised by the name taken from the metadata path, with
                // slashes removed and shown in brackets. Other messages are summarised by their
                // text. The receiver must parse as an int in either branch.
                if (data.getType().equals("file")) {
                    ChatMetaData chatMetaData = data.getJsonMetaData();
                    String fullPath = chatMetaData.getFullpath();
                    String fileName = Util.getNameFromPath(fullPath).replace("/", "");
                    chatContent = memberName + ":" + "[" + fileName + "]";
                    updateLastMessageDateline(
                            Integer.parseInt(data.getReceiver()),
                            data.getTime(), chatContent);
                } else {
                    chatContent = memberName + ":" + data.getContent();
                    updateLastMessageDateline(
                            Integer.parseInt(data.getReceiver()),
                            data.getTime(), chatContent);

                }

                if (mHandler != null && data.getStatus() == 0) {
                    Message pushMsg = new Message();
                    pushMsg.what = MSG_CHAT_MESSAGE;

                    // The notification carries the sender, the summary text and the member name;
                    // the second argument is null here.
                    ChatNotificationData chatMessageData = new ChatNotificationData(data.getSender(), null, chatContent, memberName);

                    pushMsg.obj = chatMessageData;
                    // The pending notification is dropped first, so a burst of messages within 300
                    // ms yields one notification, for the last message with status 0.
                    mHandler.removeMessages(MSG_CHAT_MESSAGE);// 延迟发送，只保留最后一条
                    mHandler.sendMessageDelayed(pushMsg, 300);
                }

                // Closed for each message, after both the write and the summary update.
                if (c != null) {
                    c.close();
                }
            }
        }

        // The same debounce applies to the news flag: a burst of inserts is followed by one
        // onNewsComming.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_RECEIVED_NEW);// 延迟发送，只保留最后一条
            mHandler.sendEmptyMessageDelayed(MSG_RECEIVED_NEW, 300);
        }
    }

    /**
     * 更新本地的getMessageDateline值
     *
     * @param orgId
     * @param dateline
     */
    public void updateGetMessageDateline(int orgId, long dateline) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getChatDB(CustomApplication.getInstance());
        String tableName = "chat_dateline_record";
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        // Upserts the fetch mark for orgId. A new row gets lastdateline 0 and so does not count as
        // having news.
        Cursor c = UtilSQLite.getInstance().openQuery(tableName, null,
                "orgid=" + orgId, null, db, null, null);
        ContentValues values = new ContentValues();
        values.put("getmessagedateline", dateline);
        if (c != null && c.getCount() > 0) {// 要插入的已存在，更新
            UtilSQLite.getInstance().update(tableName, values, "orgid=" + orgId,
                    null, db);
        } else {
            values.put("orgid", orgId);
            values.put("lastdateline", 0);
            UtilSQLite.getInstance().insert(tableName,
                    CHAT_DATELINE_COLS[2], values, db);
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * 更新本地的lastDateline值
     *
     * @param orgId
     * @param dateline
     * @param message
     */
    public  void updateLastMessageDateline(int orgId, long dateline,
                                                 String message) {
        DebugFlag.logInfo("longConnect", "updateLastMessageDateline");
        DataBaseHelper dataBaseHelper = DataBaseHelper.getChatDB(CustomApplication.getInstance());
        String tableName = "chat_dateline_record";
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        // Upserts the newest message time and summary for orgId. A new row gets getmessagedateline
        // 0, so any positive dateline marks the org as having news until updateGetMessageDateline
        // catches up. Example: lastdateline 1500 with getmessagedateline 1200 lists the org in
        // getHasNewsOrg, and updateGetMessageDateline(org, 1500) removes it.
        Cursor c = UtilSQLite.getInstance().openQuery(tableName, null,
                "orgid=" + orgId, null, db, null, null);
        ContentValues values = new ContentValues();
        values.put("lastdateline", dateline);
        values.put("lastmessage", message);
        if (c != null && c.getCount() > 0) {// 要插入的已存在，更新
            DebugFlag.logInfo("longConnect", "update:" + "orgid=>" + orgId);
            UtilSQLite.getInstance().update(tableName, values, "orgid=" + orgId,
                    null, db);
        } else {
            values.put("orgid", orgId);
            values.put("getmessagedateline", 0);
            UtilSQLite.getInstance().insert(tableName,
                    Util.strArrayToString(CHAT_DATELINE_COLS, ","), values, db);
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * 查询orgid 对应的聊天消息(从数据中读取)
     *
     * @param orgId
     * @param nowDateline
     * @param offset
     * @param rowCount
     * @return
     */
    public ArrayList<ChatMessageData> getMessageList(int orgId, long nowDateline, int offset, int rowCount) {
        DataBaseHelper dataBaseHelper = DataBaseHelper
                .getChatDB(CustomApplication.getInstance());
        // A readable handle is enough because this method only queries.
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        String tableName = String.format("orgid_%s", orgId);
        ArrayList<ChatMessageData> list = new ArrayList<ChatMessageData>();
        if (db != null && db.isOpen()
                && UtilSQLite.getInstance().isTableExists(tableName, db)) {

            // The inner query takes rowCount rows older than nowDateline, newest first, after
            // skipping offset; the outer query puts them oldest first. Example: times 100 to 1000
            // in steps of 100, nowDateline 1000, rowCount 3. Offset 0 returns 700, 800, 900, and
            // offset 3 returns 400, 500, 600.
            String sql = "SELECT " + Util.strArrayToString(CHAT_ORG_COLS, ",")
                    + " FROM (SELECT * FROM " + tableName + " WHERE time<"
                    + nowDateline + " ORDER BY time DESC  LIMIT " + rowCount
                    + " offset " + offset + ") ORDER BY time ASC";
            Cursor c = UtilSQLite.getInstance().openRawQuery(sql, null, db);

            if (c != null && c.getCount() > 0) {
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    ChatMessageData messageData = new ChatMessageData();
                    // Rows do not store the org, so the receiver is restored from orgId.
                    messageData.setReceiver("" + orgId);
                    messageData.setContent(c.getString(COLUMN_CHAT_CONTENT));
                    messageData.setTime(c.getLong(COLUMN_CHAT_TIME));
                    messageData.setSender(c.getString(COLUMN_CHAT_SENDER));
                    messageData.setMeteData(c.getString(COLUMN_CHAT_METADATA));
                    messageData.setType(c.getString(COLUMN_CHAT_TYPE));
                    messageData.setStatus(c.getInt(COLUMN_CHAT_STAT));
                    list.add(messageData);
                }
            }
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * ChatMessage数据监听器
     *
     * @param l
     */
    public void addChatRoomListener(ChatRoomUpdateListener l) {
        mChatRoomUpdateListener = l;
    }

    public void removeChatRoomListener() {
        if (mChatRoomUpdateListener != null) {
            mChatRoomUpdateListener = null;
        }
        if (mHandler != null) {
            // Pending echoes are dropped too, so none reaches a listener added later.
            mHandler.removeMessages(MSG_SEND_NEW_MESSAGE);
        }
    }

    /**
     * Single slot: a second add replaces the first listener.
     */
    public void addNewsFlagListener(NewsFlagListener l) {
        mNewsFlagListener = l;
    }

    public void removeNewsFlagListener() {
        if (mNewsFlagListener != null) {
            mNewsFlagListener = null;
        }
    }

    /**
     * 获取有新消息的orgid列表
     *
     * @return
     */

    public ArrayList<Integer> getHasNewsOrg() {
        DataBaseHelper dataBaseHelper = DataBaseHelper
                .getChatDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        ArrayList<Integer> orgIds = new ArrayList<Integer>();
        if (db != null && db.isOpen()) {
            // The order follows the query result, which sets no ORDER BY.
            Cursor c = UtilSQLite.getInstance()
                    .openQuery(
                            "chat_dateline_record",
                            new String[] { "orgid" },
                            "lastdateline>getmessagedateline",
                            null, db, null, null);
            if (c != null) {
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    orgIds.add(c.getInt(0));
                }
            }
            if (c != null) {
                c.close();
            }
        }
        return orgIds;
    }

    /**
     * 获取所有聊天项最后一条消息
     *
     * @return
     */
    public SparseArray<LastMessageData> getLastMsgs() {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getChatDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();

        SparseArray<LastMessageData> lastMessageDatas = new SparseArray<LastMessageData>();
        if (db != null && db.isOpen()) {
            // Keyed by org id. A row created by updateGetMessageDateline alone has no lastmessage
            // set by this class.
            Cursor c = UtilSQLite.getInstance().openQuery("chat_dateline_record", new String[]{"orgid", "lastmessage", "lastdateline"}, null, null, db, null, null);
            if (c != null) {
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    // Column 0 is orgid, 1 is lastmessage and 2 is lastdateline, following the
                    // projection above.
                    lastMessageDatas.put(c.getInt(0), new LastMessageData(c.getLong(2), c.getString(1)));
                }
            }
            if (c != null) {
                c.close();
            }
        }
        return lastMessageDatas;
    }

    private static boolean createChatMessageTable(SQLiteDatabase db, String tableName) {
        DebugFlag.logInfo("longConnect", "createChatMessageTable:" + tableName);
        boolean success = true;
        try {
            // The table keeps time, sender, content, metadata, type and stat. Stat defaults to 0,
            // the status that insertMessageData passes to the listeners.
            String sqlSep = " CREATE TABLE " + tableName
                    + " (time BIGINT PRIVATE KEY, sender CHAR[100],content TEXT,metadata TEXT,type CHAR[50],stat INTEGER DEFAULT 0)";
            db.execSQL(sqlSep);
        } catch (Exception ex) {
            success = false;
        }
        return success;
    }

    /**
     * 删除对应orgid的消息记录
     *
     * @param orgid
     */
    public void deleteChatTable(int orgid) {
        String tableName = String.format("orgid_%s", orgid);
        DataBaseHelper dataBaseHelper = DataBaseHelper
                .getChatDB(CustomApplication.getInstance());
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        // Nothing happens when the table does not exist.
        if (UtilSQLite.getInstance().isTableExists(tableName, db)
                && db != null && db.isOpen()) {
            // Drops the org's whole message history. Its chat_dateline_record row stays, and the
            // next insertMessageData for the org recreates the table.
            db.execSQL("DROP TABLE " + tableName);
        }
    }

    /**
     * Called on the main thread with each stored message that has status 0.
     */
    public interface ChatRoomUpdateListener {
        void onMessageReceived(ChatMessageData data);
    }

    /**
     * Called on the main thread once after each burst of inserts.
     */
    public interface NewsFlagListener {
        void onNewsComming();
    }

    /**
     * Receives the debounced notification only when the app is not visible, push messages are
     * enabled and the name differs from the signed-in account.
     */
    public interface ChatNotificationListener {
        void onReceiveChatMessage(ChatNotificationData chatMessageData);
    }
}
