/*
 * Blurs a picture along the path each pixel would trace in a combined move, spin and zoom about a
 * centre. The setters store the motion, and filter reads them fresh on every call. For each pixel,
 * filter samples points from the pixel itself (t = 0) to its moved position (t = 1). It then
 * averages the samples with rounding and keeps the pixel's own alpha.
 */
package com.Zalvatix.Skyclouds.photoeditor.filters

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sin

/** Averages each pixel along its path in a move, a rotation and a zoom about the centre. */
class MotionBlurOp {
    /**
     * Centre is a fraction of width and height, angle and rotation are in radians, distance is in
     * pixels, and zoom is the fraction the offset shrinks by at t = 1.
     */
    private var centreX = 0f
    private var centreY = 0f
    private var angle = 0f
    private var distance = 0
    private var rotation = 0f
    private var zoom = 0f

    fun setCentreX(centreX: Float) { this.centreX = centreX }
    fun setCentreY(centreY: Float) { this.centreY = centreY }
    fun setAngle(angle: Float) { this.angle = angle }
    fun setDistance(distance: Int) { this.distance = distance }
    fun setRotation(rotation: Float) { this.rotation = rotation }
    fun setZoom(zoom: Float) { this.zoom = zoom }

    fun filter(src: IntArray?, w: Int, h: Int): IntArray {
        val cx = centreX * w
        val cy = centreY * h
        val moveX = distance * cos(angle)
        val moveY = distance * sin(angle)
        // Pixels are row-major: i % w is the column and i / w the row.
        return IntArray(w * h) { i ->
            val dx = i % w - cx
            val dy = i / w - cy
            // About one sample a pixel of the path's length.
            val steps = (distance + hypot(dx, dy) * (abs(rotation) + zoom)).toInt() + 1
            var red = 0
            var green = 0
            var blue = 0
            for (step in 0..steps) {
                val t = step.toFloat() / steps
                // The offset from the centre is turned by rotation × t and shrunk by 1 − zoom × t;
                // the move is then added along the angle.
                val scale = 1 - zoom * t
                val c = cos(rotation * t) * scale
                val s = sin(rotation * t) * scale
                // Samples that fall outside the picture take the nearest edge pixel.
                val x = (cx + dx * c - dy * s + moveX * t).roundToInt().coerceIn(0, w - 1)
                val y = (cy + dx * s + dy * c + moveY * t).roundToInt().coerceIn(0, h - 1)
                val sample = src!![y * w + x]
                red += sample shr 16 and 255
                green += sample shr 8 and 255
                blue += sample and 255
            }
            // Example: w = 6 with distance 2 and angle 0 gives steps 3 and x offsets 0, 1, 1, 2
            // after rounding. At a 50|200 edge, the pixel before it averages 50, 50, 50, 200 to
            // (350 + 2) / 4 = 88.
            val n = steps + 1
            (src!![i] and -0x1000000) or ((red + n / 2) / n shl 16) or ((green + n / 2) / n shl 8) or ((blue + n / 2) / n)
        }
    }
}
