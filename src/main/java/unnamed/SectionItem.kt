package unnamed

import com.chad.library.adapter.base.entity.SectionEntity

interface SectionItem : ViewTypeItem {
    val isHeader: Boolean

    // Headers and normal items use fixed view types.
    override val viewType: Int
        get() = if (isHeader) SectionEntity.HEADER_TYPE else SectionEntity.NORMAL_TYPE

    companion object SectionItemHolder {

    }
}
