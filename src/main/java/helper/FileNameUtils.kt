package helper

object FileNameUtils {
    /**
     * The text after the last dot, e.g. "a.b.PDF" gives "PDF"; a name without a dot gives "".
     */
    @JvmStatic
    fun getExtension(fileName: String): String = fileName.substringAfterLast('.', "")
}
