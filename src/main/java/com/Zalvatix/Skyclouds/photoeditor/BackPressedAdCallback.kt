/*
 * Handles the outcomes of the back-press interstitial ad on Colors. When the ad is dismissed, the
 * edited image is saved, captured into Const.bmp_view, and the activity is finished. Every outcome
 * clears mInterstitialAd1 and loads the next ad.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.graphics.Bitmap
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class BackPressedAdCallback(private val colors: Colors) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        colors.imgsave()
        // The drawing cache must be enabled and built before drawingCache returns the view's
        // current pixels. The bitmap is created from it before destroyDrawingCache releases the
        // cache.
        colors.mModifyImageView!!.isDrawingCacheEnabled = true
        colors.mModifyImageView!!.buildDrawingCache()
        val bitmap = colors.mModifyImageView!!.drawingCache
        Const.bmp_view = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
        colors.mModifyImageView!!.destroyDrawingCache()
        colors.finish()
        colors.mInterstitialAd1 = null
        colors.initInterstitialAd1()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        colors.mInterstitialAd1 = null
        colors.initInterstitialAd1()
    }

    override fun onAdShowedFullScreenContent() {
        colors.mInterstitialAd1 = null
        colors.initInterstitialAd1()
    }
}
