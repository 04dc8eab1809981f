/*
 * Finishes the motion-blur share after the one-second wait, choosing between the share ad and
 * opening share directly.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer

/**
 * Delays time ms, with no-op 50 ms ticks. Then it shows the interstitial if loaded, else opens
 * share.
 */
class MotionBlurShareCountDownTimer(private val colors: Colors, private val dialog: Dialog, time: Long) : CountDownTimer(time, 50) {

    override fun onTick(millis: Long) {

    }

    override fun onFinish() {
        // A non-null share ad means one has loaded; the callback set here opens share once that ad
        // is done.
        if (colors.mInterstitialAd != null) {
            colors.mInterstitialAd!!.show(colors)
            colors.mInterstitialAd!!.fullScreenContentCallback = MotionBlurShareAdCallback(colors, dialog)
        } else {
            val intent = Intent(colors, share::class.java)
            colors.startActivity(intent)
            dialog.cancel()
            // Nothing was loaded, so a fresh ad is requested.
            colors.initInterstitialAd()
        }
    }
}
