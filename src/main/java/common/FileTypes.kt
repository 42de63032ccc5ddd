package common

/**
 * Lower-case extensions, without the dot, of the files each viewer opens. Word also takes txt and
 * rtf, which open in the office viewer.
 */
object FileTypes {
    @JvmField
    val PDF_EXTENSIONS = setOf("pdf")

    @JvmField
    val DOC_EXTENSIONS = setOf("doc", "docx", "dot", "dotx", "dotm", "txt", "rtf")

    @JvmField
    val XLS_EXTENSIONS = setOf("xls", "xlsx", "xlt", "xltx", "xltm", "xlsm")

    @JvmField
    val PPT_EXTENSIONS = setOf("ppt", "pptx", "pot", "potx", "potm", "pptm")

    @JvmField
    val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
}
