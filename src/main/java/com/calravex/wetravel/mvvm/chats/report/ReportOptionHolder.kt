/*
 * Shows one report option as a row whose radio button mirrors the option's selected flag. Clicking
 * the row or the radio hands the bound option to the callback, and the holder never changes that
 * flag itself.
 */
package com.calravex.wetravel.mvvm.chats.report

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calravex.wetravel.R

class ReportOptionHolder(
        val context: Context,
        view: View,
        val callback: Callback
) : RecyclerView.ViewHolder(view) {

    private val _titleView: TextView

    private val _radioView: RadioButton

    /**
     * Set by bind and read at click time, so a reused holder reports the option it now shows.
     */
    private var _option: ChatReportOption? = null

    init {

        this._titleView = view.findViewById(R.id.text)
        this._radioView = view.findViewById(R.id.radio)

        view.setOnClickListener {
            callback.selected(_option!!)
        }
    }

    fun bind(option: ChatReportOption) {

        this._option = option
        this._titleView.text = _option!!.text
        this._radioView.isChecked = _option!!.selected
        this._radioView.setOnClickListener {
            callback.selected(_option!!)
        }
    }

    interface Callback {

        fun selected(option: ChatReportOption)
    }
}
