/*
 * Wraps a list of BestHistory entries, which is empty by default.
 */
package com.garrilix.common.bean

data class AnalysePersonBestData(
    var list: List<HomeAnalyse.BestHistory> = emptyList()
)
