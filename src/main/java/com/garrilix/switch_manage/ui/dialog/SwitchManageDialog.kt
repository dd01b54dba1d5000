/*
 * A popup lets the user edit a stored IP address and port, choose between the host and test
 * environments, and pick a channel. onCreate binds the layout, passes a Controller to the binding
 * and fills the views from SwitchManagePrefs. Channel buttons are built by reflection from the
 * fields of a class loaded by name. The Controller keeps isHostChannel and curChannelNum in step
 * with the radio groups. onConfirmClick saves only the address and port, while reLaunchApp saves
 * the environment and channel and restarts the app.
 */
package com.garrilix.switch_manage.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garrilix.switch_manage.R
import com.garrilix.switch_manage.databinding.SwitchManageDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppActivityManager
import unnamed.Logger
import unnamed.RegexUtils
import unnamed.SwitchManagePrefs
import unnamed.ToastUtil

@SuppressLint("ViewConstructor")
class SwitchManageDialog internal constructor(
    private var mActivity: Activity, private var callback: (() -> Unit)?
) : CenterPopupView(mActivity) {
    /**
     * Null until onCreate binds the layout, and every later use goes through a safe call.
     */
    private var binding: SwitchManageDialogBinding? = null
    /**
     * This and curChannelNum hold the choice shown in the dialog, and they are written to prefs
     * only in reLaunchApp.
     */
    private var isHostChannel = false
    private var curChannelNum: String? = null

    companion object {

        private val TAG = SwitchManageDialog::class.simpleName
    }

    override fun getImplLayoutId(): Int = R.layout.switch_manage_dialog

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the inflated getImplLayoutId layout, and setupViews runs only if
        // binding succeeded.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.also {
            it.setController(Controller())
            setupViews()
        }
    }

    private fun setupViews() {
        binding?.also { mBinding ->
            mBinding.run {
                // Fills the binding's ipAddress and port variables, which onConfirmClick reads
                // back when saving.
                ipAddress = SwitchManagePrefs.getToolIpAddress(mActivity)
                port = SwitchManagePrefs.getCurrentPort(mActivity)
                // The stored choice picks the checked button, so a relaunch keeps it.
                isHostChannel = SwitchManagePrefs.isCurrentHost(mActivity)
                envGroup.check(if (isHostChannel) R.id.rb_host else R.id.rb_test)
                try {
                    curChannelNum = SwitchManagePrefs.getCurrentChannel(mActivity) ?: ""
                    Logger.e(TAG, "cur_channel_num=$curChannelNum")
                    // 通过反射读取渠道列表，每个字段生成一个单选按钮
                    val channelClass = Class.forName("com.jingling.auto.\u14a1\$\u18eb")
                    // Every declared field except test_dev becomes one button, with the field name
                    // as its label and the field value as its tag.
                    val fieldArray = channelClass.declaredFields.filter {
                        it.name != "test_dev"
                    }.toTypedArray()
                    // The channel list starts visible only for the host environment with at least
                    // one field, and onCheckedChanged toggles it afterwards.
                    if (fieldArray.isNotEmpty() && isHostChannel) {
                        channelScroll.visible()
                    }
                    val channelInstance = channelClass.getDeclaredConstructor().newInstance()
                    for (field in fieldArray) {
                        field.isAccessible = true
                        val channelNum = field.get(channelInstance)
                        val channelName = field.name
                        Logger.e(TAG, "channel_num=$channelName $channelNum")
                        val btRb = RadioButton(context).apply {
                            id = View.generateViewId()
                            tag = channelNum
                            text = channelName
                            textSize = 16f
                            paint.isFakeBoldText = true
                            buttonTintList = ColorStateList.valueOf(Color.BLACK)
                            // Pre-checks the button whose field value equals the stored channel;
                            // for example, a stored "B" checks the button for the field holding
                            // "B".
                            isChecked = curChannelNum == channelNum
                        }
                        channelGroup.addView(
                            btRb, RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // A reflection failure is only logged, so the dialog still opens with whatever
                    // buttons were added before it.
                    Logger.e("", "channel_num_error=${e.localizedMessage} ${e.message} ${e.cause}")
                    e.printStackTrace()
                }
            }
        }
    }

    inner class Controller {
        fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int) {
            // Switching to test hides the list but keeps curChannelNum, so reLaunchApp still saves
            // the last picked channel.
            isHostChannel = checkedId == R.id.rb_host
            binding?.also {
                it.channelScroll.visibility = if (isHostChannel.not()) View.GONE else View.VISIBLE
            }
            Logger.e(TAG, "onCheckedChanged:checkedId=$checkedId ${group.checkedRadioButtonId}")
        }

        fun onCheckedChannelChanged(group: RadioGroup, @IdRes checkedId: Int) {
            // Finds the checked button under the binding root and takes the channel value that
            // setupViews stored in its tag.
            val btChannel = binding?.root?.let {
                binding?.run {
                    it.findViewById<RadioButton>(checkedId)
                }
            }
            curChannelNum = btChannel?.tag as String
            Logger.e(TAG, "onCheckedChannelChanged:checkedId=$checkedId ${group.checkedRadioButtonId}  ${btChannel?.tag}")
        }

        fun onConfirmClick() {
            // Only the address and port are saved here, so the environment and channel choice is
            // not persisted by this path.
            val ipAddress = binding?.ipAddress ?: ""
            if (TextUtils.isEmpty(ipAddress)) {
                ToastUtil.show(mActivity, "请输入IP地址！")
                return
            }
            // An address that fails RegexUtils.isMatchRegex keeps the dialog open and shows a
            // toast, while the port is stored as entered.
            if (RegexUtils.isMatchRegex(ipAddress)) {
                val port = binding?.port ?: ""
                SwitchManagePrefs.run {
                    this.setToolIpAddress(mActivity, ipAddress)
                    this.setCurrentPort(mActivity, port)
                }
                dismiss()
                callback?.invoke()
            } else {
                ToastUtil.show(mActivity, "请输入正确的IP地址！")
            }
        }

        
        fun reLaunchApp() {
            // Read before the write below, so it still holds the previously saved channel for the
            // comparison after the delay.
            val lastChannelNum = SwitchManagePrefs.getCurrentChannel(mActivity)
            SwitchManagePrefs.setCurrentIsHost(mActivity,isHostChannel)
            SwitchManagePrefs.setCurrentChannel(mActivity, curChannelNum)
            lifecycleScope.launch {
                delay(200)
                // 切换了渠道时通过反射调用 cleanUid
                if (isHostChannel && curChannelNum != lastChannelNum) {
                    // For example, with "A" saved and "B" picked while host is selected, cleanUid
                    // is called by reflection; with test selected, or with "A" picked again, the
                    // call is skipped. A failure is only logged, and the restart continues.
                    try {
                        val channelClass = Class.forName("\u14f9")
                        channelClass.getDeclaredMethod("cleanUid")
                            .invoke(channelClass.getDeclaredConstructor().newInstance())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Logger.e(TAG, "clear uid error=${e.cause}")
                    }
                }
                
                dismiss()
                // Relaunches through the package's launch intent with CLEAR_TOP and NEW_TASK, then
                // closes the existing activities through AppActivityManager.
                val intent = mActivity.packageManager.getLaunchIntentForPackage(mActivity.packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mActivity.startActivity(intent)
                AppActivityManager.finishAllActivity(mActivity)
            }
        }


    }

}
