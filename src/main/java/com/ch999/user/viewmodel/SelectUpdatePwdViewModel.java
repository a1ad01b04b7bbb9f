package com.ch999.user.viewmodel;

import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.user.view.SelectUpdatePwdActivity;

/**
 * View model of the select screen (choose how to verify a password change or a WeChat unbind); the
 * screen only opens the next screen, so it holds no state.
 */
public class SelectUpdatePwdViewModel extends BaseViewModel<SelectUpdatePwdActivity> {
}
