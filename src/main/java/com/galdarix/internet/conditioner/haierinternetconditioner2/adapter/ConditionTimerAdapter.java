/*
 * Adapter for weekly timer entries; each row shows the time, the on/off state, the repeat days and
 * the mac. setListTimerBeans swaps in a whole list. Subclasses change the row layout through
 * getItemLayout, which must keep the view ids getView looks up. getWeekText turns day numbers into
 * English short day names, and getRepeatText falls back to a no-repeat string.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean;
import com.talderel.www.HaierEnSmartAir.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 空调定时列表的adapter
 */
public class ConditionTimerAdapter extends BaseAdapter {

    /**
     * Protected so subclasses can inflate and bind with the same activity.
     */
    protected Activity activity;
    private ArrayList<WeekTimingBean> listTimerBeans = new ArrayList<WeekTimingBean>();

    public ConditionTimerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置定时列表，null 清空
     */
    public void setListTimerBeans(ArrayList<WeekTimingBean> listTimerBeans) {
        // A non-null list is kept by reference, not copied.
        this.listTimerBeans = listTimerBeans != null ? listTimerBeans : new ArrayList<WeekTimingBean>();
        notifyDataSetChanged();
    }

    /**
     * 行布局
     */
    protected int getItemLayout() {
        // Override point; the layout returned must contain the four view ids used in getView.
        return R.layout.item_condition_timer;
    }

    @Override
    public int getCount() {
        return listTimerBeans.size();
    }

    /**
     * 超出列表（如底部按钮的位置）返回 null
     */
    @Override
    public WeekTimingBean getItem(int position) {
        // Positions outside the list, e.g. one equal to getCount, return null instead of throwing.
        if (position < 0 || position >= listTimerBeans.size()) {
            return null;
        }
        return listTimerBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(getItemLayout(), parent, false);
        }
        // Below, only the exact string "on" checks the toggle; any other value, null included,
        // leaves it unchecked.
        WeekTimingBean bean = listTimerBeans.get(position);
        ((TextView) convertView.findViewById(R.id.textview_condition_timer_time_item)).setText(bean.time);
        ((ToggleButton) convertView.findViewById(R.id.toggleButton_condition_timer_state_time)).setChecked("on".equals(bean.onoff));
        ((TextView) convertView.findViewById(R.id.textview_condition_timer_isrepeat)).setText(getRepeatText(activity, bean.week));
        ((TextView) convertView.findViewById(R.id.textview_condition_timer_apply_to)).setText(bean.mac);
        return convertView;
    }

    /**
     * 重复的星期名，没有重复日时为“不重复”
     */
    public static String getRepeatText(Context context, String week) {
        // Empty text, from a null, empty or wholly unrecognised week string, gives the no-repeat
        // resource.
        String text = getWeekText(week);
        return TextUtils.isEmpty(text) ? context.getString(R.string.string_timer_repeat_no) : text;
    }

    /**
     * 星期数字（1 周一 到 7 周日，逗号分隔）转为星期名，如 "1,3" 为 "Mon Wed"
     */
    public static String getWeekText(String week) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(week)) {
            // The array is indexed by Calendar day constants: index 1 is Sunday through 7
            // Saturday, and index 0 is empty. The English locale keeps the names independent of
            // device language.
            String[] names = DateFormatSymbols.getInstance(Locale.ENGLISH).getShortWeekdays();
            for (String day : week.split(",")) {
                try {
                    // Spaces are trimmed; non-numbers and values outside 1..7 are skipped, so
                    // "0,8,x" gives "". Duplicates are kept, so "1,1" gives "Mon Mon".
                    int d = Integer.parseInt(day.trim());
                    // d % 7 + 1 maps Monday-first numbers onto that array: 1 gives index 2 (Mon),
                    // 6 gives 7 (Sat), 7 gives 1 (Sun).
                    if (d >= 1 && d <= 7) {
                        if (builder.length() > 0) {
                            builder.append(' ');
                        }
                        // Calendar 的星期从周日（1）开始
                        builder.append(names[d % 7 + 1]);
                    }
                } catch (NumberFormatException e) {
                    // 忽略无法识别的值
                }
            }
        }
        return builder.toString();
    }
}
