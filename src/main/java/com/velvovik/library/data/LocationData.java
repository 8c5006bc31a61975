/*
 * Holds one organization entry from a location search. It carries the id, name, description, logo,
 * background, creator name, member count, coordinates, a dateline, a distance and the password,
 * expires and sign values. create fills every field at once from flat JSON keys prefixed org_ or
 * geo_, except for the sign and expires keys.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class LocationData extends BaseData {


    /**
     * Keys for the password flag, the expiry and the signature; their values are stored as read,
     * with no check.
     */
    private static final String KEY_ORG_PASSWORD = "org_password";
    private static final String KEY_EXPIRES = "expires";
    private static final String KEY_SIGN = "sign";

    private static final String KEY_BACKGROUND = "org_background";
    private static final String KEY_MEMBER_NAME = "org_member_name";
    private static final String KEY_MEMBER_COUNT = "org_member_count";

    private static final String KEY_ORG_ID = "org_id";
    private static final String KEY_ORG_NAME = "org_name";
    private static final String KEY_ORG_LOGO = "org_logo";
    private static final String KEY_ORG_DISCRIPTION = "org_description";
    private static final String KEY_GEO_LATITUDE = "geo_latitude";
    private static final String KEY_GEO_LONGITUDE = "geo_longitude";
    private static final String KEY_GEO_DATELINE = "geo_dateline";
    private static final String KEY_GEO_DISTANCE = "geo_distance";

    /**
     * Starts as "", but create always overwrites it with optString, which also gives "" for a
     * missing key.
     */
    private String orgName = "";
    private int memberCount;
    private String creator;
    private String background;
    /**
     * Read with optDouble, so a missing or non-numeric geo_latitude or geo_longitude becomes NaN
     * rather than 0.
     */
    private double latitude;
    private double longtitude;
    private int orgId;
    private String orgDescription;

    private String orgLogo;
    /**
     * Read from geo_dateline with optLong; 0 when missing.
     */
    private long dateline;
    /**
     * Whole number from geo_distance; 0 when missing or non-numeric.
     */
    private int distance;

    private boolean orgPassword;
    /**
     * Raw expires number; nothing here converts it.
     */
    private int expires;
    private String sign;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgDescription() {
        return orgDescription;
    }

    public void setOrgDescription(String orgDescription) {
        this.orgDescription = orgDescription;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    /**
     * Returns null for a null object. Missing ints and longs read as 0 and missing strings read as
     * "".
     */
    public static LocationData create(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        LocationData data = new LocationData();
        data.setLongtitude(jsonObject.optDouble(KEY_GEO_LONGITUDE));
        data.setLatitude(jsonObject.optDouble(KEY_GEO_LATITUDE));
        data.setDateline(jsonObject.optLong(KEY_GEO_DATELINE));
        data.setDistance(jsonObject.optInt(KEY_GEO_DISTANCE));
        data.setOrgId(jsonObject.optInt(KEY_ORG_ID));
        data.setOrgName(jsonObject.optString(KEY_ORG_NAME));
        data.setOrgDescription(jsonObject.optString(KEY_ORG_DISCRIPTION));
        data.setOrgLogo(jsonObject.optString(KEY_ORG_LOGO));
        data.setOrgLogo(jsonObject.optString(KEY_ORG_LOGO));
        // For example, org_password 1 gives true, while 0, 2 or an absent key gives false.
        data.setOrgPassword(jsonObject.optInt(KEY_ORG_PASSWORD) == 1 ? true : false);
        data.setExpires(jsonObject.optInt(KEY_EXPIRES));
        data.setSign(jsonObject.optString(KEY_SIGN));
        data.setBackground(jsonObject.optString(KEY_BACKGROUND));
        // The creator field is filled from org_member_name, not from a key named creator.
        data.setCreator(jsonObject.optString(KEY_MEMBER_NAME));
        data.setMemberCount(jsonObject.optInt(KEY_MEMBER_COUNT));
        return data;
    }


    public boolean isOrgPassword() {
        return orgPassword;
    }

    public void setOrgPassword(boolean orgPassword) {
        this.orgPassword = orgPassword;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
