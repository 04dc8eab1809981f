/*
 * Carries the motion views into Colors.onMotionLevelClick. Texts 1, 3, 5 and 7 are read to find
 * the highlighted parameter, texts 2, 4, 6 and 8 show its value, and buttons 9 to 13 are levels 0
 * to 4.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Passes eight text views and five buttons, then the clicked view, to Colors.onMotionLevelClick.
 * Same-typed arguments go by position, so reordering them still compiles but changes behaviour.
 */
class MotionLevelClickListener(private val colors: Colors, private val textView1: TextView, private val textView2: TextView, private val textView3: TextView, private val textView4: TextView, private val textView5: TextView, private val textView6: TextView, private val textView7: TextView, private val textView8: TextView, private val button9: Button, private val button10: Button, private val button11: Button, private val button12: Button, private val button13: Button) : View.OnClickListener {
    override fun onClick(view: View) {
        Colors.onMotionLevelClick(colors, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, button9, button10, button11, button12, button13, view)
    }
}
