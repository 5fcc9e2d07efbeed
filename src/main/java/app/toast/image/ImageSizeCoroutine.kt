/*
 * Reads an image file's dimensions from its header and passes them to the callback on the main
 * thread, width first.
 */
package app.toast.image

import android.graphics.BitmapFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getHeightAndWidth(file: File, callback: (Int, Int) -> Unit) {
    var height = 0
    var width = 0
    try {
        // Only read the image bounds, without decoding the pixels
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, opts)
        height = opts.outHeight
        width = opts.outWidth
    } catch (e: Exception) {} finally {
        // Runs even when reading throws, so the callback is always called; after an exception it
        // gets 0 and 0.
        withContext(Dispatchers.Main) {
            callback(width, height)
        }
    }
}
