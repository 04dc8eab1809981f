// A stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: only the
// members that the app calls. It serves no ads.
package com.google.android.gms.ads

/**
 * Unlike the SDK's, holds no error code.
 */
class AdError

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
