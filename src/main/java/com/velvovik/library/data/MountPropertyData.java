/*
 * Holds one boolean for each permission name a mount can grant, and fills them from a list of
 * names. create reads the names from a JSON "permissions" array, and createSpecialPropertyData
 * takes them as arguments. createMySelfProperty writes the full name list as JSON in that same
 * shape, which create turns back into an object with every flag true. Names must match exactly,
 * and unrecognized ones are ignored. The object moves between Android components as a Parcelable
 * of eighteen bytes, one per flag.
 */
package com.velvovik.library.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MountPropertyData implements Parcelable {

    //文件读权限
    public static final String FILE_READ = "file_read";
    //文件编辑读权限
    public static final String FILE_WRITE = "file_write";
    //预览
    public static final String FILE_PREVIEW = "file_preview";
    //删除
    public static final String FILE_DELETE = "file_delete";
    //浏览回收站
    public static final String FILE_RECYCLE = "file_recycle";
    //永久删除
    public static final String FILE_DELETE_COM = "file_delete_com";
    //历史文件记录查看
    public static final String FILE_HISTORY = "file_history";
    //访问讨论组消息
    public static final String FILE_DISCUSS = "file_discuss";
    //获取外链
    public static final String FILE_LINK = "file_link";
    //上传文件
    public static final String FILE_UPLOAD = "file_upload";
    /**
     * Mapped to entGroup and entOrg by both factory methods.
     */
    public static final String ENT_GROUP = "ent_group";
    public static final String ENT_ORG = "ent_org";
    //成员管理
    public static final String ENT_MEMBER = "ent_member";
    //删除文件库
    public static final String ORG_DELETE = "org_delete";
    /**
     * Mapped to orgUpgrade by both factory methods.
     */
    public static final String ORG_UPGRADE = "org_upgrade";
    //文件库添加成员
    public static final String ORG_MEMBER = "org_member";
    //管理员设置权限
    public static final String ORG_ADMIN = "org_admin";
    //退出文件库
    public static final String ORG_QUIT = "org_quit";
    /**
     * Contains each of the eighteen permission constants once, in an order different from the
     * field and parcel order. Only createMySelfProperty reads it, so a new permission must be
     * listed here to be part of the full set.
     */
    private static final String[] ALL_PROPERTY = new String[]{
            FILE_UPLOAD,
            ENT_GROUP,
            ENT_ORG,
            ENT_MEMBER,
            ORG_DELETE,
            ORG_MEMBER,
            ORG_UPGRADE,
            ORG_ADMIN,
            ORG_QUIT,
            FILE_READ,
            FILE_WRITE,
            FILE_PREVIEW,
            FILE_DELETE,
            FILE_RECYCLE,
            FILE_DELETE_COM,
            FILE_HISTORY,
            FILE_DISCUSS,
            FILE_LINK
    };

    /**
     * Every flag defaults to false. Only the factory methods and the Parcel creator assign them,
     * and there are no setters, so an instance does not change after it is built.
     */
    private boolean fileRead;
    private boolean fileWrite;
    private boolean filePreview;
    private boolean fileDelete;
    private boolean fileRecycle;
    private boolean fileDeleteCom;
    private boolean fileHistory;
    private boolean fileDiscuss;
    private boolean fileLink;
    private boolean fileUpload;
    private boolean entGroup;
    private boolean entOrg;
    private boolean entMember;
    private boolean orgDelete;
    private boolean orgUpgrade;
    private boolean orgMember;
    private boolean orgAdmin;
    private boolean orgQuit;

    /**
     * Each accessor returns its own flag alone; none consults another, so for example fileWrite
     * being true does not make isFileRead true.
     */
    public boolean isFileRead() {
        return fileRead;
    }

    public boolean isFileWrite() {
        return fileWrite;
    }

    public boolean isFilePreview() {
        return filePreview;
    }

    public boolean isFileDelete() {
        return fileDelete;
    }

    public boolean isFileRecycle() {
        return fileRecycle;
    }

    public boolean isFileDeleteCom() {
        return fileDeleteCom;
    }

    public boolean isFileHistory() {
        return fileHistory;
    }

    public boolean isFileDiscuss() {
        return fileDiscuss;
    }

    public boolean isFileLink() {
        return fileLink;
    }

    public boolean isFileUpload() {
        return fileUpload;
    }

    public boolean isEntGroup() {
        return entGroup;
    }

    public boolean isEntOrg() {
        return entOrg;
    }

    public boolean isEntMember() {
        return entMember;
    }

    public boolean isOrgDelete() {
        return orgDelete;
    }

    public boolean isOrgUpgrade() {
        return orgUpgrade;
    }

    public boolean isOrgMember() {
        return orgMember;
    }

    public boolean isOrgAdmin() {
        return orgAdmin;
    }

    public boolean isOrgQuit() {
        return orgQuit;
    }

    /**
     * Returns null for a null object. A missing permissions array gives an instance with all flags
     * false, and a name listed twice just sets the same flag again.
     */
    public static MountPropertyData create(JSONObject object) {
        if (object == null) {
            return null;
        }
        MountPropertyData propertyData = new MountPropertyData();

        JSONArray array = object.optJSONArray("permissions");
        String tempString;

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // The comparison below is exact and case-sensitive, so "FILE_READ" sets no flag
                // while "file_read" does.
                tempString = array.optString(i);

                // This chain and the one in createSpecialPropertyData map names to fields in the
                // same way and must be changed together.
                if (FILE_DELETE.equals(tempString)) {
                    propertyData.fileDelete = true;
                } else if (FILE_DELETE_COM.equals(tempString)) {
                    propertyData.fileDeleteCom = true;
                } else if (FILE_HISTORY.equals(tempString)) {
                    propertyData.fileHistory = true;
                } else if (FILE_DISCUSS.equals(tempString)) {
                    propertyData.fileDiscuss = true;
                } else if (FILE_LINK.equals(tempString)) {
                    propertyData.fileLink = true;
                } else if (FILE_READ.equals(tempString)) {
                    propertyData.fileRead = true;
                } else if (FILE_WRITE.equals(tempString)) {
                    propertyData.fileWrite = true;
                } else if (FILE_PREVIEW.equals(tempString)) {
                    propertyData.filePreview = true;
                } else if (FILE_RECYCLE.equals(tempString)) {
                    propertyData.fileRecycle = true;
                } else if (FILE_UPLOAD.equals(tempString)) {
                    propertyData.fileUpload = true;
                } else if (ENT_GROUP.equals(tempString)) {
                    propertyData.entGroup = true;
                } else if (ENT_ORG.equals(tempString)) {
                    propertyData.entOrg = true;
                } else if (ORG_ADMIN.equals(tempString)) {
                    propertyData.orgAdmin = true;
                } else if (ORG_DELETE.equals(tempString)) {
                    propertyData.orgDelete = true;
                } else if (ORG_QUIT.equals(tempString)) {
                    propertyData.orgQuit = true;
                } else if (ORG_UPGRADE.equals(tempString)) {
                    propertyData.orgUpgrade = true;
                } else if (ORG_MEMBER.equals(tempString)) {
                    propertyData.orgMember = true;
                } else if (ENT_MEMBER.equals(tempString)) {
                    propertyData.entMember = true;
                }
            }
        }

        return propertyData;
    }

    /**
     * Serializes with Gson a map holding one key, permissions, mapped to ALL_PROPERTY, which gives
     * {"permissions":["file_upload","ent_group",...]} with all eighteen names in array order.
     * Passing that string to new JSONObject and then to create yields an instance whose eighteen
     * flags are all true.
     */
    public static String createMySelfProperty() {
        Gson gson = new Gson();
        HashMap<String, String[]> map = new HashMap<>();
        map.put("permissions", ALL_PROPERTY);
        return gson.toJson(map);
    }

    /**
     * Sets a flag for each argument that equals one of the constants; null or unknown entries are
     * skipped, and calling it with no arguments gives all flags false. For example, (FILE_READ,
     * FILE_PREVIEW) gives an instance where only isFileRead and isFilePreview return true.
     */
    public static MountPropertyData createSpecialPropertyData(String... mount_property) {
        MountPropertyData propertyData = new MountPropertyData();

        // The loop reads from this copy of the argument array, not from the caller's array.
        mount_property = mount_property.clone();
        String tempString;
        for (int i = 0; i < mount_property.length; i++) {
            tempString = mount_property[i];

            if (FILE_DELETE.equals(tempString)) {
                propertyData.fileDelete = true;
            } else if (FILE_DELETE_COM.equals(tempString)) {
                propertyData.fileDeleteCom = true;
            } else if (FILE_HISTORY.equals(tempString)) {
                propertyData.fileHistory = true;
            } else if (FILE_DISCUSS.equals(tempString)) {
                propertyData.fileDiscuss = true;
            } else if (FILE_LINK.equals(tempString)) {
                propertyData.fileLink = true;
            } else if (FILE_READ.equals(tempString)) {
                propertyData.fileRead = true;
            } else if (FILE_WRITE.equals(tempString)) {
                propertyData.fileWrite = true;
            } else if (FILE_PREVIEW.equals(tempString)) {
                propertyData.filePreview = true;
            } else if (FILE_RECYCLE.equals(tempString)) {
                propertyData.fileRecycle = true;
            } else if (FILE_UPLOAD.equals(tempString)) {
                propertyData.fileUpload = true;
            } else if (ENT_GROUP.equals(tempString)) {
                propertyData.entGroup = true;
            } else if (ENT_ORG.equals(tempString)) {
                propertyData.entOrg = true;
            } else if (ORG_ADMIN.equals(tempString)) {
                propertyData.orgAdmin = true;
            } else if (ORG_DELETE.equals(tempString)) {
                propertyData.orgDelete = true;
            } else if (ORG_QUIT.equals(tempString)) {
                propertyData.orgQuit = true;
            } else if (ORG_UPGRADE.equals(tempString)) {
                propertyData.orgUpgrade = true;
            } else if (ORG_MEMBER.equals(tempString)) {
                propertyData.orgMember = true;
            } else if (ENT_MEMBER.equals(tempString)) {
                propertyData.entMember = true;
            }
        }

        return propertyData;
    }


    /**
     * Reads eighteen bytes in the same order writeToParcel writes them and treats any nonzero byte
     * as true. A field added or moved on one side must be added or moved at the same position on
     * the other, or every later flag is read into the wrong field.
     */
    public static final Parcelable.Creator<MountPropertyData> CREATOR = new Creator<MountPropertyData>() {
        @Override
        public MountPropertyData createFromParcel(Parcel source) {
            MountPropertyData cus = new MountPropertyData();
            // fileRead is byte 0 and orgQuit is byte 17, the same positions writeToParcel uses.
            cus.fileRead = source.readByte() != 0;
            cus.fileWrite = source.readByte() != 0;
            cus.filePreview = source.readByte() != 0;
            cus.fileDelete = source.readByte() != 0;
            cus.fileRecycle = source.readByte() != 0;
            cus.fileDeleteCom = source.readByte() != 0;
            cus.fileHistory = source.readByte() != 0;
            cus.fileDiscuss = source.readByte() != 0;
            cus.fileLink = source.readByte() != 0;
            cus.fileUpload = source.readByte() != 0;
            cus.entGroup = source.readByte() != 0;
            cus.entOrg = source.readByte() != 0;
            cus.entMember = source.readByte() != 0;
            cus.orgDelete = source.readByte() != 0;
            cus.orgUpgrade = source.readByte() != 0;
            cus.orgMember = source.readByte() != 0;
            cus.orgAdmin = source.readByte() != 0;
            cus.orgQuit = source.readByte() != 0;
            return cus;
        }

        @Override
        public MountPropertyData[] newArray(int size) {
            return new MountPropertyData[size];
        }
    };

    /**
     * Zero, since the parcel holds only bytes and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one byte per flag, 1 for true and 0 for false, from fileRead through orgQuit. The
     * flags argument plays no part in the output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (fileRead ? 1 : 0));
        dest.writeByte((byte) (fileWrite ? 1 : 0));
        dest.writeByte((byte) (filePreview ? 1 : 0));
        dest.writeByte((byte) (fileDelete ? 1 : 0));
        dest.writeByte((byte) (fileRecycle ? 1 : 0));
        dest.writeByte((byte) (fileDeleteCom ? 1 : 0));
        dest.writeByte((byte) (fileHistory ? 1 : 0));
        dest.writeByte((byte) (fileDiscuss ? 1 : 0));
        dest.writeByte((byte) (fileLink ? 1 : 0));
        dest.writeByte((byte) (fileUpload ? 1 : 0));
        dest.writeByte((byte) (entGroup ? 1 : 0));
        dest.writeByte((byte) (entOrg ? 1 : 0));
        dest.writeByte((byte) (entMember ? 1 : 0));
        dest.writeByte((byte) (orgDelete ? 1 : 0));
        dest.writeByte((byte) (orgUpgrade ? 1 : 0));
        dest.writeByte((byte) (orgMember ? 1 : 0));
        dest.writeByte((byte) (orgAdmin ? 1 : 0));
        dest.writeByte((byte) (orgQuit ? 1 : 0));
    }
}
