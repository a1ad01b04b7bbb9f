// SafeDialogUtil under the obfuscated name HomeFragment calls (a_2.c.g(dialog)): c is the shared
// instance and g shows a dialog safely.
package com.talraro.fastandroid.safe;

import android.app.Dialog;

public final class a_2 {
    public static final a_2 c = new a_2();

    private a_2() {
    }

    public void g(Dialog dialog) {
        SafeDialogUtil.INSTANCE.show(dialog);
    }
}
