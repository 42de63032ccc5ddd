package app.data.dao;

/**
 * The scan cache in t_cfm, implemented by CachedFileDao.
 */
public interface CachedFileAccess {
}
