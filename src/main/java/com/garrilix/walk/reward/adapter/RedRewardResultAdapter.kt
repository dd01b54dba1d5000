/*
 * Shows each UserRedBean as a data-bound list row by assigning it to the row binding's item
 * variable and flushing the binding at once.
 */
package com.garrilix.walk.reward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.reward.UserRedBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.RedRewardResultItemBinding

class RedRewardResultAdapter: BaseQuickAdapter<UserRedBean,BaseDataBindingHolder<RedRewardResultItemBinding>>(R.layout.red_reward_result_item) {
    override fun convert(holder: BaseDataBindingHolder<RedRewardResultItemBinding>, item: UserRedBean) {
        // Rows whose layout has no data binding stay unbound.
        val binding = holder.dataBinding ?: return
        binding.item = item
        binding.executePendingBindings()
    }
}
