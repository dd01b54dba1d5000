package com.garrilix.group.chat_group.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.group.R

/**
 * The opened envelope's page: the money taken (argument "chat_group_take_red_result", the result
 * as JSON). Its screen ends with RESULT_OK and the money as "chat_group_get_money".
 */
class ChatGroupResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_group_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gson returns null for a null string, so a missing argument falls through to "0.00".
        val result = Gson().fromJson(arguments?.getString("chat_group_take_red_result"), ChatGroupResultBean::class.java)
        val money = result?.hongbao_money ?: "0.00"
        view.findViewById<TextView>(R.id.tvResultMoney).text = money
        // The result is set as soon as the view exists, so leaving the screen any way, back
        // included, reports RESULT_OK with the money.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("chat_group_get_money", money))
        view.findViewById<TextView>(R.id.tvResultBack).setOnClickListener { requireActivity().finish() }
    }
}
