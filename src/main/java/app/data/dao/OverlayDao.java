package app.data.dao;

import app.data.entity.OverlayEntity;

import xo.d_2;

/**
 * Bulk writes only: overlays are inserted as an array and deleted per project.
 */
public interface OverlayDao {
    Object deleteByProjectId(long projectId, d_2 continuation);

    Object insertAll(OverlayEntity[] entities, d_2 continuation);
}
