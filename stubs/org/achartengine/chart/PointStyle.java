/*
 * Stand-in for the achartengine chart library's point style: CIRCLE draws a dot at each point.
 */
package org.achartengine.chart;

public enum PointStyle {
    /**
     * Only CIRCLE here; achartengine's PointStyle also has shapes such as SQUARE and TRIANGLE.
     */
    CIRCLE
}
