/*
 * Draws a price-trend line chart for a list of dated prices, showing built-in sample points until
 * setData supplies real ones. Each onDraw pass rebuilds the price tick labels from the current
 * data, derives the margins and step sizes, then calls the grid, line and label drawers in that
 * order. The three drawers share one Paint and the layout fields set in onDraw, so they only give
 * correct results after that pass. An empty list from setData becomes one zero-price placeholder,
 * and noData hides its point and date.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.product.data.ProductPriceTrendEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTrendView extends View {

    private static final int DEFAULT_TICK_COUNT = 6;

    private Paint paint;

    // 时间轴左端距离 view x 轴距离
    private int originX;

    // 价格轴顶端距离 view y 轴距离
    private int originY;

    // x轴偏移量
    private int labelOffset;

    // 绘图区域
    private int plotSize;

    // X轴 日期轴绘制间隔
    private int stepX;

    // Y轴价格轴绘制间隔
    private int stepY;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Number of horizontal grid lines and price labels; the value scale is divided into tickCount
     * - 1 equal gaps.
     */
    private int tickCount = 7;

    /**
     * Ascending price labels, cleared and refilled on every onDraw.
     */
    private List<Integer> tickLabels = new ArrayList<>();
    private List<ProductPriceTrendEntity.PriceTrendsBean> priceTrends = new ArrayList<>();

    private float maxPrice;

    /**
     * Set only by setData; when true the point, segment and date loops draw nothing, leaving the
     * grid and price labels.
     */
    private boolean noData = false;

    public MyTrendView(Context context) {
        this(context, null);
    }

    public MyTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSampleData();
    }

    /**
     * Sets the shared paint and date-label offset, and fills sample points that are drawn until
     * setData replaces the list.
     */
    private void initSampleData() {
        paint = new Paint();
        paint.setColor(Color.DKGRAY);
        labelOffset = DensityUtils.dip2px(getContext(), 16);

        priceTrends = new ArrayList<>();
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("12/30", 7800));
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("12/31", 7800));
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("01/01", 7900));
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("01/02", 7900));
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("01/03", 8000));
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("01/04", 7900));
        priceTrends.add(new ProductPriceTrendEntity.PriceTrendsBean("01/05", 7800));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getMeasuredWidth();

        paint.setTextSize(DensityUtils.dip2px(getContext(), 10));
        if(priceTrends == null || priceTrends.size() <= 0){
            return;
        }
        tickLabels.clear();
        // Both extremes start from list entries rather than fixed values, so any price range
        // works.
        float min = priceTrends.get(priceTrends.size() - 1).getPrice();
        maxPrice = priceTrends.get(0).getPrice();
        int total = 0;
        for (int i = 0; i < priceTrends.size(); i++) {
            float x = priceTrends.get(i).getPrice();
            // The compound assignment truncates each float price to int before adding, so the mean
            // below is an integer.
            total += x;
            if (min > x) {
                min = x;
            }

            if (maxPrice < x) {
                maxPrice = x;
            }
        }

        int labelGap;
        // Narrow ranges get a fixed gap: 10 when the minimum is below 60 and the spread under 30,
        // otherwise 40. Wider ranges use the spread rounded down to tens: 7800..8000 gives 200.
        if (maxPrice - min < 100) {
            if (min < 60 && maxPrice - min < 30)
                labelGap = 10;
            else labelGap = 40;
        } else {
            labelGap = (int) (Math.floor((maxPrice - min) / 10) * 10);
        }


        // 价格起始标记点
        int firstLabel = (int) (total / priceTrends.size() - labelGap * (tickCount / 2));
        // Rounds down to a multiple of ten and clamps at zero: 7271 becomes 7270, so the labels
        // run 7270, 7470 … 8470.
        firstLabel = Math.max((int) (Math.floor(firstLabel / 10) * 10), 0);
        for (int i = 0; i < tickCount; i++) {
            tickLabels.add(firstLabel + (i * labelGap));
        }

        // Measures the highest label to size the left margin.
        int yLabelWidth = (int) paint.measureText("¥" + String.valueOf(tickLabels.get(tickCount - 1)));

        originX = yLabelWidth + DensityUtils.dip2px(getContext(), 20);

        plotSize = width - labelOffset - originX;

        // The vertical scale also uses plotSize, so the plot area is square.
        stepY = plotSize / tickCount;

        if (priceTrends.size() > 1) {
            stepX = plotSize / (priceTrends.size() - 1);
        } else {
            stepX = plotSize;
        }

        // Shifts up by one step because the top grid line is drawn at originY + stepY.
        originY = (getMeasuredHeight() - plotSize) / 2 - stepY;


        drawGrid(canvas);
        drawPriceLine(canvas);
        drawAxisLabels(canvas);
    }


    /**
     * 画网格
     *
     * @param canvas 画布
     */
    private void drawGrid(Canvas canvas) {

        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1));

        // Lines start at i = 1, so the lowest line sits at originY + tickCount * stepY, about
        // originY + plotSize.
        for (int i = 1; i <= tickLabels.size(); ++i) {
            canvas.drawLine(originX, originY + i * stepY, originX + plotSize, originY + i * stepY, paint);
        }

        canvas.drawLine(originX, originY, originX, originY + plotSize, paint);
    }


    /**
     * 画折线
     *
     * @param canvas 画布
     */
    private void drawPriceLine(Canvas canvas) {

        paint.setColor(Color.parseColor("#6679B3"));
        paint.setStyle(Paint.Style.FILL);

        int max = tickLabels.get(tickLabels.size() - 1);
        int min = tickLabels.get(0);
        float gap = max - min;
        // Pixels per price unit. With it, the highest label maps to originY + stepY and the lowest
        // to originY + plotSize, matching the grid's top and bottom lines.
        float rate = (plotSize - stepY) / gap;

        for (int i = 0; i < priceTrends.size() && !noData; i++) {
            ProductPriceTrendEntity.PriceTrendsBean priceTrend = priceTrends.get(i);
            int x = originX + i * stepX;

            float y = originY + stepY + (max - priceTrend.getPrice()) * rate;

            canvas.drawCircle(x, y, 15, paint);

            float point = paint.measureText(String.valueOf(priceTrend.getPrice()));
            // The text is centred on the raw price width, while the formatted string is what gets
            // drawn.
            canvas.drawText(CommonUtils.formatPrice(priceTrend.getPrice() + ""), x - (point / 2), y - 30, paint);

        }

        paint.setStrokeWidth(DensityUtils.dip2px(getContext(), 2));

        // Starts at 1 because each segment joins point i - 1 to point i.
        for (int i = 1; i < priceTrends.size() && !noData; i++) {

            ProductPriceTrendEntity.PriceTrendsBean priceTrend = priceTrends.get(i);

            int x = originX + i * stepX;

            float y = originY + stepY + (max - priceTrend.getPrice()) * rate;

            float sY = y;
            int sX = originX + (i - 1) * stepX;

            if (i > 0) {
                ProductPriceTrendEntity.PriceTrendsBean lastPriceTrend = priceTrends.get(i - 1);
                sY = originY + stepY + (max - lastPriceTrend.getPrice()) * rate;
            }

            canvas.drawLine(sX, sY, x, y, paint);
        }
    }


    /**
     * 画坐标
     *
     * @param canvas 画布
     */
    private void drawAxisLabels(Canvas canvas) {

        paint.setColor(Color.DKGRAY);

        int xBottomOffset = DensityUtils.dip2px(getContext(), 10);
        int strokeWidth = DensityUtils.dip2px(getContext(), 1);
        int yLeftOffset = DensityUtils.dip2px(getContext(), 4);

        paint.setStrokeWidth(strokeWidth);

        for (int i = 0; i < priceTrends.size() && !noData; i++) {

            ProductPriceTrendEntity.PriceTrendsBean priceTrend = priceTrends.get(i);

            float width = paint.measureText(priceTrend.getTime());
            float pointX = originX + i * stepX - (width / 2);
            // Places dates one offset below the bottom grid line.
            float pointY = originY + stepY * tickLabels.size() + labelOffset;
            canvas.save();
            // Rotates about a point shifted by the text width; the 35dp x offset below moves the
            // slanted text back under its point.
            canvas.rotate(-50, pointX + width, pointY + width);
            canvas.drawText(priceTrend.getTime(), pointX + DensityUtils.dip2px(getContext(), 35), pointY, paint);
            canvas.restore();
        }

        int m = 0;

        // Walks from highest to lowest, so m = 1 puts the highest label on the top grid line;
        // yLeftOffset lowers each label slightly toward its line.
        for (int i = tickLabels.size() - 1; i >= 0; i--) {

            m++;
            canvas.drawText("¥" + String.valueOf(tickLabels.get(i)), xBottomOffset, originY + stepY * m + yLeftOffset, paint);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy; an empty list gets a today-dated, zero-price
     * entry added, so the caller's list changes too.
     */
    public void setData(List<ProductPriceTrendEntity.PriceTrendsBean> data) {
        this.priceTrends = data;

        if (data.size() == 0) {
            data.add(new ProductPriceTrendEntity.PriceTrendsBean(dateFormat.format(new Date()), 0));
            noData = true;
        } else {
            noData = false;
        }

        this.invalidate();
    }
}
