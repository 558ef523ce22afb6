// Stand-in for the Flutter engine's activity, which no registry here serves.
package io.flutter.embedding.android

import android.app.Activity

/**
 * No Flutter engine.
 */
open class FlutterActivity : Activity()
