/*
 * Takes a box blur of the same radius, then keeps only each channel's offset from it, centred on
 * 128, with alpha copied.
 */
package com.Zalvatix.Skyclouds.photoeditor.filters

/** Each colour channel becomes mid grey plus the pixel's difference from its blur. */
class HighPassFilter {
    private var radius = 0

    fun setRadius(radius: Int) { this.radius = radius }

    fun filter(src: IntArray?, w: Int, h: Int): IntArray {
        // With the widest threshold, a plain box blur.
        val blur = SmartBlurFilter()
        blur.setRadius(radius)
        blur.setThreshold(255)
        val blurred = blur.filter(src, w, h)
        // Example from the tests: at a 50|200 edge with radius 1, the 50 blurs to 100 and becomes
        // 78, while the 200 blurs to 150 and becomes 178.
        return IntArray(w * h) { i ->
            var pixel = src!![i] and -0x1000000
            for (shift in 0..16 step 8) {
                val difference = (src[i] shr shift and 255) - (blurred[i] shr shift and 255)
                // Clamping keeps large differences in one byte, e.g. +200 gives 255 rather than
                // 328.
                pixel = pixel or ((128 + difference).coerceIn(0, 255) shl shift)
            }
            pixel
        }
    }
}
