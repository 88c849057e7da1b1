/*
 * Writes a bitmap as a full-quality PNG into an "images" folder under the given cache directory
 * and returns a FileProvider content URI for it, or null if any step throws.
 */
package br.com.caldador.application.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

fun Bitmap.save(cacheDir: File, context: Context): Uri? {

    var uri: Uri?
    var stream: FileOutputStream? = null
    try {

        val directory = File(cacheDir, "images")
        directory.mkdirs()

        val fileName = "image.png"
        // The file name is fixed, so each call overwrites the image saved by the previous call.
        val file = File(cacheDir, "images/$fileName")
        stream = FileOutputStream(file)

        this.compress(Bitmap.CompressFormat.PNG, 100, stream)

        uri = FileProvider.getUriForFile(context, context.packageName, file)
    } catch (e: Exception) {
        e.printStackTrace()
        uri = null
    } finally {
        // Runs on both success and failure, so the stream is closed either way.
        stream?.close()
    }

    return uri
}
