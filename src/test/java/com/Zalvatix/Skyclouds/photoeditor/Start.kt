/*
 * Opens Colors, answers its picker with a local PNG, lets the screen settle, and draws the window
 * into a PNG file.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start: Colors with the PNG given as -Dphoto=FILE; a picture of it goes to target/colors.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val colors = Robolectric.buildActivity(Colors::class.java).setup().get()
        // Fails at once when -Dphoto is not given, since File rejects a null path.
        val photo = Uri.fromFile(File(System.getProperty("photo")))
        // The picker request exists only because Const.bmp_view starts null in a fresh run.
        shadowOf(colors).receiveResult(shadowOf(colors).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = colors.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        // Draws the whole window at the size the decor view was laid out with.
        screen.draw(Canvas(bitmap))
        val file = File("target/colors.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Prints the absolute path, since target is resolved from the working directory.
        println(file.absolutePath)
    }
}
