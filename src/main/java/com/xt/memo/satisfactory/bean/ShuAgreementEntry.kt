/*
 * Plain holder for a protocol's channel, app source, type and URL, all nullable.
 */
package com.xt.memo.satisfactory.bean

class ShuAgreementEntry {
    var channel : String? = null
    var appSource : String? = null
    var protocolType : Int? = null
    var protocolUrl : String? = null
}
