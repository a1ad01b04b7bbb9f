/*
 * Carries one staff card's data as five strings, each with a getter and a setter and no other
 * logic. Because it implements Serializable, a whole instance can be put into an Intent or Bundle
 * extra.
 */
package com.ch999.user.model;

import java.io.Serializable;

/** One exclusive service staff member of the user centre ("order/callUs/v1"). */
public class ServiceStaffBean implements Serializable {
    /**
     * The staff id is kept as text rather than a number, so no numeric parsing or overflow applies
     * to it.
     */
    private String ch999Id;
    private String ch999Name;
    private String avatar;
    private String jobName;
    /**
     * Stays null unless the data or setServiceUrl fills it, because no field here has a default.
     */
    private String serviceUrl;

    public String getCh999Id() {
        return ch999Id;
    }

    public void setCh999Id(String ch999Id) {
        this.ch999Id = ch999Id;
    }

    public String getCh999Name() {
        return ch999Name;
    }

    public void setCh999Name(String ch999Name) {
        this.ch999Name = ch999Name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
