/*
 * Sets up recurring daily sign-in reminders in the device calendar, two events a day for a week,
 * and reports the outcome to the UI. setupRemind is the only public entry point: it checks both
 * calendar permissions on the caller's thread, then moves to an IO thread either to write the
 * events (scheduleReminders) or only to check that a reminder already exists (checkRemindNeeded).
 * Every stream reports back on the main thread through callBack, an EventBus post, or a toast. The
 * titles in the companion object serve both as event names and as the keys used to look events up
 * later.
 */
package com.garrilix.walk.utils.calendarutil

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garrilix.common.bean.SignCalendarRemindEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import unnamed.AppNameHelper
import unnamed.DateFormatHelper
import unnamed.ToastUtil

class SignRemindCalendarUtil {

    /**
     * Set by the caller before setupRemind. Gets 0 when either calendar permission is not granted,
     * and 1 after the events have been written and both were found again.
     */
    var callBack: (Int) -> Unit = {}

    private fun showCalendarPermissionToast(context: Context) {
        ToastUtil.show(context,"请前往设置打开日历权限，否则将无法设置签到${AppNameHelper.getActionText()}提醒。")
    }

    @SuppressLint("CheckResult")
    private fun checkRemindNeeded(context: Context?) {
        // A null context ends the check silently, with no toast and no event.
        if (context == null) return
        Observable.create<Boolean> { e ->
            CalendarHelper.prepareCalendar(context, remindTitle)
            CalendarHelper.prepareCalendar(context, urgentText)

            // Emits true only when the calendar may be read and a reminder with remindTitle
            // exists, so any other outcome leads to the toast.
            val hasRemind = CalendarHelper.hasCalendarPermission(context.applicationContext) &&
                    CalendarHelper.hasReminder(context.applicationContext, remindTitle)
            e.onNext(hasRemind)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it) {
                // Posted only when a reminder already exists, so listeners learn that no new
                // scheduling is needed.
                EventBus.getDefault().post(SignCalendarRemindEvent(false))
            } else {
                showCalendarPermissionToast(context)
            }
        }
    }

    // scheduleNow 为 true 时直接添加日历提醒，否则先检查提醒状态
    @SuppressLint("CheckResult")
    fun setupRemind(mContext: Activity, scheduleNow:Boolean) {

        // If the permission check throws, setupRemind returns without calling callBack or showing
        // a toast, so the caller gets no result.
        val writePermission = try{
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        val readPermission = try{
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        if (writePermission == PackageManager.PERMISSION_GRANTED
            && readPermission == PackageManager.PERMISSION_GRANTED ) {

            // In both branches hasCalendarPermission returning false means the toast is shown; the
            // follow-up step starts its own stream, so this subscriber only sees whether it was
            // started.
            Observable.create<Boolean> { e ->
                if(scheduleNow){
                    if (CalendarHelper.hasCalendarPermission(mContext)) {
                        scheduleReminders(mContext)
                        e.onNext(true)
                    }else{
                        e.onNext(false)
                    }
                }else{
                    if(CalendarHelper.hasCalendarPermission(mContext)){
                        checkRemindNeeded(mContext)
                        e.onNext(true)
                    }else{
                        e.onNext(false)
                    }
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (!it){
                    showCalendarPermissionToast(mContext)
                }
            }

        } else {
            // Either permission missing goes straight back to the caller as 0, before any calendar
            // access.
            callBack(0)
        }
    }

    @SuppressLint("CheckResult")
    private fun scheduleReminders(mContext: Context){
        Observable.create<Boolean> { e ->
            CalendarHelper.prepareCalendar(mContext, remindTitle)
            CalendarHelper.prepareCalendar(mContext, urgentText)
            //开始设置日历签到提醒
            val today = DateFormatHelper.format(System.currentTimeMillis(),"yyyyMMdd")
            // Seven day keys, each one the yyyyMMdd integer of today plus i, for i from 0 to 6.
            val signDays = arrayOfNulls<String>(7)
            for (i in signDays.indices) {
                signDays[i] = (today.toInt() + i).toString()
            }
            for (day in signDays) {
                // Splits each key into year, month and day. The month is reduced by 1 because
                // Calendar months start at 0. The two events fall at 9:30 and 20:30 local time.
                val remindTime = toMillis(day!!.substring(0, 4).toInt(), day.substring(4, 6).toInt() - 1, day.substring(6, 8).toInt(), 9, 30)
                val urgentTime = toMillis(day.substring(0, 4).toInt(), day.substring(4, 6).toInt() - 1, day.substring(6, 8).toInt(), 20, 30)
                CalendarHelper.addEvent(mContext, remindTitle,remindContent, remindTime, 0)
                CalendarHelper.addEvent(mContext, urgentText,urgentContent, urgentTime, 0)
            }
            // callBack(1) runs when both events are found, and the toast runs when one is
            // missing.
            val hasRemind =
                CalendarHelper.hasEvent(mContext.applicationContext, remindTitle,remindContent) &&
                CalendarHelper.hasEvent(mContext.applicationContext, urgentText,urgentContent)
            e.onNext(hasRemind)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it) {
                callBack(1)
            } else {
                showCalendarPermissionToast(mContext)
            }
        }
    }
    companion object {
        /**
         * Returns true only when neither the reminder title nor the urgent title has a reminder.
         */
        fun needsRemind(mContext: Context): Boolean {
            return  (!CalendarHelper.hasReminder(mContext.applicationContext, remindTitle) && !CalendarHelper.hasReminder(mContext.applicationContext, urgentText))
        }
        /**
         * Uses the default time zone and locale from Calendar.getInstance and zeroes the seconds
         * and milliseconds. For example, hour 20 and minute 30 give exactly 20:30:00.000 local
         * time on the chosen day.
         */
        fun toMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR, year)
            c.set(Calendar.MONTH, month)
            c.set(Calendar.DAY_OF_MONTH, day)
            c.set(Calendar.HOUR_OF_DAY, hour)
            c.set(Calendar.MINUTE, minute)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return c.timeInMillis
        }
        /**
         * Built once when the companion object loads, from AppNameHelper text. Changing it means
         * earlier events no longer match in hasReminder or hasEvent.
         */
        val remindTitle = "【乐走助手】\uD83E\uDDE7可以登录"+AppNameHelper.getActionText()+"啦~最高5" + AppNameHelper.getUnitText() +"，看你能提多少"
        /**
         * Written as the body of the morning event and matched again by hasEvent.
         */
        private val remindContent = "您有" + AppNameHelper.getRewardText() +"未"+ AppNameHelper.getActionText()+"，将在24时失效！赶快点击链接进入App" + AppNameHelper.getActionText() +  " https://app.example/index.html"
        /**
         * Title of the evening event. It is also used as a lookup key by needsRemind and
         * prepareCalendar.
         */
        val urgentText = "【乐走助手】⚠️紧急提醒，您有" + AppNameHelper.getRewardText() +"未"+ AppNameHelper.getActionText()+"，将在24时失效！"
        private val urgentContent = "您有" + AppNameHelper.getRewardText() +"未"+ AppNameHelper.getActionText()+"，将在24时失效！赶快点击链接进入App" + AppNameHelper.getActionText() +  " https://app.example/index.html"
    }

}
