/*
 * Holds whiteboard room credentials; every field defaults to an empty string or false when absent.
 */
package com.dalralia.data.model

data class WhiteboardCredentialsBean(
    val roomUuid: String = "",
    val uid: String = "",
    val roomToken: String = "",
    val role: String = "",
    val writable: Boolean = false,
    val region: String = "",
    val appIdentifier: String = "",
    val expiresAt: String = ""
)
