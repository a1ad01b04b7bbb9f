package com.ch999.user.model;

/**
 * The answer to an exchanged code: the message of the result dialog and its button (text and link).
 * myCode is not sent by the backend; the view model sets it to the code that was exchanged.
 */
public class AddCouponResultBean {
    private String msg;
    private String buttonText;
    private String buttonLink;
    private String myCode;

    public String getMsg() {
        return msg;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getMyCode() {
        return myCode;
    }

    public void setMyCode(String myCode) {
        this.myCode = myCode;
    }
}
