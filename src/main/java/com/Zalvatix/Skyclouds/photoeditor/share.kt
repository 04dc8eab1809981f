/*
 * Last step of the share flow: shows the picture saved by Colors.imgsave and hands its Uri to a
 * chooser.
 */
package com.Zalvatix.Skyclouds.photoeditor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

/** Shows the saved picture and sends it to the app that the user picks. */
class share : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share)
        findViewById<ImageView>(R.id.image).setImageURI(Const.save_uri)
        findViewById<View>(R.id.share).setOnClickListener {
            // The Uri travels as EXTRA_STREAM of a send intent, and the chooser wraps that intent
            // with no title.
            val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Const.save_uri)
            startActivity(Intent.createChooser(intent, null))
        }
    }
}
