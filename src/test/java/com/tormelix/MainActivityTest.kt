/*
 * Robolectric tests of MainActivity's first load, push setup, progress display and back handling,
 * plus a check that a second activity class resumes. JUnit creates a new test instance for each
 * test, so each test gets its own activity from the field initialisers. The WebView shadow records
 * loaded URLs, history and goBack calls, and the tests read those records.
 */
package com.tormelix

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val webView = shadowOf(activity.findViewById<WebView>(R.id.web_view))
    private val pages = listOf("https://m.store.example/", "https://m.store.example/cart")

    @Test
    fun startsWithTheStorePageAndPushSetUp() {
        assertEquals(pages[0], webView.lastLoadedUrl)
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId)
        assertEquals(setOf("global"), FirebaseMessaging.getInstance().topics)
        // Passes only if exactly one log line carries this tag, since single() throws on zero or
        // several.
        assertEquals("subscribe success", ShadowLog.getLogsForTag(">>>>>").single().msg)
    }

    @Test
    fun showsProgressWhilePagesLoad() {
        val progressBar = activity.findViewById<View>(R.id.progress_bar)
        for (url in pages) {
            webView.webViewClient.onPageStarted(null, url, null)
            assertEquals(View.VISIBLE, progressBar.visibility)
            webView.webViewClient.onPageFinished(null, url)
            assertEquals(View.GONE, progressBar.visibility)
        }
    }

    @Test
    fun backGoesThroughHistoryThenAsksBeforeClosing() {
        // Two history entries let the first back press go back instead of asking.
        pages.forEach(webView::pushEntryToHistory)
        activity.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        // Negative comes first, so the activity must stay open, and then positive must finish it.
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            activity.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // Dialog button listeners run from a posted message, so the looper is idled before
            // isFinishing is read.
            shadowOf(activity.mainLooper).idle()
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, activity.isFinishing)
        }
    }

    @Test
    fun flutterScreenStartsAndResumes() {
        assertEquals(true, Robolectric.setupActivity(com.example.aeon_mall_marketplace.MainActivity::class.java).isResumed)
    }
}
