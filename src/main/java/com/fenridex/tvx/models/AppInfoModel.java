/*
 * Gson-mapped configuration returned for the device: each field is filled from the JSON key named
 * in its @SerializedName, and most getters substitute a default when that key was missing. Two
 * nested types hold the testing flags and the individual portal or URL entries. The outer class
 * and both nested types are Serializable, so a parsed instance can be passed around whole.
 */
package com.fenridex.tvx.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInfoModel implements Serializable {

    @SerializedName("lock")
    private int lock;

    public String getTheme() {
        return theme;
    }

    @SerializedName("theme")
    private String theme;

    @SerializedName("note_title")

    private String note_title;
    @SerializedName("note_contact")
    private String note_contact;

    @SerializedName("price")
    private String price;

    @SerializedName("pin")
    private String pin_code;

    @SerializedName("is_trial")
    private int is_trial;

    @SerializedName("parent_control")
    private String parent_control;

    @SerializedName("parent_synced")
    private int parent_synced;
    private boolean is_google_pay;

    @SerializedName("plan_id")
    private String plan_id;

    /**
     * Filled from mac_registered, not from a key called success; getSuccess reads it, and it is
     * false when the key is absent.
     */
    @SerializedName("mac_registered")
    private boolean success;

    @SerializedName("mac_address")
    private String mac_address;

    @SerializedName("agent")
    private String agent;
    @SerializedName("home_url1")
    private String home_url1;
    @SerializedName("logo")
    private String logo;
    @SerializedName("portals")
    private List<UrlModel> portals;
    @SerializedName("images")

    private String images;
    @SerializedName("note_content")

    private String note_content;
    @SerializedName("expire_date")
    private String expiredDate;
    @SerializedName("bg")
    private String bg;

    public List<UrlModel> getPortals() {
        // A missing list yields a fresh empty ArrayList that is not stored, so items added to the
        // returned list are not kept in the model; getResult and getDns follow the same rule.
        return portals == null ? new ArrayList<>() : portals;
    }

    public String getHome_url1() {
        return home_url1;
    }

    public boolean isIs_google_pay() {
        return is_google_pay;
    }

    public String getAds() {
        return ads;

    }


    public String getImages() {
        return images;
    }

    public String getApiKey() {
        // Returns the tmdbKey JSON value under the name getApiKey.
        return tmdbKey;
    }

    @SerializedName("ads")
    private String ads;
    @SerializedName("urls")
    private List<UrlModel> result;
    @SerializedName("android_testing")
    private AndroidTestingModel testingModel;

    @SerializedName("tmdbKey")
    private String tmdbKey;

    public int getIs_trial() {
        return is_trial;
    }

    public void setIs_trial(int is_trial) {
        this.is_trial = is_trial;
    }

    public String getNote_content() {
        return note_content;
    }

    public String getNote_title() {
        return note_title;
    }

    public String getNote_contact() {
        return note_contact;
    }

    public String getPrice() {
        // Null and empty both fall back to 7.9; for example, a JSON price of "" reads as "7.9".
        return price==null||price.isEmpty()?"7.9":price;
    }

    public String getPin_code() {
        // Only null falls back to 0000, and an empty pin string is returned unchanged, unlike
        // getParent_control, which also replaces an empty value.
        return pin_code ==null?"0000": pin_code;
    }

    public String getParent_control() {
        return parent_control ==null || parent_control.isEmpty()?"0000": parent_control;
    }

    public int getParent_synced() {
        return parent_synced ;
    }

    @SerializedName("qr_url")
    private String qr_url;
    @SerializedName("qr_url_short")
    private String qr_url_short;
    public int getLock() {
        return lock;
    }
    @SerializedName("device_key")
    private String device_key;


    @SerializedName("sport")
    private String sport;

    public void setPin_code(String pin_code) {
        this.pin_code = pin_code;
    }

    public void setIs_google_pay(boolean is_google_pay) {
        this.is_google_pay = is_google_pay;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    @SerializedName("apk_url")
    private String apk_url;
    @SerializedName("apk_link")
    private String apk_link;
    @SerializedName("app_version")
    private String app_version;

    public boolean getSuccess(){
        return success;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getLogin() {
        return login;
    }

    @SerializedName("login")
    private String login;

    @SerializedName("dns")
    private List<String> dns;

    @SerializedName("qrcode")
    private String qrcode;
    @SerializedName("qrcode2")
    private String qrcode2;


    public String getSport() {
        return sport;
    }

    public String getMac_address() {
        return mac_address;
    }


    public String getQrcode() {
        return qrcode;
    }

    public String getQrcode2() {
        return qrcode2;
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getQr_url_short() {
        return qr_url_short;
    }

    public String getApp_version() {
        // Defaults to 1.0 when absent, the same value as LTVApp's default versionName.
        return app_version==null?"1.0":app_version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getApk_link() {
        return apk_link;
    }

    public String getLogo() {
        // Null and empty both become the empty string, so callers need only an isEmpty check;
        // getBG follows the same rule.
        return logo !=null &&!logo.isEmpty()? logo : "";
    }

    public String getBG() {
        return bg !=null &&!bg.isEmpty()? bg : "";
    }

    public String getAgent() {
        return agent;
    }

    public List<UrlModel> getResult() {
        if(result==null){
            return new ArrayList<>();
        }
        return result;
    }


    public String getExpiredDate() {
        // Never returns null: a missing expire_date comes back as an empty string.
        return expiredDate==null?"":expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }


    public List<String> getDns() {
        if(dns==null){
            return new ArrayList<>();
        }
        return dns;
    }

    public String getDevice_key() {
        return device_key;
    }

    public void setResult(List<UrlModel> result) {
        this.result = result;
    }

    public AndroidTestingModel getTestingModel() {
        // A missing android_testing object yields a new default whose vu and ibo flags are both
        // false.
        return testingModel==null?new AndroidTestingModel():testingModel;
    }

    /**
     * Holds two boolean flags read from the vu and ibo keys; Gson leaves them false when absent.
     */
    public static class AndroidTestingModel implements Serializable {
        @SerializedName("vu")
        private boolean is_vu;
        @SerializedName("ibo")
        private boolean is_ibo;

        public boolean isIs_vu() {
            return is_vu;
        }

        public boolean isIs_ibo() {
            return is_ibo;
        }
    }

    /**
     * One named entry with an id, type, url and protection marker; the setters let code build
     * entries without JSON.
     */
    public static class UrlModel implements Serializable {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public String getType() {
            return type;
        }

        @SerializedName("type")
        private String type;


        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        public String
                getUrl() {
            // Returns an empty string instead of null, so callers can test the length directly.
            return url==null?"":url;
        }

        @SerializedName("url")
        private String url;
        @SerializedName("is_protected")
        private String is_protected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIs_protected() {
            // Defaults to the string 0 when is_protected is missing; the value stays a string, not
            // a number.
            return is_protected==null?"0":is_protected;
        }
    }
}
