/*
 * Keeps offline copies of app data as JSON files: objects are turned into JSON with Gson and
 * written through UtilFile, then read back and parsed into their data classes. Each path is built
 * from a Config root directory, the fixed cache folder, a subfolder and a file name, so a setter
 * and its getter meet only if both build exactly the same string. Getters return null when the
 * file is absent. User info goes through Util.strEnDecodeXor on both write and read, while the
 * other caches are stored as plain JSON. The delete helpers remove the whole cache folder, the
 * user-info file, the user directory or the chat database.
 */
package com.velvovik.library.util;

import com.velvovik.library.Config;
import com.velvovik.library.data.AccountInfoData;
import com.velvovik.library.data.ContactAndGroupListData;
import com.velvovik.library.data.FavourateListData;
import com.velvovik.library.data.FileListData;
import com.velvovik.library.data.MessageListData;
import com.velvovik.library.data.PhotoFriendInfoListData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

public class UtilOffline {

    /**
     * Both slashes matter: getCachePath appends this straight onto the root, and subfolder
     * constants are appended after it, so they carry no leading slash and end in one so a file
     * name can follow.
     */
    private final static String CACHEPATH = "/cache/";
    public static final String CACHEPATH_CONTACTS_AND_GROUP = ".contacts_and_group/";
    private final static String CACHEPATH_TEMP = ".temp/";
    public final static String CACHE_OPEN_TEMP_PATH = "open_temp_path/";
    public final static String CACHE_THUMNAIL = ".thumbnail/";
    /**
     * Subfolder that holds most of the JSON caches (favourites, last message, recent modified,
     * smart folders, storage listings).
     */
    private final static String CACHEPATH_FILE = "file/";
    /**
     * 保存最后一条信息的缓存文件名
     */
    private final static String CACHEPATH_FILENAME_CACHE = "last_message";
    /**
     * 最新更改信息的缓存文件名
     */
    private final static String CACHE_FILENAME_RECENT_MODIFIES = "recent_modified";

    private final static String CACHE_FILENAME_FAVOURATE = "favourate";
    /**
     * 用户信息缓存文件名
     */
    public final static String CACHE_FILENAME_USERINFO = "userinfo";
    private final static String FRIENDS_INFO_CACHE = "friends_info";

    /**
     * 二维码图片缓存
     */
    public final static String CACHE_FILE_QR_IMG = "qr_share.jpeg";

    /**
     * 通讯录缓存文件名
     */
    private final static String CACHE_FILENAME_CONTACTS_AND_GROUP = "contacts_and_group";

    public static final String CACHE_EXTENDMENU_ICON = ".extendmenu/";

    public static final String CACHE_FILE = "file";

    private final static String CACHE_MESSAGE_DATELINE = "dateline";


    public static String getCachePath() {
        return Config.getRootPath() + CACHEPATH;
    }

    /**
     * 当前应用进入指定相册后的缓存目录
     */
    public static String getPhotosCachePath() {
        // Built on Config.getPhotosRootPath rather than getRootPath, so the friends-info cache
        // lives under this root, not under getCachePath.
        return Config.getPhotosRootPath() + CACHEPATH;
    }

    public static String getCacheTempPath() {
        return Config.getRootPath() + CACHEPATH + CACHEPATH_TEMP;
    }

    public static String getOpenTempPath() {
        return Config.getRootPath() + CACHEPATH + CACHE_OPEN_TEMP_PATH;
    }

    /**
     * Removes the whole cache folder, including file/ and .contacts_and_group/, but not the
     * userinfo file, which sits directly under the root beside it.
     */
    public static void delCache() {
        Util.deleteFile(Config.getRootPath() + CACHEPATH);
    }

    public static void delUserInfo() {
        // The user-info file sits directly under the root rather than in the cache folder, so it
        // outlasts delCache and needs this separate call.
        String path = Config.getRootPath() + File.separator + CACHE_FILENAME_USERINFO;
        Util.deleteFile(path);
    }

    public static void delUserAppPath() {
        Util.deleteFile(Config.getUserPath());
    }

    public static void clearUserChatDb() {
        // The database name is appended with no separator, so this relies on Config.getUserPath
        // already ending in one.
        Util.deleteFile(Config.getUserPath() + UtilSQLite.DB_NAME_CHAT);
    }

    public static String objectToJson(Object obj) {
        String result;
        // A new Gson with default settings is made on every call; by Gson's default, fields
        // holding null are left out of the JSON.
        Gson gson = new Gson();
        result = gson.toJson(obj);
        return result;
    }

    public static void setUserInfoData(AccountInfoData data) {
        String str = objectToJson(data);
        // The JSON is run through Util.strEnDecodeXor before writing; getUserInfoData applies the
        // same call after reading, and the two steps must stay paired or stored user info will no
        // longer parse.
        str = Util.strEnDecodeXor(str);
        String fileName = Config.getRootPath() + File.separator + CACHE_FILENAME_USERINFO;
        DebugFlag.logInfo("UtilOffline", "fileName:" + fileName);
        UtilFile.writeFileData(fileName, str, "UTF-8");
    }

    public static AccountInfoData getUserInfoData() {
        String filePath = Config.getRootPath() + File.separator + CACHE_FILENAME_USERINFO;
        DebugFlag.logInfo("UserInfo", filePath);
        File file = new File(filePath);
        AccountInfoData data = null;
        // With no file, null is returned before any read.
        if (!file.exists()) {
            DebugFlag.logInfo("UserInfo", "not exist");
            return data;
        }
        String json = UtilFile.readFileData(filePath, "UTF-8");
        json = Util.strEnDecodeXor(json);
        // If parsing throws, data keeps its initial null, so callers get null both for a missing
        // file and for one that cannot be parsed.
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, AccountInfoData.class);
        } catch (JsonSyntaxException e) {
        } catch (IllegalArgumentException e) {
        }

        return data;
    }

    public static void setFavourateData(FavourateListData data) {
        String featurePath = getCachePath() + CACHEPATH_FILE + CACHE_FILENAME_FAVOURATE;

        convertJsonToFile(featurePath, data);
    }

    public static FileListData getRecentModified() {
        // This empty instance is what comes back if parsing throws, while a missing file returns
        // null instead; callers can therefore get an empty object for an unreadable file.
        FileListData data = new FileListData();

        String filePath = getCachePath() + CACHEPATH_FILE + CACHE_FILENAME_RECENT_MODIFIES;
        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        String json = UtilFile.readFileData(filePath, "UTF-8");
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, FileListData.class);
        } catch (JsonSyntaxException e) {
        } catch (IllegalArgumentException e) {
        }
        return data;

    }

    /**
     * 保存消息内容
     *
     * @param data 信息对象
     */
    public static void setMessageContent(com.velvovik.library.data.MessageListData data) {
        String filePath = getCachePath() + CACHEPATH_FILE + CACHEPATH_FILENAME_CACHE;
        convertJsonToFile(filePath, data);

    }

    /**
     * 捞取消息内容
     *
     * @return 信息对象
     */
    public static MessageListData getMessageContent() {
        String filePath = getCachePath() + CACHEPATH_FILE + CACHEPATH_FILENAME_CACHE;
        // As in getRecentModified: null for a missing file, this empty instance if parsing throws.
        MessageListData data = new MessageListData();
        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        String json = UtilFile.readFileData(filePath, "UTF-8");
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, com.velvovik.library.data.MessageListData.class);
        } catch (JsonSyntaxException e) {
        } catch (IllegalArgumentException e) {
        }
        return data;
    }


    public static void setFriendsInfoContent(PhotoFriendInfoListData result) {
        // Lives under the photos root, see getPhotosCachePath; getFriendsInfoContent must build
        // the same path.
        String filePath = getPhotosCachePath() + CACHEPATH_FILE + FRIENDS_INFO_CACHE;
        convertJsonToFile(filePath, result);
    }

    public static PhotoFriendInfoListData getFriendsInfoContent() {
        String filePath = getPhotosCachePath() + CACHEPATH_FILE + FRIENDS_INFO_CACHE;
        PhotoFriendInfoListData data = new PhotoFriendInfoListData();
        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        String json = UtilFile.readFileData(filePath, "UTF-8");
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, PhotoFriendInfoListData.class);
        } catch (JsonSyntaxException e) {
        } catch (IllegalArgumentException e) {
        }
        return data;
    }

    public static void setRecentModified(FileListData data) {
        String cacheFolderPath = getCachePath() + CACHEPATH_FILE + CACHE_FILENAME_RECENT_MODIFIES;
        convertJsonToFile(cacheFolderPath, data);
    }

    public static FileListData getSmartFolder(int mountID) {
        FileListData data = new FileListData();
        // Each mount gets its own file beside the recent-modified cache; for mountID 7 the name is
        // recent_modified_7 in the file/ subfolder, and setSmartFolder builds the same name.
        String filePath = getCachePath() + CACHEPATH_FILE + CACHE_FILENAME_RECENT_MODIFIES + "_" + mountID;
        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        String json = UtilFile.readFileData(filePath, "UTF-8");
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, FileListData.class);
        } catch (JsonSyntaxException e) {
        } catch (IllegalArgumentException e) {
        }
        return data;
    }

    public static void setSmartFolder(FileListData data, int mountID) {
        String cacheFolderPath = getCachePath() + CACHEPATH_FILE + CACHE_FILENAME_RECENT_MODIFIES + "_" + mountID;
        convertJsonToFile(cacheFolderPath, data);
    }

    public static void setStorageData(FileListData data, int sort, int mountId, String fullPath, int orderType, int order) {
        // An empty path becomes the literal "%2F" so the key segment is never empty; other paths
        // go through URLEncoder.encodeUTF8, which can keep slashes out of the file name.
        fullPath = fullPath.length() == 0 ? "%2F" : URLEncoder.encodeUTF8(fullPath);
        String strMid = String.valueOf(mountId) + "_" + fullPath;

        // Every parameter becomes part of the file name, so each sort and order combination is
        // cached separately; mountId 3, empty path, sort 1, orderType 0, order 1 gives
        // 3_%2F_1_0_1.
        String filePath = getCachePath() + CACHEPATH_FILE + strMid + "_" + sort + "_" + orderType + "_" + order;
        convertJsonToFile(filePath, data);

    }

    public static void setContactAndGroupData(ContactAndGroupListData data) {
        String filePath = getCachePath() + CACHEPATH_CONTACTS_AND_GROUP + CACHE_FILENAME_CONTACTS_AND_GROUP;
        convertJsonToFile(filePath, data);
    }

    /**
     * Shared writer for the plain-JSON caches; unlike setUserInfoData it applies no
     * Util.strEnDecodeXor step.
     */
    private static void convertJsonToFile(String filePath, Object data) {
        String json = objectToJson(data);

        UtilFile.writeFileData(filePath, json, "UTF-8");
    }
}
