package com.android.steadywork.email.original.data.business.accountsettings

/** Which mails a default signature is for: new mails, or replies and forwards. */
enum class UserDefaultSignatureType {
    NewMail,
    ReplyForward,
}
