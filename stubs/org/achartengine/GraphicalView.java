/*
 * Stand-in for the achartengine chart library's chart view: keeps the dataset and renderer it
 * was given and draws each series as a line (x between the earliest and latest time, y between
 * the renderer's Y axis bounds or the data's), with a dot per point for PointStyle.CIRCLE, Y and
 * time labels as many as the renderer asks for, and a one-row legend of the series titles.
 * A series without a series renderer of its own is drawn in grey.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike achartengine's GraphicalView, this one answers no touch and has no pan, zoom, zoom
 * buttons or repaint(); it only draws in onDraw.
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final String format;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String format) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.format = format;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataset == null || renderer == null) {
            return;
        }
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        int seriesCount = dataset.getSeriesCount();
        for (int i = 0; i < seriesCount; i++) {
            XYSeries series = dataset.getSeriesAt(i);
            for (int k = 0; k < series.getItemCount(); k++) {
                minX = Math.min(minX, series.getX(k));
                maxX = Math.max(maxX, series.getX(k));
                minY = Math.min(minY, series.getY(k));
                maxY = Math.max(maxY, series.getY(k));
            }
        }
        if (minX > maxX) {
            return;
        }
        if (!Double.isNaN(renderer.getYAxisMin())) {
            minY = renderer.getYAxisMin();
        }
        if (!Double.isNaN(renderer.getYAxisMax())) {
            maxY = renderer.getYAxisMax();
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }

        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        int[] margins = renderer.getMargins();
        float left = margins[1];
        float top = margins[0] + textSize / 2;
        float right = getWidth() - margins[3] - textSize;
        float bottom = getHeight() - margins[2] - textSize * (renderer.isShowLegend() ? 3 : 1.5f);
        if (right <= left || bottom <= top) {
            return;
        }
        float scaleX = (float) ((right - left) / (maxX - minX));
        float scaleY = (float) ((bottom - top) / (maxY - minY));

        paint.setTextSize(textSize);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        int yLabels = renderer.getYLabels();
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int k = 0; k < yLabels; k++) {
            double value = yLabels == 1 ? minY : minY + k * (maxY - minY) / (yLabels - 1);
            String text = value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
            canvas.drawText(text, left - renderer.getYLabelsPadding(), (float) (bottom - (value - minY) * scaleY) + textSize / 3, paint);
        }
        int xLabels = renderer.getXLabels();
        if (format != null && xLabels > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int k = 0; k < xLabels; k++) {
                double x = xLabels == 1 ? minX : minX + k * (maxX - minX) / (xLabels - 1);
                canvas.drawText(dateFormat.format(new Date((long) x)), (float) (left + (x - minX) * scaleX), bottom + textSize * 1.2f, paint);
            }
        }

        paint.setTextAlign(Paint.Align.LEFT);
        float legendX = left;
        for (int i = 0; i < seriesCount; i++) {
            XYSeries series = dataset.getSeriesAt(i);
            XYSeriesRenderer seriesRenderer = i < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(i) : null;
            paint.setColor(seriesRenderer != null ? seriesRenderer.getColor() : Color.GRAY);
            float lastX = 0, lastY = 0;
            for (int k = 0; k < series.getItemCount(); k++) {
                float px = (float) (left + (series.getX(k) - minX) * scaleX);
                float py = (float) (bottom - (series.getY(k) - minY) * scaleY);
                if (k > 0) {
                    canvas.drawLine(lastX, lastY, px, py, paint);
                }
                if (seriesRenderer != null && seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
                    canvas.drawCircle(px, py, 2 * density, paint);
                }
                lastX = px;
                lastY = py;
            }
            if (renderer.isShowLegend() && series.getTitle() != null) {
                float legendY = getHeight() - margins[2] - textSize / 2;
                canvas.drawRect(legendX, legendY - textSize / 2, legendX + textSize / 2, legendY, paint);
                canvas.drawText(series.getTitle(), legendX + textSize, legendY, paint);
                legendX += textSize * 2 + paint.measureText(series.getTitle());
            }
        }
    }
}
