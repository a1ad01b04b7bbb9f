package com.ch999.inventory.easy;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * A fragment's form of ResultDispatcher: the fragment hands each activity result here first, and it goes to the
 * handler waiting on the fragment's activity.
 */
public class EasyResultHandler {
    public static boolean handle(Fragment fragment, int requestCode, int resultCode, Intent data) {
        return ResultDispatcher.dispatch(fragment.getActivity(), requestCode, resultCode, data);
    }
}
