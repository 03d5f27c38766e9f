/*
 * Binds each ClockInDetailsBean row of a team attendance statistics list to an item showing the
 * avatar, the organisation and rule name, the user name, a status label and an optional secondary
 * label. Callers store the statistics time type and the selected filter option through the
 * setters, and convert reads both on every bind. The setters only store the value, so rows already
 * on screen keep their old text until they are bound again. In day mode the status comes from the
 * record's own counts, and punch correction types fill the secondary label. In any other time type
 * the status text depends only on the selected option index.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.view.View

import androidx.core.content.ContextCompat

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.ItemTeamStatisticsPunchBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 团队统计-考勤打卡 Adapter
 *
 */
class TeamStatisticsPunchAdapter : BaseQuickAdapter<ClockInDetailsBean, BaseDataBindingHolder<ItemTeamStatisticsPunchBinding>>(R.layout.item_team_statistics_punch) {
    //选项的状态
    private var optionPosition: Int = 0

    /**
     * 统计的时间类型
     */
    private var mStatisticsTimeType: Int = StatisticsTimeType.DAY.type

    /**
     * Returns the filter option index last stored by setOptionPosition, or 0 if it was never set.
     */
    fun getOptionPosition(): Int {
        return optionPosition
    }

    /**
     * In non-day mode the index picks the status text: 1 normal, 2 late, 3 early, 4 missing punch,
     * 5 absent, and any other value the overall abnormal count.
     */
    fun setOptionPosition(optionPosition: Int) {
        this.optionPosition = optionPosition
    }

    /**
     * Each bind compares this value with StatisticsTimeType.DAY.type, and any other value switches
     * to the option-based text.
     */
    fun setStatisticsTimeType(mStatisticsTimeType: Int) {
        this.mStatisticsTimeType = mStatisticsTimeType

    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemTeamStatisticsPunchBinding>, item: ClockInDetailsBean) {
        // The order matters because the day-mode code picks labels by index: 1 is normal, 2 to 5
        // are the abnormal kinds, and 6 is used for rows without a positive recordId.
        val stateList = listOf(context.getString(R.string.all),
            context.getString(R.string.punch_state_normal),
            context.getString(R.string.punch_status_lately),
            context.getString(R.string.punch_status_early),
            context.getString(R.string.punch_status_absenteeism),
            context.getString(R.string.punch_status_not_punched_in),
            context.getString(R.string.punch_status_in_processing))
        holder.dataBinding?.apply {
            ivAvatar.setImageHeaderUrl(item.picture)
            tvCompany.setText("${item.orgNames}·${item.clockInRuleName}")
            tvName.setText(item.userName)
            // Red is the default on every bind, and only the normal and unpunched branches switch
            // to the dark colour, so a recycled row never keeps a colour from an earlier item.
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_EF5E5E))
            // It is hidden first so a recycled row does not keep the secondary label of a previous
            // item.
            tvLeave.visibility = View.GONE
            if (mStatisticsTimeType == StatisticsTimeType.DAY.type) {
                // A positive recordId selects the punched branch, and any other value shows the
                // index 6 label.
                tvStatus.setText(if (item.recordId > 0) {
                    //打卡完成
                    if (item.latelyNum + item.lackNum + item.earlyNum + item.absenteeismNum == 0) {
                        //正常
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_2D2D2D))

                        //请假时长
                        if (item.leaveNum > 0) {
                            // The leave label can still be overwritten below when a start or
                            // off-work correction type is present.
                            tvLeave.visibility = View.VISIBLE
                            tvLeave.setText(context.getString(R.string.punch_leave))
                        }

                        //存放补卡原因多个内容
                        var startSupReasonText = ""
                        var endWorkSupReasonText = ""

                        //上班补卡类型
                        startSupReasonText = when (item.startWorkRecordType) {
                            PunchRecordType.CORRECT.type -> {
                                context.getString(R.string.record_type_calibration)
                            }
                            PunchRecordType.SUPPLEMENT.type -> {
                                context.getString(R.string.record_type_fix_missed)
                            }
                            PunchRecordType.GoOut.type -> {
                                context.getString(R.string.record_type_go_out)
                            }
                            else -> {
                                ""
                            }
                        }
                        //下班补卡类型
                        endWorkSupReasonText = when (item.offWorkRecordType) {
                            PunchRecordType.CORRECT.type -> {
                                context.getString(R.string.record_type_calibration)
                            }
                            PunchRecordType.SUPPLEMENT.type -> {
                                context.getString(R.string.record_type_fix_missed)
                            }
                            PunchRecordType.GoOut.type -> {
                                context.getString(R.string.record_type_go_out)
                            }
                            else -> {
                                ""
                            }
                        }

                        // When both sides have a type, equal texts are shown once and different
                        // ones are joined with a comma, so calibration plus go-out gives
                        // "calibration,go out".
                        if (startSupReasonText.isNotEmpty() && endWorkSupReasonText.isNotEmpty()) {
                            tvLeave.visibility = View.VISIBLE
                            if (startSupReasonText == endWorkSupReasonText) {
                                tvLeave.setText(startSupReasonText)
                            } else {
                                tvLeave.setText("${startSupReasonText + "," + endWorkSupReasonText}")
                            }
                        } else {
                            // When only one side has a type, that text alone is shown.
                            if (startSupReasonText.isNotEmpty()) {
                                tvLeave.visibility = View.VISIBLE
                                tvLeave.setText(startSupReasonText)
                            } else if (endWorkSupReasonText.isNotEmpty()) {
                                tvLeave.visibility = View.VISIBLE
                                tvLeave.setText(endWorkSupReasonText)
                            }
                        }

                        // This is the value passed to tvStatus when all four abnormal counts add
                        // up to zero.
                        stateList[1]
                    } else {
                        //异常
                        val statusSb2 = StringBuffer()
                        // Each positive count appends its label followed by "、", so a row that is
                        // late once and early twice builds "late、early、".
                        if (item.latelyNum > 0) {
                            statusSb2.append(stateList[2]).append("、")
                        }
                        if (item.earlyNum > 0) {
                            statusSb2.append(stateList[3]).append("、")
                        }
                        // Absenteeism takes precedence, so the missing-punch label is left out
                        // whenever absenteeismNum is positive, even if lackNum is positive too.
                        if (item.absenteeismNum > 0) {
                            statusSb2.append(stateList[4]).append("、")
                        } else if (item.lackNum > 0) {
                            statusSb2.append(stateList[5]).append("、")
                        }

                        // This removes the trailing separator, so "late、early、" becomes
                        // "late、early".
                        if (statusSb2.lastIndexOf("、") == statusSb2.length - 1) {
                            statusSb2.deleteCharAt(statusSb2.length - 1)
                        }
                        statusSb2.toString()
                    }
                } else {
                    //未打卡
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_2D2D2D))
                    // The index 6 label is shown in the dark colour.
                    stateList[6]
                })
            } else {
                // The selected option alone decides the text here, and only options 1 and the
                // zero-abnormal case switch to the dark colour.
                when (optionPosition) {
                    //正常
                    1 -> {
                        tvStatus.setText(context.getString(R.string.punch_state_normal))
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_2D2D2D))
                    }
                    //迟到
                    2 -> {
                        // The count and the minutes are passed as strings into the format
                        // resource, for example 2 times and 35 minutes.
                        tvStatus.setText(context.getString(R.string.late_and_time, item.latelyNum.toString(), item.latelyMins.toString()))
                    }
                    //早退
                    3 -> {
                        tvStatus.setText(context.getString(R.string.early_and_time, item.earlyNum.toString(), item.earlyMins.toString()))
                    }
                    //缺卡
                    4 -> {
                        tvStatus.setText(context.getString(R.string.missing_clock_x_times, item.lackNum.toString()))
                    }

                    //缺勤
                    5 -> {
                        tvStatus.setText(context.getString(R.string.absent_from_work_x_times, item.absenteeismNum.toString()))
                    }
                    //全部
                    else -> {
                        // For any other option, abnormalNum 0 shows the normal label in dark, and
                        // a positive value shows the abnormal count in red.
                        tvStatus.setText(if (item.abnormalNum == 0) {
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color_2D2D2D))
                            context.getString(R.string.punch_state_normal)
                        } else {
                            context.getString(R.string.abnormal_x_times, item.abnormalNum.toString())
                        })
                    }
                }
            }
        }
    }
}
