/*
 * Builds its view in code: a ScrollView around a vertical list that is rebuilt from scratch on
 * each invitations result. Invitations are fetched on every onResume and again after each
 * successful answer, so the cards follow the server. Answering an invitation first stores it in
 * answering, which the answer's observer reads for its toast. Errors from either request only show
 * a toast, and loading states are ignored.
 */
package com.android.steadywork.ui.fragment.registration

import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.bindadapter.CustomBindAdapter
import com.android.steadywork.data.model.bean.enterprise.EnterpriseInvitation
import com.android.steadywork.databinding.FragmentInvitationNoticeItemBinding
import com.android.steadywork.viewmodel.request.RequestEnterpriseViewModel
import me.hgj.jetpackmvvm.state.ResultState
import theme.ThemeColorProvider

/** The enterprises' invitations to me, one card each (fragment_invitation_notice_item): join or ignore. */
class EnterpriseInvitationFragment : Fragment() {

    /**
     * Scoped to this fragment, so each tab page has its own request state.
     */
    private val requestEnterpriseViewModel: RequestEnterpriseViewModel by viewModels()
    /**
     * Assigned in onCreateView, before onViewCreated's observers can call show.
     */
    private lateinit var list: LinearLayout
    /** The invitation being answered and whether it is accepted, for the answer's toast. */
    private var answering: Pair<EnterpriseInvitation, Boolean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers use the view's lifecycle, so results that arrive after the view is
        // destroyed are not delivered.
        requestEnterpriseViewModel.invitationsResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> show(state.data)
                is ResultState.Error -> showToast(state.error.errorMsg)
                else -> {}
            }
        }
        requestEnterpriseViewModel.handleInvitationResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    // Only an accepted answer gets a toast; an ignored invitation is answered
                    // silently.
                    answering?.let { (invitation, accepted) ->
                        if (accepted) showToast(getString(R.string.enterprise_invite_joined, invitation.enterprise.name))
                    }
                    // After an error, answering stays set until the next tap overwrites it.
                    answering = null
                    // The list is fetched again after the answer instead of removing the card
                    // locally.
                    requestEnterpriseViewModel.getInvitations()
                }
                is ResultState.Error -> showToast(state.error.errorMsg)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, including the first, so returning to the tab refreshes it.
        requestEnterpriseViewModel.getInvitations()
    }

    private fun show(invitations: List<EnterpriseInvitation>) {
        // Cleared first so repeated results don't stack cards.
        list.removeAllViews()
        // With no invitations only the hint is added; the loop below then adds nothing.
        if (invitations.isEmpty()) {
            list.addView(TextView(requireContext()).apply {
                text = getString(R.string.enterprise_invitation_empty)
                setTextColor(ThemeColorProvider.getInstance().getThemeColor().hintColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // Converts 16dp to pixels; at density 2.0 this is 32 px.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            })
        }
        invitations.forEach { invitation ->
            val card = FragmentInvitationNoticeItemBinding.inflate(layoutInflater, list, false)
            card.tvCompanyName.text = invitation.enterprise.name
            card.tvInviteHint.text = getString(R.string.enterprise_invite_hint_format, invitation.inviter)
            // HH gives 24-hour time.
            card.tvInviteTime.text = DateFormat.format("yyyy-MM-dd HH:mm", invitation.time)
            CustomBindAdapter.bindBackgroundColor(card.tvConfirm, ThemeColorProvider.getInstance().getThemeColor().primaryColor)
            card.tvIgnore.setOnClickListener { answer(invitation, false) }
            card.tvConfirm.setOnClickListener { answer(invitation, true) }
            // Applies the binding's pending updates at once, before the card joins the list.
            card.executePendingBindings()
            list.addView(card.root)
        }
    }

    private fun answer(invitation: EnterpriseInvitation, accept: Boolean) {
        // Each tap overwrites the stored invitation, so a second tap before the first reply
        // changes which invitation the toast names.
        answering = invitation to accept
        requestEnterpriseViewModel.handleInvitation(invitation.id, accept)
    }
}
