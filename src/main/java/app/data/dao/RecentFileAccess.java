package app.data.dao;

import app.cache.models.RecentFileModel;

import java.util.List;

/**
 * Recently opened files in t_rfm, implemented by RecentFileDao.
 */
public interface RecentFileAccess {
    long insert(RecentFileModel recentFileModel);

    List<RecentFileModel> getAll();
}
