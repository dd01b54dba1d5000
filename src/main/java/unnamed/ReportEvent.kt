package unnamed

/** A dialog fragment shown under [tag] closed with [result]. */
class ReportEvent(val tag: String?, val result: Any?)
