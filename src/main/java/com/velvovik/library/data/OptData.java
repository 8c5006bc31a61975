/*
 * Holds one action attached to a message: its type, display name, url, browser and sso flags, and
 * an opt string, all read from a JSON object by create. MessageData.create builds these from its
 * opts array and checks each one's type against "view".
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class OptData {
    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME = "name";
    private static final String KEY_URL = "url";
    private static final String KEY_BROWSER = "browser";
    private static final String KEY_SSO = "sso";
    private static final String KEY_OPT = "opt";
    private String opt;

    /**
     * Known values for type; TYPE_VIEW equals the literal that MessageData.create compares
     * against.
     */
    public static final String TYPE_REQUEST = "request",
             TYPE_URL = "url",
             TYPE_VIEW = "view";

    private String type;
    private String name;
    private String url;
    private boolean browser;
    private boolean sso;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a new instance every time and never null. Missing string keys become the empty
     * string and missing boolean keys become false, so getType is non-null after create.
     */
    public static OptData create(JSONObject object){
        OptData data = new OptData();
        data.setType(object.optString(KEY_TYPE));
        data.setName(object.optString(KEY_NAME));
        data.setUrl(object.optString(KEY_URL));
        data.setBrowser(object.optBoolean(KEY_BROWSER));
        data.setSso(object.optBoolean(KEY_SSO));
        data.setOpt(object.optString(KEY_OPT));

        return data;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public boolean isSso() {
        return sso;
    }

    public void setSso(boolean sso) {
        this.sso = sso;
    }

    public boolean isBrowser() {
        return browser;
    }

    public void setBrowser(boolean browser) {
        this.browser = browser;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Named opt values; this class stores opt as given and does not compare it with them.
     */
    public static final String OPT_VIEW_DEVICE = "view_device",
            OPT_OPEN_URL = "open_url",
            OPT_APPLY_ACCEPT = "apply_accept",
            OPT_INVITE_REJECT = "invite_reject",
            OPT_INVITE_ACCEPT = "invite_accept",
            OPT_VIEW_ORG_MEMBER = "view_org_member",
            OPT_VIEW_ORG_ROOT = "view_or_root",
            OPT_VIEW_FILE = "view_file";
}
