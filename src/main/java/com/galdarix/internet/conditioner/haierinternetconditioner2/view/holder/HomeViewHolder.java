/*
 * Drives the home screen of HomeActivity. It finds the screen's views, builds a sliding left menu
 * and fills a device pager with pages built from the device groups held by HaierApplication.
 * refreshPages installs a new DevicesPagerAdapter and then calls onPageSelected(0). From then on
 * each page change goes through onPageSelected, which updates the title, the bottom device menu,
 * the indicator points, the current page's settings views and the warning badge. MyHomeFrameLayout
 * reports bottom-menu drags back through the MyHomeFrameLayoutChangeListener callbacks, which
 * resize the menu and its shadow. Menu and title actions open other activities or dialogs, and
 * network calls run off the UI thread with their results posted back to it.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeSelectDeviceActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingATTimerListActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingConditionListActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingPuriferListActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SleepTimerListActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.UserCenterActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.DevicesPagerAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.DeviceWarnContentBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.CheckUserInfoRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UpdateDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.CheckUserInfoResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UpdateDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.services.LocationService;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.DrawableUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.MyHomeFrameLayout;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.MyViewPager;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.MyHomeFrameLayoutChangeListener;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.slidingmenu.SlidingMenu;
import com.talderel.www.HaierEnSmartAir.R;
import com.talderel.www.uHomeBBS.net.image.ImageDownloader;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.DimensionPixelUtil;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * 首页持有者
 */
@SuppressWarnings("HandlerLeak")
public class HomeViewHolder extends HomeBaseViewHolder implements MyHomeFrameLayoutChangeListener,
        ViewPager.OnPageChangeListener {
    private String TAG = HomeViewHolder.class.getSimpleName();
    /**
     * 左侧滑动菜单
     */
    public SlidingMenu leftMenu;
    /**
     * Root view whose background setBackgroundDrawableResource changes through uiHandler.
     */
    public View activity_home_rootView;

    /**
     * leftmenu view
     */
    public View leftMenuRootView;
    /**
     * Created in initLeftMenu over leftMenuRootView; refreshUserInfo, openUserInfo and
     * reresheLeftMenuViews read its views and switch its menu variants.
     */
    public LeftMenuViewHolder leftMenuViewHolder;

    /**
     * 设备分组列表
     */
    private ArrayList<LocalGroupBean> devicesGroupBeans;
    /**
     * Null until refreshPages runs; each refreshPages call replaces it with a new adapter built
     * from devicesGroupBeans, so other methods check it for null before use.
     */
    public DevicesPagerAdapter devicesPagerAdapter;

    /**
     * 内容填充viewpager 用来展示空调、净化器等等内容
     */
    public MyViewPager viewPager_home_devices;

    /**
     * 底部菜单
     */
    public LinearLayout linearLayout_activity_home_bottomMenu;
    /**
     * 底部菜单滚动控件，为了解决底部菜单设备太多的情况
     */
    public HorizontalScrollView horizontalScrollView_activity_home_bottomMenu;
    /**
     * 底部菜单的阴影
     */
    public View view_home_bottomShadow;

    /**
     * 下方翻页指示点
     */
    public LinearLayout linearLayout_activity_home_pointRootView;
    /**
     * 整个activity的最外层layout
     */
    public MyHomeFrameLayout frameLayout_activity_home;

    public ImageButton imageButton_homeTitle_centerButton;
    public ImageButton imageButton_home_bbs;
    public ImageButton imageButton_homeTitle_menu;
    public TextView textView_homeTitle_centerText;
    /**
     * 标题头中 最左侧的文字
     */
    public TextView textView_homeTitle_leftText;
    /**
     * 标题栏中显示预警数的textview
     */
    public TextView textView_homeTitle_warnText;
    /**
     * 标题栏上 预警信息布局
     */
    public LinearLayout linearLayout_homeTitle_warnTextRootView;
    /**
     * 标题头中 最右侧根据选中group 显示的文字 例如：客厅
     */
    public TextView textView_homeTitle_rightText;
    /**
     * 当前idx
     */
    public int currentPageIndex = 0;

    /**
     * Starts as 20 and is converted once in the constructor through dip2px; onShowBottomMenu uses
     * the converted value as the upper limit for the shadow's height.
     */
    private int shadowHeight = 20;//阴影高度

    /**
     * 默认构造函数
     *
     * @param activity
     */
    public HomeViewHolder(HomeActivity activity) {
        super(activity);
        shadowHeight = (int) DimensionPixelUtil.dip2px(activity, shadowHeight);
        // initView must run before the user-info thread starts, because that thread ends by
        // posting refreshUserInfo, which reads leftMenuViewHolder created inside initView.
        initView();
        // Only for the Chinese language setting: logged-in users get a background profile query,
        // and setUserInfo is called for every user in that language.
        if (Const.CHINSES_LANGUAGE.equals(HaierApplication.getIntenst().getLanguage())) {
            if (HaierApplication.getIntenst().isRealLogin())
                new GetUserInfoTask(activity).start();
            setUserInfo();
        }
    }
    public void setUserInfo() {
    }
    /**
     * Called by the pager and also directly from refreshPages. It keeps the title, the bottom
     * menu, the indicator points, the device settings and the warning badge in line with the page
     * at position.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected:position=" + position);
        currentPageIndex = position;
        // The position is checked against the group list: with 3 groups, a position of 3 or more
        // blanks the right-hand title text instead of reading past the list.
        if (devicesGroupBeans != null && devicesGroupBeans.size() > currentPageIndex) {
            LocalGroupBean groupBean = devicesGroupBeans.get(currentPageIndex);
            // A group stored with the literal name "My Home" is shown with the localized
            // string_general_sys_group_name; any other name is shown as stored.
            textView_homeTitle_rightText.setText("My Home".equals(groupBean.name) ? homeActivity.getString(R.string.string_general_sys_group_name) : groupBean.name);
        } else {
            textView_homeTitle_rightText.setText("");
        }
        if (devicesPagerAdapter != null) {
            // The adapter is told about the position first, so getCurrentDevice, which takes no
            // index, reads the adapter's state after it has seen the new page.
            devicesPagerAdapter.onPageSelected(position);

            //                        是否显示底部菜单
            boolean haveMenu = devicesPagerAdapter.haveBottomMenu(currentPageIndex);
            // Pages without a bottom menu lock the frame layout's drag and also close a bottom
            // menu that is already open.
            frameLayout_activity_home.setAllowedScroll(haveMenu);
            if (!haveMenu) {
                frameLayout_activity_home.hideBottomMenu();
            }

            // The add-devices page gets the plain text title and left-menu touch mode NONE. Device
            // pages get the switch-button title and touch mode MARGIN.
            boolean isSys = devicesPagerAdapter.isAddDevicesPage(currentPageIndex);
            if (isSys) {
                showTextTitle();
            } else {
                showSwitchButtonTitle();
            }
            //是否显示操作视图
            if (HaierApplication.getIntenst().isRealLogin()) {
                if (Const.CHINSES_LANGUAGE.equals(HaierApplication.getIntenst().getLanguage()))
                    setUserInfo();
                int deviceid = devicesPagerAdapter.getCurrentDevice();//获取当前设备id
                switch (deviceid) {
                    case 111:
                    case 112:
                    case 116:
                    case 117:
                    case 118:
                    case 119:
                        SharedPreferencesUtil.getinstance(homeActivity).getString("have_show_airConditon_opeartion_already");
                        break;
                    case 113:
                        SharedPreferencesUtil.getinstance(homeActivity).getString("have_show_jinghuaqi_opeartion_already");
                        break;
                    case 114:
                        SharedPreferencesUtil.getinstance(homeActivity).getString("have_show_sanheyi_opeartion_already");
                        break;
                    default:
                        break;
                }
            }

        }

        // Points, bottom menu, settings views and warning badge are refreshed last, after
        // currentPageIndex and the adapter have both moved to the new page.
        selectBottomPointGroupViewsItem(currentPageIndex);
        refreshBottomMenuDevicesTextView();

        refreshDeviceSettings();

        refreshDevicesWarnView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged:state=" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // When the pixel offset is below 20, the pager is scrolled back by that amount and the
        // recorded distance is reset to 0. For example, an offset of 12 px gives scrollBy(-12, 0)
        // and a distance of 0, while 35 px records 35 in HomeActivity.currentScrolledXDistance.
        if (positionOffsetPixels < 20) {
            if (viewPager_home_devices != null) {
                viewPager_home_devices.scrollBy(-positionOffsetPixels, 0);
            }
            // currentScrolledXDistance is a static field of HomeActivity, so this value is visible
            // to code outside this class.
            HomeActivity.currentScrolledXDistance = 0;
        } else {
            HomeActivity.currentScrolledXDistance = positionOffsetPixels;
        }
        Log.d(TAG, "onPageScrolled:position=" + position + "\tpositionOffset=" + positionOffset + "\tpositionOffsetPixels=" + positionOffsetPixels);

    }

    @Override
    public void onShowBottomMenu(int offset) {
        // Called repeatedly while the frame layout drags the bottom menu; offset becomes the
        // menu's layout height in pixels.
        if (horizontalScrollView_activity_home_bottomMenu != null) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) horizontalScrollView_activity_home_bottomMenu
                            .getLayoutParams();
            FrameLayout.LayoutParams shadowLayoutParams = (FrameLayout.LayoutParams) view_home_bottomShadow.getLayoutParams();
            layoutParams.height = offset;
            // The shadow grows with the menu until it reaches shadowHeight and then stays there:
            // with shadowHeight 40, an offset of 25 gives a 25 px shadow and an offset of 100
            // gives 40 px.
            shadowLayoutParams.height = offset < shadowHeight ? offset : shadowHeight;
            view_home_bottomShadow.setLayoutParams(shadowLayoutParams);
            horizontalScrollView_activity_home_bottomMenu.setLayoutParams(layoutParams);

            // Both views are invalidated so the pager above and the menu redraw at the new height
            // while the drag is in progress.
            viewPager_home_devices.invalidate();
            horizontalScrollView_activity_home_bottomMenu.invalidate();
        }
    }

    @Override
    public void onStartShowBottomMenu() {
        // The device list is rebuilt before the menu appears, so it shows current names, online
        // labels, home icons and highlight.
        refreshBottomMenuDevicesTextView();
        // HomeActivity.isShowingBottomMen is static; onStartHideBottomMenu clears it again.
        HomeActivity.isShowingBottomMen = true;
    }

    @Override
    public void onStartHideBottomMenu() {
        HomeActivity.isShowingBottomMen = false;
    }

    /**
     * 初始化view
     */
    private void initView() {
        //        初始化左侧滑动菜单
        initLeftMenu();

        // All views are looked up in the activity's own layout, so the activity's content view
        // must already be set when this holder is constructed; initLeftMenu runs first and
        // attaches the sliding menu to the same activity.
        view_home_bottomShadow = homeActivity.findViewById(R.id.view_home_bottomShadow);

        textView_homeTitle_rightText = (TextView) homeActivity.findViewById(R.id.textView_homeTitle_rightText);
        activity_home_rootView = homeActivity.findViewById(R.id.activity_home_rootView);
        viewPager_home_devices = (MyViewPager) homeActivity.findViewById(R.id.viewPager_home_devices);
        linearLayout_activity_home_bottomMenu = (LinearLayout) homeActivity.findViewById(R.id.linearLayout_activity_home_bottomMenu);
        linearLayout_activity_home_pointRootView = (LinearLayout) homeActivity.findViewById(R.id.linearLayout_activity_home_pointRootView);
        horizontalScrollView_activity_home_bottomMenu = (HorizontalScrollView) homeActivity.findViewById(R.id.horizontalScrollView_activity_home_bottomMenu);
        frameLayout_activity_home = (MyHomeFrameLayout) homeActivity.findViewById(R.id.frameLayout_activity_home);
        imageButton_homeTitle_centerButton = (ImageButton) homeActivity.findViewById(R.id.imageButton_homeTitle_centerButton);
        imageButton_home_bbs = (ImageButton) homeActivity.findViewById(R.id.imageButton_home_bbs);
        imageButton_homeTitle_menu = (ImageButton) homeActivity.findViewById(R.id.imageButton_homeTitle_menu);
        textView_homeTitle_centerText = (TextView) homeActivity.findViewById(R.id.textView_homeTitle_centerText);
        textView_homeTitle_leftText = (TextView) homeActivity.findViewById(R.id.textView_homeTitle_leftText);
        textView_homeTitle_warnText = (TextView) homeActivity.findViewById(R.id.textView_homeTitle_warnText);
        linearLayout_homeTitle_warnTextRootView = (LinearLayout) homeActivity.findViewById(R.id.linearLayout_homeTitle_warnTextRootView);

        // The center text starts as the add-devices title; showTextTitle and showSwitchButtonTitle
        // later choose between this text and the center button.
        textView_homeTitle_centerText.setText(R.string.string_home_title_addDevices);

        // This holder is both the pager's listener and the frame layout's change listener, so page
        // and bottom-menu callbacks arrive at the methods above.
        viewPager_home_devices.setOnPageChangeListener(this);

        frameLayout_activity_home.setOnLayoutChangeListener(this);

        /**
         * 按下时隐藏操作项；底部菜单隐藏且未在编辑温度时，把触摸事件交给最外层layout处理
         */
        viewPager_home_devices.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps the event from the pager's own onTouchEvent, so the pager
                // only scrolls itself when the branch below sets isHanlded to false.
                boolean isHanlded = true;
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    //隐藏操作空间
                    IHomePagerViewHolder viewHolder = devicesPagerAdapter.getCurrentViewHolder();
                    if (viewHolder != null) {
                        viewHolder.hideModeItems();
                        viewHolder.hideWindItems();
                    }
                }
                // With the bottom menu hidden and no temperature edit in progress, the frame
                // layout also receives the event so it can start a bottom-menu drag, and the pager
                // keeps its swipe; during a temperature edit the pager gets no events of its own.
                if (frameLayout_activity_home.isHideBootomMenu()) {
                    if (!homeActivity.isEdittingTemperature()) {
                        frameLayout_activity_home.onTouchEvent(event);
                        isHanlded = false;
                    }
                } else {
                    // While the menu is showing, a press on the pager closes it and the pager does
                    // not scroll.
                    if (frameLayout_activity_home.isShowingBootomMenu()) {
                        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                            frameLayout_activity_home.hideBottomMenu();
                        }

                    }

                }
                return isHanlded;
            }
        });
    }

    /**
     * 初始化侧滑
     */
    private void initLeftMenu() {
        // The menu opens from the left with touch mode MARGIN; onPageSelected later switches this
        // mode between MARGIN and NONE through the two title methods.
        leftMenu = new SlidingMenu(homeActivity);
        leftMenu.setMode(SlidingMenu.LEFT);
        leftMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

            @Override
            public void onOpen() {
                // The menu items are chosen each time the menu opens, so they follow the device
                // that is current at that moment.
                reresheLeftMenuViews();
            }
        });
        leftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        leftMenu.setShadowWidthRes(R.dimen.shadow_width);
        leftMenu.setShadowDrawable(R.drawable.shadow);
        leftMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        leftMenu.setFadeDegree(0.35f);
        leftMenu.attachToActivity(homeActivity, SlidingMenu.SLIDING_CONTENT);

        leftMenuRootView = homeActivity.getLayoutInflater().inflate(R.layout.layout_leftmenu, null);
        leftMenu.setMenu(leftMenuRootView);

        // The view holder is built after setMenu, over the same inflated leftMenuRootView the
        // sliding menu shows.
        leftMenuViewHolder = new LeftMenuViewHolder();
        leftMenuViewHolder.initViews(leftMenuRootView);
    }

    /**
     * 切换侧滑菜单
     */
    public void togoleLeftMenu() {
        // Opening the menu also closes the bottom menu; closing the menu leaves the bottom menu as
        // it is.
        if (leftMenu != null) {
            if (leftMenu.isMenuShowing()) {
                leftMenu.showContent(true);
            } else {
                leftMenu.showMenu(true);
                frameLayout_activity_home.hideBottomMenu();
            }
        }
    }
    public void refreshUserInfo() {
        //设置用户信息
        String newnickname = SharedPreferencesUtil.getinstance(homeActivity).getString("nickName_" + HaierApplication.getIntenst().getUserId_2());
        String avatarurl = SharedPreferencesUtil.getinstance(homeActivity).getString("headerUrl_" + HaierApplication.getIntenst().getUserId_2());
        Drawable defaultDrawable = homeActivity.getResources().getDrawable(R.drawable.luntan_header_default);
        // The avatar is loaded through the shared static imageDownloader into the left menu's head
        // image, sized by that view's current width and height, with luntan_header_default as the
        // default drawable.
        imageDownloader.download(avatarurl, leftMenuViewHolder.imageView_home_leftMenu_userHead, defaultDrawable, leftMenuViewHolder.imageView_home_leftMenu_userHead.getWidth(), leftMenuViewHolder.imageView_home_leftMenu_userHead.getHeight(),0);
        leftMenuViewHolder.textView_home_leftMenu_userName.setText(newnickname);
    }
    /**
     * 切换设备的开关状态
     */
    public void switchDevices() {
        if (devicesPagerAdapter != null) {
            IHomePagerViewHolder homePagerViewHolder = devicesPagerAdapter.getCurrentViewHolder();
            if (homePagerViewHolder != null) {
                // Only three statuses act: 200 calls openDevice(true), 400 calls closeDevice(true)
                // and 201 calls offline(); any other value leaves the device holder untouched.
                int statues = devicesPagerAdapter.getCurrentDeviceStatues();

                if (statues == 200) {
                    homePagerViewHolder.openDevice(true);
                } else if (statues == 400) {
                    homePagerViewHolder.closeDevice(true);
                } else if (statues == 201) {
                    homePagerViewHolder.offline();
                }
            }
        }
    }

    /**
     * 打开用户信息页面
     */
    public void openUserInfo() {
        if (homeActivity != null) {
                Intent intent = new Intent(homeActivity, UserCenterActivity.class);
                // The avatar URL extra uses the same user-id-suffixed key as the preference, so
                // UserCenterActivity must read it with that key; the nickname comes from the left
                // menu's text view as displayed.
                intent.putExtra("headerUrl_" + HaierApplication.getIntenst().getUserId_2(), SharedPreferencesUtil.getinstance(homeActivity).getString("headerUrl_" + HaierApplication.getIntenst().getUserId_2()));
                intent.putExtra("usernickname", leftMenuViewHolder.textView_home_leftMenu_userName.getText().toString());
                // Started for a result with request code 100.
                homeActivity.startActivityForResult(intent, 100);

        }
    }

    /**
     * 设置定时
     */
    public void settingTimer() {
        if (homeActivity != null) {
            // Three checks in order: a real login, at least one device group, then a current
            // status other than 201; the first failing check shows its own toast and stops.
            if (HaierApplication.getIntenst().isRealLogin()) {
                if (devicesGroupBeans != null && devicesGroupBeans.size() != 0) {
                    if (devicesPagerAdapter != null) {
                        DeviceSettings deviceSettings = devicesPagerAdapter.getCurrentDeviceSettings();
                        int status = deviceSettings.getCurrentStatus(homeActivity);
                        if (201 == status) {
                            ToastAlone.showToast(homeActivity, R.string.string_toast_noSuchFun_closedOrOffline,
                                    Toast.LENGTH_SHORT);
                        }else{
                            // The current device type picks the timer list: 111, 112 and 116 to
                            // 119 open SettingConditionListActivity, 113 opens
                            // SettingPuriferListActivity, 114 opens SettingATTimerListActivity,
                            // and any other type opens nothing.
                            switch (devicesPagerAdapter.getCurrentDevice()) {
                                case 111:
                                case 112:
                                case 116:
                                case 117:
                                case 118:
                                case 119:
                                    homeActivity.startActivity(new Intent(homeActivity,
                                            SettingConditionListActivity.class));
                                    break;
                                case 113:
                                    homeActivity.startActivity(new Intent(homeActivity,
                                            SettingPuriferListActivity.class));
                                    break;
                                case 114:
                                    homeActivity.startActivity(new Intent(homeActivity,
                                            SettingATTimerListActivity.class));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    ToastAlone.showToast(homeActivity, R.string.string_toast_leftmenu_nodevice,
                            Toast.LENGTH_SHORT);
                }
            } else {
                ToastAlone.showToast(homeActivity, R.string.string_toast_vertral_notAllowed,
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 打开睡眠定时器列表界面
     */
    public void openSleepTimerListActivity() {
        if (HaierApplication.getIntenst().isRealLogin()) {
            if (devicesGroupBeans != null && devicesGroupBeans.size() != 0) {
                if (devicesPagerAdapter != null) {
                    DeviceSettings deviceSettings = devicesPagerAdapter.getCurrentDeviceSettings();
                    if (deviceSettings != null) {
                        int status = deviceSettings.getCurrentStatus(homeActivity);
                        // Statuses 200 and 201 both show string_toast_noSuchFun_closedOrOffline,
                        // so the sleep timer list opens only for other statuses.
                        if (200 == status) {
                            ToastAlone.showToast(homeActivity, R.string.string_toast_noSuchFun_closedOrOffline,
                                    Toast.LENGTH_SHORT);
                        } else if (201 == status) {
                            ToastAlone.showToast(homeActivity, R.string.string_toast_noSuchFun_closedOrOffline,
                                    Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent(homeActivity, SleepTimerListActivity.class);
                            // Group id and mac are added only when a current group and its
                            // settings exist; the intent is still started without them.
                            if (devicesPagerAdapter.getCurrentGroupBean() != null) {
                                DeviceSettings deviceSettings2 = devicesPagerAdapter.getCurrentDeviceSettings();
                                if (deviceSettings2 != null) {
                                    intent.putExtra("devices_groupId", deviceSettings2.groupId);
                                    if (deviceSettings2.device != null) {
                                        intent.putExtra("device_mac", deviceSettings2.device.mac);
                                    }
                                }
                            }
                            // Only types 111, 112, 113 and 116 to 119 start the activity; 114, 115
                            // and any other type open nothing.
                            switch (devicesPagerAdapter.getCurrentDevice()) {
                                case 111:
                                case 112:
                                case 116:
                                case 117:
                                case 118:
                                case 119:
                                    homeActivity.startActivity(intent);
                                    break;
                                case 113:
                                    homeActivity.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            } else {
                ToastAlone.showToast(homeActivity, R.string.string_toast_leftmenu_nodevice,
                        Toast.LENGTH_SHORT);
            }

        } else {
            ToastAlone.showToast(homeActivity, R.string.string_toast_vertral_notAllowed,
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * 展示标题上显示按钮
     */
    public void showSwitchButtonTitle() {
        // Device-page title. The touch mode goes back to MARGIN, which undoes the NONE set by
        // showTextTitle.
        imageButton_homeTitle_centerButton.setVisibility(View.VISIBLE);
        imageButton_homeTitle_menu.setVisibility(View.VISIBLE);
        textView_homeTitle_centerText.setVisibility(View.GONE);
        if (leftMenu != null) {
            leftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }
        refreshTitleSettingButton();
    }

    /**
     * 展示标题文字
     */
    public void showTextTitle() {
        imageButton_homeTitle_centerButton.setVisibility(View.GONE);
        textView_homeTitle_centerText.setVisibility(View.VISIBLE);
        // On this title the menu button is hidden when groups exist and shown when the group list
        // is null or empty.
        if (devicesGroupBeans != null && devicesGroupBeans.size() != 0) {
            imageButton_homeTitle_menu.setVisibility(View.GONE);
        } else {
            imageButton_homeTitle_menu.setVisibility(View.VISIBLE);
        }
        if (leftMenu != null) {
            leftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
        refreshTitleSettingButton();
    }

    /**
     * 设置显示设备
     *
     * @param currentIndex 当前分组中要显示的设备序号
     */
    public void setShowingDevice(final int currentIndex) {
        if (devicesPagerAdapter != null) {
            // The change runs later on uiHandler, and the adapter field is read again at that
            // time, so it acts on whichever adapter refreshPages last installed.
            homeActivity.uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (devicesPagerAdapter != null) {
                        // Switches the shown device inside the current group, then refreshes its
                        // settings views, the bottom menu highlight and the Xiaoqu temperature, in
                        // that order.
                        devicesPagerAdapter.changeDeviceInShowingGroup(currentIndex);
                        devicesPagerAdapter.refreshCurrentShowingPageSettingsShowInfoViews();
                        refreshBottomMenuDevicesTextView();

                        refreshTemperatureOfXiaoqu();
                    }
                }
            });
        }
    }

    /**
     * 设置背景色
     *
     * @param resId
     */
    public void setBackgroundDrawableResource(final int resId) {
        // Posted to uiHandler rather than applied at once, so the background changes when the
        // handler runs the runnable.
        homeActivity.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                activity_home_rootView.setBackgroundResource(resId);
            }
        });
    }

    /**
     * 刷新当前设备的设置参数
     */
    private void refreshDeviceSettings() {
        if (devicesPagerAdapter != null) {
            IHomePagerViewHolder viewHolder = devicesPagerAdapter.getCurrentViewHolder();
            if (viewHolder != null) {
                // Delegates to the current page's view holder; nothing happens before refreshPages
                // or while the adapter has no current holder.
                viewHolder.refreshSettingsShowInfoViews();
            }
        }
    }

    /**
     * 刷新当前设备小区温度
     */
    private void refreshTemperatureOfXiaoqu() {
        if (devicesPagerAdapter != null) {

            IHomePagerViewHolder viewHolder = devicesPagerAdapter.getCurrentViewHolder();
            if (viewHolder != null) {
                // For a real login on an AirConditionPageViewHolder page, a non-empty cached
                // temperatureOfXiaoqu is shown directly and an empty or null one calls
                // reloadTemperatureXiaoqu; other holder types are left unchanged.
                if (HaierApplication.getIntenst().isRealLogin()) {

                    if (viewHolder instanceof AirConditionPageViewHolder) {
                        AirConditionPageViewHolder airConditionPageViewHolder =
                                (AirConditionPageViewHolder) viewHolder;
                        DeviceSettings deviceSettings = airConditionPageViewHolder.getDeviceSettings();
                        if (deviceSettings != null) {
                            if (!TextUtils.isEmpty(deviceSettings.temperatureOfXiaoqu)) {
                                airConditionPageViewHolder.textview_home_airConditionPageView_xiaoquTemperature
                                        .setText(deviceSettings.temperatureOfXiaoqu);
                            } else {
                                reloadTemperatureXiaoqu();
                            }
                        }
                    }
                } else {
                    // Without a real login the temperature text is set to string_home_tempNone.
                    if (viewHolder instanceof AirConditionPageViewHolder) {
                        AirConditionPageViewHolder airConditionPageViewHolder =
                                (AirConditionPageViewHolder) viewHolder;

                        if (airConditionPageViewHolder.textview_home_airConditionPageView_xiaoquTemperature
                                != null) {
                            airConditionPageViewHolder.textview_home_airConditionPageView_xiaoquTemperature
                                    .setText(R.string.string_home_tempNone);
                        }
                    }
                }
            }

        }
    }

    /**
     * 根据当前设备类型重新加载侧滑菜单
     */
    private void reresheLeftMenuViews() {
        if (devicesPagerAdapter != null) {
            // The menu variant follows the current device type: 111, 112 and 116 to 119 use
            // showAirConditioinMenu, 113 showJinghuaqiMenu, 114 showSanheyiMenu and 115
            // showDesktopConditioinMenu; other types keep the previous menu.
            switch (devicesPagerAdapter.getCurrentDevice()) {
                case 111:
                case 112:
                case 116:
                case 117:
                case 118:
                case 119:
                    if (leftMenuViewHolder != null) {
                        leftMenuViewHolder.showAirConditioinMenu();
                    }
                    break;
                case 113:
                    if (leftMenuViewHolder != null) {
                        leftMenuViewHolder.showJinghuaqiMenu();
                    }
                    break;
                case 114:
                    if (leftMenuViewHolder != null) {
                        leftMenuViewHolder.showSanheyiMenu();
                    }
                    break;
                case 115:
                    if (leftMenuViewHolder != null) {
                        leftMenuViewHolder.showDesktopConditioinMenu();
                    }
                    break;
                default:
                    break;
            }
        }

        // With no groups at all the air-condition menu is forced, overriding any choice made by
        // the switch above.
        if (devicesGroupBeans == null || devicesGroupBeans.size() == 0) {
            leftMenuViewHolder.showAirConditioinMenu();
        }
    }

    /**
     * 刷新 标题头上的 设置按钮显示
     */
    private void refreshTitleSettingButton() {
        ArrayList<LocalGroupBean> localGroupBeans = HaierApplication.getIntenst().getDeviceGroupArrayList();
        if (HaierApplication.getIntenst().isRealLogin() && localGroupBeans != null) {
            for (LocalGroupBean groupBean : localGroupBeans) {
                if (groupBean != null && groupBean.deviceSettings != null) {
                    for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
                        if (deviceSettings != null && deviceSettings.device != null) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新预警视图
     */
    public void refreshDevicesWarnView() {
        // The badge belongs to the group at currentPageIndex; a negative index, a null list or an
        // index past the list hides the badge.
        if (currentPageIndex >= 0 && devicesGroupBeans != null && devicesGroupBeans.size()
                > currentPageIndex) {
            LocalGroupBean groupBean = devicesGroupBeans.get(currentPageIndex);
            if (groupBean != null) {
                HashMap<String, DeviceWarnContentBean> result = groupBean.getDeviceAlarmHashMap();
                IHomePagerViewHolder viewHolder = devicesPagerAdapter.getCurrentViewHolder();
                if (viewHolder != null && viewHolder.getDeviceSettings() != null
                        && viewHolder.getDeviceSettings().device != null) {
                    // The type is read from the page holder's own device rather than from the
                    // adapter's getCurrentDevice.
                    int currentDevcie = viewHolder.getDeviceSettings().device.getCurrentDevice();
                    if (result != null) {
                        switch (currentDevcie) {
                            // Type 114 pages are cast to SanheyiPageViewHolder and redraw their
                            // own warning views; this happens with or without an alarm map.
                            case 114:
                                SanheyiPageViewHolder sanheyiPageViewHolder = (SanheyiPageViewHolder) viewHolder;
                                sanheyiPageViewHolder.refreshWarningViews();
                                break;
                            default:
                                break;
                        }

                        /** 标题预警显示  start**/
                        synchronized (linearLayout_homeTitle_warnTextRootView) {
                            if (linearLayout_homeTitle_warnTextRootView != null && textView_homeTitle_warnText
                                    != null) {
                                HashMap<String, DeviceWarnContentBean> alarmHashMap =
                                        groupBean.getDeviceAlarmHashMap();
                                // Counts warning items across every device mac in the group's
                                // alarm map, skipping the five codes listed below. Example: two
                                // macs with 3 and 2 items, one of which has code 521007, give a
                                // count of 4 and the badge shows "4"; a count of 0 hides the
                                // badge.
                                int warnCount = 0;
                                if (alarmHashMap != null && alarmHashMap.keySet() != null) {
                                    Set<String> macSet = alarmHashMap.keySet();
                                    for (String macString : macSet) {
                                        DeviceWarnContentBean contentBean = alarmHashMap.get(macString);
                                        if (contentBean != null && contentBean.warnContentItemBeans != null) {
                                            ArrayList<DeviceWarnContentBean.DeviceWarnContentItemBean>
                                                    warnContentItemBean =
                                                    contentBean.warnContentItemBeans;
                                            for (DeviceWarnContentBean.DeviceWarnContentItemBean
                                                    deviceWarnContentItemBean : warnContentItemBean) {
                                                // 这些预警码不计入标题预警数
                                                if (!"521006".equals(deviceWarnContentItemBean.warnCode)
                                                        && !"521007".equals(deviceWarnContentItemBean.warnCode)
                                                        && !"521008".equals(deviceWarnContentItemBean.warnCode)
                                                        && !"521009".equals(deviceWarnContentItemBean.warnCode)
                                                        && !"52100a".equals(deviceWarnContentItemBean.warnCode)) {
                                                    warnCount++;
                                                }
                                            }
                                        }
                                    }

                                }
                                if (warnCount > 0) {
                                    linearLayout_homeTitle_warnTextRootView.setVisibility(View.VISIBLE);
                                    textView_homeTitle_warnText.setText(String.valueOf(warnCount));
                                } else {
                                    linearLayout_homeTitle_warnTextRootView.setVisibility(View.GONE);
                                }
                            }
                        }
                        /** 标题预警显示  end**/
                    } else {
                        // Without an alarm map the title badge keeps its previous state; only a
                        // 114 page refreshes its warning views.
                        switch (currentDevcie) {
                            case 114:
                                SanheyiPageViewHolder sanheyiPageViewHolder = (SanheyiPageViewHolder) viewHolder;
                                sanheyiPageViewHolder.refreshWarningViews();
                                break;
                            default:
                                break;
                        }
                    }

                }

            }
        } else {
            if (linearLayout_homeTitle_warnTextRootView != null) {
                linearLayout_homeTitle_warnTextRootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新加载设备分组页面
     */
    public void refreshPages() {
        // The group list is read from the application on every call, so changes made there appear
        // only after this method runs again.
        devicesGroupBeans = ((HaierApplication) homeActivity.getApplication()).getDeviceGroupArrayList();
        // A new adapter replaces the old one on each call, with the activity as its action
        // listener.
        devicesPagerAdapter = new DevicesPagerAdapter(homeActivity);
        devicesPagerAdapter.setAdapterListener(homeActivity);//设置动作监听
        if (devicesGroupBeans != null && devicesGroupBeans.size() > 0) {
            devicesPagerAdapter.addPageList(devicesGroupBeans);
            // With groups present the title starts in switch-button mode for page 0.
            currentPageIndex = 0;
            showSwitchButtonTitle();
        } else {
            // With no groups the bottom menu is closed and locked, and the title mode depends on
            // whether the adapter treats the page at currentPageIndex as the add-devices page.
            frameLayout_activity_home.hideBottomMenu();
            frameLayout_activity_home.setAllowedScroll(false);

            boolean isSys = devicesPagerAdapter.isAddDevicesPage(currentPageIndex);
            if (isSys) {
                showTextTitle();
            } else {
                showSwitchButtonTitle();
            }
        }

        // The adapter is installed before the points are built from its count, and
        // onPageSelected(0) then brings the title, bottom menu, points and badge in line with page
        // 0.
        viewPager_home_devices.setAdapter(devicesPagerAdapter);

        refreshBottomPointGroupViews();
        selectBottomPointGroupViewsItem(0);
        onPageSelected(0);
        // The shown device of page 0 is reset to index 0 only after the page has been selected.
        devicesPagerAdapter.changeDeviceInShowingGroup(0);
    }

    /**
     * 刷新底部滑动组的指示点
     *
     */
    public void refreshBottomPointGroupViews() {
        if (devicesPagerAdapter != null) {
            // Rebuilds one point per adapter page and draws the last page's point with the add
            // icon. With 3 pages, points 0 and 1 are plain and point 2 is the add icon; left and
            // right margins of dip2px(2) separate them.
            int pageCount = devicesPagerAdapter.getCount();
            // Old points are removed first, so repeated calls do not stack points.
            linearLayout_activity_home_pointRootView.removeAllViews();
            Drawable pointDrawable = homeActivity.getResources().getDrawable(R.drawable.icon_home_point);
            // A single LayoutParams object is shared by all points.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            layoutParams.leftMargin = (int) DimensionPixelUtil.dip2px(homeActivity, 2);
            layoutParams.rightMargin = (int) DimensionPixelUtil.dip2px(homeActivity, 2);
            for (int i = 0; i < pageCount; i++) {
                ImageView pointImageView = new ImageView(homeActivity);
                pointImageView.setLayoutParams(layoutParams);

                if (i == pageCount - 1) {//最后一个页面
                    pointImageView.setImageResource(R.drawable.icon_home_point_add);
                } else {
                    pointImageView.setImageDrawable(pointDrawable);
                }
                linearLayout_activity_home_pointRootView.addView(pointImageView);
            }
        }
    }

    /**
     * 刷新底部菜单中的设备列表
     */
    public void refreshBottomMenuDevicesTextView() {
        if (linearLayout_activity_home_bottomMenu != null && devicesPagerAdapter != null) {
            // The whole menu is cleared and rebuilt on each call; callers include onPageSelected,
            // onStartShowBottomMenu, the setShowingDevice runnable and the set-as-home dialog.
            linearLayout_activity_home_bottomMenu.removeAllViews();
            DevicePageViewHolder pageViewHolder = devicesPagerAdapter.getPageHolder();
            if (pageViewHolder != null) {

                List<DeviceSettings> deviceBeans = pageViewHolder.getDeviceBeans();
                if (homeActivity != null && deviceBeans != null) {
                    int padding =
                            homeActivity.getResources().getDimensionPixelSize(R.dimen
                            .dimen_home_airConditionPageview_padding_bottomMenu);
                    int showingIndex = devicesPagerAdapter.getCurrentShowingDeviceIndex();

                    // index counts only entries that have a device and is compared with
                    // getCurrentShowingDeviceIndex to pick the green highlight; every other entry
                    // uses the translucent white color.
                    int index = 0;
                    int colorGreen =
                            homeActivity.getResources().getColor(R.color.color_general_textColor_green);
                    int colorWhiteTran =
                            homeActivity.getResources().getColor(R.color.color_general_white_tran);

                    String homeDeviceMacString = HaierApplication.getIntenst().getHomeDeviceMac();

                    for (DeviceSettings deviceBean : deviceBeans) {
                        if (deviceBean != null && deviceBean.device != null) {
                            LinearLayout linearLayout = new LinearLayout(homeActivity);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                                    .WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            TextView deviceTextView = new TextView(homeActivity);
                            TextView onlineTextView = new TextView(homeActivity);
                            // Each entry stacks the offline label above the device name in a
                            // vertical layout.
                            linearLayout.addView(onlineTextView);
                            linearLayout.addView(deviceTextView);
                            // currentIndex is a final copy of index for the click listener, so
                            // each entry switches to its own position.
                            final int currentIndex = index;
                            deviceTextView.setTextAppearance(homeActivity,
                                    R.style.style_home_bottomMenu_textview);
                            onlineTextView.setTextAppearance(homeActivity,
                                    R.style.style_home_bottomMenuOnline_textview);
                            onlineTextView.setPadding(0, (int) DimensionPixelUtil.dip2px(homeActivity, 10), 0, 0);
                            onlineTextView.setText(R.string.string_home_offline);
                            deviceTextView.setText(deviceBean.device.name);
                            deviceTextView.setPadding(padding, padding, padding, padding);
                            boolean isshow = false;
                            if (index == showingIndex) {
                                deviceTextView.setTextColor(colorGreen);
                                isshow = true;
                                onlineTextView.setTextColor(colorGreen);
                            } else {
                                deviceTextView.setTextColor(colorWhiteTran);
                                onlineTextView.setTextColor(colorWhiteTran);
                            }
                            // The offline label is visible only for status 201 and INVISIBLE
                            // otherwise, so every entry keeps the same height.
                            if (deviceBean.getCurrentStatus(homeActivity) == 201) {
                                onlineTextView.setVisibility(View.VISIBLE);
                            } else {
                                onlineTextView.setVisibility(View.INVISIBLE);
                            }
                            deviceTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setShowingDevice(currentIndex);
                                }
                            });

                            boolean isHomeDevcie = false;

                            // An entry is the home device when its mac equals the application's
                            // stored home device mac; an empty stored mac marks no entry.
                            if (!TextUtils.isEmpty(homeDeviceMacString) &&
                                    homeDeviceMacString.equals(deviceBean.device.mac)){
                                isHomeDevcie = true;
                            }

                            index++;
                            // The top icon depends on type: 111, 112 and 116 to 119 go through
                            // getAirState with the home and highlight flags, 113, 114 and 115 pick
                            // a green or plain icon by highlight only, and other types get no
                            // icon.
                            switch (deviceBean.device.getCurrentDevice()) {
                                case 111:
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, getAirState(111,
                                                    isHomeDevcie, isshow)),
                                            null, null);
                                    break;
                                case 112:
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, getAirState(112,
                                                    isHomeDevcie,isshow)),
                                            null, null);
                                    break;
                                case 113://净化器
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, isshow
                                                    ? R.drawable.icon_home_bottom_menu_jinghuaqi_green : R
                                                    .drawable.icon_home_bottom_menu_jinghuaqi),
                                            null, null);
                                    break;
                                case 114://三合一
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, isshow
                                                    ? R.drawable.icon_home_bottom_menu_sanheyi_green : R
                                                    .drawable.icon_home_bottom_menu_sanheyi),
                                            null, null);
                                    // Each 114 entry also refreshes the warning badge and that
                                    // page's warning views.
                                    refreshDevicesWarnView();
                                    break;
                                case 115://台式机
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, isshow
                                                    ? R.drawable.icon_home_bottom_menu_aircondition_desktop_green
                                                    : R.drawable.icon_home_bottom_menu_aircondition_desktop),
                                            null, null);
                                    break;
                                case 116:
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, getAirState(116,
                                                    isHomeDevcie,isshow)),
                                            null, null);
                                    break;
                                case 117:
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, getAirState(117,
                                                    isHomeDevcie,isshow)),
                                            null, null);
                                    break;
                                case 118:
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, getAirState(118,
                                                    isHomeDevcie,isshow)),
                                            null, null);
                                    break;
                                case 119:
                                    deviceTextView.setCompoundDrawables(null,
                                            DrawableUtil.getBoundsDrawable(homeActivity, getAirState(119,
                                                    isHomeDevcie,isshow)),
                                            null, null);
                                    break;
                                default:
                                    break;
                            }
                            deviceTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                            onlineTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            linearLayout_activity_home_bottomMenu.addView(linearLayout);
                        }

                    }
                }
            }
        }
    }

    /**
     * Maps an air-condition type and the two flags to one of four icons. Example: type 112 with
     * isHomeDevice true and isshow false gives icon_home_bottom_menu_aircondition_guashi_home.
     * Types other than 111, 112 and 116 to 119 return 0.
     */
    public int getAirState(int type, boolean isHomeDevice, boolean isshow)
    {
        int resid = 0;
        switch (type) {
            case 111:
                if (isHomeDevice) {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_lishi_home_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_lishi_home;
                    }
                } else {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_lishi_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_lishi;
                    }
                }
                break;
            case 112:
                if (isHomeDevice) {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_guashi_home_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_guashi_home;
                    }
                } else {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_guashi_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_guashi;
                    }
                }
                break;
            case 116:
                if (isHomeDevice) {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_chuangzhishi_home_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_chuangzhishi_home;
                    }
                } else {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_chuangzhishi_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_chuangzhishi;
                    }
                }
                break;
            case 117:
                if (isHomeDevice) {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_diaoluoji_home_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_diaoluoji_home;
                    }
                } else {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_diaoluoji_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_diaoluoji;
                    }
                }
                break;
            case 118:
                if (isHomeDevice) {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_fengguanji_home_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_fengguanji_home;
                    }
                } else {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_fengguanji_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_fengguanji;
                    }
                }
                break;
            case 119:
                if (isHomeDevice) {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_qianruji_home_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_qianruji_home;
                    }
                } else {
                    if (isshow) {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_qianruji_green;
                    } else {
                        resid = R.drawable.icon_home_bottom_menu_aircondition_qianruji;
                    }
                }
                break;
        }
        return  resid;
    }
    /**
     * 检查是否需要设置为家居设备
     *
     * @param deviceBean
     */
    protected void checkHomeDevice(final Device deviceBean) {
        // A device that already has a location goes straight to the set-as-home dialog, or to a
        // toast if it is already the home device. A device without a location first has the
        // current coordinates saved through UpdateDeviceTask, whose success calls this method
        // again; by then location is set, so the second pass reaches the set-as-home dialog.
        if (deviceBean != null) {
            if (deviceBean.location != null) {
                //                修改家庭地址

                String homeString = HaierApplication.getIntenst().getHomeDeviceMac();
                // Compared by mac; a null stored mac never matches.
                if (homeString != null && homeString.equals(deviceBean.mac)) {
                    ToastAlone.showToast(homeActivity, R.string.string_toast_setHomeLocationAready,
                            Toast.LENGTH_SHORT);
                } else {
                    new AlertDialog.Builder(homeActivity).setMessage(R.string
                            .string_home_setDeviceAsHome_messageInfo)
                            .setTitle(deviceBean.name)
                            .setPositiveButton(R.string.string_general_query,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming stores the mac as the home device,
                                            // redraws the bottom menu so the home icons move to
                                            // this device, and asks LocationService to reset the
                                            // device location.
                                            HaierApplication.getIntenst().setHomeDevcieMac
                                                    (deviceBean.mac);
                                            refreshBottomMenuDevicesTextView();
                                            LocationService
                                                    .actionRestDeviceLocation(homeActivity);
                                        }
                                    })
                            .setNegativeButton(R.string.string_general_cancel, null)
                            .show();
                }
            } else {
                new AlertDialog.Builder(homeActivity).setMessage(R.string
                        .string_home_setCurrentLocationAsHome_messageInfo)
                        .setTitle(deviceBean.name)
                        .setPositiveButton(R.string.string_general_query,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (deviceBean != null) {
                                            DeviceLocation location = deviceBean.location;
                                            if (location == null) {
                                                location = new DeviceLocation();
                                            }
                                            // Coordinates come from HaierApplication's static
                                            // current position and are stored as strings on the
                                            // device bean before the request is built from that
                                            // bean.
                                            location.latitude = "" + HaierApplication.currentLatitude;
                                            location.longitude = "" + HaierApplication.currentLongitude;
                                            deviceBean.location = location;
                                            // The update request carries the device id, a
                                            // DeviceSctx built from the app id, app version and
                                            // client id, the existing attrs and the new location.
                                            new UpdateDeviceTask(homeActivity, deviceBean)
                                                    .execute(new UpdateDeviceRequest(
                                                            new UpdateDeviceRequest
                                                                    .UpdateDeviceDataBean(
                                                                    deviceBean.id,
                                                                    new DeviceSctx(
                                                                            Const.APP_ID,
                                                                            Const.APP_VERSION,
                                                                            HaierApplication
                                                                                    .getIntenst()
                                                                                    .getClientId()),
                                                                    deviceBean.attrs,
                                                                    deviceBean.location)));
                                        }

                                    }
                                })
                        .setNegativeButton(R.string.string_general_cancel, null)
                        .show();
            }
        }
    }

    /**
     * Sends one UpdateDeviceRequest and, on success, calls checkHomeDevice again with the device
     * it was constructed with.
     */
    class UpdateDeviceTask extends
            HaierAirAsyncTask<UpdateDeviceRequest, String, UpdateDeviceResult> {
        private Device device;

        public UpdateDeviceTask(Activity activity, Device device) {
            super(activity);
            this.device = device;
        }

        @Override
        protected UpdateDeviceResult doInBackground(UpdateDeviceRequest... params) {
            UpdateDeviceResult updateDeviceResult = null;
            // Only params[0] is sent; with no params or no activity the result stays null. HTTP
            // and JSON errors are printed, a HaierNetException goes to showNetErrorMessage, and
            // every error path returns null.
            if (homeActivity != null && params != null) {
                try {
                    if (params.length > 0) {
                        updateDeviceResult =
                                HaierAirNetLib.getInstance(homeActivity).updateDevice(params[0],
                                        HaierApplication.getIntenst().getUserId_2());
                    }
                } catch (HttpRequestException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (HaierNetException e) {
                    homeActivity.showNetErrorMessage(e);
                }
            }
            return updateDeviceResult;
        }

        @Override
        protected void onPostExecute(UpdateDeviceResult result) {
            super.onPostExecute(result);
            // Success means upd_devinfo_result.error equals ERROR_OK; a null result or any other
            // error shows string_toast_setHomeLocationFailed.
            if (result != null
                    && result.upd_devinfo_result != null
                    && "ERROR_OK".equals(result.upd_devinfo_result.error)) {
                checkHomeDevice(device);
            } else {
                ToastAlone.showToast(homeActivity, R.string.string_toast_setHomeLocationFailed,
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 改变指示符选中状态的
     *
     * @param checkItemIndex 改变指示符选中状态的
     */
    public void selectBottomPointGroupViewsItem(int checkItemIndex) {
        // An index outside 0 to count-1 leaves every point as it is. Example with 3 points: index
        // 1 draws point 1 selected, point 0 plain and point 2 as the add icon; index 2 draws point
        // 2 as the selected add icon.
        if (linearLayout_activity_home_pointRootView != null) {
            int count = linearLayout_activity_home_pointRootView.getChildCount();
            if (checkItemIndex >= 0 && checkItemIndex < count) {
                Drawable pointDrawable = homeActivity.getResources().getDrawable(R.drawable.icon_home_point);
                for (int i = 0; i < count; i++) {
                    ImageView pointImageView = (ImageView) linearLayout_activity_home_pointRootView.getChildAt(i);
                    if (i == count - 1) {//最后一个
                        if (i == checkItemIndex) {
                            pointImageView.setImageResource(R.drawable.icon_home_point_add_selected);
                        } else {
                            pointImageView.setImageResource(R.drawable.icon_home_point_add);
                        }
                    } else if (i == checkItemIndex) {
                        pointImageView.setImageResource(R.drawable.icon_home_point_selected);
                    } else {
                        pointImageView.setImageDrawable(pointDrawable);
                    }
                }
            }
        }
    }

    /**
     * 打开选择界面
     */
    public void openDevicesGroupActivity() {
        // Opens only for a real login and a current device; the intent carries group id, group
        // name, whether the warning count text is visible, and the index of the shown device.
        if (HaierApplication.getIntenst().isRealLogin()) {
            if (devicesPagerAdapter != null) {
                if (homeActivity != null) {
                    DeviceSettings deviceSettings = devicesPagerAdapter.getCurrentDeviceSettings();
                    if (deviceSettings != null && deviceSettings.device != null) {
                        Intent intent = new Intent(homeActivity, HomeSelectDeviceActivity.class);
                        intent.putExtra("devices_groupId", deviceSettings.groupId);
                        intent.putExtra("devices_groupName", deviceSettings.groupName);
                        intent.putExtra("boolean_show_warn", textView_homeTitle_warnText.getVisibility() == View.VISIBLE);
                        intent.putExtra("devices_list_selectedIndex", devicesPagerAdapter.getCurrentShowingDeviceIndex());

                        homeActivity.startActivity(intent);
                    }
                }
            }
        } else {
            ToastAlone.showToast(homeActivity, R.string.string_toast_vertral_notAllowed,
                    Toast.LENGTH_SHORT);
        }
    }

    /** 我的资料查询*/
    public class GetUserInfoTask extends Thread {
        /**
         * A plain Thread started from the constructor; it does the network query off the UI thread
         * and hands the UI update back through mHandler.
         */
        Context context;

        public GetUserInfoTask(Context context) {
            this.context = context;
        }
        @Override
        public void run() {
            super.run();
            // HTTP and JSON errors are printed and a HaierNetException is dropped without output;
            // all three leave the result null.
            CheckUserInfoResult checkUserInfoResult = null;
            try {
                CheckUserInfoRequest checkUserInfoRequest = new CheckUserInfoRequest("0", "0");
                checkUserInfoResult = HaierAirNetLib.getInstance(context).getCheckUserInfoResult(checkUserInfoRequest, HaierApplication.getIntenst().getUserId_2());
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HaierNetException e) {
            }
            // Preferences are written only when the profile is present, so a failed query keeps
            // any earlier nickname and avatar URL.
            if (checkUserInfoResult != null && checkUserInfoResult.user != null && checkUserInfoResult.user.userProfile != null) {
                SharedPreferencesUtil.getinstance(homeActivity).setString("headerUrl_" + HaierApplication.getIntenst().getUserId_2(), checkUserInfoResult.user.userProfile.avatar);
                SharedPreferencesUtil.getinstance(homeActivity).setString("nickName_" + HaierApplication.getIntenst().getUserId_2(), checkUserInfoResult.user.userProfile.nickName);
            }
            // refreshUserInfo is posted back through mHandler whether or not the query succeeded.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });

        }
    }

    /**
     * Static, so one downloader instance serves every HomeViewHolder.
     */
    private static ImageDownloader imageDownloader = new ImageDownloader(true);
}
