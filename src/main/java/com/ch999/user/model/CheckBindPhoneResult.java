/*
 * Read-only, with no setters; isBind is exposed as isIsBind, and both flags default to false when
 * absent.
 */
package com.ch999.user.model;

import com.ch999.jiujibase.model.DialogBean;

/**
 * Holds the answer of the bind-phone check.
 */
public class CheckBindPhoneResult {
    private boolean isBind;
    private boolean dialogFlag;
    private DialogBean dialog;

    public boolean isIsBind() {
        return isBind;
    }

    public boolean isDialogFlag() {
        return dialogFlag;
    }

    public DialogBean getDialog() {
        return dialog;
    }
}
