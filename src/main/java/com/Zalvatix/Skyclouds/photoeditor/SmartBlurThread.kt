/*
 * Runs a smart blur over mColors on a worker thread, using the current radius and threshold. It
 * then updates mModifyImageView on the UI thread.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.Zalvatix.Skyclouds.photoeditor.filters.SmartBlurFilter

class SmartBlurThread(private val colors: Colors, private val iw: Int, private val ih: Int) : Thread() {
    override fun run() {
        val smartBlurFilter = SmartBlurFilter()
        smartBlurFilter.setRadius(colors.msmtRadiusValue)
        smartBlurFilter.setThreshold(colors.msmtThresHoldValue)
        // The result overwrites mColors, which the UI-thread block below reads to build the
        // bitmap.
        colors.mColors = smartBlurFilter.filter(colors.mColors, iw, ih)
        colors.runOnUiThread {
            // Both values must be non-zero for the filtered bitmap to be shown. For example,
            // radius 5 with threshold 0 falls back to Const.bmp_view.
            if (colors.msmtRadiusValue != 0 && colors.msmtThresHoldValue != 0) {
                colors.mFilterBitmap = Bitmap.createBitmap(colors.mColors!!, 0, iw, iw, ih, Bitmap.Config.ARGB_8888)
                colors.mModifyImageView!!.setImageDrawable(BitmapDrawable(colors.resources, colors.mFilterBitmap))
            } else {
                colors.mModifyImageView!!.setImageBitmap(Const.bmp_view)
            }
        }
        colors.mProgressDialog!!.dismiss()
    }
}
