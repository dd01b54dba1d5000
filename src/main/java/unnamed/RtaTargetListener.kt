package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

interface RtaTargetListener {
    fun onRtaTargetError(msg: String)

    fun onRtaTargetResult(bean: RtaIsTargetBean?)
}
