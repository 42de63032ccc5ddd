package util

import android.widget.TextView

/** The text, or an empty string for null. */
fun String?.getNullString(): String = this ?: ""

/** Sets the text; a failure is printed and leaves the view as it was. */
fun TextView.setTextSafely(value: CharSequence?) {
    try {
        text = value
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
