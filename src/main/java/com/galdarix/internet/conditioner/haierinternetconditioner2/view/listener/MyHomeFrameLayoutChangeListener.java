package com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener;

/**
 * 首页底部菜单的显示变化监听
 */
public interface MyHomeFrameLayoutChangeListener {

    /**
     * 底部菜单当前露出的高度
     *
     * @param offset 像素
     */
    void onShowBottomMenu(int offset);

    /** 开始显示底部菜单 */
    void onStartShowBottomMenu();

    /** 开始隐藏底部菜单 */
    void onStartHideBottomMenu();
}
