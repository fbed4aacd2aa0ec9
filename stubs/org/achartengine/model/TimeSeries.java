/*
 * Stand-in for the achartengine chart library's time series: x is the date in milliseconds.
 */
package org.achartengine.model;

import java.util.Date;

public class TimeSeries extends XYSeries {

    public TimeSeries(String title) {
        super(title);
    }

    public void add(Date date, double value) {
        add(date.getTime(), value);
    }
}
