/*
 * Finishes the smart-blur share after the one-second wait, choosing between the share ad and
 * opening share directly.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer

/**
 * After time ms, shows a loaded interstitial, or opens share directly. Its 50 ms ticks do nothing.
 */
class SmartBlurShareCountDownTimer(private val colors: Colors, private val dialog: Dialog, time: Long) : CountDownTimer(time, 50) {

    override fun onTick(millis: Long) {

    }

    override fun onFinish() {
        // A non-null share ad means one has loaded; the callback set here opens share once that ad
        // ends.
        if (colors.mInterstitialAd != null) {
            colors.mInterstitialAd!!.show(colors)
            colors.mInterstitialAd!!.fullScreenContentCallback = SmartBlurShareAdCallback(colors, dialog)
        } else {
            val intent = Intent(colors, share::class.java)
            colors.startActivity(intent)
            dialog.cancel()
            // Requests a new ad because none was available this time.
            colors.initInterstitialAd()
        }
    }
}
