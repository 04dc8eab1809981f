/*
 * Finishes the high-pass share after the wait set by Colors.shareButton, choosing between the
 * share ad and opening share directly.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer

/**
 * Waits time ms with empty 50 ms ticks. Then it shows a loaded interstitial, or goes straight to
 * share.
 */
class HighPassShareCountDownTimer(private val colors: Colors, private val dialog: Dialog, time: Long) : CountDownTimer(time, 50) {

    override fun onTick(millis: Long) {

    }

    override fun onFinish() {
        // The ad slot is read only when the wait ends, so an ad that loaded during that second
        // still counts.
        if (colors.mInterstitialAd != null) {
            colors.mInterstitialAd!!.show(colors)
            colors.mInterstitialAd!!.fullScreenContentCallback = HighPassShareAdCallback(colors, dialog)
        } else {
            val intent = Intent(colors, share::class.java)
            colors.startActivity(intent)
            dialog.cancel()
            // No ad was ready, so one is requested for the next share.
            colors.initInterstitialAd()
        }
    }
}
