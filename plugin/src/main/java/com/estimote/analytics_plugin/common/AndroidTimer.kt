/*
 * Supplies the current wall-clock time in epoch milliseconds, taken from System.currentTimeMillis.
 */
package com.estimote.analytics_plugin.common

import com.estimote.internal_plugins_api.common.Timer

internal class AndroidTimer : Timer {

    override fun getCurrentEpochTimeInMillis() = System.currentTimeMillis()
}
