package com.android.steadywork.email.original.data.business.directory

/** The e-mail backend's company directory endpoints (their calls come with the contacts pages). */
interface WMailDirectoryApiService
