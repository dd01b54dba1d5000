package unnamed

object RegexUtils {
    private val IPV4 = Regex("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)")

    /** True for a dotted IPv4 address such as 192.168.1.20. */
    @JvmStatic
    fun isMatchRegex(input: String): Boolean = IPV4.matches(input)
}
