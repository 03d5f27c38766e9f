package com.android.steadywork.email.original.data.business.directory

import com.android.steadywork.email.api.EmailRemoteFileAccess

/** The company directory of one mailbox's tenant, read through the directory and group visibility services. */
class WMailDirectoryRepository(
    private val directoryService: WMailDirectoryApiService,
    private val groupVisibilityService: WMailGroupVisibilityApiService,
    private val access: EmailRemoteFileAccess,
)
