/*
 * Label entry whose strLabel text is the key LabelUtils matches on, plus a selection flag.
 */
package com.xt.memo.satisfactory.ui.home

class LabelBean(
    var strLabel: String? = "",
    var isSelect: Boolean = false
) {

}
