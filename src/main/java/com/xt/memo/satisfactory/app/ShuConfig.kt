/*
 * Keeps the agreement-accepted flag in the "app_config" preference store so it survives restarts.
 * The token flag lives only in memory and resets with the process.
 */
package com.xt.memo.satisfactory.app

import com.xt.memo.satisfactory.utils.SPUtils

object ShuConfig {

    /**
     * Held only in memory and public, so both setGotToken and direct writes change it.
     */
    var gotTOKEN = false

    fun isAgree() : Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(AGREEMENT_STATUS, false)
    }
    fun hasGotToken(): Boolean {
        return gotTOKEN
    }
    fun saveAgreement(isAgreement: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(AGREEMENT_STATUS, isAgreement)
    }

    fun setGotToken(gotTOKEN: Boolean) {
        this.gotTOKEN = gotTOKEN
    }

    const val CONFIG_NAME = "app_config"
    const val AGREEMENT_STATUS = "agreement_status"
    const val  appNotifa = "zy"
    const val  APP_SOURCE = "sxbwlC"

    const val AGREEMENT_USER = "user_agreement"
    const val AGREEMENT_PRIVACY = "privacy_agreement"
    const val AGREEMENT_SDK_LIST = "sdk_list_agreement"
    const val AGREEMENT_DETAILED_LIST = "detailed_list_agreement"

}
