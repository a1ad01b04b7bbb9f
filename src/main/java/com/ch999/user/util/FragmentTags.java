package com.ch999.user.util;

/** Values of the "tag" extra naming the fragment a user screen hosts. */
public class FragmentTags {
    public static final String newUserCenterFragmentTag = "newUserCenterFragment";
    public static final String userSettingFragmentTag = "userSettingFragment";
    public static final String userSuggestFragmentTag = "userSuggestFragment";
}
