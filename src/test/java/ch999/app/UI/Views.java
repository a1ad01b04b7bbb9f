package ch999.app.UI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** View-tree lookups for the tests and the start. */
public final class Views {
    private Views() {
    }

    /** The first TextView under root whose text is exactly {@code text}, only among views on screen if
     * {@code shownOnly}; null if none. */
    public static TextView findText(View root, String text, boolean shownOnly) {
        if (shownOnly && !root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text, shownOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView findText(View root, String text) {
        return findText(root, text, false);
    }

    /** The views under root with that id that are on screen, in layout order (list rows repeat an id). */
    public static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
