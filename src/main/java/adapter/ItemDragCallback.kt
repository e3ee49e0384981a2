package adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.label.adapter.ItemTouchCallback

/**
 * Long-press drag to reorder a vertical list. Each step of a drag (one row to its neighbour) is
 * handed to the adapter's onMove as it happens. Swiping is off.
 */
class ItemDragCallback(private val adapter: ItemTouchCallback?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only up and down drags are allowed; swipe flags are 0, so a swipe never starts.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter?.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // True tells ItemTouchHelper the step is done, so the next step of the drag starts from
        // the new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter?.removeItem(viewHolder.bindingAdapterPosition)
    }
}
