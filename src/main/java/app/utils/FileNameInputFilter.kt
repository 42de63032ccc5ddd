package app.utils

import android.text.InputFilter
import android.text.Spanned

class FileNameInputFilter : InputFilter {
    // Rejects characters not allowed in file names and caps the name at 80 UTF-8 bytes.
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Only the first character of the inserted text is checked; returning an empty string
        // drops the whole insertion.
        if (source.isNotEmpty() && forbiddenChars.contains(source.first())) {
            return ""
        }

        // Counts bytes, not characters, so "é" counts as 2.
        val destLength = dest.toString().toByteArray().size
        if (destLength >= 80) {
            return ""
        }

        return null
    }

    companion object {
        @JvmField
        val forbiddenChars = listOf('\"', '*', '/', ':', '<', '>', '?', '\\', '|', '\u007f')
    }
}
