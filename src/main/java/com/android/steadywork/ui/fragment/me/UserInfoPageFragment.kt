/*
 * Reuses the plain page layout, with the title following the kind argument. For holiday, salary
 * and agreement, the body is a fixed no-records text. For base and position, the body starts
 * empty; the user's cards are then requested, and the current enterprise's card is written into it
 * as label: value lines.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.UserCardBean
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import me.hgj.jetpackmvvm.state.ResultState

/**
 * One kind of the user's information in the current enterprise (UserInfoMenuFragment): the base information and
 * the position come from the user's card; holiday, salary and agreement records are shown when the enterprise has any.
 */
class UserInfoPageFragment : PlainPageFragment() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    /**
     * Read from the arguments on each access. Without a kind argument it is base, and
     * requireArguments throws when the fragment has no arguments at all.
     */
    private val kind: String get() = requireArguments().getString(ARG_KIND, KIND_BASE)

    override val titleRes: Int
        get() = when (kind) {
            KIND_POSITION -> R.string.user_info_position
            KIND_HOLIDAY -> R.string.user_info_holiday
            KIND_SALARY -> R.string.user_info_salary
            KIND_AGREEMENT -> R.string.user_info_agreement
            else -> R.string.user_info_base
        }

    override fun body(): String = if (kind == KIND_BASE || kind == KIND_POSITION) "" else getString(R.string.user_info_no_records)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Other kinds keep the fixed text and send no request.
        if (kind != KIND_BASE && kind != KIND_POSITION) return
        requestUserViewModel.cardsResult.observe(viewLifecycleOwner) { result ->
            if (result is ResultState.Success) {
                // Only a success is handled. A failure, or no current card, leaves the body empty.
                RequestUserViewModel.currentCard(result.data)?.let { view.findViewById<TextView>(R.id.tvPageBody)!!.text = describe(it) }
            }
        }
        requestUserViewModel.getMyCards()
    }

    private fun describe(card: UserCardBean): String {
        val rows = if (kind == KIND_BASE) {
            listOf(
                R.string.user_info_name to card.nickName, R.string.name_card_mobile to card.mobile,
                R.string.user_info_email to card.email, R.string.user_info_enterprise to card.tenantName,
            )
        } else {
            listOf(
                R.string.user_info_enterprise to card.tenantName, R.string.user_info_department to card.department,
                R.string.user_info_position to card.position,
            )
        }
        // A null value shows as its label followed by ": " and nothing. For example, a card
        // without an email gives the email label with an empty value.
        return rows.joinToString("\n") { (label, value) -> getString(label) + ": " + value.orEmpty() }
    }

    companion object {
        const val ARG_KIND = "kind"
        const val KIND_BASE = "base"
        const val KIND_POSITION = "position"
        const val KIND_HOLIDAY = "holiday"
        const val KIND_SALARY = "salary"
        const val KIND_AGREEMENT = "agreement"
    }
}
