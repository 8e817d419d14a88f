/*
 * Bundles the app package name, a unique device id, the device model and the platform into one
 * value with field-wise equality.
 */
package com.estimote.analytics_plugin.common

data class DeviceInfo(val appPackageName: String,
                      val deviceUniqueId: String,
                      val deviceModel: String,
                      val platform: String)
