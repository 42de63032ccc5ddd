/*
 * Loads files in stages on IO threads and reports progress to idle listeners on the main thread.
 * The public entry points activeRefresh, reOpenApp and resumeActivity each launch a GlobalScope
 * job that first joins the previously stored job, so their runs execute one after another in call
 * order. A run calls the subclass loaders in the order cache, part, all, then starts the file
 * observer. Listeners are kept in one shared list, guarded by synchronizing on it, and each
 * callback pass works on a copy of that list.
 */
package androidx.appcompat.app.lf

import android.content.Context
import android.os.Build
import android.os.Environment
import app.base.idle.IdleListener
import file.FileObserverManager
import file.FileRepository
import storage.StorageHelper
import com.zaldadex.pdfscanner.loglib.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseLoadFileRepo(val context: Context) : FileRepository {

	/**
	 * Duplicates are skipped by the contains check under the lock, and nothing in this class
	 * removes entries.
	 */
	val listeners = ArrayList<IdleListener>()
	/**
	 * Holds the most recently launched run, which the next run joins before doing any work.
	 */
	var job: Job? = null

	/**
	 * In resumeActivity, true triggers only a part refresh and false triggers a cache, part and
	 * full reload.
	 */
	abstract fun shouldResume(): Boolean?

	var observerManager: FileObserverManager? = null

	private suspend fun backLoadCacheData(listener: IdleListener? = null) {
		withContext(Dispatchers.IO) {
			try {
				listener?.let {
					synchronized(listeners) {
						if (!listeners.contains(it)) {
							listeners.add(it)
						}
					}
				}
				loadCacheData()

				// Listeners get requestShowAd after the cache stage as well, so one run can signal
				// finished more than once.
				loadFileFinished()
			} catch (e: Throwable) {
				CrashLogger.logError(e, "lfrblcd")
			}
		}
	}

	abstract suspend fun loadCacheData()

	private suspend fun backPartRefresh(listener: IdleListener? = null) {
		withContext(Dispatchers.IO) {
			try {
				listener?.let {
					synchronized(listeners) {
						if (!listeners.contains(it)) {
							listeners.add(it)
						}
					}
				}

				// On Android R and later, all-files access is required; on older versions the
				// StorageHelper check is used instead.
				val permissionOk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					Environment.isExternalStorageManager() else StorageHelper.instance.hasPermission(context)

				if (permissionOk) {
					loadPartData()
				} else {
					// Without permission the listeners still get a finished callback, because the
					// part loader is not called.
					loadFileFinished()
				}
			} catch (e: Throwable) {
				CrashLogger.logError(e, "lfrbpr")
			}
		}
	}


	abstract suspend fun loadPartData()

	fun activeRefresh(listener: IdleListener?) {
		try {
			// The old job is read before being replaced so the new coroutine can wait for it.
			val tempJob = job
			this.job = GlobalScope.launch(Dispatchers.IO) {
				tempJob?.join()

				backPartRefresh(listener)

				backLoadAllData(listener)

				beginFileObserver()

			}
		} catch (e: Throwable) {
			CrashLogger.logError(e, "lfrarf")
		}
	}

	/**
	 * Exceptions are not caught here, unlike in the cache and part loaders, so they reach the
	 * launching coroutine.
	 */
	suspend fun backLoadAllData(listener: IdleListener? = null) {
		withContext(Dispatchers.IO) {
			listener?.let {
				synchronized(listeners) {
					if (!listeners.contains(it)) {
						listeners.add(it)
					}
				}
			}

			val permissionOk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				Environment.isExternalStorageManager() else StorageHelper.instance.hasPermission(context)

			if (!permissionOk) {
				loadFileFinished()
			} else {
				loadAllData()
			}
		}
	}

	abstract suspend fun loadAllData()

	suspend fun beginFileObserver() {
		withContext(Dispatchers.IO) {
			val permissionOk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				Environment.isExternalStorageManager() else StorageHelper.instance.hasPermission(context)

			if (!permissionOk) {
				return@withContext
			}

			try {
				// The manager is created once, and later calls leave the existing watchers
				// running.
				if (observerManager == null) {
					observerManager = FileObserverManager(context, this@BaseLoadFileRepo)
					observerManager?.let { manager ->
						manager.observers.observers.forEach {
							it.startWatching()
						}
					}
				}
			} catch (e: Throwable) {
				CrashLogger.logError(e, "lfrbfo")
			}
		}
	}

	suspend fun loadFileFinished() {
		withContext(Dispatchers.Main) {
			// Copying under the lock lets callbacks run on the main thread without holding it, so
			// a listener added meanwhile does not disturb the iteration.
			synchronized(listeners) { listeners.toList() }.forEach {
				it.requestShowAd()
			}
		}
	}

	suspend fun loadFileUpdate() {
		withContext(Dispatchers.Main) {
			synchronized(listeners) { listeners.toList() }.forEach {
				it.onVisible()
			}
		}
	}

	/**
	 * Registers no listener, and does nothing when permission is missing at call time.
	 */
	fun reOpenApp() {
		try {
			val permissionOk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				Environment.isExternalStorageManager() else StorageHelper.instance.hasPermission(context)
			if (!permissionOk) {
				return
			}

			val tempJob = job
			this.job = GlobalScope.launch(Dispatchers.IO) {
				tempJob?.join()
				backLoadCacheData()

				backPartRefresh()

				backLoadAllData()

				beginFileObserver()
			}



		} catch (e: Throwable) {
			CrashLogger.logError(e, "lfrroa")
		}
	}

	fun resumeActivity() {

		try {
			val permissionOk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				Environment.isExternalStorageManager() else StorageHelper.instance.hasPermission(context)
			if (!permissionOk) {
				return
			}

			val tempJob = job
			this.job = GlobalScope.launch(Dispatchers.IO) {
				tempJob?.join()
				// A null result skips loading and only starts the file observer
				val resume = shouldResume()
				if (resume != null) {
					// The part refresh runs only after the previous job has finished.
					if (resume) {
						backPartRefresh()
					} else {
						backLoadCacheData()
						backPartRefresh()
						backLoadAllData()
					}
				}
				beginFileObserver()
			}


		} catch (e: Throwable) {
			CrashLogger.logError(e, "lfrroa")
		}
	}

}
