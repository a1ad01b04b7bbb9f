/*
 * Shows the browsing history by answering false to the shared list screen's switch.
 */
package com.ch999.user.view;

/** The browsing history (https://m.shop.example/member/history). */
public class HistoryActivity extends CollectionOrHistoryActivity {
    @Override
    protected boolean isCollection() {
        return false;
    }
}
