/*
 * Shows the privacy text in a dialog. A WebView loads index.html from the app's assets through
 * WebViewAssetLoader, the button row appears once the page is scrolled near its end, and the close
 * button dismisses the dialog. When the caller passes from as "splash", closing also stores a flag
 * in shared preferences, which isPrivacyShown reads back. The dialog ends up cancelable, so
 * leaving it with the back key records nothing.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R

class PrivacyDialogCast {

    /**
     * Sends every WebView request to the asset loader. Paths the loader does not handle return
     * null, and the WebView then loads them itself. The String overload serves WebViews that still
     * call the older callback.
     */
    private class LocalContentWebViewClient(private val assetLoader: WebViewAssetLoader) : WebViewClientCompat() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            return assetLoader.shouldInterceptRequest(request.url)
        }

        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            return assetLoader.shouldInterceptRequest(Uri.parse(url))
        }
    }

    fun onPrivacyMPClick(context: Activity, from: String) {
        val dialog = Dialog(context)
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_miraprivacy)
        val checkedbox = dialog.findViewById<CheckBox>(R.id.checkedbox)
        val yesbtn = dialog.findViewById<TextView>(R.id.yesbtn)
        val buttonRow = dialog.findViewById<RelativeLayout>(R.id.rlp)
        yesbtn.text="CLOSE"
        checkedbox.visibility = View.GONE


        // This overrides the earlier setCancelable(false), so the back key can close the dialog
        // without using the button.
        dialog.setCancelable(true)
        val webView = dialog.findViewById<WebView>(R.id.webview)

        webView.settings.builtInZoomControls = false
        // File and content access are off, so local pages are reached through the asset loader's
        // https URL instead.
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled=true

        /*
       WebViewAssetLoader will handle loading your local files under a http(s):// URL, thereby
       avoiding a cross-origin violation.
        */
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler(
                "/assets/",
                WebViewAssetLoader.AssetsPathHandler(context)
            )
            .addPathHandler(
                "/res/",
                WebViewAssetLoader.ResourcesPathHandler(context)
            )
            .build()
        webView.webViewClient = LocalContentWebViewClient(assetLoader)
        // appassets.androidplatform.net is the loader's default domain, so /assets/index.html maps
        // to index.html in the app's assets folder.
        webView.loadUrl("https://appassets.androidplatform.net/assets/index.html")


        // contentHeight is in CSS pixels, so it is scaled by density. With contentHeight 1000,
        // density 2.0 and height 1500, buttonRow shows once scrollY reaches 450. Nothing hides it again.
        webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if ((webView.contentHeight * context.resources.displayMetrics.density).toDouble() - webView.height - 50 <= webView.scrollY
            ) {
                // bottom of the screen
                buttonRow.visibility = View.VISIBLE
            }
        }


        yesbtn.setOnClickListener(View.OnClickListener {
            // Only the "splash" caller saves the shown flag; other callers just close the dialog.
            if (from.equals("splash")) {
                dialog.dismiss()
                setPrivacyShown(context, true)
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        })


        // The back key steps through the page history first. Once there is no history left,
        // returning false lets the dialog handle the key.
        webView.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack()
                return@OnKeyListener true
            }
            false
        })

        val window = dialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(
            ColorDrawable(
                Color.WHITE
            )
        )
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()


    }

    companion object {
        /**
         * The preferences file and key that record that the privacy text was shown.
         */
        private const val PRIVACY_SHOW_PREF_NAME = "PRIVACY_SHOW_PREF"
        private const val SHOWN = "SHOWN"

        /**
         * Returns false until setPrivacyShown has stored a value.
         */
        fun isPrivacyShown(context: Context): Boolean {
            return context.getSharedPreferences(PRIVACY_SHOW_PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(SHOWN, false)
        }

        /**
         * A null enable throws at the !! before anything is written. apply saves in the
         * background, but isPrivacyShown sees the new value at once.
         */
        fun setPrivacyShown(context: Context, enable: Boolean?) {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences(PRIVACY_SHOW_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putBoolean(SHOWN, enable!!)
            editor.apply()
        }
    }
}
