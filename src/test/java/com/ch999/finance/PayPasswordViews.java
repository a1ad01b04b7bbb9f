package com.ch999.finance;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import ch999.app.UI.Views;

/** A user's taps and entries on the pay password screens, for the pay password tests and the start walk. */
public final class PayPasswordViews {
    private PayPasswordViews() {
    }

    /** Taps the list or grid item showing {@code text} (the user centre's property grid listens for item clicks). */
    public static void tapItem(View root, String text) {
        View item = Views.findText(root, text);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /** Types into the field {@code id} of {@code screen} (its fragments' fields too). */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
