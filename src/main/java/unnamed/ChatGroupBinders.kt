package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.group.R
import com.garrilix.group.chat_group.bean.MessageLeftADBean
import com.garrilix.group.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.group.chat_group.bean.MessageRightTextBean
import me.drakeet.multitype.ItemViewBinder

/** A tap on a red envelope row. */
interface RedEnvelopeListener {
    fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean)
}

/** The user's own messages, on the right. */
class RightTextViewBinder : ItemViewBinder<MessageRightTextBean, RightTextViewBinder.Holder>() {
    /**
     * Views are looked up once per holder, not on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvRightName)
        val msg: TextView = view.findViewById(R.id.tvRightMsg)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.chat_group_right_text_view, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MessageRightTextBean) {
        holder.name.text = item.name
        holder.msg.text = item.msg
    }
}

/** A red envelope: its state in words, a tap hands it to the listener. */
class RedEnvelopeViewBinder(private val listener: RedEnvelopeListener) :
    ItemViewBinder<MessageLeftRedEnvelopeBean, RedEnvelopeViewBinder.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvRedName)
        val envelope: TextView = view.findViewById(R.id.tvRedEnvelope)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.chat_group_red_envelope_view, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MessageLeftRedEnvelopeBean) {
        holder.name.text = item.name
        // Status 1 adds no state word, 2 to 5 each add one, and any other value shows the message
        // alone.
        val state = when (item.hb_status) {
            2 -> "已${AppNameHelper.receive()}"
            3 -> "已过期"
            4 -> "已失效"
            5 -> "已领完"
            else -> ""
        }
        // Two spaces separate the message from its state.
        holder.envelope.text = if (state.isEmpty()) item.msg else "${item.msg}  $state"
        // Only status 1 keeps the open-envelope background. Every other status, unknown ones
        // included, shows the taken one.
        holder.envelope.setBackgroundResource(if (item.hb_status == 1) R.drawable.bg_group_envelope else R.drawable.bg_group_envelope_taken)
        // Taps reach the listener in every state; the listener decides what a claimed or expired
        // envelope does.
        holder.envelope.setOnClickListener { listener.openRedEnvelope(item) }
    }
}

/** A feed ad row: a small feed ad loaded into the row once, or nothing when it is hidden. */
class ADViewBinder : ItemViewBinder<MessageLeftADBean, ADViewBinder.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val box: FrameLayout = view.findViewById(R.id.flGroupAd)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.chat_group_ad_view, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MessageLeftADBean) {
        // Holders are reused, so the previous row's ad is removed first. A hidden row stays empty.
        holder.box.removeAllViews()
        // The ad needs an Activity, so a row whose context has none shows nothing.
        val activity = ActivityUtils.findActivity(holder.box)
        if (item.hideAD == true || activity == null) return
        // loadedAD is set but not checked here, so every bind asks for a new ad.
        item.loadedAD = true
        AdPresenter(activity).apply { setTip(1, "群聊信息流") }.show(holder.box, activity)
    }
}
