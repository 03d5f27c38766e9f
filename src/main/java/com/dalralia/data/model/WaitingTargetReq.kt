package com.dalralia.data.model

/** One person in the waiting room: let in ([admit]) or turned away. */
data class WaitingTargetReq(val userId: String, val admit: Boolean)
