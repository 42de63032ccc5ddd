/*
 * Checks FileNameInputFilter against the InputFilter contract. A null return keeps the typed text,
 * and an empty string rejects it, both for a forbidden character and for a name already at 80
 * bytes.
 */
package app.utils

import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileNameInputFilterTest {
    private val filter = FileNameInputFilter()

    @Test
    fun rejectsForbiddenCharactersAndNamesPast80Bytes() {
        assertNull(filter.filter("a", 0, 1, SpannableString("report"), 6, 6))
        assertEquals("", filter.filter("/", 0, 1, SpannableString("report"), 6, 6))
        // Forty "é" are 80 bytes in UTF-8, so even a one-byte "a" is refused.
        assertEquals("", filter.filter("a", 0, 1, SpannableString("é".repeat(40)), 80, 80))
    }
}
