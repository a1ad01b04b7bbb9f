// Stand-in for the BottomSheet library (not served): a menu resource shown as a list dialog; tapping an entry
// tells the listener the entry's item id. Builder: sheet / t the menu, listener / p the listener, A the title,
// show / y show it.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

public final class BottomSheet {
  private BottomSheet() {}

  public static class Builder {
    private final Activity activity;
    private final int theme;
    private int menuRes;
    private CharSequence title;
    private DialogInterface.OnClickListener listener;

    public Builder(Activity activity) {
      this(activity, 0);
    }

    public Builder(Activity activity, int theme) {
      this.activity = activity;
      this.theme = theme;
    }

    public Builder sheet(int menuRes) {
      this.menuRes = menuRes;
      return this;
    }

    public Builder t(int menuRes) {
      return sheet(menuRes);
    }

    public Builder A(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder listener(DialogInterface.OnClickListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder p(DialogInterface.OnClickListener listener) {
      return listener(listener);
    }

    @android.annotation.SuppressLint("RestrictedApi")
    public Dialog show() {
      MenuBuilder menu = new MenuBuilder(activity);
      new MenuInflater(activity).inflate(menuRes, menu);
      CharSequence[] titles = new CharSequence[menu.size()];
      int[] ids = new int[menu.size()];
      for (int i = 0; i < titles.length; i++) {
        titles[i] = menu.getItem(i).getTitle();
        ids[i] = menu.getItem(i).getItemId();
      }
      AlertDialog dialog = new AlertDialog.Builder(activity, theme).setTitle(title)
          .setItems(titles, (d, index) -> {
            if (listener != null) listener.onClick(d, ids[index]);
          })
          .create();
      dialog.show();
      return dialog;
    }

    public Dialog y() {
      return show();
    }
  }
}
