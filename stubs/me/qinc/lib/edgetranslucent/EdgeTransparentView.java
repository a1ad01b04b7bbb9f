// Stand-in for the edge-translucent library's EdgeTransparentView (no registry serves it): a frame whose
// left and right edges fade its content out, from mGradientColors[0] at the edge to mGradientColors[1]
// inwards. The code recolours the fade by writing mGradientColors and calling initShader (by reflection),
// so both keep these names.
package me.qinc.lib.edgetranslucent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EdgeTransparentView extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mGradientColors = {0xFF000000, 0x00000000};
    private final float mEdgeWidth;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdgeWidth = 20 * context.getResources().getDisplayMetrics().density;
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        initShader();
    }

    private void initShader() {
        mPaint.setShader(new LinearGradient(0, 0, mEdgeWidth, 0, mGradientColors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, mEdgeWidth, getHeight(), mPaint);
        canvas.save();
        canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(0, 0, mEdgeWidth, getHeight(), mPaint);
        canvas.restore();
        canvas.restoreToCount(layer);
    }
}
