/*
 * Stores overlay rows in the overlay table through Room and deletes them by project. The
 * constructor prepares an insert adapter and two shared delete statements. insertAll and
 * deleteByProjectId wrap their work in Callables for CoroutinesRoom.execute, each inside its own
 * transaction bracket. bind writes 29 positional parameters per overlay. Nullable fields become
 * SQL NULL, booleans become 0 or 1, and the uri becomes text through CommonConverters.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;

import app.data.entity.OverlayEntity;

import com.elrino.video.data.database.main.converter.CommonConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OverlayDaoImpl implements OverlayDao {
    /**
     * The single database used by the adapters and by the explicit transactions in both methods.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteByIdAdapter;
    /**
     * Shared statement for deleting all overlays of a project. deleteByProjectId acquires it and
     * always releases it afterwards.
     */
    public final SharedSQLiteStatement __deleteByProjectAdapter;
    /**
     * Insert adapter whose bind fills the 29 parameters in the column order of its createQuery.
     */
    public final EntityInsertionAdapter __insertAdapterOfOverlayEntity;

    public OverlayDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Parameter indexes here must stay aligned with the column list in createQuery. Any shift
        // breaks every later column.
        this.__insertAdapterOfOverlayEntity = new EntityInsertionAdapter(database) {
            public void bind(SupportSQLiteStatement statement, OverlayEntity value) {
                CommonConverters commonConverters;
                String strF;
                // The id is bound as is, and the query's nullif(?, 0) turns an id of 0 into NULL.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getProjectId());
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getStartTimeMs());
                statement.bindLong(5, value.getEndTimeMs());
                // A null uri skips uriToString entirely, and a null result from uriToString is also stored
                // as NULL, so both cases give the same column value.
                if (value.getUri() == null) {
                    strF = null;
                } else {
                    commonConverters = CommonConverters.INSTANCE;
                    strF = commonConverters.uriToString(value.getUri());
                }
                if (strF == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, strF);
                }
                // Optional numeric fields are stored as NULL when absent. The drawable id is an
                // Integer whose int value is widened to long.
                if (value.getDrawableId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getDrawableId().intValue());
                }
                statement.bindLong(8, value.getVideoStartTimeMs());
                statement.bindLong(9, value.getVideoEndTimeMs());
                if (value.getFileName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getFileName());
                }
                if (value.getOriginalDurationMs() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getOriginalDurationMs().longValue());
                }
                if (value.getText() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getText());
                }
                if (value.getFontFamily() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getFontFamily().intValue());
                }
                if (value.getStartColor() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getStartColor().longValue());
                }
                if (value.getEndColor() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getEndColor().longValue());
                }
                // Font size and opacity are nullable Floats widened to double. For example, 14.5f
                // binds 14.5, and null binds NULL.
                if (value.getFontSize() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, value.getFontSize().floatValue());
                }
                if (value.getOpacity() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, value.getOpacity().floatValue());
                }
                // The four style flags are stored as 1 for true and 0 for false.
                statement.bindLong(18, value.isBold() ? 1L : 0L);
                statement.bindLong(19, value.isItalic() ? 1L : 0L);
                statement.bindLong(20, value.isUnderline() ? 1L : 0L);
                statement.bindLong(21, value.isStrikethrough() ? 1L : 0L);
                // Alignment, offsets, size and canvas size are bound as plain integers and cannot
                // be null.
                statement.bindLong(22, value.getTextAlign());
                statement.bindLong(23, value.getCenterOffsetX());
                statement.bindLong(24, value.getCenterOffsetY());
                statement.bindLong(25, value.getWidth());
                statement.bindLong(26, value.getHeight());
                statement.bindDouble(27, value.getRotationDegrees());
                statement.bindLong(28, value.getCanvasWidth());
                statement.bindLong(29, value.getCanvasHeight());
            }

            @Override
            public String createQuery() {
                // 29 columns match 29 placeholders. INSERT OR REPLACE replaces an existing row
                // with the same key instead of failing.
                return "INSERT OR REPLACE INTO `overlay` (`id`,`projectId`,`type`,`startTimeMs`,`endTimeMs`,`uri`,`drawableId`,`videoStartTimeMs`,`videoEndTimeMs`,`fileName`,`originalDurationMs`,`text`,`fontFamily`,`startColor`,`endColor`,`fontSize`,`opacity`,`bold`,`italic`,`underline`,`strikethrough`,`textAlign`,`centerOffsetX`,`centerOffsetY`,`width`,`height`,`rotationDegrees`,`canvasWidth`,`canvasHeight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The bridge casts to OverlayEntity before delegating, so a value of any other type
            // throws ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (OverlayEntity) value);
            }
        };
        this.__deleteByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes the single overlay whose id is bound as parameter 1.
                return "DELETE FROM overlay WHERE id=?";
            }
        };
        this.__deleteByProjectAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every overlay with the bound projectId. When none match, nothing
                // changes.
                return "DELETE FROM overlay WHERE projectId=?";
            }
        };
    }

    // This DAO needs no type converters from the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteByProjectId(long projectId, Continuation continuation) {
        // The true argument requests a transaction context for the callable, which also brackets
        // the delete itself.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Unit call() {
                // The outer finally always returns the statement to release, even when executeUpdateDelete throws.
                // setTransactionSuccessful runs only after executeUpdateDelete returns normally.
                SupportSQLiteStatement statement = __deleteByProjectAdapter.acquire();
                statement.bindLong(1, projectId);
                Unit result;
                try {
                    __db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteByProjectAdapter.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertAll(OverlayEntity[] entities, Continuation continuation) {
        // All entities share one begin/endTransaction bracket, so a throwing row skips setTransactionSuccessful for the whole array. Later
        // duplicates of a nonzero id replace earlier ones.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public List call() {
                __db.beginTransaction();
                List list;
                try {
                    // Returns one row id per entity in array order. An empty array yields an empty
                    // list.
                    list = __insertAdapterOfOverlayEntity.insertAndReturnIdsList(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return list;
            }
        }, continuation);
    }
}
