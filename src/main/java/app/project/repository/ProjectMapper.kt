/*
 * Maps VideoProject to and from its stored forms. toEntity and VideoProjectEntity.toModel carry
 * only the seven project columns. toDetailedModel also rebuilds media segments through
 * MediaSegmentMapper.toClip and overlays through OverlayEntity.toModel.
 */
package app.project.repository

import app.data.entity.VideoProjectEntity
import app.data.entity.VideoProjectAssociation
import app.video.VideoProject

/**
 * 모델 VideoProject를 엔티티로 변환
 */
fun VideoProject.toEntity(): VideoProjectEntity {
    // mediaSegments and overlays are dropped here, because this entity has no field for them.
    return VideoProjectEntity(
        id = id,
        name = name,
        description = description,
        thumbnail = thumbnail,
        totalDurationMs = totalDurationMs,
        createdTime = createdTime,
        modifiedTime = modifiedTime
    )
}

/**
 * 관계 모델을 VideoProject로 변환
 */
fun VideoProjectAssociation.toDetailedModel(): VideoProject {
    val projectEntity = videoProject
    return VideoProject(
        id = projectEntity.id,
        name = projectEntity.name,
        description = projectEntity.description,
        thumbnail = projectEntity.thumbnail,
        totalDurationMs = projectEntity.totalDurationMs,
        createdTime = projectEntity.createdTime,
        modifiedTime = projectEntity.modifiedTime,
        mediaSegments = mediaSegments.map { MediaSegmentMapper.toClip(it) },
        overlays = overlays.map { it.toModel() }
    )
}

/**
 * 엔티티를 간단한 모델로 변환 (프로젝트만)
 */
fun VideoProjectEntity.toModel(): VideoProject {
    // Segments and overlays are left to VideoProject's constructor defaults, so the result holds
    // no timeline content from storage.
    return VideoProject(
        id = id,
        name = name,
        description = description,
        thumbnail = thumbnail,
        totalDurationMs = totalDurationMs,
        createdTime = createdTime,
        modifiedTime = modifiedTime
    )
}
