package com.android.steadywork.email.original.data.business.mailgate

import com.android.steadywork.email.api.EmailRemoteFileAccess

/** Who a mailbox corresponds with, read through the correspondence service. */
class WMailCorrespondenceRepository(
    private val service: WMailCorrespondenceApiService,
    private val access: EmailRemoteFileAccess,
)
