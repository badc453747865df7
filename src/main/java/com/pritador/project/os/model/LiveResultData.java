package com.pritador.project.os.model;

/**
 * One live result site: the app it belongs to, its name and address.
 */
public class LiveResultData {

    private String appname;
    private String sitename;
    private String siteurl;

    public LiveResultData(String appname, String sitename, String siteurl) {
        this.appname = appname;
        this.sitename = sitename;
        this.siteurl = siteurl;
    }

    public String getSitename() {
        return sitename;
    }

    public String getSiteurl() {
        return siteurl;
    }
}
