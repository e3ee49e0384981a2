/*
 * Shows an agreement page in a WebView, picking its address from a key passed in the launch
 * intent. onCreate reads the extras into mUrl and mType, sets up the WebView, and then either
 * loads a URL cached in MMKV under that key or calls getAgreementList. getAgreementList fetches
 * the agreement config, caches each URL by protocol type, and then calls loadWebView.
 * getAgreementList writes and both lookups read the same MMKV keys, so the key strings must match
 * exactly. The header title follows whatever page the WebView reports.
 */
package com.xt.memo.satisfactory.ui.h5

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.apiy.NEW_URL
import com.xt.memo.satisfactory.apiy.RetrofitClient
import com.xt.memo.satisfactory.utils.ActivityUtil
import com.xt.memo.satisfactory.utils.MmkvUtil
import com.xt.memo.satisfactory.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_web.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebActivity : AppCompatActivity() {

   private var mInitTitle: String? = null
   /**
    * Holds a lookup key such as "user_agreement", not an address; it picks which cached agreement
    * URL to load.
    */
   private var mUrl: String? = null
   /**
    * 0 forces a server refresh before loading; any other value tries the cache first.
    */
   private var mType: Int = 0

   /**
    * Must run before any loadUrl so the clients and settings apply to the first page; with caching
    * off, each visit fetches the page again.
    */
   @SuppressLint("JavascriptInterface")
   private fun initWebView() {
      val webSettings: WebSettings = webView.settings
      webView.webViewClient = webClien
      webView.webChromeClient = webChomrClient
      webSettings.javaScriptEnabled = true
      webSettings.setAppCacheEnabled(false)
      webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
      webSettings.setSupportZoom(true)
      webSettings.useWideViewPort = true
      webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
      webSettings.displayZoomControls = true
      webSettings.defaultFontSize = 12
   }

   /**
    * A plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
    * browser.
    */
   val webClien = object : WebViewClient() {
   }


   val webChomrClient: WebChromeClient = object : WebChromeClient() {
      // The header text is replaced on every title the page reports; a null title leaves the text
      // view empty.
      override fun onReceivedTitle(view: WebView?, s: String?) {
         super.onReceivedTitle(view, s)
         tv_title.text = s


      }
   }


   private fun loadWebView() {
      when (mUrl) {
         "user_agreement" -> {
            if (MmkvUtil.getString("user_agreement") != null && MmkvUtil.getString("user_agreement")!!.isNotEmpty()) {
               webView?.loadUrl(MmkvUtil.getString("user_agreement"))
            } else {
               webView?.loadUrl("https://error/")
            }
         }
         "privacy_agreement" -> {
            if (MmkvUtil.getString("privacy_agreement") != null && MmkvUtil.getString("privacy_agreement")!!.isNotEmpty()) {
               webView?.loadUrl(MmkvUtil.getString("privacy_agreement"))
            } else {
               webView?.loadUrl("https://error/")
            }
         }
         "detailed_list_agreement" -> {
            if (MmkvUtil.getString("detailed_list_agreement") != null && MmkvUtil.getString("detailed_list_agreement")!!.isNotEmpty()) {
               webView?.loadUrl(MmkvUtil.getString("detailed_list_agreement"))
            } else {
               webView?.loadUrl("https://error/")
            }
         }
         "sdk_list_agreement" -> {
            if (MmkvUtil.getString("sdk_list_agreement") != null && MmkvUtil.getString("sdk_list_agreement")!!.isNotEmpty()) {
               webView?.loadUrl(MmkvUtil.getString("sdk_list_agreement"))
            } else {
               webView?.loadUrl("https://error/")
            }
         }
         else -> {
            webView?.loadUrl("https://error/")
         }
      }
   }

   /**
    * Missing extras fall back to an empty string or 0, so an intent without a type takes the
    * refresh path.
    */
   fun getBundleExtras(bd: Bundle) {
      mUrl = bd.getString(WebHelper.ARG_URL, "")
      mInitTitle = bd.getString(WebHelper.ARG_TITLE, "")
      mType = bd.getInt(WebHelper.ARG_TYPE, 0)
   }

   /**
    * With no extras, mUrl stays null and mType stays 0, so the activity refreshes and then loads
    * the error address.
    */
   fun initData() {
      val bundle = intent.extras
      if (bundle != null) {
         getBundleExtras(bundle)
      }

      initViewsAndEvents()
   }

   /**
    * Dark status bar icons on a white bar keep them readable over the white header.
    */
   fun initImmersionBar() {
      ImmersionBar.with(this)
         .statusBarDarkFont(true)
         .statusBarColor(R.color.white)
         .init()
   }

   /**
    * When mType is not 0 and the key is unknown, nothing is loaded and no refresh is made.
    */
   fun initViewsAndEvents() {
      StatusBarUtil.setPaddingSmart(this, rl_top)
      StatusBarUtil.darkMode(this, true)

      initWebView();

      // Type 0 always refreshes the agreement config; otherwise a cached URL is used when present
      if (mType == 0) {
         getAgreementList()
      } else {
         when (mUrl) {
            "user_agreement" -> {
               if (MmkvUtil.getString("user_agreement") != null && MmkvUtil.getString("user_agreement")!!.isNotEmpty()) {
                  webView?.loadUrl(MmkvUtil.getString("user_agreement"))
               } else {
                  getAgreementList()
               }
            }
            "privacy_agreement" -> {
               if (MmkvUtil.getString("privacy_agreement") != null && MmkvUtil.getString("privacy_agreement")!!.isNotEmpty()) {
                  webView?.loadUrl(MmkvUtil.getString("privacy_agreement"))
               } else {
                  getAgreementList()
               }
            }
            "detailed_list_agreement" -> {
               if (MmkvUtil.getString("detailed_list_agreement") != null && MmkvUtil.getString("detailed_list_agreement")!!.isNotEmpty()) {
                  webView?.loadUrl(MmkvUtil.getString("detailed_list_agreement"))
               } else {
                  getAgreementList()
               }
            }
            "sdk_list_agreement" -> {
               if (MmkvUtil.getString("sdk_list_agreement") != null && MmkvUtil.getString("sdk_list_agreement")!!.isNotEmpty()) {
                  webView?.loadUrl(MmkvUtil.getString("sdk_list_agreement"))
               } else {
                  getAgreementList()
               }
            }
            else -> {
            }
         }
      }
      initLisenter()
   }

   fun setLayoutId(): Int {
      return R.layout.activity_web
   }

   /**
    * setContentView must come before initData, because the synthetic view references need the
    * inflated layout.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(setLayoutId())
      ActivityUtil.getInstance().addActivity(this)
      try {
         // Any exception from locking the orientation is ignored, so startup carries on.
         requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      } catch (e: Exception) {
      }
      initImmersionBar()
      initData()
   }

   override fun onDestroy() {
      super.onDestroy()
      // Removes the child views and destroys the WebView. Any failure, including a null webView,
      // is swallowed and also skips finishActivity.
      val view = webView
      try {
         view!!.removeAllViews()
         view.destroy()
         ActivityUtil.getInstance().finishActivity(this)
      } catch (e: Exception) {
      }
   }

   /**
    * Back finishes the activity instead of stepping back through WebView history.
    */
   override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         finish()
      }
      return super.onKeyDown(keyCode, event)
   }

   override fun onResume() {
      super.onResume()
      // resumeTimers acts on JavaScript timers for every WebView in the process, not just this
      // one.
      webView.resumeTimers();
      webView.onResume()
   }


   /**
    * Only a response with code 200 writes to the cache. Any other code, null data, null items or
    * an exception leave the earlier values in place, and loadWebView runs in every case. For
    * example, items of types 2 and 8 update only user_agreement and detailed_list_agreement, and
    * other types are ignored.
    */
   private fun getAgreementList() {
      CoroutineScope(Dispatchers.Main).launch {
         try {
            val response = RetrofitClient(NEW_URL).service.getAgreementConfig()
            // Cache each agreement URL under the key matching its protocol type
            if (response.code == 200) {
               if (response.data != null) {
                  response.data?.forEach { item ->
                     item?.let {
                        if (item.protocolType == 1) {
                           MmkvUtil.set("privacy_agreement", item.protocolUrl);
                        }
                        if (item.protocolType == 2) {
                           MmkvUtil.set("user_agreement", item.protocolUrl);
                        }
                        if (item.protocolType == 7) {
                           MmkvUtil.set("sdk_list_agreement", item.protocolUrl);
                        }
                        if (item.protocolType == 8) {
                           MmkvUtil.set("detailed_list_agreement", item.protocolUrl);
                        }
                     }
                  }
               }
            }
         } catch (e: Exception) {
         }
         loadWebView()
      }
   }

   fun initLisenter() {
      // The header back arrow closes the page, just like the Back key.
      iv_back.setOnClickListener { finish() }
   }

}
