/*
 * Describes one file or folder entry, built from a JSON object by create. create works out the
 * full path, parent path and name from whichever of fullpath and filename are present, then copies
 * the remaining fields with opt defaults. A folder, marked by dir equal to 1, gets a trailing
 * slash on fullpath; any other entry has one trailing slash removed. fileUri, photoDateline and
 * sync are not read from JSON and keep their defaults until set.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

/**
 * 同步空间中的一个文件或文件夹（compare_sync 表的一行 / 服务器返回的文件项）
 */
public class FileData {

    private static final String KEY_FULLPATH = "fullpath";
    private static final String KEY_FILENAME = "filename";
    private static final String KEY_DIR = "dir";
    private static final String KEY_FILEHASH = "filehash";
    private static final String KEY_FILESIZE = "filesize";
    private static final String KEY_HASH = "hash";
    private static final String KEY_LAST_DATELINE = "last_dateline";
    private static final String KEY_LAST_MEMBER_ID = "last_member_id";
    private static final String KEY_LAST_MEMBER_NAME = "last_member_name";
    private static final String KEY_CREATE_MEMBER_ID = "create_member_id";
    private static final String KEY_CREATE_MEMBER_NAME = "create_member_name";
    private static final String KEY_CREATE_DATELINE = "create_dateline";
    private static final String KEY_VERSION = "version";
    private static final String KEY_MOUNT_ID = "mount_id";
    private static final String KEY_CMD = "cmd";

    private String fullpath = "";
    private String upFullpath = "";
    private String filename = "";
    private int dir;//1为文件夹
    private String filehash = "";
    private long filesize;
    /**
     * Filled from the JSON key hash, which is separate from filehash.
     */
    private String uuidHash = "";
    /**
     * Filled from last_dateline, whereas createTime comes from create_dateline.
     */
    private long dateline;
    private int lastMemberId;
    private String lastMemberName = "";
    private int createId;
    private String createMemberName = "";
    private long createTime;
    private String version = "";
    private int mountId;
    private String fileUri = "";//本地文件路径
    private long photoDateline;
    private boolean sync;//是否直传
    private int cmd = -1;//比对命令：0删除，-1不处理，其他为新增或修改，>=1000时记录版本

    /**
     * 比对列表中的一项，父目录由fullpath得出
     */
    public static FileData create(JSONObject json) {
        // With no parent path, upFullpath is derived from fullpath, and an entry without fullpath
        // returns null.
        return create(json, null);
    }

    /**
     * @param parentPath 所在目录，如 aaa/ ；为null时由fullpath得出
     */
    public static FileData create(JSONObject json, String parentPath) {
        if (json == null) {
            return null;
        }
        FileData data = new FileData();
        data.setDir(json.optInt(KEY_DIR));
        String name = json.optString(KEY_FILENAME);
        String path = json.optString(KEY_FULLPATH);
        // Without fullpath, the entry needs both a filename and parentPath, e.g. parentPath aaa/
        // and filename b.jpg give aaa/b.jpg; otherwise create returns null.
        if (path.length() == 0) {
            if (name.length() == 0 || parentPath == null) {
                return null;
            }
            path = parentPath + name;
        }
        // Drops one trailing slash so lastIndexOf finds the parent separator, e.g. aaa/bbb/ gives
        // bare aaa/bbb and index 3.
        String bare = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int index = bare.lastIndexOf('/');
        if (name.length() == 0) {
            // The name falls back to the last segment, bbb in that example; with no slash, index
            // is -1 and the whole bare path becomes the name.
            name = bare.substring(index + 1);
        }
        // For that example, dir 1 gives aaa/bbb/ and any other value gives aaa/bbb.
        data.setFullpath(data.getDir() == 1 ? bare + "/" : bare);
        // Without parentPath, the parent is everything up to and including the last slash, aaa/
        // here, or empty text for a top-level entry.
        data.setUpFullpath(parentPath != null ? parentPath : bare.substring(0, index + 1));
        data.setFilename(name);
        data.setFilehash(json.optString(KEY_FILEHASH));
        data.setFilesize(json.optLong(KEY_FILESIZE));
        data.setUuidHash(json.optString(KEY_HASH));
        data.setDateline(json.optLong(KEY_LAST_DATELINE));
        data.setLastMemberId(json.optInt(KEY_LAST_MEMBER_ID));
        data.setLastMemberName(json.optString(KEY_LAST_MEMBER_NAME));
        data.setCreateId(json.optInt(KEY_CREATE_MEMBER_ID));
        data.setCreateMemberName(json.optString(KEY_CREATE_MEMBER_NAME));
        data.setCreateTime(json.optLong(KEY_CREATE_DATELINE));
        data.setVersion(json.optString(KEY_VERSION));
        data.setMountId(json.optInt(KEY_MOUNT_ID));
        // A missing cmd becomes 1, not the field default -1, so such an entry counts as added or
        // changed rather than ignored.
        data.cmd = json.optInt(KEY_CMD, 1);
        return data;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getUpFullpath() {
        return upFullpath;
    }

    public void setUpFullpath(String upFullpath) {
        this.upFullpath = upFullpath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public String getFilehash() {
        return filehash;
    }

    public void setFilehash(String filehash) {
        this.filehash = filehash;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getUuidHash() {
        return uuidHash;
    }

    public void setUuidHash(String uuidHash) {
        this.uuidHash = uuidHash;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public int getLastMemberId() {
        return lastMemberId;
    }

    public void setLastMemberId(int lastMemberId) {
        this.lastMemberId = lastMemberId;
    }

    public String getLastMemberName() {
        return lastMemberName;
    }

    public void setLastMemberName(String lastMemberName) {
        this.lastMemberName = lastMemberName;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public String getCreateMemberName() {
        return createMemberName;
    }

    public void setCreateMemberName(String createMemberName) {
        this.createMemberName = createMemberName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMountId() {
        return mountId;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public long getPhotoDateline() {
        return photoDateline;
    }

    public void setPhotoDateline(long photoDateline) {
        this.photoDateline = photoDateline;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    /**
     * There is no setter, so cmd can only be set from JSON by create.
     */
    public int getCmd() {
        return cmd;
    }
}
