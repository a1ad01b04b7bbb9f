// Stand-in for the Android-PickerView library's time picker builder (obfuscated name; the library is not served):
// collects the picker's type, title and colours and builds a com.bigkoo.pickerview.view.TimePickerView.
package r;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class b_2 {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String title = "";
    private int titleSize = 18, contentSize = 18, buttonSize = 17;
    private int titleBgColor = Color.WHITE, cancelColor = Color.GRAY, submitColor = Color.BLUE;

    public b_2(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are picked. */
    public b_2 H(boolean[] type) { this.type = type; return this; }

    /** Wheels wrap around (the spinner always does). */
    public b_2 d(boolean cyclic) { return this; }

    /** Unit labels only on the centre row (the spinner shows none). */
    public b_2 t(boolean centerLabel) { return this; }

    /** Spacing between wheel rows (the spinner keeps its own). */
    public b_2 r(float lineSpacing) { return this; }

    public b_2 G(String title) { this.title = title; return this; }

    public b_2 F(int titleSize) { this.titleSize = titleSize; return this; }

    public b_2 w(int contentSize) { this.contentSize = contentSize; return this; }

    public b_2 D(int titleBgColor) { this.titleBgColor = titleBgColor; return this; }

    public b_2 j(int buttonSize) { this.buttonSize = buttonSize; return this; }

    public b_2 h(int cancelColor) { this.cancelColor = cancelColor; return this; }

    public b_2 x(int submitColor) { this.submitColor = submitColor; return this; }

    public TimePickerView b() {
        return new TimePickerView(context, listener, type, title, titleSize, contentSize, titleBgColor, buttonSize,
                cancelColor, submitColor);
    }
}
