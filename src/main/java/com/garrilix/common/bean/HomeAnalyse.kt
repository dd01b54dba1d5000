package com.garrilix.common.bean

/**
 * The analysis page's data types: one day of the history chart, the totals over it, and one
 * personal best (AnalyseChartData, AnalysePersonBestData).
 */
class HomeAnalyse {
    /**
     * These are empty types with no fields.
     */
    class History

    class Total

    class BestHistory
}
