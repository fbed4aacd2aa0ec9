/*
 * Stand-in for the achartengine chart library's chart renderer: the display settings of one
 * chart and one XYSeriesRenderer per series. Margins are {top, left, bottom, right} in pixels;
 * an unset Y axis bound follows the data. The stand-in view neither pans nor zooms and draws
 * its legend in one row, so the pan, zoom and fit-legend settings change nothing.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    private int[] margins = new int[] { 20, 30, 10, 20 };
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showLegend = true;
    /**
     * An unset Y bound reads as NaN in this stub, whereas the library reports
     * MathHelper.NULL_VALUE (Double.MAX_VALUE) for a bound that was never set.
     */
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private float yLabelsPadding;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
    }

    public void setFitLegend(boolean fitLegend) {
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setYAxisMin(double yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYLabelsPadding(float yLabelsPadding) {
        this.yLabelsPadding = yLabelsPadding;
    }

    public float getYLabelsPadding() {
        return yLabelsPadding;
    }
}
