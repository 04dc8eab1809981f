/*
 * Lets the user pick a picture, run one of three filters on it, and then share or save the result.
 * Button rows built in onCreate feed click listeners that call the companion handlers. Each
 * handler stores a level in a field of this activity, marks the clicked button and calls
 * runFilter. runFilter copies Const.bmp_view into mColors and starts a filter thread behind the
 * progress dialog. Share buttons save the shown picture, and a one-second timer then either shows
 * the share ad or opens share. Back asks whether to save, then leaves through the exit ad when one
 * has loaded.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** High pass, smart blur and motion blur on the picture in Const.bmp_view. */
class Colors : Activity() {
    /**
     * Shows Const.bmp_view or a filter result; imgsave saves whatever bitmap it holds.
     */
    var mModifyImageView: ImageView? = null
    /**
     * Pixels of Const.bmp_view, ARGB row by row, iw × ih long, refilled on every filter run.
     */
    var mColors: IntArray? = null
    var mFilterBitmap: Bitmap? = null
    /**
     * Shown by runFilter while a filter thread works; the tests treat its closing as the end of a
     * run.
     */
    var mProgressDialog: ProgressDialog? = null
    /**
     * Share ad, read by the three share timers and reloaded through initInterstitialAd.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Exit ad, read by leave; null until one has loaded.
     */
    var mInterstitialAd1: InterstitialAd? = null

    /**
     * Levels in filter units: high-pass radius 0–8 and smart radius 0–6, both in steps of 2, and
     * smart threshold 0–30 in steps of 10.
     */
    var mhighRadiusValue = 0
    var msmtRadiusValue = 0
    var msmtThresHoldValue = 0
    /**
     * Motion levels: angle in degrees (45 a step), distance in pixels (5 a step), rotation in
     * degrees (5 a step) and zoom in percent (10 a step); getAngle, getRotation and
     * getCenterAndZoom turn them into filter units.
     */
    var mAngleValue = 0
    var mDistanceValue = 0
    var mRotationValue = 0
    var mZoomValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.colors)
        mModifyImageView = findViewById(R.id.image)
        mProgressDialog = ProgressDialog(this)

        // Each row's children are taken in layout order, so button i of a row is level i.
        val high = children<Button>(R.id.high_radius, 5)
        listen(high, HighRadiusClickListener(high[0], high[1], high[2], high[3], high[4], this))
        val radius = children<Button>(R.id.smart_radius, 4)
        listen(radius, SmartRadiusClickListener(radius[0], radius[1], radius[2], radius[3], this))
        val threshold = children<Button>(R.id.smart_threshold, 4)
        listen(threshold, SmartThresholdClickListener(threshold[0], threshold[1], threshold[2], threshold[3], this))
        // The eight motion texts come in pairs, a label and a value per parameter, and both motion
        // listeners share them.
        val t = children<TextView>(R.id.motion_texts, 8)
        val parameters = children<Button>(R.id.motion_params, 4)
        val parameterListener = MotionParameterClickListener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], parameters[0], parameters[1], parameters[2], parameters[3])
        listen(parameters, parameterListener)
        // Highlights the first parameter at start, so a level click always finds a selected label;
        // with none, indexOfFirst would give -1, an index outside the level table.
        parameterListener.onClick(parameters[0])
        val levels = children<Button>(R.id.motion_levels, 5)
        listen(levels, MotionLevelClickListener(this, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], levels[0], levels[1], levels[2], levels[3], levels[4]))

        shareButton(R.id.high_pass_share, ::HighPassShareCountDownTimer)
        shareButton(R.id.smart_blur_share, ::SmartBlurShareCountDownTimer)
        shareButton(R.id.motion_blur_share, ::MotionBlurShareCountDownTimer)
        initInterstitialAd()
        initInterstitialAd1()

        // The view is set before the check, so a null picture leaves it empty until the picker
        // answers.
        mModifyImageView!!.setImageBitmap(Const.bmp_view)
        if (Const.bmp_view == null) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than OK, such as a cancelled picker, closes the activity.
        if (resultCode != RESULT_OK) return finish()
        // Decodes the picked content into the shared picture; use closes the stream afterwards.
        Const.bmp_view = contentResolver.openInputStream(data!!.data!!).use(BitmapFactory::decodeStream)
        mModifyImageView!!.setImageBitmap(Const.bmp_view)
    }

    override fun onBackPressed() {
        AlertDialog.Builder(this).setMessage(R.string.save_changes)
            .setPositiveButton(R.string.save) { _, _ -> leave(BackPressedAdCallback(this)) }
            .setNegativeButton(R.string.discard) { dialog, _ -> leave(BackPressedDialogAdCallback(dialog as Dialog, this)) }
            .show()
    }

    /**
     * With no exit ad loaded, the callback's dismissal path runs at once, so save and discard go
     * on the same way with or without an ad.
     */
    private fun leave(callback: FullScreenContentCallback) {
        val ad = mInterstitialAd1 ?: return callback.onAdDismissedFullScreenContent()
        ad.fullScreenContentCallback = callback
        ad.show(this)
    }

    /** Saves the picture on screen to the device's pictures, for the share screen. */
    fun imgsave() {
        // Takes the bitmap on screen, filtered or not; the cast needs the view to hold a
        // BitmapDrawable.
        val bitmap = (mModifyImageView!!.drawable as BitmapDrawable).bitmap
        // insertImage gives a content URL string or null, and null leaves save_uri null.
        Const.save_uri = MediaStore.Images.Media.insertImage(contentResolver, bitmap, getString(R.string.app_name), null)?.let(Uri::parse)
    }

    fun initInterstitialAd() = loadAd(R.string.share_ad_unit_id) { mInterstitialAd = it }

    fun initInterstitialAd1() = loadAd(R.string.exit_ad_unit_id) { mInterstitialAd1 = it }

    /**
     * Only a successful load is handled; on failure the field keeps its old value.
     */
    private fun loadAd(adUnitId: Int, loaded: (InterstitialAd) -> Unit) {
        InterstitialAd.load(this, getString(adUnitId), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) = loaded(interstitialAd)
        })
    }

    /**
     * Converts degrees to radians as a Float, e.g. 45 → about 0.785.
     */
    fun getAngle(angle: Int) = Math.toRadians(angle.toDouble()).toFloat()

    fun getRotation(rotation: Int) = getAngle(rotation)

    /**
     * Converts percent to a fraction, e.g. 30 → 0.3.
     */
    fun getCenterAndZoom(value: Int) = value / 100f

    // A run of a filter starts from the picture as it came in.
    private fun runFilter(thread: (Colors, Int, Int) -> Thread) {
        // Needs a picture, so Const.bmp_view must be set before any level button is used.
        val bitmap = Const.bmp_view!!
        val iw = bitmap.width
        val ih = bitmap.height
        mColors = IntArray(iw * ih).also { bitmap.getPixels(it, 0, iw, 0, 0, iw, ih) }
        // The dialog is up before the thread starts, so it is showing for the whole run.
        mProgressDialog!!.show()
        // The factory gets this activity and the picture's size; mColors is filled before the
        // thread starts.
        thread(this, iw, ih).start()
    }

    /**
     * Saving comes first, so share can show Const.save_uri; the timer then waits 1000 ms with a
     * wait dialog that it later cancels.
     */
    private fun shareButton(id: Int, timer: (Colors, Dialog, Long) -> CountDownTimer) {
        findViewById<View>(id).setOnClickListener {
            imgsave()
            timer(this, ProgressDialog.show(this, null, getString(R.string.wait)), 1000).start()
        }
    }

    /**
     * The cast is unchecked, so a child of another type fails only where it is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> children(id: Int, count: Int) = findViewById<ViewGroup>(id).let { group -> List(count) { group.getChildAt(it) as T } }

    private fun listen(buttons: List<Button>, listener: View.OnClickListener) = buttons.forEach { it.setOnClickListener(listener) }

    companion object {
        /**
         * Button k sets radius 2k, e.g. button 2 → 4, and reruns high pass from the incoming
         * picture.
         */
        fun onHighRadiusClick(button0: Button, button1: Button, button2: Button, button3: Button, button4: Button, colors: Colors, view: View) {
            colors.mhighRadiusValue = select(view, button0, button1, button2, button3, button4) * 2
            colors.runFilter(::HighPassFilterThread)
        }

        fun onSmartRadiusClick(button0: Button, button1: Button, button2: Button, button3: Button, colors: Colors, view: View) {
            colors.msmtRadiusValue = select(view, button0, button1, button2, button3) * 2
            colors.runFilter(::SmartBlurThread)
        }

        fun onSmartThresholdClick(button0: Button, button1: Button, button2: Button, button3: Button, colors: Colors, view: View) {
            colors.msmtThresHoldValue = select(view, button0, button1, button2, button3) * 10
            colors.runFilter(::SmartBlurThread)
        }

        /**
         * Text i is selected when i / 2 equals the clicked index, so parameter 1 selects texts 2
         * and 3, its label and value.
         */
        fun onMotionParameterClick(colors: Colors, textView1: TextView, textView2: TextView, textView3: TextView, textView4: TextView, textView5: TextView, textView6: TextView, textView7: TextView, textView8: TextView, button9: Button, button10: Button, button11: Button, button12: Button, view: View) {
            val parameter = select(view, button9, button10, button11, button12)
            listOf(textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8).forEachIndexed { i, textView -> textView.isSelected = i / 2 == parameter }
        }

        fun onMotionLevelClick(colors: Colors, textView1: TextView, textView2: TextView, textView3: TextView, textView4: TextView, textView5: TextView, textView6: TextView, textView7: TextView, textView8: TextView, button9: Button, button10: Button, button11: Button, button12: Button, button13: Button, view: View) {
            // Levels of the highlighted parameter: 45°, 5 pixels, 5° or 10% of zoom.
            val parameter = listOf(textView1, textView3, textView5, textView7).indexOfFirst { it.isSelected }
            // Example: distance (parameter 1) with level button 2 gives 2 × 5 = 10 pixels.
            val value = select(view, button9, button10, button11, button12, button13) * intArrayOf(45, 5, 5, 10)[parameter]
            when (parameter) {
                0 -> colors.mAngleValue = value
                1 -> colors.mDistanceValue = value
                2 -> colors.mRotationValue = value
                else -> colors.mZoomValue = value
            }
            // Writes the new level into that parameter's value text.
            listOf(textView2, textView4, textView6, textView8)[parameter].text = value.toString()
            colors.runFilter(::MotionBlurThread)
        }

        // Selects the clicked button of a group and gives its position.
        private fun select(view: View, vararg buttons: Button): Int {
            // Compares by identity, so only the clicked button stays selected; a view outside the
            // group selects none and gives -1.
            buttons.forEach { it.isSelected = it === view }
            return buttons.indexOf(view)
        }
    }
}
