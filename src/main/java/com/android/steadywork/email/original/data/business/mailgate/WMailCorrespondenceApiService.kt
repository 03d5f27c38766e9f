package com.android.steadywork.email.original.data.business.mailgate

/** The e-mail backend's correspondence endpoints (their calls come with mail search). */
interface WMailCorrespondenceApiService
