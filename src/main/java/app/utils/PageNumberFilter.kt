package app.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits into a page-number field; anything else typed or pasted is dropped.
 */
class PageNumberFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter { it in '0'..'9' }
        return if (digits.length == end - start) null else digits
    }
}
