package app.data.dao;

/**
 * The scanned folders in t_cfom, implemented by CachedFolderDao.
 */
public interface CachedFolderAccess {
}
