/*
 * Edits three meeting options handed in through the fragment arguments and returns them as an
 * activity result. initView fills the password switch and field, the mute state and the
 * waiting-room switch from the arguments, then show() draws the rows from the password switch and
 * the mute field. Each ProxyClick toggle changes that state and calls show() again. The confirm
 * action in the title bar runs done(), which checks the password and sets RESULT_OK with the three
 * values before finishing, while the back action only calls finish().
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentScheduleMeetingSettingBinding
import com.android.steadywork.viewmodel.state.MeetingViewModel

/**
 * The settings of the meeting being scheduled (opened with RESULT_PASSWORD, RESULT_MUTE, RESULT_WAITING_ROOM as they
 * are): a password to join, muting those who join, a waiting room. Done returns them under the same names.
 */
class ScheduleMeetingSettingFragment : BaseFragment<MeetingViewModel, FragmentScheduleMeetingSettingBinding>() {

    /**
     * Held in a field rather than in a switch view, so show() and done() read it; the mute row and
     * the notice row both flip it.
     */
    private var mute = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // With no arguments, an empty Bundle gives an empty password and false for both flags.
        val args = arguments ?: Bundle()
        val password = args.getString(RESULT_PASSWORD).orEmpty()
        mute = args.getBoolean(RESULT_MUTE)
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.meeting_settings), "nav_back.png",
            getString(R.string.confirm), { finish() }, { done() })
        mDatabind.tvPsw.text = getString(R.string.meeting_password)
        mDatabind.etPsw.hint = getString(R.string.meeting_password_hint)
        mDatabind.etPsw.setText(password)
        // An empty password starts with the password switch off, so only a passed-in password
        // turns the row on.
        mDatabind.swPsw.isChecked = password.isNotEmpty()
        mDatabind.tvNotice.text = getString(R.string.meeting_join_notice)
        mDatabind.tvMuteTitle.text = getString(R.string.meeting_mute_on_join)
        mDatabind.tvWaitingRoom.text = getString(R.string.meeting_waiting_room)
        mDatabind.swWaitingRoom.isChecked = args.getBoolean(RESULT_WAITING_ROOM)
        show()
    }

    private fun show() {
        val withPassword = mDatabind.swPsw.isChecked
        // The card and the field are shown and hidden together by the password switch.
        mDatabind.llPswCard.visibility = if (withPassword) View.VISIBLE else View.GONE
        mDatabind.etPsw.visibility = if (withPassword) View.VISIBLE else View.GONE
        mDatabind.tvMute.text = getString(if (mute) R.string.meeting_mute_on else R.string.meeting_mute_off)
        mDatabind.tvNoticeValue.text = getString(if (mute) R.string.meeting_mute_on else R.string.meeting_mute_off)
    }

    /** A password, when asked for, is 4 to 6 digits. */
    private fun done() {
        // With the switch off, the password is returned as an empty string whatever the field
        // still holds.
        val password = if (mDatabind.swPsw.isChecked) mDatabind.etPsw.text.toString().trim() else ""
        // The text is trimmed first, so " 1234 " passes, while "123", "1234567" and "12a4" fail,
        // show the rule toast and leave the page open.
        if (mDatabind.swPsw.isChecked && !password.matches(Regex("\\d{4,6}"))) {
            ToastUtil.showToast(getString(R.string.meeting_password_rule))
            return
        }
        requireActivity().setResult(Activity.RESULT_OK, Intent()
            .putExtra(RESULT_PASSWORD, password)
            .putExtra(RESULT_MUTE, mute)
            .putExtra(RESULT_WAITING_ROOM, mDatabind.swWaitingRoom.isChecked))
        finish()
    }

    inner class ProxyClick {
        fun showPsw() {
            // Turning the switch off hides the field but keeps its text, so turning it back on
            // shows the same text again.
            mDatabind.swPsw.isChecked = !mDatabind.swPsw.isChecked
            show()
        }

        /** Whether those who join are told to stay muted, as the mute row sets it. */
        fun callNotice() = setMute()

        fun setMute() {
            mute = !mute
            show()
        }
    }

    companion object {
        const val RESULT_PASSWORD = "meetingPassword"
        const val RESULT_MUTE = "meetingMute"
        const val RESULT_WAITING_ROOM = "meetingWaitingRoom"
    }
}
