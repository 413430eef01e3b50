/*
 * Shows one of a few fixed web pages in a WebView, chosen by a string extra on the launching
 * intent. onCreate inflates the layout, configures the view through initWebView, then maps the
 * extra to an address and loads it, so the first page already uses these settings.
 */
package com.android.oubin.activity

import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.baffle.gtsdeclare.R
import androidx.appcompat.app.AppCompatActivity

class CommonWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // If the layout has no view with this id, the activity stays open but loads nothing.
        val web = findViewById<WebView?>(R.id.web) ?: return
        initWebView(web)
        // The caller picks which page to show through the "urlType" extra
        val urlType = intent.getStringExtra("urlType").toString()
        // A missing extra becomes the string "null" and, like any unknown value, falls to the else
        // branch, so an empty address is loaded.
        val url = when (urlType) {
            "beiAnUrl" -> {
                "https://beian.miit.gov.cn/#/Integrated/index"
            }
            "userAgreementUrl" -> {
                "https://docs.qq.com/doc/DSm9jQnFoUWRJRFl3"
            }
            "privacyPolicyUrl" -> {
                "https://docs.qq.com/doc/DSmZUbHp5WG1uQk5X"
            }
            else -> ""
        }
        web.loadUrl(url)
    }

    private fun initWebView(webView: WebView) {
        val context = applicationContext
        // This switch is static, so it turns off remote debugging for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView.webChromeClient = WebChromeClient()
        val webSettings = webView.settings
        webSettings?.let { localWebSettings ->
            localWebSettings.setJavaScriptEnabled(true)
            localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            localWebSettings.setDomStorageEnabled(true)
            localWebSettings.setUseWideViewPort(true)
            localWebSettings.setLoadWithOverviewMode(true)
            localWebSettings.setSupportZoom(true)
            localWebSettings.setBuiltInZoomControls(true)
            // Pinch zoom stays active while the on-screen zoom buttons are hidden.
            localWebSettings.setDisplayZoomControls(false)
            localWebSettings.allowFileAccess = true
            localWebSettings.setLoadsImagesAutomatically(true)
            localWebSettings.cacheMode = WebSettings.LOAD_DEFAULT
            localWebSettings.setSupportMultipleWindows(false)
            localWebSettings.databaseEnabled = true
            localWebSettings.databasePath = context.getDir("database", Context.MODE_PRIVATE).path
            localWebSettings.setGeolocationEnabled(true)
            // Keeps page text at its own size whatever the system font scale is.
            localWebSettings.textZoom = 100
            localWebSettings.setAllowUniversalAccessFromFileURLs(true)
            // Pages loaded over https cannot pull in plain http resources.
            localWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }
}
