package file

import android.content.Context
import android.os.Environment
import android.os.FileObserver
import androidx.appcompat.app.b.DBDataRepo
import java.io.File

/**
 * Watches the storage root and every folder that held files at the last full scan (t_cfom), and
 * hands each change to the repository. The observers start when the caller starts them.
 */
class FileObserverManager(context: Context, private val repository: FileRepository) {

    val observers = FolderObservers(
        (listOf(Environment.getExternalStorageDirectory().path) +
            DBDataRepo.getInstance(context).getCacheFolderList().map { it.filePath }).distinct().map { FolderObserver(it) }
    )

    class FolderObservers(val observers: List<FileObserver>)

    inner class FolderObserver(private val folder: String) :
        FileObserver(folder, CREATE or DELETE or MOVED_FROM or MOVED_TO or CLOSE_WRITE) {
        override fun onEvent(event: Int, path: String?) {
            path ?: return
            val filePath = File(folder, path).path
            when (event and ALL_EVENTS) {
                CREATE, MOVED_TO -> repository.onFileCreate(filePath)
                DELETE, MOVED_FROM -> repository.onFileDelete(filePath)
                CLOSE_WRITE -> repository.onFileChanged(filePath)
            }
        }
    }
}
