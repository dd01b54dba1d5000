/*
 * Holds a selected index, which starts at 0.
 */
package com.garrilix.common.bean

data class AnalyseTopData(var selectedIndex: Int = 0)
