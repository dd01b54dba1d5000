package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.WithdrawCoinBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.utils.MoneyFormatter
import com.zzxy.httplibrary.QdResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * Loads the step home's data from the server and hands it to the presenter: the header (user
 * info) first, then the daily tasks, then the tool image row. Tab 1 is a refresh, tab 2 the user
 * info; both load the same list. Also runs the one RTA target-user request, whose answer the
 * presenter waits on ([pendingState] 1 = waiting, -1 = done).
 */
class HomeController : NetworkCallbacks() {
    /**
     * Starts at 0, meaning no RTA request yet. Nothing in this class changes it.
     */
    @JvmField
    var pendingState = 0

    /**
     * Only read and written from outside; requestTargetUser neither checks nor sets it.
     */
    @JvmField
    var targetUserRequested = false

    var presenter: HomeStepPresenter? = null

    fun switchTab(tab: Int) {
        // Set before the request so HomeActivity can tell a refresh (1) from a user-info load (2).
        // Only a successful task load resets it to 0; a failure leaves the tab value.
        HomeActivity.loadState = tab
        enqueue(api().homeInfo(header(), params()), object : Callback<HomeMainUserInfo> {
            override fun onSuccess(data: HomeMainUserInfo?, code: Int, msg: String?) {
                // Gold is cached only when the body has data. The task load runs even when the
                // header is null.
                if (data?.data != null) MmkvStore.putString("KEY_USER_GOLD", data.data!!.gold.toString())
                loadTasks(data)
            }

            override fun onFail(serverError: Boolean, code: Int, msg: String?) = failed(msg)
        })
    }

    fun refreshData() = switchTab(1)

    /**
     * The list order is header, then the title, then the tasks, then the tool image row. The tool
     * image row is added every time, even when both answers are empty.
     */
    private fun loadTasks(header: HomeMainUserInfo?) {
        enqueue(api().homeTasks(header(), params()), object : Callback<HomeTask.DataBean> {
            override fun onSuccess(data: HomeTask.DataBean?, code: Int, msg: String?) {
                HomeActivity.loadState = 0
                val items = mutableListOf<Any>()
                header?.let { items.add(it) }
                val tasks = data?.list.orEmpty()
                // The title is added only when there are tasks, so an empty day shows no lone
                // heading.
                if (tasks.isNotEmpty()) items.add(HomeTaskCategoryTitle("每日任务"))
                items.addAll(tasks)
                items.add(HomeToolImageTask(AppNameHelper.getAppName()))
                presenter?.onDataLoaded(items)
                // This can pass null, so the presenter must accept a missing task list.
                presenter?.onTaskListUpdated(header?.taskBeanList)
            }

            override fun onFail(serverError: Boolean, code: Int, msg: String?) = failed(msg)
        })
    }

    private fun failed(msg: String?) {
        // A null message reaches the presenter as empty text.
        presenter?.onLoadError(msg ?: "")
    }

    /** Asks whether the user is an RTA target, then lets the presenter show what is owed. */
    fun requestTargetUser() {
        // Either outcome moves the presenter on. An error leads to the upgrade check; any result,
        // even null, leads to the target-withdraw check.
        RtaIsTargetRequest(object : RtaTargetListener {
            override fun onRtaTargetError(msg: String) {
                presenter?.checkUpgradeDialog()
            }

            override fun onRtaTargetResult(bean: RtaIsTargetBean?) {
                presenter?.checkTargetWithdraw()
            }
        }).fetch()
    }

    /** A red tile's or the step gold button's coins, after its video. */
    fun requestYunDongGold(taskId: String?, position: Int, onGold: (GoldBean) -> Unit) =
        request(api().yundongReward(header(), params("task_id", taskId, "position", position.toString())), onGold)

    /** The cash tile's ("zfblxj") or the luck packet's ("limitSqhb") cash. */
    fun requestRedPack(type: String, onRedPack: (RedPackageBean) -> Unit) =
        request(api().redPack(header(), params("type", type)), onRedPack)

    /** Today's steps against the step-withdraw target, for the step-withdraw tile. */
    fun requestStepWithdraw(step: String?) =
        request(api().stepWithdrawInfo(header(), params("step", step))) { presenter?.onStepWithdraw(it) }

    fun stepWithdraw(onDone: (TargetWithdrawResultBean) -> Unit) = request(api().stepWithdraw(header(), params()), onDone)

    /** Hands a request's data to [onData]; a refusal is shown as a toast. */
    private fun <T> request(call: Call<QdResponse<T>>, onData: (T) -> Unit) = enqueue(call, object : Callback<T> {
        override fun onSuccess(data: T?, code: Int, msg: String?) {
            // A success without data is dropped silently: onData is not called and no toast is
            // shown.
            if (data != null) onData(data)
        }

        override fun onFail(serverError: Boolean, code: Int, msg: String?) = ToastUtils2.show(msg)
    })

    /** The floating red packet's reward, after its video: the new total is stored and shown. */
    fun requestFloatReward() {
        enqueue(api().floatReward(header(), params()), object : Callback<WithdrawCoinBean> {
            override fun onSuccess(data: WithdrawCoinBean?, code: Int, msg: String?) {
                // A missing userGold is stored as 0 gold, and the update event is posted even
                // then.
                MmkvStore.putString("KEY_USER_GOLD", MoneyFormatter.formatGold(data?.userGold ?: 0))
                EventBus.getDefault().post(GoldUpdateEvent())
            }

            override fun onFail(serverError: Boolean, code: Int, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }
}
