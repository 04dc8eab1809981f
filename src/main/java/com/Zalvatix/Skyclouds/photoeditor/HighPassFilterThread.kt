/*
 * Runs the high-pass filter over the shared mColors pixel array on a worker thread and stores the
 * output back into mColors. It then shows the result on mModifyImageView from the UI thread.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.Zalvatix.Skyclouds.photoeditor.filters.HighPassFilter

class HighPassFilterThread(private val colors: Colors, private val iw: Int, private val ih: Int) : Thread() {
    override fun run() {
        val highPassFilter = HighPassFilter()
        highPassFilter.setRadius(colors.mhighRadiusValue)
        colors.mColors = highPassFilter.filter(colors.mColors, iw, ih)

        colors.runOnUiThread {

            // With a radius of 0, the view shows Const.bmp_view instead of the filter output,
            // although mColors has still been overwritten.
            if (colors.mhighRadiusValue != 0) {

                // mColors holds iw*ih ARGB ints in rows of iw, so offset 0 with stride iw rebuilds
                // the full-size image.
                colors.mFilterBitmap = Bitmap.createBitmap(colors.mColors!!, 0, iw, iw, ih, Bitmap.Config.ARGB_8888)
                colors.mModifyImageView!!.setImageDrawable(BitmapDrawable(colors.resources, colors.mFilterBitmap))
            } else {
                colors.mModifyImageView!!.setImageBitmap(Const.bmp_view)
            }
        }

        colors.mProgressDialog!!.dismiss()
    }
}
