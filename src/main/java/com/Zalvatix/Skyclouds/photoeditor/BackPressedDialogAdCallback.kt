/*
 * Handles the outcomes of an interstitial ad shown while a Dialog is open over Colors. Dismissing
 * the ad cancels that dialog and finishes the activity. Every outcome drops the used ad and
 * requests a new one.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Dialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class BackPressedDialogAdCallback(private val dialog: Dialog, private val colors: Colors) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Unlike BackPressedAdCallback, nothing is saved here; the dialog is closed before the
        // activity finishes.
        dialog.cancel()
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
