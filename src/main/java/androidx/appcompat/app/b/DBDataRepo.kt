package androidx.appcompat.app.b

import android.content.Context
import androidx.appcompat.app.b.db.AppDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import app.cache.models.CacheFileModel
import app.cache.models.CacheFolderModel
import app.cache.models.FavoriteFileModel
import app.cache.models.FileItem
import app.cache.models.RecentFileModel
import app.cache.models.SavePageFileModel
import app.data.dao.CachedFileDao
import app.data.dao.CachedFolderDao
import app.data.dao.RecentFileDao
import app.data.dao.ScrollPositionDao
import java.util.Collections

/**
 * All reads and writes of the app's tables. Bookmarks and recent files are read once and kept in
 * memory in step with t_ffm and t_rfm, because the scan looks up every file in them; rows are
 * matched by file path.
 */
class DBDataRepo private constructor(context: Context) {

    private val db = AppDatabase.getDatabase(context)

    @JvmField
    val favoriteFiles: MutableList<FavoriteFileModel> =
        Collections.synchronizedList(ArrayList(db.favoriteFileDao().getAll()))

    @JvmField
    val recentList: MutableList<RecentFileModel> =
        Collections.synchronizedList(ArrayList(db.recentFileDao().getAll()))

    fun findFavoriteFile(item: FileItem): FavoriteFileModel? =
        synchronized(favoriteFiles) { favoriteFiles.firstOrNull { it.filePath == item.filePath } }

    fun findRecentFile(item: FileItem): RecentFileModel? =
        synchronized(recentList) { recentList.firstOrNull { it.filePath == item.filePath } }

    fun getFavoriteFileId(item: FileItem): Long = findFavoriteFile(item)?.favoriteTimestamp ?: 0L

    fun getRecentFileId(item: FileItem): Long = findRecentFile(item)?.recentOpenTimestamp ?: 0L

    /**
     * Stores the item as bookmarked at its favoriteTimestamp, or now when it has none, replacing
     * an older row of the same path.
     */
    @Synchronized
    fun addFavorite(item: FileItem) {
        if (item.favoriteTimestamp <= 0L) item.favoriteTimestamp = System.currentTimeMillis()
        removeFavoriteFile(item)
        val model = FavoriteFileModel().apply {
            favoriteTimestamp = item.favoriteTimestamp
            recentOpenTimestamp = item.recentOpenTimestamp
            modifiedTimestamp = item.modifiedTimestamp
            fileName = item.fileName
            filePath = item.filePath
            fileLength = item.fileLength
        }
        model.recordId = db.favoriteFileDao().insert(model)
        favoriteFiles.add(0, model)
    }

    @Synchronized
    fun removeFavoriteFile(item: FileItem) {
        synchronized(favoriteFiles) { favoriteFiles.filter { it.filePath == item.filePath } }.forEach {
            db.favoriteFileDao().delete(it)
            favoriteFiles.remove(it)
        }
    }

    fun removeFavoriteFiles(items: List<FileItem>) = items.forEach { removeFavoriteFile(it) }

    /**
     * Records an opened file at its recentOpenTimestamp, or now when it has none, replacing an
     * older row of the same path.
     */
    @Synchronized
    fun addRecentFile(item: FileItem) {
        if (item.recentOpenTimestamp <= 0L) item.recentOpenTimestamp = System.currentTimeMillis()
        invalidateData(listOf(item))
        val model = RecentFileModel().apply {
            favoriteTimestamp = item.favoriteTimestamp
            recentOpenTimestamp = item.recentOpenTimestamp
            modifiedTimestamp = item.modifiedTimestamp
            fileName = item.fileName
            filePath = item.filePath
            fileLength = item.fileLength
        }
        model.recordId = db.recentFileDao().insert(model)
        recentList.add(0, model)
    }

    /**
     * Removes the items from the recent files.
     */
    @Synchronized
    fun invalidateData(items: List<FileItem>) {
        val paths = items.map { it.filePath }.toSet()
        val dao = db.recentFileDao() as RecentFileDao
        synchronized(recentList) { recentList.filter { it.filePath in paths } }.forEach {
            dao.__deletionAdapterOfRecentFileModel.delete(it)
            recentList.remove(it)
        }
    }

    /**
     * Moves the bookmark and recent rows of a renamed file to its new name and path.
     */
    @Synchronized
    fun renameFile(oldFile: FileItem, newFile: FileItem) {
        if (findFavoriteFile(oldFile) != null) {
            removeFavoriteFile(oldFile)
            addFavorite(newFile)
        }
        if (findRecentFile(oldFile) != null) {
            invalidateData(listOf(oldFile))
            addRecentFile(newFile)
        }
    }

    /**
     * The page last shown of a file, or null when none was kept.
     */
    fun getSavePage(filePath: String?): SavePageFileModel? =
        db.savePageFileDao().getAll().firstOrNull { it.filePath == filePath }

    @Synchronized
    fun savePage(filePath: String?, page: Int) {
        filePath ?: return
        val dao = db.savePageFileDao() as ScrollPositionDao
        db.runInTransaction {
            dao.getAll().filter { it.filePath == filePath }.forEach { dao.__deletionAdapterOfSavePageFileModel.delete(it) }
            dao.__insertionAdapterOfSavePageFileModel.add(SavePageFileModel().apply {
                this.filePath = filePath
                currentPage = page
                updateTimestamp = System.currentTimeMillis()
            })
        }
    }

    /**
     * Replaces the scan cache (t_cfm) with the given files.
     */
    @Synchronized
    fun saveCacheFileList(items: List<FileItem>) {
        val dao = db.cacheFileDao() as CachedFileDao
        db.runInTransaction {
            dao.__preparedStmtOfDeleteAll.run()
            items.forEach {
                dao.__insertionAdapterOfCacheFileModel.add(CacheFileModel().apply {
                    modifiedTimestamp = it.modifiedTimestamp
                    fileName = it.fileName
                    filePath = it.filePath
                    fileLength = it.fileLength
                })
            }
        }
    }

    fun getCacheFileList(): ArrayList<FileItem> {
        val list = ArrayList<FileItem>()
        db.query("SELECT modifiedTimestamp, fileName, filePath, fileLength FROM t_cfm", null).use {
            while (it.moveToNext()) {
                list.add(FileItem().apply {
                    modifiedTimestamp = it.getLong(0)
                    fileName = it.getString(1)
                    filePath = it.getString(2)
                    fileLength = it.getLong(3)
                    fileType = FileItem.idFromName(fileName)
                })
            }
        }
        return list
    }

    fun getCacheFileListCount(): Int =
        db.query("SELECT COUNT(*) FROM t_cfm", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    @Synchronized
    fun removeCacheFiles(items: List<FileItem>) {
        db.runInTransaction {
            items.forEach { db.openHelper.writableDatabase.execSQL("DELETE FROM t_cfm WHERE filePath = ?", arrayOf(it.filePath)) }
        }
    }

    /**
     * Replaces the scanned folders (t_cfom) with the given ones.
     */
    @Synchronized
    fun saveCacheFolderList(folders: List<CacheFolderModel>) {
        val dao = db.cacheFolderDao() as CachedFolderDao
        db.runInTransaction {
            dao.__preparedStmtOfDeleteAll.run()
            folders.forEach { dao.__insertionAdapterOfCacheFolderModel.add(it) }
        }
    }

    fun getCacheFolderList(): ArrayList<CacheFolderModel> {
        val list = ArrayList<CacheFolderModel>()
        db.query("SELECT filePath, fileCount FROM t_cfom", null).use {
            while (it.moveToNext()) {
                list.add(CacheFolderModel().apply {
                    filePath = it.getString(0)
                    fileCount = it.getInt(1)
                })
            }
        }
        return list
    }

    companion object {
        @Volatile
        var instance: DBDataRepo? = null

        fun getInstance(context: Context): DBDataRepo {
            return instance ?: synchronized(this) {
                instance ?: DBDataRepo(context.applicationContext).also { instance = it }
            }
        }

        private fun SharedSQLiteStatement.run() {
            val statement = acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                release(statement)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> EntityInsertionAdapter<*>.add(model: T) = (this as EntityInsertionAdapter<T>).insert(model)

        @Suppress("UNCHECKED_CAST")
        private fun <T> EntityDeletionOrUpdateAdapter<*>.delete(model: T) = (this as EntityDeletionOrUpdateAdapter<T>).handle(model)
    }
}
