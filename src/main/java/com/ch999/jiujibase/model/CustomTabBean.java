package com.ch999.jiujibase.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and, optionally, icon URLs for the selected and
 * unselected state.
 */
public class CustomTabBean implements CustomTabEntity {
    private String title;
    private String selectedIcon;
    private String unSelectedIcon;

    public CustomTabBean(String title) {
        this.title = title;
    }

    public CustomTabBean(String title, String selectedIcon, String unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getUnSelectedIcon() {
        return unSelectedIcon;
    }
}
