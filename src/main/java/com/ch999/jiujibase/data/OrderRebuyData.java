package com.ch999.jiujibase.data;

import com.ch999.jiujibase.model.DialogBean;
import java.util.List;

/**
 * Result of buying an order again: the cart rows added, or a dialog to show instead.
 */
public class OrderRebuyData {
    private List<Integer> basketId;
    private boolean dialogFlag;
    private DialogBean dialog;

    public List<Integer> getBasketId() {
        return basketId;
    }

    public void setBasketId(List<Integer> basketId) {
        this.basketId = basketId;
    }

    public boolean isDialogFlag() {
        return dialogFlag;
    }

    public void setDialogFlag(boolean dialogFlag) {
        this.dialogFlag = dialogFlag;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }
}
