/*
 * Stand-in for the achartengine chart library's series renderer: colour and point style of one
 * series.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

    private int color = Color.BLUE;
    /**
     * In this stub an unset point style gives null, unlike the library, which defaults to
     * PointStyle.POINT.
     */
    private PointStyle pointStyle;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }
}
