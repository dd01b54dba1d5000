/*
 * Looks up PriceInfo by tier 0 to 4. Unknown tiers get tier 0's entry, and getPriceMap returns
 * this same mutable map.
 */
package unnamed

private val priceMap: HashMap<Int, PriceInfo> = hashMapOf(
    0 to PriceInfo(8888, "8.8"),
    1 to PriceInfo(3333, "3.3"),
    2 to PriceInfo(6666, "6.6"),
    3 to PriceInfo(1333, "1.33"),
    4 to PriceInfo(4999, "4.99"),
)

/**
 * 根据 tier 获取价格类
 */
fun getPrice(tier: Int): PriceInfo {
    return priceMap[tier] ?: priceMap[0]!! // 不存在则返回 tier=0 的数据
}

/**
 * 获取整个 map
 */
fun getPriceMap(): HashMap<Int, PriceInfo> = priceMap
