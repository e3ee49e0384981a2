/*
 * Launches WebActivity with the key, title and type as extras under the names it reads back; type
 * defaults to 0, which forces a refresh.
 */
package com.xt.memo.satisfactory.ui.h5

import android.content.Context
import android.content.Intent

object WebHelper {
   
   const val ARG_URL = "url"
   const val ARG_TITLE = "title"
   const val ARG_TYPE = "type"
   
   fun showWeb(context: Context?, url: String?, title: String?, type: Int = 0) {
      val intent = Intent()
      intent.putExtra(ARG_URL, url)
      intent.putExtra(ARG_TITLE, title)
      intent.putExtra(ARG_TYPE, type)
      // context must not be null, or the !! throws.
      intent.setClass(context!!, WebActivity::class.java)
      context.startActivity(intent)
   }
}
