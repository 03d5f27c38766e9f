/*
 * Holds the single state string returned when a whiteboard is destroyed.
 */
package com.dalralia.data.model

data class WhiteboardDestroyResultBean(val state: String = "")
