/*
 * Binds the four smart-blur threshold buttons to Colors.onSmartThresholdClick, which maps button k
 * to threshold 10k, e.g. button 3 → 30.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.view.View
import android.widget.Button

/**
 * Passes four buttons and the clicked view to Colors.onSmartThresholdClick on each click.
 */
class SmartThresholdClickListener(private val button0: Button, private val button1: Button, private val button2: Button, private val button3: Button, private val colors: Colors) : View.OnClickListener {
    override fun onClick(view: View) {
        Colors.onSmartThresholdClick(button0, button1, button2, button3, colors, view)
    }
}
