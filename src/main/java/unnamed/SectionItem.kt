package unnamed

interface SectionItem : ViewTypeItem {
    val isHeader: Boolean

    // Headers and normal items use fixed view types.
    override val viewType: Int
        get() = if (isHeader) -99 else -100

    companion object SectionItemHolder {

    }
}
