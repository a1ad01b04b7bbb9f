/*
 * Plain holder for one installed app's package, activity class and display name, read and written
 * only through its getters and setters.
 */
package com.ch999.util;

/** An installed app: package, launcher activity class and display name. */
public class AppData {
    private String apppkg;
    private String appcls;
    private String appname;

    public String getApppkg() { return apppkg; }
    public void setApppkg(String apppkg) { this.apppkg = apppkg; }
    public String getAppcls() { return appcls; }
    public void setAppcls(String appcls) { this.appcls = appcls; }
    public String getAppname() { return appname; }
    public void setAppname(String appname) { this.appname = appname; }
}
