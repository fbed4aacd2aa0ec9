/*
 * Stand-in for the achartengine chart library's factory: a time chart is a GraphicalView that
 * draws the dataset's series as lines.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    /** format: SimpleDateFormat pattern of the X axis labels. A null dataset draws nothing. */
    public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String format) {
        // Unlike achartengine, which throws IllegalArgumentException when the dataset or renderer
        // is null or their series counts differ, this stub accepts both as given.
        return new GraphicalView(context, dataset, renderer, format);
    }
}
