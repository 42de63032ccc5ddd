/*
 * Checks that FileSortComparator orders items by the field and order keys it is given. The three
 * items are chosen so that name, size and date each give a different order.
 */
package media

import app.cache.models.FileItem
import org.junit.Assert.assertEquals
import org.junit.Test

class FileSortComparatorTest {
    private fun item(name: String, size: Long, date: Long) =
        FileItem().apply { fileName = name; fileLength = size; modifiedTimestamp = date }

    private val items = listOf(item("b.pdf", 30, 1), item("A.pdf", 10, 3), item("c.pdf", 20, 2))

    private fun sorted(field: String, order: String) = items.sortedWith(FileSortComparator(field, order)).map { it.fileName }

    @Test
    fun sortsByFieldAndOrder() {
        assertEquals(listOf("A.pdf", "b.pdf", "c.pdf"), sorted("file_name", "asc"))
        // Sizes 30, 20 and 10 in descending order give b, c, A.
        assertEquals(listOf("b.pdf", "c.pdf", "A.pdf"), sorted("file_size", "des"))
        // Dates 3, 2 and 1 in descending order give A, c, b.
        assertEquals(listOf("A.pdf", "c.pdf", "b.pdf"), sorted("file_date", "des"))
    }
}
