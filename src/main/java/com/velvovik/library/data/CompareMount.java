/*
 * Describes one mount: its owning organisation, its creator or admin, usage and quota figures, and
 * display fields. It can be parsed from several server response shapes. create(JSONObject) reads
 * list entries with member_* keys and also decodes the property JSON into MountPropertyData.
 * createSearch reads search entries with admin_* keys and the background key. create(Bundle) and
 * create(Bundle, int) unwrap a code and a response string, filling the mount only on code 200 and
 * otherwise keeping the error code and message. createHeader builds a row that carries only a
 * title, and the last-message and new-flag fields are filled through their setters, never by these
 * parsers.
 */
package com.velvovik.library.data;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CompareMount extends BaseData {

    private int mountId;
    private String name;
    private String email;
    private int memberId;

    public enum MemberType {
        SUPER_MANAGER, MANAGER, MEMBER, BOOKER
    }

    private int orgId;
    private String orgName;
    private String orgLogUrl;
    private long orgUse;
    private long use;
    private String orgDesc;
    private String orgBackgroud;

    /**
     * Stays -1 until a parser sets it, and optInt gives 0, not -1, when member_type is absent. So
     * -1 remains only on headers, bare instances and non-200 Bundle results.
     */
    private int type = -1;
    private long orgTotal;
    private long total;


    private static final String KEY_MOUNTID = "mount_id";

    private static final String KEY_MEMBER_NAME = "member_name";

    private static final String KEY_MEMBER_ID = "member_id";

    private static final String KEY_MEMBER_TYPE = "member_type";

    private static final String KEY_MEMBER_EMAIL = "member_email";

    private static final String KEY_ORGID = "org_id";
    private static final String KEY_ORGNAME = "org_name";
    private static final String KEY_ORG_LOG_URL = "org_logo_url";
    private static final String KEY_ORG_DESCRIPTION = "org_description";

    private static final String KEY_SIZE_USE = "size_use";

    private static final String KEY_SIZE_ORG_USE = "size_org_use";

    private static final String KEY_ORG_TYPE = "org_type";
    private static final String KEY_SIZE_TOTAL = "size_total";
    private static final String KEY_SIZE_ORG_TOTAL = "size_org_total";

    private static final String KEY_ORG_FIND = "org_find";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_ORG_BACKGROUND = "org_background";
    private static final String KEY_MEMBER_COUNT = "member_count";
    private static final String KEY_PROPERTY = "property";
    private static final String KEY_ADMIN_NAME = "admin_name";

    private static final String KEY_ADMIN_ID = "admin_id";

    private static final String KEY_ADD_DATELINE = "add_dateline";

    /**
     * True only on rows made by createHeader, where name holds the header title and every other
     * field keeps its default.
     */
    private boolean isHeader;
    /**
     * Starts as an empty string rather than null; no parser here reads it, so it changes only
     * through setLastMsg.
     */
    private String lastMsg = "";
    private long lastMsgDateline;
    private boolean hasNew;

    private int memberCount;

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getOrgBackgroud() {
        return orgBackgroud;
    }

    public void setOrgBackgroud(String orgBackgroud) {
        this.orgBackgroud = orgBackgroud;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getLastMsgDateline() {
        return lastMsgDateline;
    }

    public void setLastMsgDateline(long lastMsgDateline) {
        this.lastMsgDateline = lastMsgDateline;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getProperty() {
        return property;
    }

    /**
     * Replaces only the raw string. mountPropertyData is derived from property only in
     * create(JSONObject) and the full constructor, so it is not refreshed here.
     */
    public void setProperty(String property) {
        this.property = property;
    }

    private String property;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrgLogUrl() {
        return orgLogUrl;
    }

    public void setOrgLogUrl(String orgLogUrl) {
        this.orgLogUrl = orgLogUrl;
    }

    public CompareMount() {
    }

    /**
     * Builds a mount from known values: textName becomes the creator name returned by
     * getCreaterName, isFind becomes orgFind, and t becomes the member type. email, memberId and
     * memberCount are not parameters and keep their defaults. property is decoded into
     * MountPropertyData at once, as create(JSONObject) does.
     */
    public CompareMount(int mountid, String textName, int orgid, String textorgName, long useSize, long totalSize, long orgUseSize, long orgTotalSize, String orgUrl, String orgDescription, boolean isFind, int t, String orgbg, String infoProperty, int owner_org_type, long add_dateline) {
        mountId = mountid;
        name = textName;
        orgId = orgid;
        orgName = textorgName;
        use = useSize;
        total = totalSize;
        orgUse = orgUseSize;
        orgTotal = orgTotalSize;
        orgDesc = orgDescription;
        orgLogUrl = orgUrl;
        orgFind = isFind;
        type = t;
        orgBackgroud = orgbg;
        property = infoProperty;
        mountPropertyData = generateMountPropertyData(property);

        orgType = owner_org_type;
        addDateline = add_dateline;
    }

    public long getAddDateline() {
        return addDateline;
    }

    public void setAddDateline(long addDateline) {
        this.addDateline = addDateline;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public long getOrgTotal() {
        return orgTotal;
    }

    public void setOrgTotal(long orgTotal) {
        this.orgTotal = orgTotal;
    }

    public int getMountId() {
        return mountId;
    }

    //get creatername
    public String getCreaterName() {
        return name;
    }

    //set creatername
    public void setCreaterName(String creatername) {
        this.name = creatername;
    }

    //get orgid
    public int getOrgId() {
        return orgId;
    }

    //set orgid
    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    //get orgname
    public String getOrgName() {
        return orgName;
    }

    //set orgname
    public void setOrgName(String orgname) {
        this.orgName = orgname;
    }

    //get use
    public long getUse() {
        return use;
    }

    //set use
    public void setUse(long use) {
        this.use = use;
    }

    //get totalSize
    public long getTotal() {
        return total;
    }

    //set totalSize
    public void setTotal(long total) {
        this.total = total;
    }

    //get orguse
    public long getOrgUse() {
        return orgUse;
    }

    //set orguse
    public void setOrgUse(long orguse) {
        this.orgUse = orguse;
    }


    //set mountid
    public void setMountId(int mountid) {
        this.mountId = mountid;
    }


    /**
     * Read only by create(JSONObject) and the full constructor; every other factory leaves both at
     * 0.
     */
    private int orgType;
    private long addDateline;


    /**
     * Reads a list entry, returning null for null input. The creator comes from member_name and
     * member_id, and the background from org_background. Unlike the other parsers, it also reads
     * property, org_type and add_dateline.
     */
    public static CompareMount create(JSONObject rsp) {

        if (rsp == null) {
            return null;
        }

        CompareMount compareMount = new CompareMount();
        compareMount.setMountId(rsp.optInt(KEY_MOUNTID));
        compareMount.setCreaterName(rsp.optString(KEY_MEMBER_NAME));
        compareMount.setEmail(rsp.optString(KEY_MEMBER_EMAIL));
        compareMount.setMemberId(rsp.optInt(KEY_MEMBER_ID));

        compareMount.setType(rsp.optInt(KEY_MEMBER_TYPE));

        compareMount.setOrgId(rsp.optInt(KEY_ORGID));
        compareMount.setOrgName(rsp.optString(KEY_ORGNAME));

        compareMount.setOrgUse(rsp.optLong(KEY_SIZE_ORG_USE));
        compareMount.setOrgTotal(rsp.optLong(KEY_SIZE_ORG_TOTAL));
        compareMount.setOrgLogUrl(rsp.optString(KEY_ORG_LOG_URL));

        compareMount.setUse(rsp.optLong(KEY_SIZE_USE));
        compareMount.setTotal(rsp.optLong(KEY_SIZE_TOTAL));
        compareMount.setOrgDesc(rsp.optString(KEY_ORG_DESCRIPTION));
        // True only when org_find is exactly 1; a value of 0 or 2, or a missing key, all give
        // false.
        compareMount.setOrgFind(rsp.optInt(KEY_ORG_FIND) == 1);
        compareMount.setOrgBackgroud(rsp.optString(KEY_ORG_BACKGROUND));
        compareMount.setMemberCount(rsp.optInt(KEY_MEMBER_COUNT, 0));
        compareMount.setProperty(rsp.optString(KEY_PROPERTY));

        compareMount.setOrgType(rsp.optInt(KEY_ORG_TYPE));
        compareMount.setAddDateline(rsp.optLong(KEY_ADD_DATELINE));

        // Runs after setProperty because it decodes the value just stored. A property that isn't a
        // JSON object leaves mountPropertyData null.
        compareMount.mountPropertyData = generateMountPropertyData(compareMount.getProperty());


        return compareMount;
    }

    /**
     * Reads a search result entry. Unlike create, it takes the creator from admin_name and
     * admin_id and the background from the background key. It reads none of property, org_type or
     * add_dateline, so those keep their defaults and mountPropertyData stays null.
     */
    public static CompareMount createSearch(JSONObject rsp) {

        if (rsp == null) {
            return null;
        }

        CompareMount compareMount = new CompareMount();
        compareMount.setMountId(rsp.optInt(KEY_MOUNTID));
        compareMount.setCreaterName(rsp.optString(KEY_ADMIN_NAME));
        compareMount.setEmail(rsp.optString(KEY_MEMBER_EMAIL));
        compareMount.setMemberId(rsp.optInt(KEY_ADMIN_ID));

        compareMount.setType(rsp.optInt(KEY_MEMBER_TYPE));

        compareMount.setOrgId(rsp.optInt(KEY_ORGID));
        compareMount.setOrgName(rsp.optString(KEY_ORGNAME));

        compareMount.setOrgUse(rsp.optLong(KEY_SIZE_ORG_USE));
        compareMount.setOrgTotal(rsp.optLong(KEY_SIZE_ORG_TOTAL));
        compareMount.setOrgLogUrl(rsp.optString(KEY_ORG_LOG_URL));

        compareMount.setUse(rsp.optLong(KEY_SIZE_USE));
        compareMount.setTotal(rsp.optLong(KEY_SIZE_TOTAL));
        compareMount.setOrgDesc(rsp.optString(KEY_ORG_DESCRIPTION));
        compareMount.setOrgFind(rsp.optInt(KEY_ORG_FIND) == 1);
        compareMount.setOrgBackgroud(rsp.optString(KEY_BACKGROUND));
        compareMount.setMemberCount(rsp.optInt(KEY_MEMBER_COUNT, 0));

        return compareMount;
    }

    /**
     * Unwraps a single-mount response. Returns null when the response string can't be parsed;
     * otherwise it always returns an object carrying the code. On 200 it reads the member_*
     * creator keys and org_background like create(JSONObject), but not member_count, property,
     * org_type or add_dateline. On any other code only the error fields are filled and type stays
     * -1.
     */
    public static CompareMount create(Bundle bundle) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }

        if (jsonObject == null) {
            return null;
        }

        CompareMount compareMount = null;
        int code = bundle.getInt("code");
        compareMount = new CompareMount();
        compareMount.setCode(code);

        if (code == 200) {
            compareMount.setMountId(jsonObject.optInt(KEY_MOUNTID));
            compareMount.setCreaterName(jsonObject.optString(KEY_MEMBER_NAME));
            compareMount.setEmail(jsonObject.optString(KEY_MEMBER_EMAIL));
            compareMount.setMemberId(jsonObject.optInt(KEY_MEMBER_ID));
            compareMount.setType(jsonObject.optInt(KEY_MEMBER_TYPE));
            compareMount.setOrgId(jsonObject.optInt(KEY_ORGID));
            compareMount.setOrgName(jsonObject.optString(KEY_ORGNAME));
            compareMount.setOrgUse(jsonObject.optLong(KEY_SIZE_ORG_USE));
            compareMount.setOrgTotal(jsonObject.optLong(KEY_SIZE_ORG_TOTAL));
            compareMount.setOrgLogUrl(jsonObject.optString(KEY_ORG_LOG_URL));
            compareMount.setUse(jsonObject.optLong(KEY_SIZE_USE));
            compareMount.setTotal(jsonObject.optLong(KEY_SIZE_TOTAL));
            compareMount.setOrgDesc(jsonObject.optString(KEY_ORG_DESCRIPTION));
            compareMount.setOrgFind(jsonObject.optInt(KEY_ORG_FIND) == 1);
            compareMount.setOrgBackgroud(jsonObject.optString(KEY_ORG_BACKGROUND));
        } else {
            compareMount.setErrorCode(jsonObject.optInt("error_code"));
            compareMount.setErrorMsg(jsonObject.optString("error_msg"));
        }
        return compareMount;
    }


    /**
     * Same shape as create(Bundle), but for a response that carries the admin_* keys. The mount id
     * comes from the argument rather than the JSON, and the background has a fallback.
     */
    public static CompareMount create(Bundle bundle, int mount_id) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(bundle.getString("response"));
        } catch (Exception e) {

        }

        if (jsonObject == null) {
            return null;
        }

        CompareMount compareMount = null;
        int code = bundle.getInt("code");
        compareMount = new CompareMount();
        compareMount.setCode(code);

        if (code == 200) {
            compareMount.setMountId(mount_id);
            compareMount.setCreaterName(jsonObject.optString(KEY_ADMIN_NAME));
            compareMount.setEmail(jsonObject.optString(KEY_MEMBER_EMAIL));
            compareMount.setMemberId(jsonObject.optInt(KEY_ADMIN_ID));
            compareMount.setType(jsonObject.optInt(KEY_MEMBER_TYPE));
            compareMount.setOrgId(jsonObject.optInt(KEY_ORGID));
            compareMount.setOrgName(jsonObject.optString(KEY_ORGNAME));
            compareMount.setOrgUse(jsonObject.optLong(KEY_SIZE_ORG_USE));
            compareMount.setOrgTotal(jsonObject.optLong(KEY_SIZE_ORG_TOTAL));
            compareMount.setOrgLogUrl(jsonObject.optString(KEY_ORG_LOG_URL));
            compareMount.setUse(jsonObject.optLong(KEY_SIZE_USE));
            compareMount.setTotal(jsonObject.optLong(KEY_SIZE_TOTAL));
            compareMount.setOrgDesc(jsonObject.optString(KEY_ORG_DESCRIPTION));
            compareMount.setOrgFind(jsonObject.optInt(KEY_ORG_FIND) == 1);
            // background wins when it is non-empty. TextUtils.isEmpty is true for null or an empty
            // value, and in that case org_background is used; for example, a missing background
            // with org_background set gives org_background's value.
            String background = jsonObject.optString(KEY_BACKGROUND);
            if (TextUtils.isEmpty(background)) {
                compareMount.setOrgBackgroud(jsonObject.optString(KEY_ORG_BACKGROUND));
            } else {
                compareMount.setOrgBackgroud(background);
            }

        } else {
            compareMount.setErrorCode(jsonObject.optInt("error_code"));
            compareMount.setErrorMsg(jsonObject.optString("error_msg"));
        }
        return compareMount;
    }


    /**
     * The header title is stored as the creator name, so getCreaterName returns it; isHeader is
     * what tells this row apart from a real mount.
     */
    public static CompareMount createHeader(String headName) {
        CompareMount compareMount = new CompareMount();
        compareMount.setHeader(true);
        compareMount.setCreaterName(headName);
        return compareMount;
    }

    /**
     * Derived from property. It is null when property was never decoded, is null, or isn't a JSON
     * object.
     */
    private MountPropertyData mountPropertyData;

    public MountPropertyData getMountPropertyData() {
        return mountPropertyData;
    }

    /**
     * Returns null for a null string, or for one that fails to parse as a JSON object (after
     * printing the stack trace). Otherwise it returns whatever MountPropertyData.create gives for
     * the parsed object.
     */
    private static MountPropertyData generateMountPropertyData(String property) {
        MountPropertyData tempMountPropertyData = null;

        if (property != null) {
            JSONObject propertyJsonObject = null;
            try {
                propertyJsonObject = new JSONObject(property);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (propertyJsonObject != null) {
                tempMountPropertyData = MountPropertyData.create(propertyJsonObject);
            }
        }
        return tempMountPropertyData;
    }


    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int id) {
        this.memberId = id;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public boolean isOrgFind() {
        return orgFind;
    }

    public void setOrgFind(boolean orgFind) {
        this.orgFind = orgFind;
    }

    /**
     * Set from org_find == 1 by the parsers, or from isFind in the constructor; false by default.
     */
    private boolean orgFind;

}
