package com.ch999.xpush.util;

import android.app.Application;
import android.text.TextUtils;

/**
 * The app's push entry. Tags and alias are kept in SettingSPUtils, so what was set before
 * registration is what the push channel gets. The vendor push SDK needs a device, so on the JVM
 * register() only marks the client registered; the device token stays empty until the push
 * receiver stores one.
 */
public class JiujiPush {
    private static final JiujiPush INSTANCE = new JiujiPush();

    private Application application;
    private int platformCode;
    private Class<?> receiverClass;
    private boolean registered;

    public static JiujiPush getInstance() {
        return INSTANCE;
    }

    /**
     * @param platformCode the app's code on the push server
     * @param receiverClass receiver of the push messages
     */
    public void initPushClient(Application application, int platformCode, Class<?> receiverClass) {
        this.application = application;
        this.platformCode = platformCode;
        this.receiverClass = receiverClass;
        SettingSPUtils.getInstance().init(application);
    }

    public void register() {
        if (application == null) {
            throw new IllegalStateException("initPushClient must be called before register");
        }
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    /**
     * @param tags comma-separated tags; they replace the tags set before
     */
    public void addTags(String tags) {
        SettingSPUtils.getInstance().setTags(tags);
    }

    public void bindAlias(String alias) {
        SettingSPUtils.getInstance().setAlias(alias);
    }

    /**
     * Unbinds only the alias bound last; another alias leaves it bound.
     */
    public void unBindAlias(String alias) {
        if (TextUtils.equals(alias, SettingSPUtils.getInstance().getAlias())) {
            SettingSPUtils.getInstance().setAlias("");
        }
    }
}
