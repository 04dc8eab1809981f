/*
 * Blurs in two passes, first rows and then columns through a transposed copy. Along each line,
 * only neighbours whose channel value lies within threshold of the centre's are averaged.
 */
package com.Zalvatix.Skyclouds.photoeditor.filters

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** Blurs each channel with the neighbours within the threshold of it, so stronger edges stay. */
class SmartBlurFilter {
    private var radius = 0
    private var threshold = 0

    fun setRadius(radius: Int) { this.radius = radius }
    fun setThreshold(threshold: Int) { this.threshold = threshold }

    fun filter(src: IntArray?, w: Int, h: Int): IntArray = blurRows(blurRows(src!!, w, h), h, w)

    // Blurs the rows of a w × h picture into its transpose, so that a second call does the columns.
    private fun blurRows(src: IntArray, w: Int, h: Int): IntArray {
        val out = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val centre = src[y * w + x]
                var pixel = centre and -0x1000000
                for (shift in 0..16 step 8) {
                    val value = centre shr shift and 255
                    var sum = 0
                    var count = 0
                    // The window is cut at the picture's ends, and radius 0 averages only the
                    // centre, leaving the picture unchanged.
                    for (k in max(0, x - radius)..min(w - 1, x + radius)) {
                        val neighbour = src[y * w + k] shr shift and 255
                        if (abs(neighbour - value) <= threshold) {
                            sum += neighbour
                            count++
                        }
                    }
                    // With threshold ≥ 0 the centre always counts, so count is at least 1.
                    // Example: 50, 60, 50 with threshold 20 gives (160 + 1) / 3 = 53, while a 200
                    // next to a 50 is left out.
                    pixel = pixel or ((sum + count / 2) / count shl shift)
                }
                out[x * h + y] = pixel
            }
        }
        return out
    }
}
