package com.ch999.imjiuji.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The chat's order list dialog. Only its host contract is used so far (the watch-record dialog keeps
 * a host that implements it); the list itself comes with the screens that open it.
 */
public class IMOrderListDialogFragment extends DialogFragment {
    /** Implemented by a chat host that takes orders chosen in the dialog. */
    public interface OnOrderListListener {
    }
}
