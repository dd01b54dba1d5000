package unnamed

/**
 * A module an [AdapterProvider] builds for one BaseQuickAdapter (load-more, drag and the like).
 */
interface AdapterModule
