package com.garrilix.common.network

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import com.garrilix.walk.home.model.ServerCallback
import com.garrilix.walk.reward.viewmodel.SignRewardViewModel
import com.garrilix.walk.runUntil
import com.garrilix.walk.startBackend
import com.quateto.mvvm.model.RequestFailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import unnamed.AppConfig
import unnamed.ResultListener
import unnamed.RtaIsTargetRequest
import unnamed.RtaTargetListener

/**
 * Each test gets a stub backend started fresh and stopped after it.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startBackend()
    }

    @After
    fun stop() = server.stop()

    /**
     * Waits until read gives a value, then returns it, so it never returns null.
     */
    private fun <T> await(read: () -> T?): T {
        runUntil { read() != null }
        return read()!!
    }

    /**
     * Returns null on success and the failure otherwise, once either callback has run.
     */
    private fun signReward(vm: SignRewardViewModel): RequestFailModel? {
        var fail: RequestFailModel? = null
        var done = false
        RequestLauncher.with(vm).signReward(RequestCallback({ done = true }, { fail = it; done = true }))
        runUntil { done }
        return fail
    }

    @Test
    fun signRewardAnswerArrivesAsBeanAndKeepsServerState() {
        val vm = SignRewardViewModel()
        vm.requestSignReward()
        val bean = await { vm.rewardResult.value }
        // The first sign-in reward is 0.30, kept on the server as 30 fen.
        assertEquals("0.30", bean.user_money)
        assertEquals("0.30", bean.user_list!![0].money)
        assertEquals(30, server.user("").balanceFen)
        assertEquals(1, server.user("").signDays)
    }

    @Test
    fun serverRefusalArrivesInOnErrorWithCodeAndMessage() {
        val vm = SignRewardViewModel()
        assertEquals(null, signReward(vm))
        // A second sign-in the same day is refused with code 1002, and the balance stays 30.
        assertEquals(RequestFailModel(true, 1002, "今天已经签到过了"), signReward(vm))
        assertEquals(30, server.user("").balanceFen)
    }

    @Test
    fun unreachableServerArrivesInOnError() {
        server.stop()
        val fail = signReward(SignRewardViewModel())!!
        // With the server unreachable, serverError is false, the code is -1 and the message is not
        // empty.
        assertFalse(fail.serverError)
        assertEquals(-1, fail.errCode)
        assertTrue(fail.errMsg.isNotEmpty())
    }

    @Test
    fun rtaTargetIsStoredAndClearedByTheTargetWithdrawal() {
        var result: RtaIsTargetBean? = null
        val request = RtaIsTargetRequest(object : RtaTargetListener {
            override fun onRtaTargetError(msg: String) {}
            override fun onRtaTargetResult(bean: RtaIsTargetBean?) { result = bean }
        })
        request.fetch()
        // The flag is stored in AppConfig as well as passed to the listener.
        assertTrue(await { result }.is_rta_target())
        assertTrue(AppConfig.configBean.is_rta_target)

        val vm = HomeRtaWithdrawViewModel()
        vm.requestTargetWithdrawResult()
        // The target withdrawal of 1.00 clears the target flag, so the next fetch reads false.
        assertEquals("1.00", await { vm.withdrawResult.value }.money)
        // Reset so that await waits for the new answer.
        result = null
        request.fetch()
        assertFalse(await { result }.is_rta_target())
        assertFalse(AppConfig.configBean.is_rta_target)
    }

    @Test
    fun stepValueThroughServerCallbackReachesTheServer() {
        var status: Int? = null
        ServerCallback(object : ResultListener<Any> {
            override fun onSuccess(data: Any, code: Int) { status = code }
            override fun onFailure(msg: String, code: Int) {}
        }).request("1234")
        // Success arrives with code 200, and the step count reaches the server as a number.
        assertEquals(200, await { status })
        assertEquals(1234, server.user("").steps)
    }
}
