// Stand-in for the tab layout library's CustomTabEntity (not served): a tab's title.
package com.flyco.tablayout.listener;

public interface CustomTabEntity extends v1.CustomTabEntity {}
