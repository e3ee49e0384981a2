package adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * The numbers min to max as wheel items: item i is min + i.
 */
class NumberWheelAdapter(private val min: Int, private val max: Int) : WheelAdapter<Int> {

    /**
     * Inclusive at both ends: min 1 and max 12 give 12 items.
     */
    override fun getItemsCount(): Int = max - min + 1

    override fun getItem(index: Int): Int = min + index

    /**
     * Values outside min..max give -1.
     */
    override fun indexOf(o: Int): Int = if (o in min..max) o - min else -1
}
