package com.estimote.analytics_plugin.proximity

import com.estimote.analytics_plugin.proximity.ProximityAnalyticsHeartbeatGenerator.IdentifierData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class RxProximityAnalyticsHeartbeatGenerator(
    private val heartbeatIntervalValue: Long,
    private val heartbeatIntervalUnit: TimeUnit
) : ProximityAnalyticsHeartbeatGenerator {

    /**
     * Keyed by identifier alone, as a stop may come with another distance than its start.
     */
    private val heartbeats = ConcurrentHashMap<String, Disposable>()

    /**
     * Entering an identifier that already beats replaces its heartbeat, so it keeps only one.
     */
    override fun enteredIdentifier(identifierData: IdentifierData, action: (IdentifierData) -> Unit) {
        val heartbeat = Observable.interval(heartbeatIntervalValue, heartbeatIntervalUnit)
            .subscribe { action(identifierData) }
        heartbeats.put(identifierData.identifier, heartbeat)?.dispose()
    }

    override fun exitedIdentifier(identifierData: IdentifierData) {
        heartbeats.remove(identifierData.identifier)?.dispose()
    }
}
