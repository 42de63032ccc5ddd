/*
 * Serializable record naming a file, optionally holding a FileModel2 or a URI string, both null by
 * default, and flagging isFromApp, which defaults to true.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.bean

import java.io.Serializable

data class ThirdPartFile(
    val fileName: String = "",
    val fileModel: FileModel2? = null, // nullable
    val thirdUriString: String? = null, // nullable
    val isFromApp: Boolean = true
) : Serializable
