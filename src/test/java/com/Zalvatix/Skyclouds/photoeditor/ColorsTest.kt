/*
 * Runs Colors under Robolectric and checks picking a picture, the three filter rows, the share
 * flow, the share screen and leaving by back. Before each test, Const is reset so the 40 × 30
 * picture is the incoming one and nothing is saved. start builds a fresh activity and keeps it in
 * colors. click waits for a filter run to finish. idle moves the main looper past the one-second
 * share timer.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ColorsTest {
    // Noise on the left, white on the right.
    private val picture = Bitmap.createBitmap(IntArray(1200) { if (it % 40 < 20) Color.rgb(it % 7 * 9, it % 5 * 9, 0) else Color.WHITE }, 40, 30, Bitmap.Config.ARGB_8888)
    private lateinit var colors: Colors

    @Before
    fun reset() {
        Const.bmp_view = picture
        Const.save_uri = null
    }

    private fun start() = Robolectric.buildActivity(Colors::class.java).setup().get().also { colors = it }

    /**
     * Two seconds covers the 1000 ms share delay and the callbacks posted after it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun child(row: Int, position: Int) = colors.findViewById<ViewGroup>(row).getChildAt(position)

    // Clicks a button and waits up to 5 s for the filter run.
    private fun click(row: Int, position: Int) {
        child(row, position).performClick()
        var waits = 0
        // A run counts as done once the progress dialog from runFilter stops showing.
        while (colors.mProgressDialog!!.isShowing && waits++ < 500) {
            Thread.sleep(10)
            idle()
        }
    }

    private fun shown() = (colors.mModifyImageView!!.drawable as BitmapDrawable).bitmap

    @Test
    fun startShowsThePickedPictureOrLeaves() {
        // A null picture makes onCreate open the picker.
        Const.bmp_view = null
        val request = shadowOf(start()).nextStartedActivityForResult
        val png = ByteArrayOutputStream()
        picture.compress(Bitmap.CompressFormat.PNG, 100, png)
        val uri = Uri.parse("content://picture")
        // Serves a PNG of the test picture under that Uri, so onActivityResult decodes it.
        shadowOf(colors.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        shadowOf(colors).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(Const.bmp_view!!.sameAs(picture))
        assertSame(Const.bmp_view, shown())

        Const.bmp_view = null
        // A cancelled result must close the activity.
        shadowOf(start()).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(colors.isFinishing)
    }

    @Test
    fun highPassLevelChangesThePictureAndLevelZeroRestoresIt() {
        start()
        // Button 2 sets radius 4.
        click(R.id.high_radius, 2)
        assertFalse(shown().sameAs(picture))
        assertTrue(child(R.id.high_radius, 2).isSelected)
        // Radius 0 is expected to show the incoming bitmap itself, not a copy.
        click(R.id.high_radius, 0)
        assertSame(Const.bmp_view, shown())
        assertFalse(child(R.id.high_radius, 2).isSelected)
    }

    @Test
    fun smartBlurNeedsRadiusAndThreshold() {
        start()
        // Threshold 30 alone, with the radius still 0, must leave the shown bitmap untouched.
        click(R.id.smart_threshold, 3)
        assertSame(Const.bmp_view, shown())
        // Radius 2 then changes it.
        click(R.id.smart_radius, 1)
        assertFalse(shown().sameAs(picture))
    }

    @Test
    fun motionLevelSetsTheChosenParameter() {
        start()
        // Parameter 1 is distance, and its value text is child 3.
        click(R.id.motion_params, 1)
        assertTrue(child(R.id.motion_texts, 3).isSelected)
        // Level 2 gives 2 × 5 = 10 pixels.
        click(R.id.motion_levels, 2)
        assertEquals("10", (child(R.id.motion_texts, 3) as TextView).text)
        assertFalse(shown().sameAs(picture))
    }

    @Test
    fun shareOpensTheShareScreenAfterTheAdOrAtOnce() {
        // The first two buttons go through whatever share ad has loaded, while the motion one has
        // its ad cleared to take the no-ad branch.
        for (id in listOf(R.id.high_pass_share, R.id.smart_blur_share, R.id.motion_blur_share)) {
            val ad = start().mInterstitialAd
            if (id == R.id.motion_blur_share) colors.mInterstitialAd = null
            colors.findViewById<View>(id).performClick()
            // imgsave runs at click time, before the timer.
            assertNotNull(Const.save_uri)
            idle()
            // Either branch must leave a different share ad in place, open share and close the
            // wait dialog.
            assertNotSame(ad, colors.mInterstitialAd!!)
            assertEquals(share::class.java.name, shadowOf(colors).nextStartedActivity.component!!.className)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareScreenSendsTheSavedPicture() {
        // Saves first, so share has a Uri to show.
        start().imgsave()
        val screen = Robolectric.buildActivity(share::class.java).setup().get()
        assertNotNull(screen.findViewById<ImageView>(R.id.image).drawable)
        screen.findViewById<View>(R.id.share).performClick()
        // The chooser carries the send intent in EXTRA_INTENT.
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals(Const.save_uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun backSavesOrDiscardsThenLeaves() {
        // Discard runs first, then save.
        for (save in listOf(false, true)) {
            // Saving runs without the exit ad.
            if (save) start().mInterstitialAd1 = null else start()
            colors.onBackPressed()
            ShadowAlertDialog.getLatestAlertDialog().getButton(if (save) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
            idle()
            assertTrue(colors.isFinishing)
            assertEquals(save, Const.save_uri != null)
            // On save, the incoming picture is expected to take the image view's width; on
            // discard, it stays the 40-pixel picture.
            assertEquals(if (save) colors.mModifyImageView!!.width else picture.width, Const.bmp_view!!.width)
        }
    }
}
