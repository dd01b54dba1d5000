package unnamed

/**
 * A list item that tells the adapter which view type draws it (SectionItem: header or normal).
 */
interface ViewTypeItem {
    val viewType: Int
}
