package com.android.steadywork.email.original.common

import java.util.Date

/**
 * The date a mail is shown with: its header date, or the server's received date when the header
 * has none or names a time after the mail was received (a sender clock running ahead).
 */
fun effectiveMailDate(date: Date?, receivedDate: Date?): Date? {
    if (date == null) return receivedDate
    if (receivedDate != null && date.after(receivedDate)) return receivedDate
    return date
}
