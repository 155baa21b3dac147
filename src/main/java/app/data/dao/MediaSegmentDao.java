package app.data.dao;

import app.data.entity.MediaSegmentEntity;

import xo.d_2;

/**
 * Both writes take a continuation and hand their result back through it.
 */
public interface MediaSegmentDao {
    Object deleteByProjectId(long projectId, d_2 continuation);

    Object insertAll(MediaSegmentEntity[] mediaSegments, d_2 continuation);
}
