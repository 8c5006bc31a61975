/*
 * Robolectric tests that put data into the library's local stores through their singletons and
 * then compare the results with exact strings. setUp starts and signs in the Backend before each
 * test. The members and message helpers build the input rows. The chat test first saves member
 * lists so that senders' usernames can be shown as names. The upgrade test swaps the provider
 * database file for a hand-built version 2 file and then reopens it through DataBaseHelper.
 */
package com.velvovik.library;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixnezo.shoushua.Backend;
import com.velvovik.library.data.AccountInfoData;
import com.velvovik.library.data.AlbumShowData;
import com.velvovik.library.data.ChatMessageData;
import com.velvovik.library.data.ChatNotificationData;
import com.velvovik.library.data.FileData;
import com.velvovik.library.data.FileListData;
import com.velvovik.library.data.GroupAndMemberData;
import com.velvovik.library.database.DataBaseHelper;
import com.velvovik.library.net.AlbumShowDataManager;
import com.velvovik.library.net.ChatDataMananger;
import com.velvovik.library.net.MemberDataManager;
import com.velvovik.library.util.UtilFile;
import com.velvovik.library.util.UtilOffline;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The library's local stores: chat messages, team members, the album feed, the offline cache and the transfer store's upgrade. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    @Before
    public void setUp() {
        // Backend.start() runs before Backend.signIn() ahead of every test method, so no test
        // depends on state left by another test's sign-in order.
        Backend.start();
        Backend.signIn();
    }

    /** Members written "id:name:username". */
    private static ArrayList<GroupAndMemberData> members(String... specs) {
        ArrayList<GroupAndMemberData> list = new ArrayList<GroupAndMemberData>();
        for (String spec : specs) {
            // The spec is split on ":", so a name containing ':' shifts the fields. Fewer than
            // three fields throws ArrayIndexOutOfBoundsException, and a non-numeric id throws
            // NumberFormatException. For example, "6:张明:zhangming" gives id 6, name 张明 and
            // username zhangming.
            String[] f = spec.split(":");
            GroupAndMemberData m = new GroupAndMemberData();
            m.setMemberId(Integer.parseInt(f[0]));
            m.setName(f[1]);
            m.setUserName(f[2]);
            list.add(m);
        }
        return list;
    }

    private static ChatMessageData message(String json, int status) throws Exception {
        // org.json accepts unquoted keys and single-quoted strings, which lets the test messages
        // be written inline. The status passed in replaces whatever create set.
        ChatMessageData m = ChatMessageData.create(new JSONObject(json));
        m.setStatus(status);
        return m;
    }

    @Test
    public void chatKeepsMessagesPerTeamWithTheirLastMessageAndTellsItsListeners() throws Exception {
        CloudTest.inWorker(new Runnable() {
            public void run() {
                HttpEngine.getInstance().getAccountInfoData();
            }
        });
        // Team 7 gets 张明 and 李华, and team 9 gets 李华 alone. The later expectations for team 9 still
        // show 李华 as the sender's name after the null save below.
        MemberDataManager.getInstance().saveMemberData(7, members("6:张明:zhangming", "7:李华:lihua"));
        MemberDataManager.getInstance().saveMemberData(9, members("7:李华:lihua"));
        MemberDataManager.getInstance().saveMemberData(9, null);
        final List<String> heard = new ArrayList<String>();
        ChatDataMananger chat = ChatDataMananger.getInstance();
        chat.addChatRoomListener(new ChatDataMananger.ChatRoomUpdateListener() {
            public void onMessageReceived(ChatMessageData data) {
                heard.add("room " + data.getReceiver() + " " + data.getContent());
            }
        });
        chat.addNewsFlagListener(new ChatDataMananger.NewsFlagListener() {
            public void onNewsComming() {
                heard.add("news");
            }
        });
        chat.setChatNotificationListener(new ChatDataMananger.ChatNotificationListener() {
            public void onReceiveChatMessage(ChatNotificationData data) {
                heard.add("notify " + new Gson().toJson(data));
            }
        });
        ArrayList<ChatMessageData> list = new ArrayList<ChatMessageData>();
        // The three messages have statuses 0, 0 and 1. The third is the newest message of team 7,
        // at 1767300100.
        list.add(message("{time: 1767300000, sender: 'lihua', receiver: '7', type: 'text', content: '今天对账了吗'}", 0));
        list.add(message("{time: 1767300050, sender: 'lihua', receiver: '9', type: 'file', content: '',"
                + " metadata: '{\"fullpath\": \"/门店资料/价目表.txt\"}'}", 0));
        list.add(message("{time: 1767300100, sender: 'zhangming', receiver: '7', type: 'text', content: '对过了'}", 1));
        chat.insertMessageData(list);
        // Advances the main looper by one second and runs the tasks due in that time, so callbacks
        // posted there reach heard before the assertion.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println(heard);
        // The room listener hears only the two status-0 messages, in insertion order. The file
        // message has empty content, hence "room 9 ". The file message is then the one notified,
        // with 李华 as memberName and the file name taken from metadata's fullpath. "news" comes
        // last, and the status-1 message adds no entry.
        assertEquals("[room 7 今天对账了吗, room 9 , notify {\"sender\":\"lihua\",\"content\":\"李华:[价目表.txt]\",\"memberName\":\"李华\"}, news]",
                heard.toString());

        StringBuilder team = new StringBuilder();
        // Both team-7 messages come back oldest first, the status-1 message included.
        for (ChatMessageData m : chat.getMessageList(7, Long.MAX_VALUE, 0, 20)) {
            team.append(m.getSender()).append(": ").append(m.getContent()).append("; ");
        }
        assertEquals("lihua: 今天对账了吗; zhangming: 对过了; ", team.toString());
        Gson gson = new Gson();
        // Each team's last message is its latest by time, and it is shown with the member's name
        // rather than the username. Team 7's is zhangming at 1767300100, shown as 张明. Team 9's is
        // the file message, shown as 李华:[价目表.txt].
        assertEquals("{\"lastDateline\":1767300100,\"lastMessage\":\"张明:对过了\"} {\"lastDateline\":1767300050,\"lastMessage\":\"李华:[价目表.txt]\"}",
                gson.toJson(chat.getLastMsgs().get(7)) + " " + gson.toJson(chat.getLastMsgs().get(9)));
        assertEquals("[7, 9]", chat.getHasNewsOrg().toString());
        // Passing team 7's last dateline, 1767300100, clears team 7's news flag and leaves team 9
        // flagged.
        chat.updateGetMessageDateline(7, 1767300100);
        assertEquals("[9]", chat.getHasNewsOrg().toString());
    }

    @Test
    public void membersOfATeamAreReplacedAddedAndDeletedWithTheUserFirst() {
        MemberDataManager manager = MemberDataManager.getInstance();
        // The second save replaces the list, so 王芳 is gone and 李华 is renamed 李华(店长). 赵强 is then
        // added. The delete passes id 7 with the old name 李华, and 李华 is still expected to be
        // removed.
        manager.saveMemberData(8, members("7:李华:lihua", "6:张明:zhangming", "8:王芳:wangfang"));
        manager.saveMemberData(8, members("7:李华(店长):lihua", "6:张明:zhangming"));
        manager.addMember(8, members("9:赵强:zhaoqiang").get(0));
        manager.deleteMember(8, members("7:李华:lihua").get(0));
        StringBuilder names = new StringBuilder();
        for (GroupAndMemberData m : manager.getMemberDataList(8, "张明")) {
            names.append(m.getName()).append(m.getHeadType() == GroupAndMemberData.HEAD_SELF ? "(我)" : "").append("; ");
        }
        // 张明 comes first with HEAD_SELF, followed by 赵强, the only other remaining member.
        assertEquals("张明(我); 赵强; ", names.toString());
        // A current member's username resolves to the name. lihua, deleted above, comes back as
        // the username itself.
        assertEquals("赵强 lihua", manager.getMemberNameFromOrg("8", "zhaoqiang") + " " + manager.getMemberNameFromOrg("8", "lihua"));
    }

    @Test
    public void albumFeedIsReadTwentyAtATimeNewestPageFirst() {
        ArrayList<AlbumShowData> feed = new ArrayList<AlbumShowData>();
        // Shows s1..s23 have increasing datelines, and only s1 carries a comment count (5).
        for (int i = 1; i <= 23; i++) {
            AlbumShowData show = new AlbumShowData();
            show.setSearchId("s" + i);
            show.setDateline(1767300000 + i);
            show.setSender("lihua");
            show.setCommentCount(i == 1 ? 5 : 0);
            feed.add(show);
        }
        AlbumShowDataManager album = AlbumShowDataManager.getInstance();
        album.insertShowList(feed, "13800138000");
        // Inserting s1 again must not add a row: the pages below total 23, not 24.
        album.insertShowList(new ArrayList<AlbumShowData>(feed.subList(0, 1)), "13800138000");
        album.initPage();
        List<AlbumShowData> first = album.getShowList("13800138000");
        List<AlbumShowData> second = album.getShowList("13800138000");
        // The first page holds the 20 newest shows, s4..s23, listed oldest first within the page.
        assertEquals("20 s4..s23", first.size() + " " + first.get(0).getSearchId() + ".." + first.get(19).getSearchId());
        // The second page holds the remaining three. s1 still has its comment count of 5 after
        // being inserted twice.
        assertEquals("3 s1 5..s3", second.size() + " " + second.get(0).getSearchId() + " " + second.get(0).getCommentCount()
                + ".." + second.get(2).getSearchId());
        // A third read past the end gives an empty list rather than wrapping around.
        assertEquals(0, album.getShowList("13800138000").size());
        album.initPage();
        // After a reset, a phone number with no inserted shows gets nothing, so shows are kept per
        // number.
        assertEquals(0, album.getShowList("13900139001").size());
    }

    @Test
    public void offlineCacheKeepsTheUserInfoObfuscatedAndTheRecentFilesUntilCleared() {
        AccountInfoData info = AccountInfoData.createEmpty();
        info.setMemberName("张明");
        info.setMemberPhone("13800138000");
        UtilOffline.setUserInfoData(info);
        // The file on disk must not contain the phone number in plain text, yet reading it back
        // below restores the phone number.
        assertFalse(UtilFile.readFileData(Config.getRootPath() + "/" + UtilOffline.CACHE_FILENAME_USERINFO, "UTF-8").contains("13800138000"));
        assertEquals("张明 13800138000", UtilOffline.getUserInfoData().getMemberName() + " " + UtilOffline.getUserInfoData().getMemberPhone());
        FileData file = new FileData();
        file.setFilename("收款说明.txt");
        FileListData recent = new FileListData();
        recent.setFileList(new ArrayList<FileData>());
        recent.getFileList().add(file);
        UtilOffline.setRecentModified(recent);
        assertEquals("收款说明.txt", UtilOffline.getRecentModified().getFileList().get(0).getFilename());
        UtilOffline.delUserInfo();
        UtilOffline.delCache();
        // delUserInfo and delCache together leave both the user info and the recent-files list
        // unreadable, and both getters return null.
        assertNull(UtilOffline.getUserInfoData());
        assertNull(UtilOffline.getRecentModified());
    }

    @Test
    public void providerStoreOfVersion2KeepsItsAccountsAndGainsTheTransferColumns() {
        DataBaseHelper provider = DataBaseHelper.getProviderDB(RuntimeEnvironment.getApplication());
        // Only the file path is needed from the helper. It is closed before deletion so that the
        // old file can be replaced by a hand-built version 2 file.
        File file = new File(provider.getWritableDatabase().getPath());
        provider.close();
        SQLiteDatabase.deleteDatabase(file);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The account columns are untyped, as a version 2 file might have them. The single row
        // must survive the upgrade.
        old.execSQL("CREATE TABLE account(_id,domain,name,account_id)");
        old.execSQL("INSERT INTO account VALUES(1,'velvovik.com','13800138000',7)");
        old.execSQL("CREATE TABLE netinfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL, _data TEXT NOT NULL, account TEXT NOT NULL)");
        // Setting version 2 makes the next getWritableDatabase call through the helper upgrade
        // from 2.
        old.setVersion(2);
        old.close();
        // This query fails with "no such column" unless the upgrade added createdateline to
        // netinfo. It returns the account row only while netinfo is empty, so the account name and
        // the emptied transfer table are checked in one query.
        Cursor c = provider.getWritableDatabase().rawQuery("SELECT name FROM account WHERE (SELECT count(createdateline) FROM netinfo) = 0", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("13800138000", c.getString(0));
        c.close();
        provider.close();
        // The helper is closed and the file deleted so that the hand-built database does not carry
        // over into other tests.
        SQLiteDatabase.deleteDatabase(file);
    }
}
