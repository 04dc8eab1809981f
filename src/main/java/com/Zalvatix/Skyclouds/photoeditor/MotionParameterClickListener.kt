/*
 * Carries the motion views into Colors.onMotionParameterClick, where buttons 9 to 12 pick a
 * parameter and the eight texts are highlighted in pairs. The button order is angle, distance,
 * rotation, zoom, matching the level table in Colors.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Forwards eight text views, four buttons and the clicked view to Colors.onMotionParameterClick.
 * Arguments are positional and same-typed, so keep this order.
 */
class MotionParameterClickListener(private val colors: Colors, private val textView1: TextView, private val textView2: TextView, private val textView3: TextView, private val textView4: TextView, private val textView5: TextView, private val textView6: TextView, private val textView7: TextView, private val textView8: TextView, private val button9: Button, private val button10: Button, private val button11: Button, private val button12: Button) : View.OnClickListener {
    override fun onClick(view: View) {
        Colors.onMotionParameterClick(colors, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, button9, button10, button11, button12, view)
    }
}
