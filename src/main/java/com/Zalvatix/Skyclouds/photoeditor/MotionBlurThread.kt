/*
 * Applies a motion blur to mColors on a worker thread. Angle, distance, rotation and zoom come
 * from the slider values on Colors. The result is then displayed on the UI thread. Unlike the
 * other filter threads, it has no zero-value fallback and always shows the filtered bitmap.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.Zalvatix.Skyclouds.photoeditor.filters.MotionBlurOp

class MotionBlurThread(private val colors: Colors, private val iw: Int, private val ih: Int) : Thread() {
    override fun run() {
        val motionBlurFilter = MotionBlurOp()

        // Both centre coordinates use getCenterAndZoom(50), so the blur centre stays fixed and
        // only the zoom follows mZoomValue.
        motionBlurFilter.setCentreX(colors.getCenterAndZoom(50))
        motionBlurFilter.setCentreY(colors.getCenterAndZoom(50))
        motionBlurFilter.setAngle(colors.getAngle(colors.mAngleValue))
        motionBlurFilter.setDistance(colors.mDistanceValue)
        motionBlurFilter.setRotation(colors.getRotation(colors.mRotationValue))
        motionBlurFilter.setZoom(colors.getCenterAndZoom(colors.mZoomValue))

        // The filter output replaces the shared array and must hold iw*ih pixels for the
        // createBitmap call below.
        colors.mColors = motionBlurFilter.filter(colors.mColors, iw, ih)

        colors.runOnUiThread {
            colors.mFilterBitmap = Bitmap.createBitmap(colors.mColors!!, 0, iw, iw, ih, Bitmap.Config.ARGB_8888)

            colors.mModifyImageView!!.setImageDrawable(BitmapDrawable(colors.resources, colors.mFilterBitmap))
        }
        colors.mProgressDialog!!.dismiss()
    }
}
