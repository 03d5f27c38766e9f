/*
 * Renders a chat notification card for clock-in rule messages. layoutViews picks one of three
 * looks: a compact card with a title and the attendance app icon when both content fields are
 * empty, or a detail card. The detail card is built from key/value JSON in content, or else from
 * numeric-keyed JSON in newContent, which getValue turns into label/value pairs. Work-time values
 * pass through getWorkTime, getWorkDayItemText and arrange, which sort weekday numbers, group
 * consecutive days and print runs of three or more as ranges. Each row becomes a TextView appended
 * to llContent, which is emptied at the start of every bind.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.android.steadywork.data.model.enums.ClockInRuleTypeEnum;
import com.im.imsdk.bean.message.ApprovalContentBean;
import com.im.imsdk.gson.GsonUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchRuleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

/**
 * Looks up every child view once in the constructor and reuses them on each bind, so layoutViews
 * only sets visibility, text and listeners.
 */
public class PunchRuleMessageHolder extends MessageNotificationHolder {

    private final Context mContext;

    private final TextView tvTitle1, tvTitle2;
    /**
     * Container that receives one generated TextView per displayed rule row; it holds nothing
     * between binds because layoutViews clears it first.
     */
    private final LinearLayout llContent;
    private final FrameLayout shadowLayout1, shadowLayout2;
    private final ConstraintLayout cl_root_1, cl_root_2;
    private final FastImageView applicationIcon;
    /**
     * Created once per holder and reused for every row. The key span colors the label and the
     * colon-plus-spaces separator, and the value span colors the rest.
     */
    private final ForegroundColorSpan keyColorSpan, valueColorSpan;

    public PunchRuleMessageHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tvTitle1 = itemView.findViewById(R.id.tv_title_1);
        tvTitle2 = itemView.findViewById(R.id.tv_title_2);
        llContent = itemView.findViewById(com.workim.test.R.id.ll_content);
        shadowLayout1 = itemView.findViewById(R.id.shadowLayout_1);
        shadowLayout2 = itemView.findViewById(R.id.shadowLayout_2);
        cl_root_1 = itemView.findViewById(R.id.cl_root_1);
        cl_root_2 = itemView.findViewById(R.id.cl_root_2);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        keyColorSpan = new ForegroundColorSpan(itemView.getContext().getColor(R.color.color_747683));
        valueColorSpan = new ForegroundColorSpan(itemView.getContext().getColor(R.color.color_2d2d2d));

        //相关样式
        ShapeViewUtil.applySolid(
                shadowLayout1,
                ThemeColorProvider.getInstance().getThemeColors().getSolidColor(),
                12,
                ThemeColorProvider.getInstance().getThemeColors().getStrokeColor(),
                1,
                0.5f
        );
        // Both card variants get the same themed fill and stroke. The colors are read from
        // ThemeColorProvider once, here at construction, not on each bind.
        ShapeViewUtil.applySolid(
                shadowLayout2,
                ThemeColorProvider.getInstance().getThemeColors().getSolidColor(),
                12,
                ThemeColorProvider.getInstance().getThemeColors().getStrokeColor(),
                1,
                0.5f
        );
    }

    /**
     * Supplies the layout resource holding both card variants that this holder's views are found
     * in.
     */
    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_punch_rule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        // The superclass binds the shared parts of the item before this holder fills in the
        // rule-specific content.
        super.layoutViews(msg, position);

        // Clearing before any branch is needed because holders are recycled. Without it, rows from
        // a previously bound message would stay, and the compact branch would show stale rows.
        llContent.removeAllViews();
        // Any other message type gets only the superclass binding plus an emptied llContent.
        if (msg instanceof PunchRuleMessageBean) {
            PunchRuleMessageBean bean = (PunchRuleMessageBean) msg;

            // Any failure inside, such as malformed JSON, is logged, and the card is left in
            // whatever state it reached.
            try {
                // Only when both fields are empty is the compact card shown. If either is present,
                // the detail card is shown instead.
                if (TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getNewContent())) {
                    cl_root_1.setVisibility(View.VISIBLE);
                    cl_root_2.setVisibility(View.GONE);
                    tvTitle1.setText(bean.getTitle());
                    // The icon is always the attendance application's icon, whatever the message's
                    // title.
                    applicationIcon.setImageName(EnterpriseAppBean.getIcon(ApplicationType.Attendance.getType()));
                    shadowLayout1.setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageClick(view, position, msg);
                        }
                    });
                } else {
                    // content is checked before newContent, so when both are set newContent is
                    // ignored.
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        cl_root_1.setVisibility(View.GONE);
                        cl_root_2.setVisibility(View.VISIBLE);
                        tvTitle2.setText(bean.getTitle());
                        // content is a JSON array of objects with string key and value fields;
                        // each becomes one label/value row.
                        List<ApprovalContentBean.ApprovalDataBean> contentList = GsonUtil.jsonToList(bean.getContent(), ApprovalContentBean.ApprovalDataBean.class);
                        if (!contentList.isEmpty()) {
                            for (ApprovalContentBean.ApprovalDataBean item : contentList) {
                                // Entries with an empty value produce no row at all, so the card
                                // can end up with only a title.
                                if (!TextUtils.isEmpty(item.value)) {
                                    SpannableString spannableString = new SpannableString(item.key + ":  " + item.value);
                                    // Span bounds come from the prefix length. For key "Type" and
                                    // value "Fixed", the prefix "Type:  " is 7 characters, so the
                                    // key span covers 0–7 and the value span 7–12.
                                    spannableString.setSpan(keyColorSpan, 0, (item.key + ":  ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(valueColorSpan, (item.key + ":  ").length(), (item.key + ":  " + item.value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    // Each row is capped at two lines with an ending ellipsis,
                                    // 14sp text, full width and an 8dp top gap converted to
                                    // pixels.
                                    TextView textView = new TextView(llContent.getContext());
                                    textView.setMaxLines(2);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.topMargin = DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8);
                                    textView.setLayoutParams(layoutParams);
                                    textView.setText(spannableString);
                                    llContent.addView(textView);
                                }
                            }
                        }
                        // The listener is set on every bind because the lambda captures this
                        // bind's position and message.
                        shadowLayout2.setOnClickListener(view -> {
                            if (onItemClickListener != null) {
                                onItemClickListener.onMessageClick(view, position, msg);
                            }
                        });
                    } else if (!TextUtils.isEmpty(bean.getNewContent())) {
                        cl_root_1.setVisibility(View.GONE);
                        cl_root_2.setVisibility(View.VISIBLE);
                        tvTitle2.setText(bean.getTitle());

                        // newContent is a JSON array of NewClockRuleBean, whose integer key
                        // selects the label and how the value is formatted.
                        List<NewClockRuleBean> contentList = GsonUtil.jsonToList(bean.getNewContent(), NewClockRuleBean.class);
                        if (!contentList.isEmpty()) {
                            for (NewClockRuleBean item : contentList) {
                                // Key 0 is skipped; this is also the value an item gets when its
                                // JSON lacks a key.
                                if (item.key != 0) {
                                    Pair<String, String> pair;
                                    // A per-item catch means one bad value, such as an unparseable
                                    // date, drops only that row rather than the whole card.
                                    try {
                                        pair = getValue(item.key, item.value);
                                    } catch (Exception e) {
                                        AppLogger.error(TAG, e.getMessage());
                                        continue;
                                    }
                                    // Unknown keys yield an empty pair and an unmatched rule type
                                    // yields an empty value; both are skipped here.
                                    if (!TextUtils.isEmpty(pair.second)) {
                                        SpannableString spannableString = new SpannableString(pair.first + ":  " + pair.second);
                                        spannableString.setSpan(keyColorSpan, 0, (pair.first + ":  ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(valueColorSpan, (pair.first + ":  ").length(), (pair.first + ":  " + pair.second).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        TextView textView = new TextView(llContent.getContext());
                                        textView.setMaxLines(2);
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.topMargin = DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8);
                                        textView.setLayoutParams(layoutParams);
                                        textView.setText(spannableString);
                                        llContent.addView(textView);
                                    }
                                }
                            }
                        }
                        shadowLayout2.setOnClickListener(view -> {
                            if (onItemClickListener != null) {
                                onItemClickListener.onMessageClick(view, position, msg);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                AppLogger.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Keys 1–3 convert the value (rule type code, date, work-time JSON). Keys 4 and 5 show the
     * value as given. Any other key returns two empty strings. Conversion errors propagate to the
     * caller.
     */
    public Pair<String, String> getValue(int key, String value) {
        Pair<String, String> pair;
        switch (key) {
            case 1:
                pair = new Pair<>(mContext.getString(com.workim.test.R.string.clock_rule_type), getWorkRuleType(value));
                break;
            case 2:
                pair = new Pair<>(mContext.getString(com.workim.test.R.string.clock_rule_effective_time), getWorkRuleEffectiveTime(value));
                break;
            case 3:
                pair = new Pair<>(mContext.getString(com.workim.test.R.string.clock_rule_time), getWorkTime(value));
                break;
            case 4:
                pair = new Pair<>(mContext.getString(com.workim.test.R.string.clock_rule_device), value);
                break;
            case 5:
                pair = new Pair<>(mContext.getString(com.workim.test.R.string.clock_rule_wifi), value);
                break;
            default:
                pair = new Pair<>("", "");
        }
        return pair;
    }

    /**
     * 获取转换后的有效日期.
     */
    private static String getWorkRuleEffectiveTime(String effectiveTime) {
        // The input must match "yyyy-MM-dd HH:mm:ss" exactly, or DateTimeParseException is thrown.
        // The output pattern comes from a string resource read through the application context,
        // since this static method has no mContext.
        String rtnStr = LocalDateTime.parse(effectiveTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).format(DateTimeFormatter.ofPattern(TUIChatService.getAppContext().getString(com.workim.test.R.string.mm_dd)));
        return rtnStr;
    }

    private String getWorkRuleType(String ruleType) {
        String rtnStr = "";
        // The code is compared as the decimal string of each enum type, so a value with spaces or
        // leading zeros matches nothing and returns "". A null value throws here.
        if (ruleType.equals("" + ClockInRuleTypeEnum.Fixed.getType())) {
            rtnStr = mContext.getString(com.workim.test.R.string.clock_rule_type_fixed);
        } else if (ruleType.equals("" + ClockInRuleTypeEnum.Shift.getType())) {
            rtnStr = mContext.getString(com.workim.test.R.string.clock_rule_type_shift);
        } else if (ruleType.equals("" + ClockInRuleTypeEnum.Free.getType())) {
            rtnStr = mContext.getString(com.workim.test.R.string.clock_rule_type_free);
        }
        return rtnStr;
    }

    /**
     * 获取转换后的工作时间.
     */
    private String getWorkTime(String workTime) {
        // The value is itself a JSON array of ClockInRuleTimeModel, one entry per schedule group.
        List<ClockInRuleTimeModel> list = GsonUtil.jsonToList(workTime, ClockInRuleTimeModel.class);
        String rtnStr = getWorkDayItemText(list);
        return rtnStr;
    }

    /**
     * 获取排列后的列表值.
     */
    private static List<List<Integer>> arrange(List<String> list) {
        try {
            // Day 0 is mapped to 7 so Sunday sorts after Saturday. For ["0","1","2","3","5"] this
            // gives [1,2,3,5,7]. A non-numeric entry throws and ends in the null return below.
            List<Integer> sortedList_intger = list.stream().map(Integer::parseInt).map(r -> r == 0 ? 7 : r).sorted().collect(Collectors.toList());

            // 存储结果的容器
            List<List<Integer>> result = new ArrayList<>();
            // 临时存储当前分组的容器
            List<Integer> currentGroup = new ArrayList<>();

            // Walks the sorted days, extending the current group while each day is one more than
            // the last. [1,2,3,5,7] gives [[1,2,3],[5],[7]]. A duplicate day, as in [1,1], starts
            // a new group.
            for (int i = 0; i < sortedList_intger.size(); i++) {
                // 如果当前分组为空，直接添加当前元素
                if (currentGroup.isEmpty()) {
                    currentGroup.add(sortedList_intger.get(i));
                } else {
                    // 如果当前元素与上一个元素连续，加入当前分组
                    if (sortedList_intger.get(i) == currentGroup.get(currentGroup.size() - 1) + 1) {
                        currentGroup.add(sortedList_intger.get(i));
                    } else {
                        // 否则，将当前分组保存到结果中，并开始新的分组
                        result.add(new ArrayList<>(currentGroup));
                        currentGroup.clear();
                        currentGroup.add(sortedList_intger.get(i));
                    }
                }
            }

            // 添加最后一个分组
            if (!currentGroup.isEmpty()) {
                result.add(currentGroup);
            }

            return result;
        } catch (Exception e) {

            // On failure the caller gets null and writes no day text for that group; the time part
            // is still appended.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each group renders as day text, then ", ", then start and off times joined by "-", with
     * groups separated by ";". Days [1,2,3,5,0] with 09:00 and 18:00 give Mon, the "to" string,
     * Wed, then "、Fri、Sun, 09:00-18:00". A null or empty list returns "".
     */
    public String getWorkDayItemText(List<ClockInRuleTimeModel> scheduleGroups) {
        StringBuilder workDays = new StringBuilder();
        if (scheduleGroups != null && !scheduleGroups.isEmpty()) {
            for (int i = 0; i < scheduleGroups.size(); i++) {
                ClockInRuleTimeModel scheduleGroup = scheduleGroups.get(i);
                // workDays is comma-separated day numbers 0–6. A null workDays throws, and an
                // empty string splits to one empty entry that arrange cannot parse.
                List<String> ruleTimes = Arrays.asList(scheduleGroup.workDays.split(","));
                StringBuilder ruleBuilder = new StringBuilder();

                if (!ruleTimes.isEmpty()) {
                    //0-6位置顺序被打乱，重新排列
                    List<List<Integer>> newRuleTimes = arrange(ruleTimes);
                    if (newRuleTimes != null && !newRuleTimes.isEmpty()) {
                        for (List<Integer> childTimes : newRuleTimes) {
                            // Only runs of three or more are collapsed into a start-to-end range.
                            // A pair such as Mon and Tue is listed one by one.
                            if (childTimes.size() >= 3) {
                                //如果大于等于3个连续，进行显示固定格式
                                int start = childTimes.get(0);
                                int end = childTimes.get(childTimes.size() - 1);
                                // Sunday is held as 7 for sorting and must go back to 0 before
                                // lookup, or getWorkdayName would return "".
                                if (end == 7)
                                    end = 0;

                                String startText = getWorkdayName(start);
                                String endText = getWorkdayName(end);

                                if (ruleBuilder.length() > 0)
                                    ruleBuilder.append("、");
                                ruleBuilder.append(startText);
                                ruleBuilder.append(mContext.getString(com.workim.test.R.string.clock_rule_to));
                                ruleBuilder.append(endText);
                            } else {
                                //顺次显示
                                for (int j = 0; j < childTimes.size(); j++) {
                                    int day = childTimes.get(j);
                                    if (day == 7)
                                        day = 0;
                                    String dayStr = getWorkdayName(day);
                                    if (ruleBuilder.length() > 0)
                                        ruleBuilder.append("、");
                                    ruleBuilder.append(dayStr);
                                }
                            }
                        }

                    }
                }

                if (workDays.length() > 0)
                    workDays.append(";");
                workDays.append(ruleBuilder);
                workDays.append(", ");
                // When a time falls on the following day, the next-day marker is placed just
                // before that time.
                workDays.append(scheduleGroup.startWorkTimeIsNextDay ? mContext.getString(com.workim.test.R.string.clock_rule_next_day) : "");
                workDays.append(scheduleGroup.startWorkTime);
                workDays.append("-");
                workDays.append(scheduleGroup.offWorkTimeIsNextDay ? mContext.getString(com.workim.test.R.string.clock_rule_next_day) : "");
                workDays.append(scheduleGroup.offWorkTime);
            }
        }
        return workDays.toString();
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday using string resources; any other number gives "".
     */
    private String getWorkdayName(int i) {
        String name = "";
        switch (i) {
            case 0:
                name = mContext.getString(com.workim.test.R.string.sun);
                break;
            case 1:
                name = mContext.getString(com.workim.test.R.string.mon);
                break;
            case 2:
                name = mContext.getString(com.workim.test.R.string.tue);
                break;
            case 3:
                name = mContext.getString(com.workim.test.R.string.wed);
                break;
            case 4:
                name = mContext.getString(com.workim.test.R.string.thu);
                break;
            case 5:
                name = mContext.getString(com.workim.test.R.string.fri);
                break;
            case 6:
                name = mContext.getString(com.workim.test.R.string.sat);
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * The shape Gson fills from each work-time JSON entry. getWorkDayItemText reads all five
     * fields.
     */
    public static class ClockInRuleTimeModel {
        /**
         * 工作日.
         */
        public String workDays;
        /**
         * 上班时间.
         */
        public String startWorkTime;
        public boolean startWorkTimeIsNextDay;
        /**
         * 下班时间.
         */
        public String offWorkTime;
        public boolean offWorkTimeIsNextDay;
    }

    /**
     * One entry of newContent. getValue decides from key how value is read: a type code, a date
     * string, work-time JSON or plain text.
     */
    public static class NewClockRuleBean {
        public int key;
        public String value;
    }
}
