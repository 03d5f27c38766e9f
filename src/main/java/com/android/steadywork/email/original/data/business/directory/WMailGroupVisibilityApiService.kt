package com.android.steadywork.email.original.data.business.directory

/** The e-mail backend's group visibility endpoints (their calls come with the contacts pages). */
interface WMailGroupVisibilityApiService
