/*
 * Turns video project rows into entities and back. The insert path builds an entity's row through
 * the insertion adapter. Delete and rename run through shared statements. All three run inside an
 * explicit transaction. observeById reads one project row, seeds per-id lists, fills them through
 * the two relationship fetchers, then assembles a VideoProjectAssociation. Dates, curve points and
 * uris pass through CommonConverters. The three stringToEnum switches turn stored enum names back
 * into constants and throw on anything else, so one bad row fails a whole emission.
 */
package app.data.dao;

import android.database.Cursor;
import android.net.Uri;

import com.elrino.video.data.database.main.converter.CommonConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.DustBackground;

import app.data.entity.MediaSegmentEntity;
import app.data.entity.OverlayEntity;
import app.data.entity.VideoProjectEntity;

import app.filter.FilterPreset;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.colortint.Color;

import app.data.entity.VideoProjectAssociation;

/**
 * Room data access for video projects. It writes the ralteTro table and exposes flows that
 * re-query when watched tables change. Segments and overlays are only read here, matched to
 * projects through their projectId column.
 */
public final class ProjectDao_Impl implements ProjectDao {
  /**
   * Every statement, transaction and query in this class runs against this one database. Flows
   * also register their table observers on it.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insert. Its bind fills parameters 1 to 7 in the column order written in its
   * INSERT text.
   */
  public final EntityInsertionAdapter<VideoProjectEntity> __insertAdapterOfVideoProjectEntity;

  /**
   * Backs deleteById only. It has a single parameter, the id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Backs updateName only. Its two parameters are in the opposite order to the method's arguments.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  /**
   * The insert adapter and both shared statements are built once per database. Each use acquires a
   * shared statement and must release it afterwards.
   */
  public ProjectDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // For each entity, insertAndReturnId binds its fields into this statement through bind and
    // runs it, returning the row id that SQLite reports.
    this.__insertAdapterOfVideoProjectEntity = new EntityInsertionAdapter<VideoProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so an entity that has not been saved yet gets
        // a key assigned by SQLite, while a nonzero id targets that exact row. Because of OR
        // REPLACE, inserting with an id that already exists replaces the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `ralteTro` (`id`,`name`,`description`,`thumbnail`,`totalDurationMs`,`createdTime`,`modifiedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VideoProjectEntity entity) {
        // Parameter 1 feeds nullif in the SQL, so an id of 0 asks for a new key.
        statement.bindLong(1, entity.getId());
        // Name and description have no null branch, unlike thumbnail, so both are expected to be
        // non-null when an entity is saved.
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getDescription());
        // Thumbnail is the one optional text column. Null is written as SQL NULL, and both read
        // paths turn NULL back into null.
        if (entity.getThumbnail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThumbnail());
        }
        // The duration is stored exactly as given, in milliseconds, with no conversion.
        statement.bindLong(5, entity.getTotalDurationMs());
        // Dates go through the shared converter, and a null result stores NULL. Reads of this
        // table still reject NULL timestamps.
        final Long _tmp = CommonConverters.INSTANCE.dateToLong(entity.getCreatedTime());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1 = CommonConverters.INSTANCE.dateToLong(entity.getModifiedTime());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    // A single-parameter delete keyed on id. One statement object is reused across calls rather
    // than compiled each time.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ralteTro WHERE id=?";
        return _query;
      }
    };
    // A two-parameter update that changes only the name column. Timestamps and other fields stay
    // as they were.
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ralteTro SET name=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, since every conversion in this class calls CommonConverters.INSTANCE
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final VideoProjectEntity project, final Continuation<? super Long> $completion) {
    // Suspends until the write finishes on Room's executor. The result is the row id of the
    // inserted or replacing row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The single insert still runs in its own transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          // For example, an entity with id 0 gets a fresh key from SQLite and that key is
          // returned. Saving the same entity again with that key replaces the row, and the same id
          // comes back.
          final Long _result = __insertAdapterOfVideoProjectEntity.insertAndReturnId(project);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // Deleting an id that does not exist is not an error; no row changes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is shared between calls, so the outer finally releases it even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The id is the only parameter, at index 1, matching the single placeholder in the DELETE
        // text.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so the caller gets Unit whether or not a row
            // was removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateName(final long projectId, final String name) {
    // This blocking method refuses to run from inside a suspending transaction; call it from plain
    // blocking code. An unknown projectId updates nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    // Parameter order follows the SQL: the name is parameter 1 and projectId is parameter 2.
    _stmt.bindString(_argIndex, name);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, projectId);
    try {
      // Even this one UPDATE is wrapped in a transaction. A throw from executeUpdateDelete skips
      // setTransactionSuccessful, and the change is rolled back.
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded, so the caller cannot tell whether the name was
        // applied.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  /**
   * The result is a flow rather than a single read. Each collector receives the current
   * association first, then a new one after every change to the three watched tables.
   */
  @Override
  public Flow observeById(final long id) {
    final String _sql = "SELECT * FROM ralteTro WHERE id=?";
    // The query is acquired once per observeById call, and its id is bound here. Every re-run of
    // the flow therefore reads the same project, and watching another project needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flow watches mediaSegment and overlay as well as ralteTro. Edits to a project's
    // segments or overlays therefore re-run this query even when the project row itself is
    // untouched. Dropping a table from this list would leave observers holding stale children.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"mediaSegment","overlay","ralteTro"}, new Callable<VideoProjectAssociation>() {
      @Override
      public VideoProjectAssociation call() throws Exception {
        // The project row and its two child lists come from three separate queries. The
        // transaction keeps them consistent, so a concurrent write cannot land between reading the
        // project and reading its segments or overlays.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * gives no fixed column order, so each index is looked up by name. If a
            // column is missing, the lookup throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfTotalDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMs");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            // Both maps are keyed by project id. Each value is the same list object that the
            // fetcher appends to and that later goes into the association, so rows are filled in
            // place.
            final LongSparseArray<ArrayList<MediaSegmentEntity>> _collectionMediaSegments = new LongSparseArray<ArrayList<MediaSegmentEntity>>();
            final LongSparseArray<ArrayList<OverlayEntity>> _collectionOverlays = new LongSparseArray<ArrayList<OverlayEntity>>();
            // First pass: seed an empty list for every project id found. Because of this, a
            // project with no segments or overlays still gets an empty list, not null, when the
            // association is built below.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionMediaSegments.containsKey(_tmpKey)) {
                _collectionMediaSegments.put(_tmpKey, new ArrayList<MediaSegmentEntity>());
              }
              // The id is read a second time for the overlay map. Both maps end up with the same
              // key set.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionOverlays.containsKey(_tmpKey_1)) {
                _collectionOverlays.put(_tmpKey_1, new ArrayList<OverlayEntity>());
              }
            }
            // Rewind to before the first row so the same cursor can be read again after the child
            // queries have filled both maps.
            _cursor.moveToPosition(-1);
            // Each fetcher runs its own query over all the seeded ids and appends matching child
            // rows to the seeded lists. Both calls run inside this transaction, before the cursor
            // is read again.
            __fetchRelationshipmediaSegmentAsMediaSegmentEntity(_collectionMediaSegments);
            __fetchRelationshipoverlayAsOverlayEntity(_collectionOverlays);
            final VideoProjectAssociation _result;
            // Only the first row becomes a result, since the query filters on id. No row yields
            // null, which is what observers receive once the project is deleted.
            if (_cursor.moveToFirst()) {
              final VideoProjectEntity _tmpProject;
              final long _tmpId;
              // These reads use the name-based indexes found above. Only the thumbnail column has
              // a null branch among the plain fields.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
              }
              final long _tmpTotalDurationMs;
              _tmpTotalDurationMs = _cursor.getLong(_cursorIndexOfTotalDurationMs);
              final Date _tmpCreatedTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
              }
              // The insert binding may store createdTime as NULL, but reading demands a value. A
              // NULL timestamp, or one the converter turns into null, fails the whole emission
              // with IllegalStateException.
              final Date _tmp_1 = CommonConverters.INSTANCE.longToDate(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpCreatedTime = _tmp_1;
              }
              final Date _tmpModifiedTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
              }
              final Date _tmp_3 = CommonConverters.INSTANCE.longToDate(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpModifiedTime = _tmp_3;
              }
              // The constructor is positional. The argument order must follow VideoProjectEntity's
              // parameters, or values land in the wrong fields with no error when the types agree.
              _tmpProject = new VideoProjectEntity(_tmpId,_tmpName,_tmpDescription,_tmpThumbnail,_tmpTotalDurationMs,_tmpCreatedTime,_tmpModifiedTime);
              final ArrayList<MediaSegmentEntity> _tmpMediaSegmentsCollection;
              final long _tmpKey_2;
              // The key is re-read from the current row, so the lookup uses the id of the row
              // being built, not a value left over from the first pass.
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // This lookup finds the list seeded in the first pass, so it is never null for this
              // row.
              _tmpMediaSegmentsCollection = _collectionMediaSegments.get(_tmpKey_2);
              final ArrayList<OverlayEntity> _tmpOverlaysCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // The overlay list is found the same way and is likewise present for this id.
              _tmpOverlaysCollection = _collectionOverlays.get(_tmpKey_3);
              // Project, segments and overlays are combined here. The lists are the very ones the
              // fetchers filled, not copies made at this point.
              _result = new VideoProjectAssociation(_tmpProject,_tmpMediaSegmentsCollection,_tmpOverlaysCollection);
            } else {
              _result = null;
            }
            // The transaction is committed even when the result is null, since it only groups the
            // reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs, because the inner finally completes
            // before the outer one.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is released only when this callable is garbage collected. It therefore
      // stays bound for as long as the flow may re-run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow observeAll() {
    // The order is by modifiedTime only. Rows with equal modifiedTime have no defined order
    // between them, since SQL leaves ties unordered.
    final String _sql = "SELECT * FROM ralteTro ORDER BY modifiedTime DESC";
    // There are no parameters, so acquire is given 0 and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only ralteTro is watched, so changes to segments or overlays alone do not re-emit. A
    // single query needs no transaction, and rows come newest modification first.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ralteTro"}, new Callable<List<VideoProjectEntity>>() {
      @Override
      public List<VideoProjectEntity> call() throws Exception {
        // Without the transaction flag, this read stands alone and is not grouped with any other
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfTotalDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMs");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
          // An empty table yields an empty list, never null.
          final List<VideoProjectEntity> _result = new ArrayList<VideoProjectEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoProjectEntity _item;
            final long _tmpId;
            // Fields are read exactly as in observeById. A change to the entity's columns must be
            // made in both places.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final long _tmpTotalDurationMs;
            _tmpTotalDurationMs = _cursor.getLong(_cursorIndexOfTotalDurationMs);
            final Date _tmpCreatedTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            // Same rule as for a single project: a NULL or unconvertible timestamp in any row
            // fails the whole list.
            final Date _tmp_1 = CommonConverters.INSTANCE.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedTime = _tmp_1;
            }
            final Date _tmpModifiedTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
            }
            final Date _tmp_3 = CommonConverters.INSTANCE.longToDate(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpModifiedTime = _tmp_3;
            }
            // Same positional constructor as in observeById, in the same argument order.
            _item = new VideoProjectEntity(_tmpId,_tmpName,_tmpDescription,_tmpThumbnail,_tmpTotalDurationMs,_tmpCreatedTime,_tmpModifiedTime);
            _result.add(_item);
          }
          // The list keeps the query's order, newest modification first, and nothing here filters
          // or removes rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the mediaSegment rows whose projectId equals its key. Keys with
   * no matching rows keep whatever list they already had, and nothing is returned.
   */
  public final void __fetchRelationshipmediaSegmentAsMediaSegmentEntity(
      final LongSparseArray<ArrayList<MediaSegmentEntity>> _map) {
    // With no keys there is nothing to fetch, and no query with an empty IN () list is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk re-enters this method with at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys,
      // keeping the placeholders of any one query under the SQLite bind limit. With that limit at
      // 999, 2500 projects are fetched as 999, 999 and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipmediaSegmentAsMediaSegmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT fixes the indexes 0 to 66 assigned below. Adding, removing
    // or reordering a column here means renumbering every index to match, or values land in the
    // wrong fields.
    _stringBuilder.append("SELECT `id`,`projectId`,`type`,`uri`,`originalDurationMs`,`startTimeMs`,`endTimeMs`,`flipHorizontal`,`flipVertical`,`rotationDegrees`,`speed`,`sound`,`exposure`,`contrast`,`brightness`,`saturation`,`warmth`,`sharpness`,`highlight`,`shadow`,`fade`,`grain`,`tint`,`vignette`,`mosaic`,`brilliance`,`lux`,`vibrance`,`dustBackground`,`dustValue`,`blackWhiteCurvePoints`,`redCurvePoints`,`greenCurvePoints`,`blueCurvePoints`,`hslRedHue`,`hslRedSaturation`,`hslRedLightness`,`hslOrangeHue`,`hslOrangeSaturation`,`hslOrangeLightness`,`hslLightGreenHue`,`hslLightGreenSaturation`,`hslLightGreenLightness`,`hslGreenHue`,`hslGreenSaturation`,`hslGreenLightness`,`hslLightBlueHue`,`hslLightBlueSaturation`,`hslLightBlueLightness`,`hslBlueHue`,`hslBlueSaturation`,`hslBlueLightness`,`hslNavyBlueHue`,`hslNavyBlueSaturation`,`hslNavyBlueLightness`,`hslPurpleHue`,`hslPurpleSaturation`,`hslPurpleLightness`,`hslPinkHue`,`hslPinkSaturation`,`hslPinkLightness`,`tintHighlightColor`,`tintHighlightIntensity`,`tintShadowColor`,`tintShadowIntensity`,`filterPreset`,`filterIntensity` FROM `mediaSegment` WHERE `projectId` IN (");
    // The map size fixes both the placeholder count and the argument count, so the two cannot
    // drift apart. For example, 3 ids give IN (?,?,?) with 3 bound values.
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 means no parameters come before the IN list. Every argument is a project id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // One placeholder per key, bound in the map's key order starting at parameter 1. The number
    // bound must equal _inputSize, the count given to acquire.
    for (int i = 0; i < _map.size(); i++) {
      // LongSparseArray keeps keys in ascending order, so ids are bound smallest first. Matching
      // is by value, so row order does not depend on this.
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query runs inside whatever transaction the caller holds. When called from observeById,
    // that is the transaction opened there.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If projectId is missing from the result, no row can be attributed to a project. The method
      // then returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are positions in the SELECT list above, not lookups by name. For example,
      // dustBackground is the 29th column, so its index is 28. It is read through the index named
      // DustPreset.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfUri = 3;
      final int _cursorIndexOfOriginalDurationMs = 4;
      final int _cursorIndexOfStartTimeMs = 5;
      final int _cursorIndexOfEndTimeMs = 6;
      final int _cursorIndexOfFlipHorizontal = 7;
      final int _cursorIndexOfFlipVertical = 8;
      final int _cursorIndexOfRotationDegrees = 9;
      final int _cursorIndexOfSpeed = 10;
      final int _cursorIndexOfSound = 11;
      final int _cursorIndexOfExposure = 12;
      final int _cursorIndexOfContrast = 13;
      final int _cursorIndexOfBrightness = 14;
      final int _cursorIndexOfSaturation = 15;
      final int _cursorIndexOfWarmth = 16;
      final int _cursorIndexOfSharpness = 17;
      final int _cursorIndexOfHighlight = 18;
      final int _cursorIndexOfShadow = 19;
      final int _cursorIndexOfFade = 20;
      final int _cursorIndexOfGrain = 21;
      final int _cursorIndexOfTint = 22;
      final int _cursorIndexOfVignette = 23;
      final int _cursorIndexOfMosaic = 24;
      final int _cursorIndexOfBrilliance = 25;
      final int _cursorIndexOfLux = 26;
      final int _cursorIndexOfVibrance = 27;
      final int _cursorIndexOfDustPreset = 28;
      final int _cursorIndexOfDustValue = 29;
      final int _cursorIndexOfBlackWhiteCurvePoints = 30;
      final int _cursorIndexOfRedCurvePoints = 31;
      final int _cursorIndexOfGreenCurvePoints = 32;
      final int _cursorIndexOfBlueCurvePoints = 33;
      final int _cursorIndexOfHslRedHue = 34;
      final int _cursorIndexOfHslRedSaturation = 35;
      final int _cursorIndexOfHslRedLightness = 36;
      final int _cursorIndexOfHslOrangeHue = 37;
      final int _cursorIndexOfHslOrangeSaturation = 38;
      final int _cursorIndexOfHslOrangeLightness = 39;
      final int _cursorIndexOfHslLightGreenHue = 40;
      final int _cursorIndexOfHslLightGreenSaturation = 41;
      final int _cursorIndexOfHslLightGreenLightness = 42;
      final int _cursorIndexOfHslGreenHue = 43;
      final int _cursorIndexOfHslGreenSaturation = 44;
      final int _cursorIndexOfHslGreenLightness = 45;
      final int _cursorIndexOfHslLightBlueHue = 46;
      final int _cursorIndexOfHslLightBlueSaturation = 47;
      final int _cursorIndexOfHslLightBlueLightness = 48;
      final int _cursorIndexOfHslBlueHue = 49;
      final int _cursorIndexOfHslBlueSaturation = 50;
      final int _cursorIndexOfHslBlueLightness = 51;
      final int _cursorIndexOfHslNavyBlueHue = 52;
      final int _cursorIndexOfHslNavyBlueSaturation = 53;
      final int _cursorIndexOfHslNavyBlueLightness = 54;
      final int _cursorIndexOfHslPurpleHue = 55;
      final int _cursorIndexOfHslPurpleSaturation = 56;
      final int _cursorIndexOfHslPurpleLightness = 57;
      final int _cursorIndexOfHslPinkHue = 58;
      final int _cursorIndexOfHslPinkSaturation = 59;
      final int _cursorIndexOfHslPinkLightness = 60;
      final int _cursorIndexOfTintHighlightColor = 61;
      final int _cursorIndexOfTintHighlightIntensity = 62;
      final int _cursorIndexOfTintShadowColor = 63;
      final int _cursorIndexOfTintShadowIntensity = 64;
      final int _cursorIndexOfFilterPreset = 65;
      final int _cursorIndexOfFilterIntensity = 66;
      while (_cursor.moveToNext()) {
        // The key comes from the name-based projectId index found above, which is 1 for this
        // SELECT. It selects the list that this row joins.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<MediaSegmentEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose projectId is not a key of _map are skipped; no new entries are created.
        if (_tmpRelation != null) {
          final MediaSegmentEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final int _tmpType;
          // The segment type is kept as a raw int. Nothing here limits it to known values.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpUri;
          // The segment uri stays a String. The overlay read converts its uri to Uri.
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
          final long _tmpOriginalDurationMs;
          _tmpOriginalDurationMs = _cursor.getLong(_cursorIndexOfOriginalDurationMs);
          final Long _tmpStartTimeMs;
          // startTimeMs and endTimeMs may be NULL and stay null. originalDurationMs is read as a
          // plain long.
          if (_cursor.isNull(_cursorIndexOfStartTimeMs)) {
            _tmpStartTimeMs = null;
          } else {
            _tmpStartTimeMs = _cursor.getLong(_cursorIndexOfStartTimeMs);
          }
          final Long _tmpEndTimeMs;
          if (_cursor.isNull(_cursorIndexOfEndTimeMs)) {
            _tmpEndTimeMs = null;
          } else {
            _tmpEndTimeMs = _cursor.getLong(_cursorIndexOfEndTimeMs);
          }
          final boolean _tmpFlipHorizontal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFlipHorizontal);
          // Booleans are stored as integers, and any nonzero value reads as true.
          _tmpFlipHorizontal = _tmp != 0;
          final boolean _tmpFlipVertical;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfFlipVertical);
          _tmpFlipVertical = _tmp_1 != 0;
          final float _tmpRotationDegrees;
          // Rotation, speed, sound and the tone adjustments from exposure through vibrance are
          // read as plain floats with no null branch. They run through indexes 9 to 27.
          _tmpRotationDegrees = _cursor.getFloat(_cursorIndexOfRotationDegrees);
          final float _tmpSpeed;
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
          final float _tmpSound;
          _tmpSound = _cursor.getFloat(_cursorIndexOfSound);
          final float _tmpExposure;
          _tmpExposure = _cursor.getFloat(_cursorIndexOfExposure);
          final float _tmpContrast;
          _tmpContrast = _cursor.getFloat(_cursorIndexOfContrast);
          final float _tmpBrightness;
          _tmpBrightness = _cursor.getFloat(_cursorIndexOfBrightness);
          final float _tmpSaturation;
          _tmpSaturation = _cursor.getFloat(_cursorIndexOfSaturation);
          final float _tmpWarmth;
          _tmpWarmth = _cursor.getFloat(_cursorIndexOfWarmth);
          final float _tmpSharpness;
          _tmpSharpness = _cursor.getFloat(_cursorIndexOfSharpness);
          final float _tmpHighlight;
          _tmpHighlight = _cursor.getFloat(_cursorIndexOfHighlight);
          final float _tmpShadow;
          _tmpShadow = _cursor.getFloat(_cursorIndexOfShadow);
          final float _tmpFade;
          _tmpFade = _cursor.getFloat(_cursorIndexOfFade);
          final float _tmpGrain;
          _tmpGrain = _cursor.getFloat(_cursorIndexOfGrain);
          final float _tmpTint;
          _tmpTint = _cursor.getFloat(_cursorIndexOfTint);
          final float _tmpVignette;
          _tmpVignette = _cursor.getFloat(_cursorIndexOfVignette);
          final float _tmpMosaic;
          _tmpMosaic = _cursor.getFloat(_cursorIndexOfMosaic);
          final float _tmpBrilliance;
          _tmpBrilliance = _cursor.getFloat(_cursorIndexOfBrilliance);
          final float _tmpLux;
          _tmpLux = _cursor.getFloat(_cursorIndexOfLux);
          final float _tmpVibrance;
          _tmpVibrance = _cursor.getFloat(_cursorIndexOfVibrance);
          final DustBackground _tmpDustPreset;
          // The stored text must be one of the names handled by __DustBackground_stringToEnum. Any
          // other value throws and aborts the whole read, not just this segment.
          _tmpDustPreset = __DustBackground_stringToEnum(_cursor.getString(_cursorIndexOfDustPreset));
          final float _tmpDustValue;
          // The dust strength is read separately from the background name and is not checked
          // against any range here.
          _tmpDustValue = _cursor.getFloat(_cursorIndexOfDustValue);
          final List<Pair<Float, Float>> _tmpBlackWhiteCurvePoints;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfBlackWhiteCurvePoints);
          // Each of the four curve columns is stored as text and decoded on its own by
          // stringToListPairFloat into point pairs. A failure in any of them fails the whole read.
          _tmpBlackWhiteCurvePoints = CommonConverters.INSTANCE.stringToListPairFloat(_tmp_2);
          final List<Pair<Float, Float>> _tmpRedCurvePoints;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfRedCurvePoints);
          _tmpRedCurvePoints = CommonConverters.INSTANCE.stringToListPairFloat(_tmp_3);
          final List<Pair<Float, Float>> _tmpGreenCurvePoints;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfGreenCurvePoints);
          _tmpGreenCurvePoints = CommonConverters.INSTANCE.stringToListPairFloat(_tmp_4);
          final List<Pair<Float, Float>> _tmpBlueCurvePoints;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfBlueCurvePoints);
          _tmpBlueCurvePoints = CommonConverters.INSTANCE.stringToListPairFloat(_tmp_5);
          final float _tmpHslRedHue;
          // Nine colour bands each carry hue, saturation and lightness, giving 27 float columns.
          // Starting at index 34, they end at 34 + 27 − 1 = 60, just before the tint colours at
          // 61.
          _tmpHslRedHue = _cursor.getFloat(_cursorIndexOfHslRedHue);
          final float _tmpHslRedSaturation;
          _tmpHslRedSaturation = _cursor.getFloat(_cursorIndexOfHslRedSaturation);
          final float _tmpHslRedLightness;
          _tmpHslRedLightness = _cursor.getFloat(_cursorIndexOfHslRedLightness);
          final float _tmpHslOrangeHue;
          _tmpHslOrangeHue = _cursor.getFloat(_cursorIndexOfHslOrangeHue);
          final float _tmpHslOrangeSaturation;
          _tmpHslOrangeSaturation = _cursor.getFloat(_cursorIndexOfHslOrangeSaturation);
          final float _tmpHslOrangeLightness;
          _tmpHslOrangeLightness = _cursor.getFloat(_cursorIndexOfHslOrangeLightness);
          final float _tmpHslLightGreenHue;
          _tmpHslLightGreenHue = _cursor.getFloat(_cursorIndexOfHslLightGreenHue);
          final float _tmpHslLightGreenSaturation;
          _tmpHslLightGreenSaturation = _cursor.getFloat(_cursorIndexOfHslLightGreenSaturation);
          final float _tmpHslLightGreenLightness;
          _tmpHslLightGreenLightness = _cursor.getFloat(_cursorIndexOfHslLightGreenLightness);
          final float _tmpHslGreenHue;
          _tmpHslGreenHue = _cursor.getFloat(_cursorIndexOfHslGreenHue);
          final float _tmpHslGreenSaturation;
          _tmpHslGreenSaturation = _cursor.getFloat(_cursorIndexOfHslGreenSaturation);
          final float _tmpHslGreenLightness;
          _tmpHslGreenLightness = _cursor.getFloat(_cursorIndexOfHslGreenLightness);
          final float _tmpHslLightBlueHue;
          _tmpHslLightBlueHue = _cursor.getFloat(_cursorIndexOfHslLightBlueHue);
          final float _tmpHslLightBlueSaturation;
          _tmpHslLightBlueSaturation = _cursor.getFloat(_cursorIndexOfHslLightBlueSaturation);
          final float _tmpHslLightBlueLightness;
          _tmpHslLightBlueLightness = _cursor.getFloat(_cursorIndexOfHslLightBlueLightness);
          final float _tmpHslBlueHue;
          _tmpHslBlueHue = _cursor.getFloat(_cursorIndexOfHslBlueHue);
          final float _tmpHslBlueSaturation;
          _tmpHslBlueSaturation = _cursor.getFloat(_cursorIndexOfHslBlueSaturation);
          final float _tmpHslBlueLightness;
          _tmpHslBlueLightness = _cursor.getFloat(_cursorIndexOfHslBlueLightness);
          final float _tmpHslNavyBlueHue;
          _tmpHslNavyBlueHue = _cursor.getFloat(_cursorIndexOfHslNavyBlueHue);
          final float _tmpHslNavyBlueSaturation;
          _tmpHslNavyBlueSaturation = _cursor.getFloat(_cursorIndexOfHslNavyBlueSaturation);
          final float _tmpHslNavyBlueLightness;
          _tmpHslNavyBlueLightness = _cursor.getFloat(_cursorIndexOfHslNavyBlueLightness);
          final float _tmpHslPurpleHue;
          _tmpHslPurpleHue = _cursor.getFloat(_cursorIndexOfHslPurpleHue);
          final float _tmpHslPurpleSaturation;
          _tmpHslPurpleSaturation = _cursor.getFloat(_cursorIndexOfHslPurpleSaturation);
          final float _tmpHslPurpleLightness;
          _tmpHslPurpleLightness = _cursor.getFloat(_cursorIndexOfHslPurpleLightness);
          final float _tmpHslPinkHue;
          _tmpHslPinkHue = _cursor.getFloat(_cursorIndexOfHslPinkHue);
          final float _tmpHslPinkSaturation;
          _tmpHslPinkSaturation = _cursor.getFloat(_cursorIndexOfHslPinkSaturation);
          final float _tmpHslPinkLightness;
          _tmpHslPinkLightness = _cursor.getFloat(_cursorIndexOfHslPinkLightness);
          final Color _tmpTintHighlightColor;
          // Both tint colors go through the same Color mapping, and each column must hold one of
          // its listed names.
          _tmpTintHighlightColor = __Color_stringToEnum(_cursor.getString(_cursorIndexOfTintHighlightColor));
          final float _tmpTintHighlightIntensity;
          // Each tint intensity sits right after its colour, at 62 and 64. Both are plain floats
          // with no null branch.
          _tmpTintHighlightIntensity = _cursor.getFloat(_cursorIndexOfTintHighlightIntensity);
          final Color _tmpTintShadowColor;
          _tmpTintShadowColor = __Color_stringToEnum(_cursor.getString(_cursorIndexOfTintShadowColor));
          final float _tmpTintShadowIntensity;
          _tmpTintShadowIntensity = _cursor.getFloat(_cursorIndexOfTintShadowIntensity);
          final FilterPreset _tmpFilterPreset;
          // filterPreset is the only enum column here that may be NULL, and it stays null. The
          // other enum columns go to their converters without a null check.
          if (_cursor.isNull(_cursorIndexOfFilterPreset)) {
            _tmpFilterPreset = null;
          } else {
            _tmpFilterPreset = __FilterPreset_stringToEnum(_cursor.getString(_cursorIndexOfFilterPreset));
          }
          final float _tmpFilterIntensity;
          // The filter intensity is read even when filterPreset is NULL, so a segment may carry an
          // intensity with no preset.
          _tmpFilterIntensity = _cursor.getFloat(_cursorIndexOfFilterIntensity);
          // This positional call passes 67 values, matching the SELECT's columns 0 to 66 one for
          // one. A column added to the query also needs a matching argument here, in the same
          // place.
          _item_1 = new MediaSegmentEntity(_tmpId,_tmpProjectId,_tmpType,_tmpUri,_tmpOriginalDurationMs,_tmpStartTimeMs,_tmpEndTimeMs,_tmpFlipHorizontal,_tmpFlipVertical,_tmpRotationDegrees,_tmpSpeed,_tmpSound,_tmpExposure,_tmpContrast,_tmpBrightness,_tmpSaturation,_tmpWarmth,_tmpSharpness,_tmpHighlight,_tmpShadow,_tmpFade,_tmpGrain,_tmpTint,_tmpVignette,_tmpMosaic,_tmpBrilliance,_tmpLux,_tmpVibrance,_tmpDustPreset,_tmpDustValue,_tmpBlackWhiteCurvePoints,_tmpRedCurvePoints,_tmpGreenCurvePoints,_tmpBlueCurvePoints,_tmpHslRedHue,_tmpHslRedSaturation,_tmpHslRedLightness,_tmpHslOrangeHue,_tmpHslOrangeSaturation,_tmpHslOrangeLightness,_tmpHslLightGreenHue,_tmpHslLightGreenSaturation,_tmpHslLightGreenLightness,_tmpHslGreenHue,_tmpHslGreenSaturation,_tmpHslGreenLightness,_tmpHslLightBlueHue,_tmpHslLightBlueSaturation,_tmpHslLightBlueLightness,_tmpHslBlueHue,_tmpHslBlueSaturation,_tmpHslBlueLightness,_tmpHslNavyBlueHue,_tmpHslNavyBlueSaturation,_tmpHslNavyBlueLightness,_tmpHslPurpleHue,_tmpHslPurpleSaturation,_tmpHslPurpleLightness,_tmpHslPinkHue,_tmpHslPinkSaturation,_tmpHslPinkLightness,_tmpTintHighlightColor,_tmpTintHighlightIntensity,_tmpTintShadowColor,_tmpTintShadowIntensity,_tmpFilterPreset,_tmpFilterIntensity);
          // Rows are appended in cursor order. The query has no ORDER BY, so the order of segments
          // within a project is not fixed by this read.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the overlay rows whose projectId matches its key. It follows the
   * same empty, chunking and placeholder rules as the segment fetcher.
   */
  public final void __fetchRelationshipoverlayAsOverlayEntity(
      final LongSparseArray<ArrayList<OverlayEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunking works as in the segment fetcher. Each chunk calls this method again with at most
      // MAX_BIND_PARAMETER_CNT keys.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipoverlayAsOverlayEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // As in the segment query, this column order fixes the indexes 0 to 28 assigned below.
    _stringBuilder.append("SELECT `id`,`projectId`,`type`,`startTimeMs`,`endTimeMs`,`uri`,`drawableId`,`videoStartTimeMs`,`videoEndTimeMs`,`fileName`,`originalDurationMs`,`text`,`fontFamily`,`startColor`,`endColor`,`fontSize`,`opacity`,`bold`,`italic`,`underline`,`strikethrough`,`textAlign`,`centerOffsetX`,`centerOffsetY`,`width`,`height`,`rotationDegrees`,`canvasWidth`,`canvasHeight` FROM `overlay` WHERE `projectId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the number of ids, and they are bound below in ascending key
    // order.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If projectId is missing from the result, every overlay list stays as it was seeded.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // As with segments, these are fixed positions in the SELECT list. The 29 columns run from
      // index 0 to 28.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfStartTimeMs = 3;
      final int _cursorIndexOfEndTimeMs = 4;
      final int _cursorIndexOfUri = 5;
      final int _cursorIndexOfDrawableId = 6;
      final int _cursorIndexOfVideoStartTimeMs = 7;
      final int _cursorIndexOfVideoEndTimeMs = 8;
      final int _cursorIndexOfFileName = 9;
      final int _cursorIndexOfOriginalDurationMs = 10;
      final int _cursorIndexOfText = 11;
      final int _cursorIndexOfFontFamily = 12;
      final int _cursorIndexOfStartColor = 13;
      final int _cursorIndexOfEndColor = 14;
      final int _cursorIndexOfFontSize = 15;
      final int _cursorIndexOfOpacity = 16;
      final int _cursorIndexOfBold = 17;
      final int _cursorIndexOfItalic = 18;
      final int _cursorIndexOfUnderline = 19;
      final int _cursorIndexOfStrikethrough = 20;
      final int _cursorIndexOfTextAlign = 21;
      final int _cursorIndexOfCenterOffsetX = 22;
      final int _cursorIndexOfCenterOffsetY = 23;
      final int _cursorIndexOfWidth = 24;
      final int _cursorIndexOfHeight = 25;
      final int _cursorIndexOfRotationDegrees = 26;
      final int _cursorIndexOfCanvasWidth = 27;
      final int _cursorIndexOfCanvasHeight = 28;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OverlayEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OverlayEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final long _tmpStartTimeMs;
          // The overlay's own start and end times, and the video start and end times, are plain
          // longs with no null branch.
          _tmpStartTimeMs = _cursor.getLong(_cursorIndexOfStartTimeMs);
          final long _tmpEndTimeMs;
          _tmpEndTimeMs = _cursor.getLong(_cursorIndexOfEndTimeMs);
          final Uri _tmpUri;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfUri);
          }
          // A NULL uri stays null, and the converter is only called when text is stored.
          if (_tmp == null) {
            _tmpUri = null;
          } else {
            _tmpUri = CommonConverters.INSTANCE.stringToUri(_tmp);
          }
          final Integer _tmpDrawableId;
          if (_cursor.isNull(_cursorIndexOfDrawableId)) {
            _tmpDrawableId = null;
          } else {
            // The drawable id is optional. NULL becomes a null Integer rather than 0.
            _tmpDrawableId = _cursor.getInt(_cursorIndexOfDrawableId);
          }
          final long _tmpVideoStartTimeMs;
          _tmpVideoStartTimeMs = _cursor.getLong(_cursorIndexOfVideoStartTimeMs);
          final long _tmpVideoEndTimeMs;
          _tmpVideoEndTimeMs = _cursor.getLong(_cursorIndexOfVideoEndTimeMs);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          // The overlay's original duration may be NULL and stays null, unlike the segment's,
          // which is read as a plain long.
          final Long _tmpOriginalDurationMs;
          if (_cursor.isNull(_cursorIndexOfOriginalDurationMs)) {
            _tmpOriginalDurationMs = null;
          } else {
            _tmpOriginalDurationMs = _cursor.getLong(_cursorIndexOfOriginalDurationMs);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final Integer _tmpFontFamily;
          if (_cursor.isNull(_cursorIndexOfFontFamily)) {
            _tmpFontFamily = null;
          } else {
            _tmpFontFamily = _cursor.getInt(_cursorIndexOfFontFamily);
          }
          // Both text colours are read as optional Longs. NULL keeps the colour unset rather than
          // making it 0.
          final Long _tmpStartColor;
          if (_cursor.isNull(_cursorIndexOfStartColor)) {
            _tmpStartColor = null;
          } else {
            _tmpStartColor = _cursor.getLong(_cursorIndexOfStartColor);
          }
          final Long _tmpEndColor;
          if (_cursor.isNull(_cursorIndexOfEndColor)) {
            _tmpEndColor = null;
          } else {
            _tmpEndColor = _cursor.getLong(_cursorIndexOfEndColor);
          }
          // Font size and opacity are optional Floats. NULL stays null instead of reading as a
          // number.
          final Float _tmpFontSize;
          if (_cursor.isNull(_cursorIndexOfFontSize)) {
            _tmpFontSize = null;
          } else {
            _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
          }
          final Float _tmpOpacity;
          if (_cursor.isNull(_cursorIndexOfOpacity)) {
            _tmpOpacity = null;
          } else {
            _tmpOpacity = _cursor.getFloat(_cursorIndexOfOpacity);
          }
          final boolean _tmpBold;
          final int _tmp_1;
          // Bold, italic, underline and strikethrough follow the same integer rule as the segment
          // flags, where any nonzero value is true.
          _tmp_1 = _cursor.getInt(_cursorIndexOfBold);
          _tmpBold = _tmp_1 != 0;
          final boolean _tmpItalic;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfItalic);
          _tmpItalic = _tmp_2 != 0;
          final boolean _tmpUnderline;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfUnderline);
          _tmpUnderline = _tmp_3 != 0;
          final boolean _tmpStrikethrough;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfStrikethrough);
          _tmpStrikethrough = _tmp_4 != 0;
          final int _tmpTextAlign;
          // Text alignment, centre offsets, size and canvas size are plain ints. Rotation is the
          // only float among the layout fields.
          _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
          final int _tmpCenterOffsetX;
          _tmpCenterOffsetX = _cursor.getInt(_cursorIndexOfCenterOffsetX);
          final int _tmpCenterOffsetY;
          _tmpCenterOffsetY = _cursor.getInt(_cursorIndexOfCenterOffsetY);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final float _tmpRotationDegrees;
          _tmpRotationDegrees = _cursor.getFloat(_cursorIndexOfRotationDegrees);
          final int _tmpCanvasWidth;
          _tmpCanvasWidth = _cursor.getInt(_cursorIndexOfCanvasWidth);
          final int _tmpCanvasHeight;
          _tmpCanvasHeight = _cursor.getInt(_cursorIndexOfCanvasHeight);
          // This positional call passes 29 values, matching the SELECT's columns 0 to 28 in the
          // same order.
          _item_1 = new OverlayEntity(_tmpId,_tmpProjectId,_tmpType,_tmpStartTimeMs,_tmpEndTimeMs,_tmpUri,_tmpDrawableId,_tmpVideoStartTimeMs,_tmpVideoEndTimeMs,_tmpFileName,_tmpOriginalDurationMs,_tmpText,_tmpFontFamily,_tmpStartColor,_tmpEndColor,_tmpFontSize,_tmpOpacity,_tmpBold,_tmpItalic,_tmpUnderline,_tmpStrikethrough,_tmpTextAlign,_tmpCenterOffsetX,_tmpCenterOffsetY,_tmpWidth,_tmpHeight,_tmpRotationDegrees,_tmpCanvasWidth,_tmpCanvasHeight);
          // As with segments, there is no ORDER BY, so overlays are appended in whatever order the
          // cursor returns them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Matches the exact, case-sensitive constant name stored in the column. Renaming or removing a
   * constant without rewriting stored rows makes every read of an affected segment throw
   * IllegalArgumentException.
   */
  public final DustBackground __DustBackground_stringToEnum(final String _value) {
    // A null _value makes a Java string switch throw NullPointerException before any case is
    // tried, so a NULL dust column fails the read this way.
    switch (_value) {
      case "None": return DustBackground.None;
      case "Dust1": return DustBackground.Dust1;
      case "Dust2": return DustBackground.Dust2;
      case "Dust3": return DustBackground.Dust3;
      case "Dust4": return DustBackground.Dust4;
      case "Dust5": return DustBackground.Dust5;
      case "Dust6": return DustBackground.Dust6;
      // The message includes the stored text, which shows which unknown name was found.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Same rule as the dust mapping: stored names must match these constants exactly, or the read
   * throws.
   */
  public final Color __Color_stringToEnum(final String _value) {
    // A null name throws NullPointerException from the switch, and an unknown one falls to the
    // default and throws.
    switch (_value) {
      case "Green": return Color.Green;
      case "Teal": return Color.Teal;
      case "Purple": return Color.Purple;
      case "Yellow": return Color.Yellow;
      case "Orange": return Color.Orange;
      case "Red": return Color.Red;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Stored preset names must match these constants exactly. This is reached only for non-NULL
   * values, because the caller maps NULL to no preset first.
   */
  public final FilterPreset __FilterPreset_stringToEnum(final String _value) {
    // Case order does not matter here, because matching is by exact text. A new preset needs both
    // a new case and a matching constant.
    switch (_value) {
      case "BeachDay": return FilterPreset.BeachDay;
      case "Ektachrome": return FilterPreset.Ektachrome;
      case "F1970s": return FilterPreset.F1970s;
      case "Film": return FilterPreset.Film;
      case "Moonlight": return FilterPreset.Moonlight;
      case "Peaches": return FilterPreset.Peaches;
      case "Pastel4": return FilterPreset.Pastel4;
      case "Pastel2": return FilterPreset.Pastel2;
      case "Summer": return FilterPreset.Summer;
      case "Pastel3": return FilterPreset.Pastel3;
      case "YellowDream": return FilterPreset.YellowDream;
      case "Rome": return FilterPreset.Rome;
      case "KodakFuntime": return FilterPreset.KodakFuntime;
      case "Santo": return FilterPreset.Santo;
      case "Vixen": return FilterPreset.Vixen;
      case "FujiColor": return FilterPreset.FujiColor;
      case "Dreamy": return FilterPreset.Dreamy;
      case "Vista": return FilterPreset.Vista;
      case "Pastel1": return FilterPreset.Pastel1;
      case "SX7000": return FilterPreset.SX7000;
      case "Fuji": return FilterPreset.Fuji;
      case "Humble": return FilterPreset.Humble;
      case "Portra160": return FilterPreset.Portra160;
      case "Latte": return FilterPreset.Latte;
      case "Sunset": return FilterPreset.Sunset;
      case "Lilac": return FilterPreset.Lilac;
      case "Food1": return FilterPreset.Food1;
      case "Food2": return FilterPreset.Food2;
      case "Food3": return FilterPreset.Food3;
      case "Food4": return FilterPreset.Food4;
      case "Blueberry": return FilterPreset.Blueberry;
      // An unknown preset name fails the whole segment read, just like a bad dust or tint name.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
