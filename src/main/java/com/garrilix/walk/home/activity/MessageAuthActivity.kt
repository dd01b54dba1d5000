package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * The message-auth page (route /b_common/MessageAuthActivity), opened by a withdraw flow whose
 * one-tap phone check failed: the user enters the phone number and the SMS code the server sends;
 * a passed check posts UserVerityEvent, so the flow that opened it goes on, and closes.
 */
class MessageAuthActivity : AppCompatActivity() {
    private val network = NetworkCallbacks()
    /**
     * Read at each tap, so an edit between sending and verifying is used.
     */
    private val phone get() = findViewById<EditText>(R.id.et_phone).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        findViewById<android.view.View>(R.id.btn_send_code).setOnClickListener {
            // The phone is sent as typed; a blank field is not checked here.
            network.sendSms(phone, answer { ToastHelper.showToast("验证码已发送") })
        }
        findViewById<android.view.View>(R.id.btn_verify).setOnClickListener {
            val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
            network.verifySms(phone, code, answer {
                ToastHelper.showToast("验证成功")
                // Posted before finish, so the waiting withdraw flow resumes as this page closes.
                EventBus.getDefault().post(UserVerityEvent())
                finish()
            })
        }
    }

    override fun onDestroy() {
        // Pending requests are cancelled along with the page.
        network.cancel()
        super.onDestroy()
    }

    /**
     * Every failure shows the server's message.
     */
    private fun answer(done: () -> Unit) = object : NetworkCallbacks.Callback<Any> {
        override fun onSuccess(data: Any?, code: Int, msg: String?) = done()

        override fun onFail(serverError: Boolean, code: Int, msg: String?) = ToastHelper.showToast(msg)
    }
}
