package app.data.dao;

import app.cache.models.SavePageFileModel;

import java.util.List;

/**
 * Last page per file in t_spfm, implemented by ScrollPositionDao.
 */
public interface ScrollPositionAccess {
    List<SavePageFileModel> getAll();
}
