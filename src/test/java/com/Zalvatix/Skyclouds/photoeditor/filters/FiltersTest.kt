/*
 * Checks the three filters on small grey pictures whose expected pixels can be worked out by hand
 * from each filter's rules.
 */
package com.Zalvatix.Skyclouds.photoeditor.filters

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class FiltersTest {
    // Half-transparent grey pictures of 6 × 2 pixels, the rows alike.
    private fun picture(vararg row: Int) = IntArray(12) { 0x7F000000 or row[it % 6] * 0x10101 }

    private val edge = picture(50, 50, 50, 200, 200, 200)

    @Test
    fun highPassTurnsFlatToGreyAndMarksBothSidesOfAnEdge() {
        val filter = HighPassFilter()
        filter.setRadius(1)
        // A flat picture has no difference from its blur, so every pixel becomes 128.
        assertArrayEquals(picture(128, 128, 128, 128, 128, 128), filter.filter(picture(9, 9, 9, 9, 9, 9), 6, 2))
        assertArrayEquals(picture(128, 128, 78, 178, 128, 128), filter.filter(edge, 6, 2))
    }

    @Test
    fun smartBlurSmoothsNoiseBelowTheThresholdAndKeepsEdges() {
        val filter = SmartBlurFilter()
        filter.setRadius(1)
        filter.setThreshold(20)
        // Expected values: (110 + 1) / 2 = 55 at the left end and 53 in the middle; the 200s stay,
        // as 50 is too far from them.
        assertArrayEquals(picture(55, 53, 55, 200, 200, 200), filter.filter(picture(50, 60, 50, 200, 200, 200), 6, 2))
    }

    @Test
    fun motionBlurKeepsAStillPictureAndSmearsASidewaysMove() {
        val filter = MotionBlurOp()
        filter.setCentreX(0.5f)
        filter.setCentreY(0.5f)
        // With distance, rotation and zoom at 0, every sample is the pixel itself.
        assertArrayEquals(edge, filter.filter(edge, 6, 2))
        filter.setDistance(2)
        assertArrayEquals(picture(50, 88, 163, 200, 200, 200), filter.filter(edge, 6, 2))
    }
}
