package com.android.steadywork.email.domain.draft

/** The draft changed since the caller read it: it expected [expected], the store holds [actual]. */
class EmailDraftRevisionConflictException(
    val expected: Long,
    val actual: Long,
) : IllegalStateException("Draft revision conflict: expected $expected, found $actual")
