/*
 * The mode argument decides which fields are shown and what confirm does. Confirm runs
 * problemWith, shows its first problem in tvPinError, and stops there if there is one. A passing
 * unlock starts MainActivity in a fresh task; a passing set or change saves the new PIN and closes
 * the activity. The companion's checkPin turns OfflinePinUtil's result into a message and is
 * shared with the close page.
 */
package com.android.steadywork.ui.fragment.offlinepin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.OfflinePinUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.ui.activity.MainActivity
import theme.ThemeColorProvider

/**
 * Typing the offline PIN: setting one (new PIN twice), changing it (current PIN, then the new one twice) or unlocking
 * the app with it while offline. A new PIN is six digits; wrong current PINs are counted (OfflinePinUtil).
 */
class OfflinePinInputFragment : Fragment() {

    /**
     * Read from the arguments on every access; a missing mode counts as set.
     */
    private val mode: String get() = requireArguments().getString(ARG_MODE, MODE_SET)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_offline_pin_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = when (mode) {
            MODE_MODIFY -> R.string.offline_pin_modify
            MODE_UNLOCK -> R.string.offline_pin_unlock
            else -> R.string.offline_pin_set
        }
        view.findViewById<RelativeLayout>(R.id.titleLayout)!!.initClose(this, getString(title))
        // Set hides the current-PIN field; unlock hides the new-PIN, confirmation and hint fields;
        // modify shows all of them.
        view.findViewById<View>(R.id.etPinCurrent)!!.visibility = if (mode == MODE_SET) View.GONE else View.VISIBLE
        val newVisibility = if (mode == MODE_UNLOCK) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.etPinNew)!!.visibility = newVisibility
        view.findViewById<View>(R.id.etPinConfirm)!!.visibility = newVisibility
        view.findViewById<View>(R.id.tvPinHint)!!.visibility = newVisibility
        view.findViewById<CommonButton>(R.id.btnPinConfirm)!!.apply {
            setBgColor(ThemeColorProvider.getInstance().getThemeColor().primaryColor)
            setOnClickListener { confirm(view) }
        }
    }

    /**
     * Looks the field up by id each time; the !! throws if the layout lacks it.
     */
    private fun text(view: View, id: Int): String = view.findViewById<EditText>(id)!!.text.toString()

    private fun confirm(view: View) {
        val error = view.findViewById<TextView>(R.id.tvPinError)!!
        val problem = problemWith(view)
        // Setting the text to null clears any previous message; the error view hides once the
        // entries pass.
        error.text = problem
        error.visibility = if (problem == null) View.GONE else View.VISIBLE
        if (problem != null) return
        when (mode) {
            MODE_UNLOCK -> {
                // Nothing is saved on unlock. Clearing the task removes the locked pages below, so
                // back cannot return to them.
                startActivity(Intent(requireActivity(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            else -> {
                // Set and modify both save what was typed in the new-PIN field, which problemWith
                // has already checked.
                OfflinePinUtil.setPin(text(view, R.id.etPinNew))
                ToastUtil.showToast(R.string.offline_pin_saved)
                requireActivity().finish()
            }
        }
    }

    /** What is wrong with the entries, or null when they pass. */
    private fun problemWith(view: View): String? {
        // The current PIN is checked first, so the new-PIN fields are not looked at until it is
        // right. Every confirm with a wrong current PIN goes through the counted check.
        if (mode != MODE_SET) {
            val current = text(view, R.id.etPinCurrent)
            if (current.isEmpty()) return getString(R.string.offline_pin_enter_current)
            checkPin(requireContext(), current)?.let { return it }
        }
        // Unlocking needs only the current PIN.
        if (mode == MODE_UNLOCK) return null
        val pin = text(view, R.id.etPinNew)
        return when {
            // The rule is checked before the match, so a short PIN reports the rule even if both
            // entries agree; "123456" against "123465" reports a mismatch.
            !OfflinePinUtil.isValidPin(pin) -> getString(R.string.offline_pin_rule)
            pin != text(view, R.id.etPinConfirm) -> getString(R.string.offline_pin_mismatch)
            else -> null
        }
    }

    companion object {
        const val ARG_MODE = "mode"
        const val MODE_SET = "set"
        const val MODE_MODIFY = "modify"
        const val MODE_UNLOCK = "unlock"

        /**
         * Builds the arguments that the manage and locked pages pass when opening this page.
         */
        fun args(mode: String) = Bundle().apply { putString(ARG_MODE, mode) }

        /** Checks [pin] against the offline PIN: null when right, else what to tell the user. */
        fun checkPin(context: Context, pin: String): String? = when (val check = OfflinePinUtil.check(pin)) {
            // The when covers every Check case with no else, so a new case in OfflinePinUtil must
            // be handled here.
            OfflinePinUtil.Check.Right -> null
            is OfflinePinUtil.Check.Wrong -> context.getString(R.string.offline_pin_wrong, check.triesLeft)
            OfflinePinUtil.Check.LockedOut -> context.getString(R.string.offline_pin_locked_out)
        }
    }
}
