/*
 * Hosts the Flutter app on Android, adding nothing to FlutterActivity's default behaviour.
 */
package com.example.aeon_mall_marketplace

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
