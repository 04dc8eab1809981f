/*
 * Ends the motion-blur share flow after the share ad: it opens share, closes the wait dialog and
 * starts loading the next ad.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import android.content.Intent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Both dismissal and failure open share and cancel the dialog, so the flow never stalls on the ad.
 */
class MotionBlurShareAdCallback(private val colors: Colors, private val dialog: Dialog) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        val intent = Intent(colors, share::class.java)
        colors.startActivity(intent)
        dialog.cancel()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val intent = Intent(colors, share::class.java)
        colors.startActivity(intent)
        dialog.cancel()
    }

    /**
     * Fetches the next interstitial while this one is displayed.
     */
    override fun onAdShowedFullScreenContent() {
        colors.initInterstitialAd()
    }
}
