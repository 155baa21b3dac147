package app.data.dao;

import androidx.room.CoroutinesRoom;

import app.data.entity.OverlayEntity;

import com.elrino.video.data.database.main.converter.CommonConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import oa.i_2;
import oa.q_2;
import oa.w_2;

import sa.k_2;

import so.j0_2;

import xo.d_2;

/**
 * Writes overlay rows, handling statements and exceptions the same way as MediaSegmentDaoImpl.
 */
public final class OverlayDaoImpl implements OverlayDao {
    public final q_2 __db;
    public final w_2 __deleteByIdAdapter;
    public final w_2 __deleteByProjectAdapter;
    public final i_2 __insertAdapterOfOverlayEntity;

    public OverlayDaoImpl(q_2 database) {
        this.__db = database;
        this.__insertAdapterOfOverlayEntity = new i_2(database) {
            // Parameter indexes 1 to 29 follow the column list in the SQL, so change both
            // together. Every nullable field is written as SQL NULL when absent, and booleans are
            // stored as 1 or 0.
            public void bind(k_2 statement, OverlayEntity value) {
                CommonConverters commonConverters;
                String strF;
                statement.i0(1, value.getId());
                statement.i0(2, value.getProjectId());
                statement.i0(3, value.getType());
                statement.i0(4, value.getStartTimeMs());
                statement.i0(5, value.getEndTimeMs());
                // A null uri skips fromUri entirely, and a null result from fromUri is also stored
                // as NULL, so both cases give the same column value.
                if (value.getUri() == null) {
                    strF = null;
                } else {
                    commonConverters = CommonConverters.INSTANCE;
                    strF = commonConverters.fromUri(value.getUri());
                }
                if (strF == null) {
                    statement.s0(6);
                } else {
                    statement.b0(6, strF);
                }
                if (value.getDrawableId() == null) {
                    statement.s0(7);
                } else {
                    statement.i0(7, value.getDrawableId().intValue());
                }
                statement.i0(8, value.getVideoStartTimeMs());
                statement.i0(9, value.getVideoEndTimeMs());
                if (value.getFileName() == null) {
                    statement.s0(10);
                } else {
                    statement.b0(10, value.getFileName());
                }
                if (value.getOriginalDurationMs() == null) {
                    statement.s0(11);
                } else {
                    statement.i0(11, value.getOriginalDurationMs().longValue());
                }
                if (value.getText() == null) {
                    statement.s0(12);
                } else {
                    statement.b0(12, value.getText());
                }
                if (value.getFontFamily() == null) {
                    statement.s0(13);
                } else {
                    statement.i0(13, value.getFontFamily().intValue());
                }
                if (value.getStartColor() == null) {
                    statement.s0(14);
                } else {
                    statement.i0(14, value.getStartColor().intValue());
                }
                if (value.getEndColor() == null) {
                    statement.s0(15);
                } else {
                    statement.i0(15, value.getEndColor().intValue());
                }
                if (value.getFontSize() == null) {
                    statement.s0(16);
                } else {
                    statement.k(16, value.getFontSize().floatValue());
                }
                if (value.getOpacity() == null) {
                    statement.s0(17);
                } else {
                    statement.k(17, value.getOpacity().floatValue());
                }
                statement.i0(18, value.isBold() ? 1L : 0L);
                statement.i0(19, value.isItalic() ? 1L : 0L);
                statement.i0(20, value.isUnderline() ? 1L : 0L);
                statement.i0(21, value.isStrikethrough() ? 1L : 0L);
                statement.i0(22, value.getTextAlign());
                statement.i0(23, value.getCenterOffsetX());
                statement.i0(24, value.getCenterOffsetY());
                statement.i0(25, value.getWidth());
                statement.i0(26, value.getHeight());
                statement.k(27, value.getRotationDegrees());
                statement.i0(28, value.getCanvasWidth());
                statement.i0(29, value.getCanvasHeight());
            }

            @Override
            public String e() {
                // nullif stores an id of 0 as NULL. OR REPLACE lets a row with an existing key
                // overwrite the old one.
                return "INSERT OR REPLACE INTO `overlay` (`id`,`projectId`,`type`,`startTimeMs`,`endTimeMs`,`uri`,`drawableId`,`videoStartTimeMs`,`videoEndTimeMs`,`fileName`,`originalDurationMs`,`text`,`fontFamily`,`startColor`,`endColor`,`fontSize`,`opacity`,`bold`,`italic`,`underline`,`strikethrough`,`textAlign`,`centerOffsetX`,`centerOffsetY`,`width`,`height`,`rotationDegrees`,`canvasWidth`,`canvasHeight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, Object value) {
                // The value must be an OverlayEntity or the cast throws.
                bind(statement, (OverlayEntity) value);
            }
        };
        this.__deleteByIdAdapter = new w_2(database) {
            @Override
            public String e() {
                return "DELETE FROM overlay WHERE id=?";
            }
        };
        this.__deleteByProjectAdapter = new w_2(database) {
            @Override
            public String e() {
                return "DELETE FROM overlay WHERE projectId=?";
            }
        };
    }

    // This DAO needs no type converters from the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deleting a projectId with no overlays matches no rows and is not an error.
     */
    @Override
    public Object deleteByProjectId(long projectId, d_2 continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public j0_2 call() {
                // The outer finally always returns the statement to h, even when F throws. C runs
                // only after F returns normally.
                k_2 statement = __deleteByProjectAdapter.b();
                statement.i0(1, projectId);
                j0_2 result;
                try {
                    __db.e();
                    try {
                        statement.F();
                        __db.C();
                        result = j0_2.a;
                    } finally {
                        __db.i();
                    }
                } finally {
                    __deleteByProjectAdapter.h(statement);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertAll(OverlayEntity[] entities, d_2 continuation) {
        // All entities share one e/i bracket, so a throwing row skips C for the whole array. Later
        // duplicates of a nonzero id replace earlier ones.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public List call() {
                __db.e();
                List list;
                try {
                    list = __insertAdapterOfOverlayEntity.l(entities);
                    __db.C();
                } finally {
                    __db.i();
                }
                return list;
            }
        }, continuation);
    }
}
