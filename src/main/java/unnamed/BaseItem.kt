package unnamed

/**
 * A list item typed by its own item type [T] (ExtraItem).
 */
interface BaseItem<T>
