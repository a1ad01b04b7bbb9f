/*
 * Shows the followed products by answering true to the shared list screen's switch.
 */
package com.ch999.user.view;

/** The followed products (https://m.shop.example/member/favorite). */
public class CollectionActivity extends CollectionOrHistoryActivity {
    @Override
    protected boolean isCollection() {
        return true;
    }
}
