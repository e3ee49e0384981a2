/*
 * Carries a failed result's server code and message as an unchecked exception.
 */
package com.xt.memo.satisfactory.apiy

class ApiException(var code: Int, override var message: String) : RuntimeException()
