/*
 * Shows a child screen picked by the record state in RecordViewModel. initView picks the view
 * model, and createObserver watches its state so each change swaps the child in
 * fragment_container. initData sets an empty state to 0, so the ready screen comes first. In tool
 * mode the result screen opens in its own activity.
 */
package com.garrilix.sleep.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.sleep.R
import com.garrilix.sleep.databinding.FragmentSleepRecordBinding
import com.garrilix.sleep.viewmodel.RecordViewModel
import kotlinx.coroutines.launch

class SleepRecordFragment : BaseDbFragment<RecordViewModel,FragmentSleepRecordBinding>() {

    /**
     * Lazy, so AppKT.app is read only on first use.
     */
    private val isTool by lazy { AppKT.app.isTool() }
    private var currentFragment: Fragment?=null

    override fun initView(savedInstanceState: Bundle?) {

        if(isToolMode()){
            // Tool mode uses RecordViewModel.getInstance() instead of the activity-scoped
            // provider. This must run before createObserver or initData reads the lateinit field.
            recordViewModel = RecordViewModel.getInstance()
        }else{
            recordViewModel = ViewModelProvider(mActivity).get(RecordViewModel::class.java)
        }
    }

    override fun createObserver() {

        recordViewModel.stateLiveData.observe(this) { state ->
            switchFragmentForState(state)
        }

    }

    /**
     * 0, 1 and 2 pick the ready, recording and result screens; null or any other value keeps the
     * current child. The type checks stop a repeated value from rebuilding the same screen.
     */
    private fun switchFragmentForState(recordState: Int?) {
        when (recordState) {
            0 -> {
                if (currentFragment !is SleepRecordReadyFragment) {
                    currentFragment = SleepRecordReadyFragment()
                    replaceFragment(currentFragment!!,R.id.fragment_container)
                }
            }
            1 -> {
                if (currentFragment !is SleepRecordingFragment) {
                    currentFragment =  SleepRecordingFragment()
                    replaceFragment(currentFragment!!,R.id.fragment_container)
                }
            }
            2 -> {
                if (currentFragment !is SleepRecordResultFragment) {
                    currentFragment = SleepRecordResultFragment()
                    if(isToolMode()) {
                        // In tool mode the result opens in its own activity and the state goes back to ready
                        BaseReplaceFragmentActivity.start(currentFragment as SleepRecordResultFragment, mActivity)
                        // After 500 ms the state returns to 0. The observer then shows the ready
                        // fragment, because currentFragment still holds the result fragment.
                        lifecycleScope.launch {
                            kotlinx.coroutines.delay(500L)
                            recordViewModel.stateLiveData.value = 0
                        }
                    }else{
                        replaceFragment(currentFragment!!,R.id.fragment_container)
                    }

                }
            }
        }
    }

    override fun initData() {
        if(recordViewModel.stateLiveData.value == null){
            recordViewModel.stateLiveData.value = 0
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.fragment_sleep_record

    private fun isToolMode():Boolean{
        return isTool
    }

    private fun replaceFragment(fragment: Fragment,id:Int) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(id, fragment)
        // The swap is committed even if the fragment state was already saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var recordViewModel:RecordViewModel


}
