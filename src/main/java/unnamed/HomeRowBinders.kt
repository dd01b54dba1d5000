package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.HomeDailyTaskEvent
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/** The home list's plain rows (HomeStepPresenter registers them): one text each, from [text]. */
abstract class HomeRowBinder<T : Any> : ItemViewBinder<T, HomeRowBinder.Holder>() {
    /**
     * Every row type shares item_home_row. If the layout lacks row_text, building the holder
     * throws.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.row_text)
    }

    /**
     * A null result leaves the row without text.
     */
    abstract fun text(item: T): String?

    open fun onClick(item: T) {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_row, parent, false))

    override fun onBindViewHolder(holder: Holder, item: T) {
        holder.text.text = text(item)
        // The listener is set again on each bind, so a recycled view acts on its current item.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

class HomeLotteryTaskBinder : HomeRowBinder<HomeLotteryTask>() {
    override fun text(item: HomeLotteryTask) = item.title
}

class HomeSingleImageTaskBinder : HomeRowBinder<HomeSingleImageTask>() {
    override fun text(item: HomeSingleImageTask) = item.title
}

class HomeImageTaskBinder : HomeRowBinder<HomeImageTask>() {
    override fun text(item: HomeImageTask) = item.title
}

class HomeToolImageTaskBinder(private val onClick: Runnable) : HomeRowBinder<HomeToolImageTask>() {
    override fun text(item: HomeToolImageTask) = item.title
    /**
     * Every tap runs the Runnable given at construction, whatever the item.
     */
    override fun onClick(item: HomeToolImageTask) = onClick.run()
}

class HomeMeDividerBinder : HomeRowBinder<HomeMeDivider>() {
    /**
     * Dividers carry no text.
     */
    override fun text(item: HomeMeDivider) = ""
}

class HomeTaskCategoryTitleBinder : HomeRowBinder<HomeTaskCategoryTitle>() {
    override fun text(item: HomeTaskCategoryTitle) = item.title
}

/** The video task: seconds left until the next video, or ready. */
class VideoTaskInfoBinder : HomeRowBinder<VideoTaskInfo>() {
    override fun text(item: VideoTaskInfo): String {
        val left = item.data?.remain_time ?: 0
        // remain_time is multiplied by 1000 for formatTime, so 90 becomes 90000. A zero, negative
        // or missing value shows the watch-video label.
        return if (left > 0) TimeUtils.formatTime(left * 1000) else "看视频"
    }
}

class ATMTaskInfoBinder : HomeRowBinder<ATMTaskInfo>() {
    override fun text(item: ATMTaskInfo) = item.title
}

/** A daily task: its name, videos watched of needed and its cooldown; a tap posts HomeDailyTaskEvent. */
class HomeTaskBinder(private val slot: Int, private val type: Int) : HomeRowBinder<HomeTask.DataBean.ListBean>() {
    override fun text(item: HomeTask.DataBean.ListBean): String {
        // A running countdown replaces the progress. Otherwise 2 of 5 done shows as 2/5.
        val state = if (item.countdown > 0) TimeUtils.formatTime(item.countdown * 1000) else "${item.finish_num}/${item.need_num}"
        return "${item.name} $state"
    }

    override fun onClick(item: HomeTask.DataBean.ListBean) {
        // The binder only posts the event; whoever subscribes decides what the tap does.
        EventBus.getDefault().post(HomeDailyTaskEvent(item))
    }
}
