/*
 * Shows one row per recording, given as a timestamp and a file path: the time of day, the
 * recording length in whole seconds, and a divider that is hidden on the last row. The length is
 * read in a coroutine whose scope follows the adapter's attachment to a RecyclerView. Attaching
 * replaces any old scope with a new main scope, and detaching cancels it. Work launched into a
 * cancelled scope does not run, and while the scope is still null no lookup is started at all.
 */
package com.garrilix.sleep.ui.adapter

import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.sleep.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.TimeUtils

class SleepResultAdapter : BaseQuickAdapter<Pair<Long, String>, BaseViewHolder>(R.layout.item_sleep_record_result) {
    /**
     * Stays null until the first attach, so rows bound before then get no duration lookup.
     */
    private var scope: CoroutineScope? = null

    // Reads the media duration in milliseconds, or null if it is not available
    private fun extractDuration(filePath: String?): String? {
        val retriever = MediaMetadataRetriever()
        // A missing or unreadable file has no duration either.
        val duration = runCatching {
            retriever.setDataSource(filePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        }.getOrNull()
        // Runs on both paths, because runCatching absorbs a failure in setDataSource or
        // extractMetadata.
        retriever.release()
        return duration
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        runCatching {
            scope?.cancel()
        }
        // A cancelled scope cannot start new coroutines, so each attach needs a new scope.
        scope  = MainScope()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        runCatching {
            scope?.cancel()
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Pair<Long, String>
    ) {
        val itemDateTv  = holder.getView<ShapeTextView>(R.id.itemDateTv)
        val itemTimeTv  = holder.getView<TextView>(R.id.itemTimeTv)
        val itemPlayIv  = holder.getView<ImageView>(R.id.itemPlayIv)
        val line  = holder.getView<View>(R.id.itemLine)

        itemDateTv.text = TimeUtils.format(item.first, "HH:mm")
        // Read the recording length off the main thread, then show it in seconds
        scope?.launch {
            withContext(Dispatchers.IO) {
                val duration = extractDuration(item.second)?:"0"
                // Integer division drops the remainder: "125400" ms gives 125 and the text "125s",
                // while a missing duration gives "0s".
                val txt = "${(duration.toLong()/1000).toInt()}s"
                withContext(Dispatchers.Main) {
                    itemTimeTv.text = txt
                }
            }
        }
        // Compares the row's position with the last index of data, so the divider is hidden only
        // under the final item.
        if(holder.adapterPosition == data.size - 1){
            line.invisible()
        }else{
            line.visible()
        }
    }
}
