/*
 * Holds the metadata of one stored file or folder: a mount id, a path, two hashes, a size, a
 * version and a directory flag. An instance can be built from a server JSON object through create,
 * from the full constructor, or from a Parcel through CREATOR. The same seven fields travel three
 * ways: they are read by key from JSON, written and read in a fixed order through a Parcel, and
 * serialized by Gson in toJsonString under their field names, which match the JSON keys.
 * getFullpath and getThumbSmall derive display values from the stored fields without changing
 * them.
 */
package com.velvovik.library.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvovik.library.Config;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ChatMetaData implements Parcelable {

    public static final String META_DATA_TYPE_TEXT = "text";
    public static final String META_DATA_TYPE_IMAGE = "image";
    public static final String META_DATA_TYPE_FILE = "file";
    public static final String META_DATA_TYPE_AUDIO = "audio";
    public static final String META_DATA_TYPE_VIDEO = "video";

    private int mount_id;
    private String fullpath;
    private String filehash;
    private String hash;
    private long filesize;
    private String version;
    /**
     * Only the value 1 makes getFullpath append a slash; any other value returns the path as
     * stored.
     */
    private int dir;

    public int getMount_id() {
        return mount_id;
    }

    public void setMount_id(int mount_id) {
        this.mount_id = mount_id;
    }

    /**
     * When dir is 1 the path gets one trailing slash: "docs" becomes "docs/", and "docs/" stays as
     * it is. The stored field is not changed, so Gson output and the Parcel still carry the raw
     * value.
     */
    public String getFullpath() {
        if (dir == 1) {
            return fullpath + (fullpath.endsWith("/") ? "" : "/");
        }

        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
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


    private static final String KEY_HASH = "hash";
    private static final String KEY_VERSION = "version";
    private static final String KEY_MOUNT_ID = "mount_id";
    private static final String KEY_FULLPATH = "fullpath";
    private static final String KEY_FILEHASH = "filehash";
    private static final String KEY_FILESIZE = "filesize";
    private static final String KEY_DIR = "dir";


    /**
     * Returns null for a null object. Otherwise every field is filled, and a missing or mistyped
     * key falls back to the opt* default (0 for the numbers), so absent values never throw.
     */
    public static ChatMetaData create(JSONObject response) {
        if (response == null) {
            return null;
        }

        ChatMetaData chatMetaData = new ChatMetaData();
        chatMetaData.setFilehash(response.optString(KEY_FILEHASH));
        chatMetaData.setMount_id(response.optInt(KEY_MOUNT_ID));
        chatMetaData.setHash(response.optString(KEY_HASH));
        chatMetaData.setFilesize(response.optLong(KEY_FILESIZE));
        chatMetaData.setVersion(response.optString(KEY_VERSION));
        chatMetaData.setFullpath(response.optString(KEY_FULLPATH));
        chatMetaData.setDir(response.optInt(KEY_DIR));
        return chatMetaData;
    }

    public ChatMetaData() {
    }

    public ChatMetaData(int mount_id, String fullpath, String filehash, String hash, long filesize, String version, int dir) {
        this.mount_id = mount_id;
        this.fullpath = fullpath;
        this.filehash = filehash;
        this.hash = hash;
        this.filesize = filesize;
        this.version = version;
        this.dir = dir;
    }

    /**
     * Gson reads the instance fields directly, so the keys are the field names, which equal the
     * KEY_ constants. The path is the stored one, without the slash getFullpath may add, and
     * static constants are not emitted.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Fills the format from Config with hash as the first argument and filehash as the second, so
     * the format's placeholders must expect them in that order.
     */
    public String getThumbSmall() {
        String url = Config.FILE_THUMBNAIL_FORMAT;
        return String.format(url, this.hash, this.filehash);
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mount_id);
        dest.writeString(this.fullpath);
        dest.writeString(this.filehash);
        dest.writeString(this.hash);
        dest.writeLong(this.filesize);
        dest.writeString(this.version);
        dest.writeInt(this.dir);
    }

    public static final Creator<ChatMetaData> CREATOR = new Creator<ChatMetaData>() {
        // Reads straight into the fields, bypassing the setters, in exactly the order
        // writeToParcel wrote them.
        public ChatMetaData createFromParcel(Parcel source) {
            ChatMetaData cus = new ChatMetaData();
            cus.mount_id = source.readInt();
            cus.fullpath = source.readString();
            cus.filehash = source.readString();
            cus.hash = source.readString();
            cus.filesize = source.readLong();
            cus.version = source.readString();
            cus.dir = source.readInt();
            return cus;
        }

        public ChatMetaData[] newArray(int size) {
            return new ChatMetaData[size];
        }
    };

    //get hash
    public String getHash() {
        return hash;
    }

    //set hash
    public void setHash(String hash) {
        this.hash = hash;
    }

    //get version
    public String getVersion() {
        return version;
    }

    //set version
    public void setVersion(String version) {
        this.version = version;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }
}
