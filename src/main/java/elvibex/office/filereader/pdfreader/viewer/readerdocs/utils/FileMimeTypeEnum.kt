package elvibex.office.filereader.pdfreader.viewer.readerdocs.utils

/** The suffix a received file gets when its name has none the viewers know, by its MIME type. */
enum class FileMimeTypeEnum(val mimeType: String, val nameSuffix: String) {
    PDF("application/pdf", ".pdf"),
    DOC("application/msword", ".doc"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx"),
    XLS("application/vnd.ms-excel", ".xls"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx"),
    PPT("application/vnd.ms-powerpoint", ".ppt"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx"),
    RTF("application/rtf", ".rtf"),
    TEXT_RTF("text/rtf", ".rtf"),
    TXT("text/plain", ".txt"),
    JPG("image/jpeg", ".jpg"),
    PNG("image/png", ".png"),
    GIF("image/gif", ".gif"),
    BMP("image/bmp", ".bmp"),
    WEBP("image/webp", ".webp")
}
