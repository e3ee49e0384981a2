/*
 * Mutable holder for one configuration record: a key and value with app source, channel, status
 * and type codes, and timestamps kept as strings.
 */
package com.xt.memo.satisfactory.bean

class ShuUpdateBean {
    var appSource: String? = null
    var configKey: String? = null
    var configValue: String? = null
    var createTime: String? = null
    var deleted = 0
    var id = 0
    var lastValues: String? = null
    var name: String? = null
    var remark: String? = null
    var status = 0
    var type = 0
    var updateTime: String? = null
    var channelName : String? = null

}
