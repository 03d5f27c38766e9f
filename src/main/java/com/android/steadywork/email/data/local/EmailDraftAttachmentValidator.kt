package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.domain.draft.EmailDraftAttachmentRef

/** Checks, before a draft is saved, that an attachment it names can be used; throws when not. */
typealias EmailDraftAttachmentValidator = (EmailAccountKey, EmailDraftAttachmentRef) -> Unit

fun EmailDraftAttachmentValidator.validate(key: EmailAccountKey, attachment: EmailDraftAttachmentRef) = this(key, attachment)
