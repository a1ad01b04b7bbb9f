// Replacement for cocosw BottomSheet (menu sheet dialog), called by real and obfuscated names; own code.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

/** A dialog at the bottom of the screen listing a menu's items; a tap passes the item id to the listener. */
public class BottomSheet extends Dialog {
    public BottomSheet(Activity activity, int theme) {
        super(activity, theme);
    }

    /** Obfuscated twins: A title, t sheet, p listener, y show. */
    public static class Builder {
        private final Activity activity;
        private final int theme;
        private CharSequence title;
        private int menuRes;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            // Theme 0 makes the sheet use the activity's default dialog theme, whereas the cocosw
            // builder without a theme uses the library's own bottom sheet dialog style.
            this(activity, 0);
        }

        public Builder(Activity activity, int theme) {
            this.activity = activity;
            this.theme = theme;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder A(CharSequence title) {
            return title(title);
        }

        public Builder sheet(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        public Builder t(int menuRes) {
            return sheet(menuRes);
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder p(DialogInterface.OnClickListener listener) {
            return listener(listener);
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(activity, theme);
            LinearLayout list = new LinearLayout(activity);
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setPadding(pad, pad, pad, pad);
                list.addView(titleView);
            }
            Menu menu = new MenuBuilder(activity);
            if (menuRes != 0) new MenuInflater(activity).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) continue;
                // Each row is a plain title: unlike cocosw, which shows a menu item's icon beside
                // its title, this stub draws no icons.
                TextView row = new TextView(activity);
                row.setText(item.getTitle());
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(sheet, item.getItemId());
                    sheet.dismiss();
                });
                list.addView(row);
            }
            sheet.setContentView(list);
            if (sheet.getWindow() != null) sheet.getWindow().setGravity(Gravity.BOTTOM);
            return sheet;
        }

        public BottomSheet show() {
            BottomSheet sheet = build();
            sheet.show();
            return sheet;
        }

        public BottomSheet y() {
            return show();
        }
    }
}
