/*
 * Renders MessageLeftTextBean items in a multitype list. onCreateViewHolder inflates the
 * chat_group_left_text_view data-binding layout into a BaseBindingViewHolder, and onBindViewHolder
 * hands each bean to that holder's binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garrilix.group.R
import com.garrilix.group.chat_group.base.BaseBindingViewHolder
import com.garrilix.group.chat_group.bean.MessageLeftTextBean
import com.garrilix.group.databinding.ChatGroupLeftTextViewBinding
import me.drakeet.multitype.ItemViewBinder

class ChatGroupLeftTextBinder : ItemViewBinder<MessageLeftTextBean, BaseBindingViewHolder<ChatGroupLeftTextViewBinding>>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder<ChatGroupLeftTextViewBinding> {
        val binding: ChatGroupLeftTextViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_group_left_text_view, parent, false)
        return BaseBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<ChatGroupLeftTextViewBinding>, item: MessageLeftTextBean) {
        // executePendingBindings applies the new item at once, so the row shows this message
        // before it is drawn rather than on a later binding pass.
        holder.itemBinding?.setItem(item)
        holder.itemBinding?.executePendingBindings()

    }

}
