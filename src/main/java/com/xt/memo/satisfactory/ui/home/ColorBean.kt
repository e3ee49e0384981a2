/*
 * Plain holder for an id, three integer values and a nullable selection flag defaulting to false.
 */
package com.xt.memo.satisfactory.ui.home

class ColorBean(var id:Int,var colorRadisId:Int,var colorBgId:Int, var colorResource:Int, var isSelector:Boolean? = false) {

}
