/*
 * Holds an integer icon id and a nullable name, defaulting to 0 and empty.
 */
package com.xt.memo.satisfactory.bean

class WeatherBean(var iconId:Int = 0,  var name:String? = "")
