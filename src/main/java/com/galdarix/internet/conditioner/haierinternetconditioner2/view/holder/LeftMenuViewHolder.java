/*
 * Looks up the left menu's views once, then shows or hides its five optional entries for each
 * device type. Each show method is a fixed pattern of visible flags passed to one helper. The user
 * picture and name views are bound here, but the show methods never change them. A show call made
 * before initViews changes nothing, because every field is still null and the helper skips null
 * views.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 左侧滑动菜单的持有者：按设备类型显示各自的菜单项，点击由 HomeActivity.onClick 处理
 */
public class LeftMenuViewHolder {

    /**
     * These are public so the owning screen can fill in the user picture and name.
     */
    public ImageView imageView_home_leftMenu_userHead;
    public TextView textView_home_leftMenu_userName;

    /**
     * The show methods switch only the five entries below, and any of them may be null if the
     * inflated layout lacks its id.
     */
    public View textView_home_leftMenu_fuJiaGongNeng;
    public View textView_home_leftMenu_dingShi;
    public View linearLayout_home_leftMenu_nengHao;
    public View linearLayout_home_leftMenu_shuiMianQuXian;
    public View textView_home_leftMenu_earlyWarning;

    public void initViews(View view) {
        imageView_home_leftMenu_userHead = (ImageView) view.findViewById(R.id.imageView_home_leftMenu_userHead);
        textView_home_leftMenu_userName = (TextView) view.findViewById(R.id.textView_home_leftMenu_userName);
        textView_home_leftMenu_fuJiaGongNeng = view.findViewById(R.id.textView_home_leftMenu_fuJiaGongNeng);
        textView_home_leftMenu_dingShi = view.findViewById(R.id.textView_home_leftMenu_dingShi);
        linearLayout_home_leftMenu_nengHao = view.findViewById(R.id.linearLayout_home_leftMenu_nengHao);
        linearLayout_home_leftMenu_shuiMianQuXian = view.findViewById(R.id.linearLayout_home_leftMenu_shuiMianQuXian);
        textView_home_leftMenu_earlyWarning = view.findViewById(R.id.textView_home_leftMenu_earlyWarning);
    }

    /** 空调：全部菜单项 */
    public void showAirConditioinMenu() {
        showItems(true, true, true, true, true);
    }

    /** 净化器：没有能耗 */
    public void showJinghuaqiMenu() {
        showItems(true, true, false, true, true);
    }

    /** 三合一：没有能耗和睡眠曲线 */
    public void showSanheyiMenu() {
        showItems(true, true, false, false, true);
    }

    /** 桌面空调：没有附加功能、定时、能耗、睡眠曲线和预警 */
    public void showDesktopConditioinMenu() {
        showItems(false, false, false, false, false);
    }

    /**
     * The argument order matches the field order above; for example the purifier call (true, true,
     * false, true, true) hides only the energy entry.
     */
    private void showItems(boolean fuJiaGongNeng, boolean dingShi, boolean nengHao, boolean shuiMianQuXian, boolean earlyWarning) {
        setVisible(textView_home_leftMenu_fuJiaGongNeng, fuJiaGongNeng);
        setVisible(textView_home_leftMenu_dingShi, dingShi);
        setVisible(linearLayout_home_leftMenu_nengHao, nengHao);
        setVisible(linearLayout_home_leftMenu_shuiMianQuXian, shuiMianQuXian);
        setVisible(textView_home_leftMenu_earlyWarning, earlyWarning);
    }

    /**
     * GONE is used rather than INVISIBLE, so hidden entries take no space and the remaining
     * entries close up; a null view is skipped instead of throwing.
     */
    private void setVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
