/*
 * Binds the five high-pass radius buttons to one handler, so a single listener instance serves the
 * whole row.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.view.View
import android.widget.Button

/**
 * Holds five buttons and forwards every click to Colors.onHighRadiusClick, with the clicked view
 * last.
 */
class HighRadiusClickListener(private val button0: Button, private val button1: Button, private val button2: Button, private val button3: Button, private val button4: Button, private val colors: Colors) : View.OnClickListener {
    override fun onClick(view: View) {
        Colors.onHighRadiusClick(button0, button1, button2, button3, button4, colors, view)
    }
}
