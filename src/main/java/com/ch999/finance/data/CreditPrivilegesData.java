package com.ch999.finance.data;

import java.util.List;

/** The credit privileges answer as a whole (CreditPrivilegePresenter reads the whole response JSON): its code, message and the privileges. */
public class CreditPrivilegesData {
    private int code;
    private String msg;
    private List<PrivilegeBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PrivilegeBean> getData() {
        return data;
    }

    public void setData(List<PrivilegeBean> data) {
        this.data = data;
    }

    /** One privilege of the member's credit: its name and what it gives. */
    public static class PrivilegeBean {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
