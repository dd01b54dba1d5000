package com.garrilix.common.bean.walk

/** Asks the home screen to refresh the cell at [position]. */
class RefreshHomeEvent(val refresh: Boolean, val position: Int) {
    /**
     * Positions are row indexes, so the main home cell is the first one, 0.
     */
    companion object {
        const val POSITION_HOME_MAIN = 0
    }
}
