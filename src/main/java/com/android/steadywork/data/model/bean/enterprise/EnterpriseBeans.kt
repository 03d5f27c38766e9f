package com.android.steadywork.data.model.bean.enterprise

import com.android.steadywork.data.model.bean.EnterpriseInfo

/** What the register-an-enterprise form sends. */
data class EnterpriseRegisterReq(
    val countryCode: String,
    val countryName: String,
    val enterpriseName: String,
    val uen: String,
    val contactName: String,
)

/** One page of an enterprise search: the matches on this page and how many there are in all. */
data class EnterpriseSearchPage(val total: Int = 0, val list: List<EnterpriseInfo> = emptyList())

/** My application to join [enterprise]; status 0 waiting, 1 approved, 2 refused. */
data class EnterpriseApply(val id: Int = 0, val enterprise: EnterpriseInfo = EnterpriseInfo(), val status: Int = 0, val time: Long = 0)

/** An enterprise's invitation to me, sent by [inviter] at [time] (ms). */
data class EnterpriseInvitation(val id: Int = 0, val enterprise: EnterpriseInfo = EnterpriseInfo(), val inviter: String = "", val time: Long = 0)

/** Accepting or ignoring the invitation [id]. */
data class InvitationHandleReq(val id: Int, val accept: Boolean)

/** Applying to join the enterprise [tenantId]. */
data class EnterpriseApplyReq(val tenantId: Int)
