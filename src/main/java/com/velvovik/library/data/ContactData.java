/*
 * Holds one contact or member record read from a JSON object with member_* and from_org_* keys.
 * create copies the basic fields. createShareMemeber does the same, but also prefixes the photo
 * path with a fixed host and reads the delete and edit permission flags, which create leaves
 * false. Both factories use optInt and optString, so missing keys give 0 or "", the same values
 * the constructor uses.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class ContactData {
    public static final int CONTACT_RIGHTS_VIEWER = 0;
    public static final int CONTACT_RIGHTS_EDITOR = 1;
    public static final int CONTACT_RIGHTS_OWNER = 2;

    private int id;
    private String email ;
    private String name ;
    private int fromOrgId ;
    private String photo;
    private String phone;
    private String fromOrgName;
    /**
     * Not read from JSON and left out of toString. It changes only through setSelected and starts
     * false.
     */
    private boolean selected;

    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_MEMBER_EMAIL = "member_email";
    private static final String KEY_MEMBER_NAME = "member_name";
    private static final String KEY_MEMBER_PHOTO = "member_photo";
    private static final String KEY_MEMBER_PHONE = "member_phone";

    private static final String KEY_FROM_ORG_ID = "from_org_id";
    private static final String KEY_FROM_ORG_NAME = "from_org_name";


    private static final String KEY_DEL_ENABLE = "del_enable";
    private static final String KEY_EDIT_ENABLE = "edit_enable";
    /**
     * Filled only by createShareMemeber. Otherwise both flags keep the Java default, false.
     */
    private boolean delEnable;
    private boolean editEnable;


    /**
     * Every string except photo starts as "", so photo is null only on instances built directly
     * and never passed through a factory.
     */
    public ContactData(){
        this.id = 0;
        this.email = "";
        this.name = "";
        this.fromOrgId = 0;
        this.phone = "";
        this.fromOrgName = "";

    }

    /**
     * jsonObject must be non-null, since methods are called on it directly. The method never
     * returns null, and the photo is stored exactly as given.
     */
    public static ContactData create(JSONObject jsonObject){

        ContactData data = new ContactData();

        data.setId(jsonObject.optInt(KEY_MEMBER_ID));
        data.setEmail(jsonObject.optString(KEY_MEMBER_EMAIL));
        data.setName(jsonObject.optString(KEY_MEMBER_NAME));
        data.setFromOrgId(jsonObject.optInt(KEY_FROM_ORG_ID));
        data.setPhoto(jsonObject.optString(KEY_MEMBER_PHOTO));

        data.setPhone(jsonObject.optString(KEY_MEMBER_PHONE));
        data.setFromOrgName(jsonObject.optString(KEY_FROM_ORG_NAME));

        return data;

    }

    public static ContactData createShareMemeber(JSONObject jsonObject)
    {
        ContactData data = new ContactData();

        data.setId(jsonObject.optInt(KEY_MEMBER_ID));
        data.setEmail(jsonObject.optString(KEY_MEMBER_EMAIL));
        data.setName(jsonObject.optString(KEY_MEMBER_NAME));
        data.setFromOrgId(jsonObject.optInt(KEY_FROM_ORG_ID));
        // If the photo string doesn't contain the fixed host prefix, the prefix is added to the
        // front. For example, "/img/a.png" becomes the host followed by "/img/a.png". A missing
        // photo, which optString returns as "", becomes the bare prefix.
        String photoe = jsonObject.optString(KEY_MEMBER_PHOTO);


        if(!photoe.contains("http://oss.aliyuncs.com"))
        {
            photoe = "http://oss.aliyuncs.com"+photoe;

        }
        data.setPhoto(photoe);

        data.setPhone(jsonObject.optString(KEY_MEMBER_PHONE));
        data.setFromOrgName(jsonObject.optString(KEY_FROM_ORG_NAME));


        // A flag is true only when the value is exactly 1. A missing key reads as 0, and 0 or any
        // other number gives false.
        data.setDelEnable(jsonObject.optInt(KEY_DEL_ENABLE)==1);
        data.setEditEnable(jsonObject.optInt(KEY_EDIT_ENABLE)==1);


        return data;

    }


    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getFromOrgId() {
        return fromOrgId;
    }
    public void setFromOrgId(int friendOrgId) {
        this.fromOrgId = friendOrgId;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getFromOrgName() {
        return fromOrgName;
    }
    public void setFromOrgName(String friendOrgName) {
        this.fromOrgName = friendOrgName;
    }


    /**
     * Multi-line text for debugging. It leaves out the selected flag and the permission flags.
     */
    @Override
    public String toString(){

        StringBuilder sb = new StringBuilder();
        sb.append("id is:"+this.id+"\n");
        sb.append("name is:"+this.name+"\n");
        sb.append("email is:"+this.email+"\n");
        sb.append("friendOrgId is:"+this.fromOrgId+"\n");
        sb.append("photo is:"+this.photo+"\n");
        sb.append("phone is:"+this.phone+"\n");
        sb.append("fromOrgName"+this.fromOrgName+"\n");
        return sb.toString();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    public boolean isDelEnable() {
        return delEnable;
    }
    public void setDelEnable(boolean delEnable) {
        this.delEnable = delEnable;
    }
    public boolean isEditEnable() {
        return editEnable;
    }
    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

}
