/*
 * Shows a text-only toast with a custom layout near the bottom of the screen, from any thread.
 * showToast drops a null context or empty text, then runs or posts showToastInternal on the main
 * looper. The shared toast field holds the last toast shown, so each new toast cancels it first.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

object ToastUtil {

    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun showToast(context: Context?, content: String?, duration: Int) {
        if (context == null || TextUtils.isEmpty(content)) return
        val run = Runnable { showToastInternal(context, duration, content) }
        // The toast view has to be built and shown on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run()
        } else {
            Handler(Looper.getMainLooper()).post(run)
        }
    }

    @JvmStatic
    fun showToastInternal(context: Context, duration: Int, content: String?) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Cancelling the previous toast lets a new message replace the one still on screen
            // instead of waiting behind it.
            if (toast != null) {
                toast!!.cancel()
                toast = null
            }
            toast = Toast(context)
            val contentView = inflater.inflate(LayoutIds.view_toast_only_text, null)
            val messageTextView = contentView.findViewById<TextView>(ViewIds.message)
            messageTextView.text = content
            toast!!.view = contentView
            // Anchored to the bottom and lifted by 160 dp, converted to pixels for this screen.
            toast!!.setGravity(Gravity.BOTTOM, 0, AppUtils.dpToPx(160f))
            toast!!.duration = duration
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
