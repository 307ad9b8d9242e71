/*
 * Builds a fresh adapter on each run, wires the filter callback into it and swaps it into the
 * horizontal list, replacing any adapter set before.
 */
package app.effects.callbacks

import adapters.FilterAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.thumb.FilterModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity

/**
 * Fills the pix lab screen's filter panel, on the UI thread, with the filter thumbnails built in
 * the background (the original first); picking one applies it through PixLabFilterCallback.
 */
class PixLabFilterListAction(
    private val activity: PixLabEffectActivity,
    private val filters: List<FilterModel>
) : Runnable {
    override fun run() {
        val adapter = FilterAdapter()
        // Filled before the adapter is attached, so the first layout sees every filter without a
        // change notification.
        adapter.filterModels.addAll(filters)
        adapter.listener = PixLabFilterCallback(activity)
        activity.filterAdapter = adapter
        val recyclerView = activity.mBinding.filterBinding.rvFilter
        // Item changes don't resize the list view itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }
}
