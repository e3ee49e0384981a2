/*
 * Holds update details as strings: mustUpdate, download URL, version id and body.
 */
package com.xt.memo.satisfactory.bean

class ShuUpdateInfoBean {
    var mustUpdate: String? = null
    var downloadUrl: String? = null
    var versionId: String? = null
    var versionBody: String? = null
}
