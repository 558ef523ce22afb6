// Stand-in for the OneSignal push SDK, which no registry here serves.
package com.onesignal

import android.content.Context
import android.util.Log

object OneSignal {

    enum class LOG_LEVEL { NONE, VERBOSE }

    var logLevels = LOG_LEVEL.NONE to LOG_LEVEL.NONE
    var context: Context? = null
    var appId: String? = null
        private set

    fun setLogLevel(logCat: LOG_LEVEL, visual: LOG_LEVEL) {
        logLevels = logCat to visual
    }

    fun initWithContext(context: Context) {
        this.context = context.applicationContext
    }

    fun setAppId(id: String) {
        // Stores the id only; the real SDK registers the device.
        appId = id
        if (logLevels.first == LOG_LEVEL.VERBOSE) Log.d("OneSignal", "app id $id")
    }
}
