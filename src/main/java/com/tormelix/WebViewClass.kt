/*
 * Shows the progress bar while a page loads, hiding it once loading finishes.
 */
package com.tormelix

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class WebViewClass(webView: WebView, private val progressBar: ProgressBar) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // GONE, unlike INVISIBLE, also gives up the bar's layout space.
        progressBar.visibility = View.GONE
    }
}
