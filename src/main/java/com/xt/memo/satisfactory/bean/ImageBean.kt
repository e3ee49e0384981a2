/*
 * Wraps a single integer icon id, defaulting to 0.
 */
package com.xt.memo.satisfactory.bean

class ImageBean(var iconId:Int = 0)
