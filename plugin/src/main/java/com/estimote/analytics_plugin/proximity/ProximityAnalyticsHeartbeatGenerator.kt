package com.estimote.analytics_plugin.proximity

/**
 * Calls an action at a fixed interval for each identifier between its enter and its exit.
 */
interface ProximityAnalyticsHeartbeatGenerator {

    data class IdentifierData(val identifier: String, val expectedDistance: Double)

    fun enteredIdentifier(identifierData: IdentifierData, action: (IdentifierData) -> Unit)
    fun exitedIdentifier(identifierData: IdentifierData)
}
