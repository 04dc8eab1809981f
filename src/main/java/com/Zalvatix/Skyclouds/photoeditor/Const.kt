/*
 * Holds state shared across the activities: the incoming picture and the last saved Uri.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.graphics.Bitmap
import android.net.Uri

/** The picture as it came in, and the Uri of the last saved picture. */
object Const {
    var bmp_view: Bitmap? = null
    var save_uri: Uri? = null
}
