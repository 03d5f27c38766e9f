/*
 * Request body that wraps a list of waiting targets to submit.
 */
package com.dalralia.data.model

data class WaitingTargetsReq(val targets: List<WaitingTargetReq>)
