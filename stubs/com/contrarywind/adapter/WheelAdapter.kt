// Stand-in for the WheelAdapter interface of the "com.contrarywind" wheel picker library, which no
// package registry here serves. A small replacement written from the app's callers; not the library.
package com.contrarywind.adapter

interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T): Int
}
