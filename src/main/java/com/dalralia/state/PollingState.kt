/*
 * Holds a string version and a long stateVersion as mutable fields.
 */
package com.dalralia.state

class PollingState {
    var version: String = ""
    var stateVersion: Long = 0L
}
