/*
 * One mutable flag that defaults to false, so an answer without the field reads as switched off.
 */
package com.ch999.user.model;

/** The user's clipboard reading switch ("member/getUserClipboardSwitch/v1"). */
public class ClipboardPermissionInfo {
    private boolean clipboardSwitch;

    public boolean isClipboardSwitch() {
        return clipboardSwitch;
    }

    public void setClipboardSwitch(boolean clipboardSwitch) {
        this.clipboardSwitch = clipboardSwitch;
    }
}
