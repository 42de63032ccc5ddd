/*
 * Bookmark access: delete or insert one FavoriteFileModel, or read them all as a list.
 */
package app.data.dao;

import app.cache.models.FavoriteFileModel;

import java.util.List;

/**
 * Bookmarks in t_ffm, implemented by FavoriteFileDao.
 */
public interface FavoriteFileAccess {
    void delete(FavoriteFileModel favoriteFileModel);

    long insert(FavoriteFileModel favoriteFileModel);

    List<FavoriteFileModel> getAll();
}
