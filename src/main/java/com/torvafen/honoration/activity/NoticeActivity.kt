/*
 * Titled web page screen: the "url" and "title" extras fill a JavaScript-enabled WebView and the
 * title bar.
 */
package com.torvafen.honoration.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.torvafen.honoration.R
import kotlinx.android.synthetic.main.activity_notice.*

class NoticeActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_notice
    }

    override fun startAction() {
        details_back.setOnClickListener { finish() }
        // The two blocks are kept apart so that a missing url, which makes url!! throw, still lets
        // the title be set.
        try {
            var url = intent.getStringExtra("url")
            var websettings=webview.settings
            websettings.javaScriptEnabled=true
            // webClient is declared below, but as a property initializer it already exists by the
            // time startAction runs.
            webview.webViewClient=webClient
            webview.loadUrl(url!!)
        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        try {
            var acTitle = intent.getStringExtra("title")
            titleTv.setText(acTitle)
        }catch (e:Exception){e.printStackTrace()}
    }

    // Keeps every followed link inside this WebView
    private val webClient=object :WebViewClient()
    {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view!!.loadUrl(url!!)
            return true
        }
    }
}
