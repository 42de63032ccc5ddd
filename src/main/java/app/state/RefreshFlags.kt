package app.state

/** Set where files change, cleared by the screen that reloads its list when it shows again. */
object RefreshFlags {
    @JvmField var needRefreshHome = false
    @JvmField var needRefreshRecent = false
    @JvmField var needRefreshBookmark = false
    @JvmField var needRefreshFileList = false
    @JvmField var needRefreshAllFiles = false
    @JvmField var needRefreshPdf = false
    @JvmField var needRefreshOffice = false
    @JvmField var needRefreshImages = false
    @JvmField var needRefreshRenamed = false
    @JvmField var needRefreshDashboard = false
    @JvmField var needRefreshEncryptLock = false
    @JvmField var needRefreshMerge = false
    @JvmField var needRefreshSplit = false
    @JvmField var needsRefresh = false
    @JvmField var bannerDisabled = false
}
