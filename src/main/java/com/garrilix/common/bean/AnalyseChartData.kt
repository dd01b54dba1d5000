/*
 * Gson-mapped history list and total, which default to an empty list and a new Total.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class AnalyseChartData(
    @SerializedName("history") var history: List<HomeAnalyse.History> = emptyList(),
    @SerializedName("total") var total: HomeAnalyse.Total = HomeAnalyse.Total()
)
