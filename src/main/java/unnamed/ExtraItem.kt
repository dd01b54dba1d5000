/*
 * Member-less interface: an ExtraItem is a BaseItem typed by itself.
 */
package unnamed

interface ExtraItem : BaseItem<ExtraItem> {
}
