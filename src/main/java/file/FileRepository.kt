package file

import java.io.File

/**
 * Receives the changes that FileObserverManager sees in the watched folders, as full paths.
 */
interface FileRepository {
    fun onFileDelete(filePath: String)

    fun onFileCreate(filePath: String)

    fun onFileChanged(filePath: String)

    fun onCacheFile(file: File)
}
