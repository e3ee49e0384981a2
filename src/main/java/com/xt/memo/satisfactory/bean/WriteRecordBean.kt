/*
 * One record: id, time array, title, content, plus optional weather, feel and image beans.
 */
package com.xt.memo.satisfactory.bean

class WriteRecordBean(
    var id: Int = 0,
    var time: IntArray? = null,
    var title:String? = "",
    var content:String? = "",
    var SGWeatherBean: WeatherBean? = null,
    var SGFeelBean: FeelBean? = null,
    var imageBean: ImageBean? = null
)
