/*
 * Runs one screen that shows a web page in a WebView and sets up push messaging. onCreate starts
 * OneSignal, sets the WebView's settings and clients, turns on cookies, loads the start page, then
 * subscribes to a Firebase topic. Pressing back first moves through the WebView's history. When no
 * history is left, a dialog asks before the default back behaviour runs.
 */
package com.tormelix

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OneSignal

class MainActivity : AppCompatActivity() {

    private val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)

        // Onesignal Push Notif Configuration
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        // Webview Configuration
        findViewById<WebView>(R.id.web_view)
            .setWebChromeClient(WebChromeClient())

        findViewById<WebView>(R.id.web_view).settings.apply {
            allowFileAccess = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            pluginState = WebSettings.PluginState.ON
        }

        // The client gets both the web view and the progress bar, each looked up again by id.
        findViewById<WebView>(R.id.web_view)
            .setWebViewClient(
                WebViewClass(
                    findViewById(R.id.web_view),
                    findViewById(R.id.progress_bar)
                )
            )

        val cookieManager = CookieManager.getInstance()
        // setAcceptThirdPartyCookies works per WebView and exists only from Lollipop, so older
        // versions use the global setAcceptCookie switch instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(findViewById(R.id.web_view), true)
        } else {
            cookieManager.setAcceptCookie(true)
        }

        findViewById<WebView>(R.id.web_view).loadUrl("https://m.store.example/")

        subscribeNotif()
    }

    private fun subscribeNotif() {
        // The result only produces a debug log. A failed task reaches both the completion listener
        // (isSuccessful is false) and the failure listener, so a failure logs two lines.
        FirebaseMessaging.getInstance().subscribeToTopic("global")
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    Log.d(">>>>>", "subscribe success")
                } else {
                    Log.d(">>>>>", "subscribe fail")
                }
            }
            .addOnFailureListener {
                Log.d(">>>>>", "subscribe fail = ${it.message}")
            }
    }

    override fun onBackPressed() {
        // super.onBackPressed is reached only when the WebView has no page to go back to and the
        // user confirms.
        if (findViewById<WebView>(R.id.web_view).canGoBack()) {
            findViewById<WebView>(R.id.web_view).goBack()
        } else {
            confirmationClose {
                super.onBackPressed()
            }
        }
    }

    /**
     * confirm runs only from the positive button. The negative button has an empty handler, so the
     * dialog just closes.
     */
    private fun confirmationClose(confirm: () -> Unit) {
        val confirmationDialog = AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("Are you sure you want to close?")
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    confirm()
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->

                }.show()

        // getButton returns a button only once show() has built the dialog, so the colour is set
        // after showing.
        confirmationDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
    }
}
