package com.android.steadywork.email.domain

/** A runtime channel's connection, as the implementation behind the runtime holds it. */
interface EmailAccountRuntimeChannelHandle
