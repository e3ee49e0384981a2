/*
 * Carries feedback text, contact, device and app details, with feedbackType defaulting to 1.
 */
package com.xt.memo.satisfactory.bean

class ShuFeedbackBean {
    var appSource : String? = null
    var appVersion : String? = null
    var content: String? = null
    var deviceId: String? = null
    var contactInformation: String? = null
    var feedbackType = 1

}
