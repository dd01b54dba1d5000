package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.DialogCallback

/** The floating reward's claim dialog: its text, a video button and a close button. */
class DpRewardDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }

    private var callback: DialogCallback? = null
    private var desc: String? = null

    fun setDialogCallback(callback: DialogCallback?) {
        this.callback = callback
    }

    /**
     * False before the dialog exists and after it is dismissed.
     */
    fun isShowing() = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, tag: String, desc: String?) {
        // Stored before show so onViewCreated can put it in the text view.
        this.desc = desc
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_dp_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.dp_reward_desc).text = desc
        view.findViewById<View>(R.id.dp_reward_video).setOnClickListener {
            callback?.onShowVideo()
            // onShowVideo fires before the dismiss, and onClose then follows from onDestroyView.
            dismiss()
        }
        view.findViewById<View>(R.id.dp_reward_close).setOnClickListener { dismiss() }
        // The ad is requested every time the view is created.
        callback?.onRequestAd()
    }

    override fun onDestroyView() {
        // Fires on every way out, so the video button leads to both onShowVideo and onClose.
        callback?.onClose()
        super.onDestroyView()
    }
}
