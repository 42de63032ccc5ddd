package app.data.dao;

import app.cache.models.UpLoadFilePathModel;

import java.util.List;

/**
 * Rows of t_ufpm, implemented by UserFilePathDao.
 */
public interface UserFilePathAccess {
    List<UpLoadFilePathModel> getAll();
}
