package app.label.adapter

/**
 * What a drag-to-reorder list offers to adapter.ItemDragCallback: a row moved one step, or a row
 * taken out.
 */
interface ItemTouchCallback {
    /**
     * Called once per one-row step, so a long drag arrives as several calls.
     */
    fun onMove(fromPosition: Int, toPosition: Int)
    fun removeItem(position: Int)
}
