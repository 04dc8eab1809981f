/*
 * Binds the four smart-blur radius buttons to Colors.onSmartRadiusClick, which maps button k to
 * radius 2k.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.view.View
import android.widget.Button

/**
 * Passes its four buttons and the clicked view to Colors.onSmartRadiusClick on every click.
 */
class SmartRadiusClickListener(private val button0: Button, private val button1: Button, private val button2: Button, private val button3: Button, private val colors: Colors) : View.OnClickListener {
    override fun onClick(view: View) {
        Colors.onSmartRadiusClick(button0, button1, button2, button3, colors, view)
    }
}
