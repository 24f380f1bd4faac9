/*
 * Device and app version fields, defaulting to this device's Build values and a fixed app version.
 */
package unnamed

import android.os.Build

data class MdtVersionData(
    val deviceBrand: String? = Build.BRAND,
    val deviceModel: String? = Build.MODEL,
    val os: String = "android",
    val osVersion: String? = Build.VERSION.RELEASE,
    val appVersion: String? = "3.30.1",
)
