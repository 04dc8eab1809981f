/*
 * Ends the high-pass share flow once the share ad is over: it opens share and closes the wait
 * dialog handed over by the timer.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import android.content.Intent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * dialog is the wait dialog from the share click; it stays open while the ad is on screen.
 */
class HighPassShareAdCallback(private val colors: Colors, private val dialog: Dialog) : FullScreenContentCallback() {

    /**
     * Dismissal and failure both open share and close the dialog, so the user gets there either
     * way.
     */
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
     * Preloads the next interstitial while this one is on screen.
     */
    override fun onAdShowedFullScreenContent() {
        colors.initInterstitialAd()
    }
}
