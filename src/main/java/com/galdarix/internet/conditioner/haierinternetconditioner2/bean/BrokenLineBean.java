/*
 * Holds one chart line's values and labels with a lineType code picking its series; toString
 * reports only the code.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

/**
 * 用于简化数据调节
 */
public class BrokenLineBean {
	public float[] data = null;
	public String[] labels = null;
	/**
	 * 0,1,2,3,4，5代表checkbox中不同的内容，0-运行 1-开关时间 2-温度16-32 3-风速 4-开关工作率，5，模式
	 */
	public int lineType;

	@Override
	public String toString() {
		return "{折线type=" + lineType + "}";
	}
}
