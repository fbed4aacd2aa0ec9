/*
 * Base for chart screens: it builds an AChartEngine multi-series renderer with one series renderer
 * per curve.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;

import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 图表页面的基类：按颜色和点样式生成图表的渲染器
 */
public abstract class BaseChartActivity extends BaseActivity {

	/**
	 * 生成图表渲染器，每个颜色对应一条曲线
	 * 
	 * @param colors
	 *            各曲线的颜色
	 * @param styles
	 *            各曲线的点样式
	 * @return
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors,
			PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		// styles must be at least as long as colors, because both are read at index i. An empty
		// colors array gives a renderer with no series.
		for (int i = 0; i < colors.length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}
}
