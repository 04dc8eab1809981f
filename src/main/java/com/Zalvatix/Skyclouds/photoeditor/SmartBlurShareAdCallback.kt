/*
 * Ends the smart-blur share flow after the share ad: it opens share, closes the wait dialog and
 * preloads the next ad.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import android.content.Intent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Share opens whether the ad is dismissed or fails, and the dialog is always cancelled.
 */
class SmartBlurShareAdCallback(private val colors: Colors, private val dialog: Dialog) : FullScreenContentCallback() {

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
     * Loads the next interstitial once this one is showing.
     */
    override fun onAdShowedFullScreenContent() {
        colors.initInterstitialAd()
    }
}
