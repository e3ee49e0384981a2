/*
 * Request fields for looking up a config entry by key, app source and channel.
 */
package com.xt.memo.satisfactory.bean

class ShuUpdateRequest {
    var configKey: String? = null
    var appSource: String? = null
    var channelName: String? = null
}
