/*
 * Picks a wake-up hour and minute in a centered popup and saves them to MmkvStore when confirmed.
 * onCreate fills two pickers with zero-padded strings, and their listeners keep selectedHour and
 * selectedMinute current. Confirm writes both values, invokes the callback and dismisses; cancel
 * only dismisses.
 */
package com.garrilix.sleep.ui.dialog

import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.garrilix.sleep.R
import com.lxj.xpopup.core.CenterPopupView
import me.simple.picker.widget.TextPickerView
import unnamed.MmkvStore

class SelectAlarmDialog(context: Context, private val confirmCallback: () -> Unit) : CenterPopupView(context) {
    /**
     * These defaults match the pickers' starting state: the hour picker is preselected to "08" and
     * the minute picker starts on "00", so confirming without scrolling saves 8:00.
     */
    private var selectedHour = 8
    private var selectedMinute = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_alarm
    }

    override fun onCreate() {
        super.onCreate()
        val pickerViewHour: TextPickerView = findViewById(R.id.pickerViewHour)
        val pickerViewMinute: TextPickerView = findViewById(R.id.pickerViewMinute)

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick(it)
        }

        // 初始化小时数据 (00 到 23)
        val hours = mutableListOf<String>()
        for (i in 0..23) {
            // %02d pads single digits, so 8 becomes "08"; this is why the literal "08" below
            // matches an entry.
            hours.add(String.format("%02d", i)) // 格式化为两位数
        }
        pickerViewHour.setData(hours)
        pickerViewHour.selectedItem("08")

        // 初始化分钟数据 (00 到 59)
        val minutes = mutableListOf<String>()
        for (i in 0..59) {
            minutes.add(String.format("%02d", i)) // 格式化为两位数
        }
        pickerViewMinute.setData(minutes)

        pickerViewHour.addOnSelectedItemListener { value ->
            selectedHour = value
        }

        pickerViewMinute.addOnSelectedItemListener { value ->
            selectedMinute = value
        }
    }

    private fun onCancelClick(view: View){
        dismiss()
    }

    private fun onConfirmClick(view: View){
        MmkvStore.putInt("WAKEUP_TIME_KEY",selectedHour)
        MmkvStore.putInt("WAKEUP_TIME_MINUTE_KEY",selectedMinute)
        // Both values are saved before the callback runs, so the caller can read the new time back
        // from MmkvStore.
        confirmCallback.invoke()
        dismiss()
    }
}
