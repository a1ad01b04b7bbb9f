package com.ch999.commonModel;

/** An image captcha: the picture (base64 or URL) and the token the answer is checked against. */
public class CaptchaImgData {
    private String img;
    private String token;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
