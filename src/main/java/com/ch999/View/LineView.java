/*
 * Draws one node of a vertical timeline: a filled dot near the top, centred horizontally, with a
 * 2-pixel line running down from it past the bottom edge. The look is picked by state, which is
 * read from the lineview state attribute (default 1) or set through setState.
 */
package com.ch999.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.baseres.R;
import com.ch999.commonUI.DensityUtils;

public class LineView extends View{
    /**
     * States 1 and 2 draw the same small es_gr2 dot, 3 draws a larger es_g dot, and any other
     * value draws nothing.
     */
    private int state;


    public LineView(Context context) {
        this(context,null);
    }

    public LineView(Context context,AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context,AttributeSet attrs,int defStrueAttr) {
        super(context,attrs,defStrueAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.lineview);
        state = ta.getInt(R.styleable.lineview_state,1);
        ta.recycle();
    }


    private Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh Paint on each draw, so no setting carries over from an earlier state.
        paint = new Paint();
        switch (state) {
            case 1:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setAntiAlias(true);//设置抗锯齿
                // Radius 8 centred at y=8, so the dot touches the top edge; the line starts at
                // that centre and runs to the height plus 10dp, beyond the bottom.
                canvas.drawCircle(getWidth()/2.0F,8,8,paint);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(2);//设置线宽为2像素
                canvas.drawLine(getWidth()/2.0F,8,getWidth()/2.0F,getHeight()+DensityUtils.dp2px(getContext(),10),paint);
                break;
            case 2:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setAntiAlias(true);//设置抗锯齿
                canvas.drawCircle(getWidth()/2.0F,8,8,paint);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(2);//设置线宽为2像素
                canvas.drawLine(getWidth()/2.0F,8,getWidth()/2.0F,getHeight()+DensityUtils.dp2px(getContext(),10),paint);
                break;
            case 3:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.es_g));
                paint.setAntiAlias(true);//设置抗锯齿
                // Radius 12 at y=12 spans 0 to 24, and the line starts at 28, leaving a 4-pixel
                // gap. It ends 10 pixels, not 10dp, past the bottom.
                canvas.drawCircle(getWidth()/2.0F,12,12,paint);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(2);//设置线宽为2像素
                canvas.drawLine(getWidth()/2.0F,28,getWidth()/2.0F,getHeight()+10.0F,paint);
                break;
        }

    }

    /**
     * Only stores the value; nothing here calls invalidate, so the new look appears at the next
     * redraw.
     */
    public void setState(int state) {
        this.state = state;
    }
}
