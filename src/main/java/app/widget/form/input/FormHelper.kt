/*
 * Form helpers: toStr is visible from Java as getText, and createParams folds alternating keys and
 * values into a map.
 */
@file:JvmName("FormHelper")

package app.widget.form.input

import android.widget.EditText

/**
 * 输入框里的文字
 */
@JvmName("getText")
fun EditText.toStr(): String = text.toString()

/**
 * 按 key, value, key, value ... 的顺序组成请求参数
 */
fun createParams(vararg keyValues: String?): HashMap<String, String?> {
    val params = HashMap<String, String?>()
    var i = 0
    // Pairs are read two at a time, so an odd final key is dropped, a repeated key keeps its last
    // value, and a null key throws.
    while (i + 1 < keyValues.size) {
        params[keyValues[i]!!] = keyValues[i + 1]
        i += 2
    }
    return params
}
