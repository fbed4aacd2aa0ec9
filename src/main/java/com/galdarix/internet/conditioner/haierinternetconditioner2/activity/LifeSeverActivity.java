/*
 * Reuses LifeServiceActivity unchanged except for the layout that getLayoutId returns.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 三合一（114）的生活服务：与 LifeServiceActivity 相同，使用三合一的布局
 */
public class LifeSeverActivity extends LifeServiceActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lifesever;
	}
}
