/*
 * Checks that FileItem.idFromName maps a name to a type id by its extension regardless of case,
 * giving -1 when no id matches. It also checks that isAvailable is true for a known type id and
 * false for -1.
 */
package app.cache.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FileItemTest {
    @Test
    fun typeFollowsTheExtensionIgnoringCase() {
        val names = listOf("Report.PDF", "cv.docx", "plan.dotm", "notes.txt", "old.rtf", "sum.xlsm", "deck.potx", "photo.JPEG", "a.tar.zip", "README")
        assertEquals(listOf(1, 2, 2, 5, 7, 3, 4, 6, -1, -1), names.map { FileItem.idFromName(it) })
        assertTrue(FileItem().apply { fileType = 7 }.isAvailable)
        assertFalse(FileItem().apply { fileType = -1 }.isAvailable)
    }
}
