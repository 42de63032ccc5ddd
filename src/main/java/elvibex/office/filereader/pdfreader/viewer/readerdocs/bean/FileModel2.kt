/*
 * Holds one file's type, timestamps, selection flag, name, path and length as an immutable,
 * serializable record whose fields default to zero, false or empty, and converts it into a
 * FileItem.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.bean

import app.cache.models.FileItem
import java.io.Serializable

data class FileModel2(
    val fileType: Int = 0,
    val favoriteTimestamp: Long = 0,
    val recentOpenTimestamp: Long = 0,
    val isSelected: Boolean = false,
    val modifiedTimestamp: Long = 0,
    val fileName: String = "",
    val filePath: String = "",
    val fileLength: Long = 0
) : Serializable {
    /**
     * Convert ke FileItem
     */

    fun toFileModel(): FileItem {

        // Each call builds a new FileItem and assigns all eight properties, so the result can be
        // changed without affecting this immutable record.
        val fileModel = FileItem()
        fileModel.fileType = fileType
        fileModel.favoriteTimestamp = favoriteTimestamp
        fileModel.recentOpenTimestamp = recentOpenTimestamp
        fileModel.isSelected = isSelected
        fileModel.modifiedTimestamp = modifiedTimestamp
        fileModel.fileName = fileName
        fileModel.filePath = filePath
        fileModel.fileLength = fileLength
        return fileModel
    }

    companion object
}
