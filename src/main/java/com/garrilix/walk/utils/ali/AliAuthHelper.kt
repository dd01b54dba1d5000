/*
 * Runs an Alipay authorization on a background coroutine and returns the parsed result on the main
 * thread through one of two callbacks. The shared app state is flagged as loading while the call
 * runs. A dead activity or a null or empty auth string fails at once, without launching anything.
 */
package com.garrilix.walk.utils.ali

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.AppState
import com.garrilix.common.event.AuthResultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils

object AliAuthHelper {

    fun authV2(
        activity: Activity, authInfo: String?,
        successBack: (AuthResultEvent) -> Unit,
        failBack: () -> Unit
    ) {
       if (ActivityUtils.isAlive(activity)&&authInfo!=null&&authInfo.isNotEmpty()){
           GlobalScope.launch {
               AppState.instance.setAuthLoading(true)
               // authV2 blocks until the user finishes, which is why it runs off the main thread.
               val rawResult = AuthTask(activity).authV2(authInfo, true)

               withContext(Dispatchers.Main){

                   // The loading flag is cleared before either callback runs.
                   AppState.instance.setAuthLoading(false)

                   val authResult = AuthResult(rawResult, true)
                   val resultStatus = authResult.resultStatus

                   // Success needs status "9000" and result code "200" together. Any other pair,
                   // including a null field, goes to failBack.
                   if (resultStatus == "9000" && authResult.resultCode == "200"){
                       // 授权成功
                       val event = AuthResultEvent()
                       event.userId = authResult.userId
                       event.alipayOpenId = authResult.alipayOpenId
                       event.authCode = authResult.authCode
                       successBack(event)
                       Log.d("payV2", "authInfo = $authResult")

                   }else{
                       failBack()
                       Log.d("payV2", "authInfo = ${authResult.resultStatus}")

                   }


               }

           }
       }else{
           failBack()

       }

    }
}
