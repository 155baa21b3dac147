/*
 * Defines and opens a three-table SQLite schema through Room, with DAO access to it.
 * createOpenHelper() builds a RoomOpenHelper whose delegate creates the tables on a fresh file,
 * drops them on destructive migration, turns on foreign keys for each opened connection, and
 * checks that the found tables match the expected layout. mediaSegment and overlay rows reference
 * a ralteTro id and are deleted with it, and createInvalidationTracker() watches all three tables.
 * The three DAO getters share one lazy, double-checked pattern that locks on the database
 * instance, so each DAO is built at most once and then shared by all callers.
 */
package com.elrino.video.data.database.main;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.MediaSegmentDao;
import app.data.dao.MediaSegmentDaoImpl;
import app.data.dao.OverlayDao;
import app.data.dao.OverlayDaoImpl;
import app.data.dao.ProjectDao;
import app.data.dao.ProjectDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for three tables: ralteTro, plus mediaSegment and overlay,
 * whose rows point at a ralteTro id. Each DAO is created lazily and then reused.
 */
public final class MainDatabase_Impl extends MainDatabase {
  /**
   * Cached ProjectDao, null until projectDao() first runs. It is volatile so a thread that reads
   * it outside the lock sees a fully constructed instance.
   */
  public volatile ProjectDao _projectDao;

  /**
   * Cached MediaSegmentDao, filled lazily by mediaSegmentDao() under the same lock and visibility
   * rule as _projectDao.
   */
  public volatile MediaSegmentDao _mediaSegmentDao;

  /**
   * Cached OverlayDao, filled lazily by overlayDao() under the same lock and visibility rule as
   * _projectDao.
   */
  public volatile OverlayDao _overlayDao;

  /**
   * Wraps the schema delegate in a RoomOpenHelper and hands it, as the open callback, to the
   * configured SQLite helper factory. The database name and context come straight from config.
   * Room calls the delegate hooks below whenever that helper creates, opens or migrates the file.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. The two strings after the delegate are
    // identity hashes that RoomOpenHelper compares with the row stored in room_master_table, so
    // that a schema change is noticed on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // ralteTro is the parent table. Only thumbnail may be null, and the AUTOINCREMENT id is
        // the key that the other two tables reference through projectId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ralteTro` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT, `totalDurationMs` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL)");
        // mediaSegment holds one row per media piece with its edit settings, mostly REAL NOT NULL.
        // Only startTimeMs, endTimeMs and filterPreset may be null. Its foreign key deletes a
        // segment when its ralteTro row is deleted, but only on connections where onOpen() has
        // turned foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mediaSegment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `uri` TEXT NOT NULL, `originalDurationMs` INTEGER NOT NULL, `startTimeMs` INTEGER, `endTimeMs` INTEGER, `flipHorizontal` INTEGER NOT NULL, `flipVertical` INTEGER NOT NULL, `rotationDegrees` REAL NOT NULL, `speed` REAL NOT NULL, `sound` REAL NOT NULL, `exposure` REAL NOT NULL, `contrast` REAL NOT NULL, `brightness` REAL NOT NULL, `saturation` REAL NOT NULL, `warmth` REAL NOT NULL, `sharpness` REAL NOT NULL, `highlight` REAL NOT NULL, `shadow` REAL NOT NULL, `fade` REAL NOT NULL, `grain` REAL NOT NULL, `tint` REAL NOT NULL, `vignette` REAL NOT NULL, `mosaic` REAL NOT NULL, `brilliance` REAL NOT NULL, `lux` REAL NOT NULL, `vibrance` REAL NOT NULL, `dustBackground` TEXT NOT NULL, `dustValue` REAL NOT NULL, `blackWhiteCurvePoints` TEXT NOT NULL, `redCurvePoints` TEXT NOT NULL, `greenCurvePoints` TEXT NOT NULL, `blueCurvePoints` TEXT NOT NULL, `hslRedHue` REAL NOT NULL, `hslRedSaturation` REAL NOT NULL, `hslRedLightness` REAL NOT NULL, `hslOrangeHue` REAL NOT NULL, `hslOrangeSaturation` REAL NOT NULL, `hslOrangeLightness` REAL NOT NULL, `hslLightGreenHue` REAL NOT NULL, `hslLightGreenSaturation` REAL NOT NULL, `hslLightGreenLightness` REAL NOT NULL, `hslGreenHue` REAL NOT NULL, `hslGreenSaturation` REAL NOT NULL, `hslGreenLightness` REAL NOT NULL, `hslLightBlueHue` REAL NOT NULL, `hslLightBlueSaturation` REAL NOT NULL, `hslLightBlueLightness` REAL NOT NULL, `hslBlueHue` REAL NOT NULL, `hslBlueSaturation` REAL NOT NULL, `hslBlueLightness` REAL NOT NULL, `hslNavyBlueHue` REAL NOT NULL, `hslNavyBlueSaturation` REAL NOT NULL, `hslNavyBlueLightness` REAL NOT NULL, `hslPurpleHue` REAL NOT NULL, `hslPurpleSaturation` REAL NOT NULL, `hslPurpleLightness` REAL NOT NULL, `hslPinkHue` REAL NOT NULL, `hslPinkSaturation` REAL NOT NULL, `hslPinkLightness` REAL NOT NULL, `tintHighlightColor` TEXT NOT NULL, `tintHighlightIntensity` REAL NOT NULL, `tintShadowColor` TEXT NOT NULL, `tintShadowIntensity` REAL NOT NULL, `filterPreset` TEXT, `filterIntensity` REAL NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `ralteTro`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on id, which is already the primary key. It must stay, because
        // onValidateSchema() expects exactly this index name and column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_mediaSegment_id` ON `mediaSegment` (`id`)");
        // Indexes projectId so that per-project lookups and the cascade delete from ralteTro do
        // not scan the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_mediaSegment_projectId` ON `mediaSegment` (`projectId`)");
        // The overlay table has the same foreign key and cascade as mediaSegment, so the same
        // expected-layout rules apply in onValidateSchema().
        db.execSQL("CREATE TABLE IF NOT EXISTS `overlay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `startTimeMs` INTEGER NOT NULL, `endTimeMs` INTEGER NOT NULL, `uri` TEXT, `drawableId` INTEGER, `videoStartTimeMs` INTEGER NOT NULL, `videoEndTimeMs` INTEGER NOT NULL, `fileName` TEXT, `originalDurationMs` INTEGER, `text` TEXT, `fontFamily` INTEGER, `startColor` INTEGER, `endColor` INTEGER, `fontSize` REAL, `opacity` REAL, `bold` INTEGER NOT NULL, `italic` INTEGER NOT NULL, `underline` INTEGER NOT NULL, `strikethrough` INTEGER NOT NULL, `textAlign` INTEGER NOT NULL, `centerOffsetX` INTEGER NOT NULL, `centerOffsetY` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotationDegrees` REAL NOT NULL, `canvasWidth` INTEGER NOT NULL, `canvasHeight` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `ralteTro`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same id index pattern as mediaSegment. Its name must match the expected index in
        // onValidateSchema().
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_overlay_id` ON `overlay` (`id`)");
        // Makes the projectId lookups and the ON DELETE CASCADE from ralteTro use an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_overlay_projectId` ON `overlay` (`projectId`)");
        // room_master_table stores the schema identity hash. RoomOpenHelper reads it on later
        // opens to decide whether the stored schema matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id together with INSERT OR REPLACE keeps a single row, so recreating the
        // tables overwrites the stored hash instead of adding a second one. The hash written here
        // is the same string passed as the first identity hash to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3254ffd25d7378f175e65b1b6b34dba')");
      }

      // Drops the three entity tables, then passes the connection to onDestructiveMigration() of each registered
      // callback. room_master_table is not dropped; its single row is rewritten by the INSERT OR
      // REPLACE in createAllTables().
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // With foreign keys on, SQLite deletes all rows of a table before dropping it. Dropping
        // ralteTro first therefore cascades into mediaSegment and overlay before those two are
        // dropped.
        db.execSQL("DROP TABLE IF EXISTS `ralteTro`");
        // Uses IF EXISTS, so a partly created or already empty database does not make the drop
        // fail.
        db.execSQL("DROP TABLE IF EXISTS `mediaSegment`");
        // overlay is dropped last. Each DROP is independent, so order only matters for the cascade
        // described above.
        db.execSQL("DROP TABLE IF EXISTS `overlay`");
        // mCallbacks is the callback list held by RoomDatabase. It may be null when no callbacks
        // were registered, hence the check below.
        final List<? extends RoomDatabase.Callback> _callbacks = MainDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables(). Nothing here changes
      // the schema; it only notifies the callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // A null callback list is skipped; otherwise each callback's onCreate() gets the connection.
        final List<? extends RoomDatabase.Callback> _callbacks = MainDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before anything else, so it already holds this connection when
        // internalInitInvalidationTracker() and
        // the callbacks run.
        MainDatabase_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, so that later writes to ralteTro,
        // mediaSegment or overlay can reach the InvalidationTracker built in
        // createInvalidationTracker().
        MainDatabase_Impl.this.internalInitInvalidationTracker(db);
        // The callbacks run last, after foreign keys are on and internalInitInvalidationTracker() has run on this connection.
        final List<? extends RoomDatabase.Callback> _callbacks = MainDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers Room uses to keep FTS tables in sync, so a migration can alter
        // tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares the expected table layouts with the ones found in the opened database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map size 7 equals the number of columns put below. TableInfo.Column takes the name,
        // the SQL type affinity, notNull, the position in the primary key (0 if not part of it),
        // the default value (none here), and a creation-source flag.
        final HashMap<String, TableInfo.Column> _columnsRalteTro = new HashMap<String, TableInfo.Column>(7);
        // Primary key position 1 marks id as the first and only key column, matching INTEGER
        // PRIMARY KEY in createAllTables().
        _columnsRalteTro.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRalteTro.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRalteTro.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        // notNull is false here because thumbnail is the one nullable TEXT column in the CREATE
        // statement. Changing either side alone makes validation fail.
        _columnsRalteTro.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsRalteTro.put("totalDurationMs", new TableInfo.Column("totalDurationMs", "INTEGER", true, 0, null, 1));
        _columnsRalteTro.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsRalteTro.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
        // ralteTro declares no foreign keys or indices, so both expected sets are empty. A
        // found table that has any index or foreign key will not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRalteTro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRalteTro = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRalteTro = new TableInfo("ralteTro", _columnsRalteTro, _foreignKeysRalteTro, _indicesRalteTro);
        // Reads the live table's columns, foreign keys and indices from the open database, so it
        // can be compared with the expected layout built above.
        final TableInfo _existingRalteTro = TableInfo.read(db, "ralteTro");
        // The tables are checked in order and the method returns on the first mismatch. If
        // ralteTro and overlay both differ, only ralteTro is reported.
        if (!_infoRalteTro.equals(_existingRalteTro)) {
          // The failure message names the table and entity class, then prints the expected and
          // found layouts one after the other so that the differing column, key or index can be
          // seen.
          return new RoomOpenHelper.ValidationResult(false, "ralteTro(com.elrino.video.data.database.main.entity.RalteTroEntity).\n"
                  + " Expected:\n" + _infoRalteTro + "\n"
                  + " Found:\n" + _existingRalteTro);
        }
        // 67 is the exact column count of the mediaSegment CREATE statement. A column added there
        // must also be added here with the same type and nullability.
        final HashMap<String, TableInfo.Column> _columnsMediaSegment = new HashMap<String, TableInfo.Column>(67);
        _columnsMediaSegment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMediaSegment.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("originalDurationMs", new TableInfo.Column("originalDurationMs", "INTEGER", true, 0, null, 1));
        // startTimeMs and endTimeMs are the only nullable INTEGER columns in mediaSegment,
        // matching the CREATE statement without NOT NULL.
        _columnsMediaSegment.put("startTimeMs", new TableInfo.Column("startTimeMs", "INTEGER", false, 0, null, 1));
        _columnsMediaSegment.put("endTimeMs", new TableInfo.Column("endTimeMs", "INTEGER", false, 0, null, 1));
        // Both flip columns are stored as INTEGER NOT NULL, so the expected type here must be
        // INTEGER and not a boolean type.
        _columnsMediaSegment.put("flipHorizontal", new TableInfo.Column("flipHorizontal", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("flipVertical", new TableInfo.Column("flipVertical", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("rotationDegrees", new TableInfo.Column("rotationDegrees", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("sound", new TableInfo.Column("sound", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("exposure", new TableInfo.Column("exposure", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("contrast", new TableInfo.Column("contrast", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("brightness", new TableInfo.Column("brightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("saturation", new TableInfo.Column("saturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("warmth", new TableInfo.Column("warmth", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("sharpness", new TableInfo.Column("sharpness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("highlight", new TableInfo.Column("highlight", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("shadow", new TableInfo.Column("shadow", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("fade", new TableInfo.Column("fade", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("grain", new TableInfo.Column("grain", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("tint", new TableInfo.Column("tint", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("vignette", new TableInfo.Column("vignette", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("mosaic", new TableInfo.Column("mosaic", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("brilliance", new TableInfo.Column("brilliance", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("lux", new TableInfo.Column("lux", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("vibrance", new TableInfo.Column("vibrance", "REAL", true, 0, null, 1));
        // dustBackground and the four curve-points columns are TEXT NOT NULL. Whatever the DAO
        // stores in them must therefore be non-null text.
        _columnsMediaSegment.put("dustBackground", new TableInfo.Column("dustBackground", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("dustValue", new TableInfo.Column("dustValue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("blackWhiteCurvePoints", new TableInfo.Column("blackWhiteCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("redCurvePoints", new TableInfo.Column("redCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("greenCurvePoints", new TableInfo.Column("greenCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("blueCurvePoints", new TableInfo.Column("blueCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("hslRedHue", new TableInfo.Column("hslRedHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslRedSaturation", new TableInfo.Column("hslRedSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslRedLightness", new TableInfo.Column("hslRedLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslOrangeHue", new TableInfo.Column("hslOrangeHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslOrangeSaturation", new TableInfo.Column("hslOrangeSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslOrangeLightness", new TableInfo.Column("hslOrangeLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightGreenHue", new TableInfo.Column("hslLightGreenHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightGreenSaturation", new TableInfo.Column("hslLightGreenSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightGreenLightness", new TableInfo.Column("hslLightGreenLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslGreenHue", new TableInfo.Column("hslGreenHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslGreenSaturation", new TableInfo.Column("hslGreenSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslGreenLightness", new TableInfo.Column("hslGreenLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightBlueHue", new TableInfo.Column("hslLightBlueHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightBlueSaturation", new TableInfo.Column("hslLightBlueSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightBlueLightness", new TableInfo.Column("hslLightBlueLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslBlueHue", new TableInfo.Column("hslBlueHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslBlueSaturation", new TableInfo.Column("hslBlueSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslBlueLightness", new TableInfo.Column("hslBlueLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslNavyBlueHue", new TableInfo.Column("hslNavyBlueHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslNavyBlueSaturation", new TableInfo.Column("hslNavyBlueSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslNavyBlueLightness", new TableInfo.Column("hslNavyBlueLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPurpleHue", new TableInfo.Column("hslPurpleHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPurpleSaturation", new TableInfo.Column("hslPurpleSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPurpleLightness", new TableInfo.Column("hslPurpleLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPinkHue", new TableInfo.Column("hslPinkHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPinkSaturation", new TableInfo.Column("hslPinkSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPinkLightness", new TableInfo.Column("hslPinkLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("tintHighlightColor", new TableInfo.Column("tintHighlightColor", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("tintHighlightIntensity", new TableInfo.Column("tintHighlightIntensity", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("tintShadowColor", new TableInfo.Column("tintShadowColor", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("tintShadowIntensity", new TableInfo.Column("tintShadowIntensity", "REAL", true, 0, null, 1));
        // filterPreset is the only nullable TEXT column in mediaSegment.
        _columnsMediaSegment.put("filterPreset", new TableInfo.Column("filterPreset", "TEXT", false, 0, null, 1));
        _columnsMediaSegment.put("filterIntensity", new TableInfo.Column("filterIntensity", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaSegment = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns. Here that is projectId → ralteTro.id with CASCADE on
        // delete and NO ACTION on update, as in the CREATE statement.
        _foreignKeysMediaSegment.add(new TableInfo.ForeignKey("ralteTro", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMediaSegment = new HashSet<TableInfo.Index>(2);
        // Index takes the name, whether it is unique (false), the columns and their sort orders.
        // Both indices expect ascending order, which is SQLite's default for the CREATE INDEX
        // statements above.
        _indicesMediaSegment.add(new TableInfo.Index("index_mediaSegment_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesMediaSegment.add(new TableInfo.Index("index_mediaSegment_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final TableInfo _infoMediaSegment = new TableInfo("mediaSegment", _columnsMediaSegment, _foreignKeysMediaSegment, _indicesMediaSegment);
        // The comparison covers columns, the single foreign key and both indices. An index that is
        // missing or renamed in the found table fails it just like a column change does.
        final TableInfo _existingMediaSegment = TableInfo.read(db, "mediaSegment");
        if (!_infoMediaSegment.equals(_existingMediaSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "mediaSegment(com.elrino.video.data.database.main.entity.MediaSegmentEntity).\n"
                  + " Expected:\n" + _infoMediaSegment + "\n"
                  + " Found:\n" + _existingMediaSegment);
        }
        // 29 is the exact column count of the overlay CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOverlay = new HashMap<String, TableInfo.Column>(29);
        _columnsOverlay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOverlay.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("startTimeMs", new TableInfo.Column("startTimeMs", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("endTimeMs", new TableInfo.Column("endTimeMs", "INTEGER", true, 0, null, 1));
        // overlay has nine nullable columns: uri, drawableId, fileName, originalDurationMs, text,
        // fontFamily, startColor, endColor, fontSize and opacity, with the rest NOT NULL. Here,
        // unlike in mediaSegment, originalDurationMs may be null.
        _columnsOverlay.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsOverlay.put("drawableId", new TableInfo.Column("drawableId", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("videoStartTimeMs", new TableInfo.Column("videoStartTimeMs", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("videoEndTimeMs", new TableInfo.Column("videoEndTimeMs", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsOverlay.put("originalDurationMs", new TableInfo.Column("originalDurationMs", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsOverlay.put("fontFamily", new TableInfo.Column("fontFamily", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("startColor", new TableInfo.Column("startColor", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("endColor", new TableInfo.Column("endColor", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("fontSize", new TableInfo.Column("fontSize", "REAL", false, 0, null, 1));
        _columnsOverlay.put("opacity", new TableInfo.Column("opacity", "REAL", false, 0, null, 1));
        // bold, italic, underline and strikethrough are INTEGER NOT NULL like the flip columns, so
        // a row always carries a value for each.
        _columnsOverlay.put("bold", new TableInfo.Column("bold", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("italic", new TableInfo.Column("italic", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("underline", new TableInfo.Column("underline", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("strikethrough", new TableInfo.Column("strikethrough", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("textAlign", new TableInfo.Column("textAlign", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("centerOffsetX", new TableInfo.Column("centerOffsetX", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("centerOffsetY", new TableInfo.Column("centerOffsetY", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("rotationDegrees", new TableInfo.Column("rotationDegrees", "REAL", true, 0, null, 1));
        _columnsOverlay.put("canvasWidth", new TableInfo.Column("canvasWidth", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("canvasHeight", new TableInfo.Column("canvasHeight", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverlay = new HashSet<TableInfo.ForeignKey>(1);
        // Same projectId → ralteTro.id cascade as mediaSegment. Deleting one ralteTro row clears
        // both of its child tables.
        _foreignKeysOverlay.add(new TableInfo.ForeignKey("ralteTro", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOverlay = new HashSet<TableInfo.Index>(2);
        _indicesOverlay.add(new TableInfo.Index("index_overlay_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOverlay.add(new TableInfo.Index("index_overlay_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final TableInfo _infoOverlay = new TableInfo("overlay", _columnsOverlay, _foreignKeysOverlay, _indicesOverlay);
        final TableInfo _existingOverlay = TableInfo.read(db, "overlay");
        // overlay is checked last, so its mismatch is only reported when ralteTro and mediaSegment
        // both matched.
        if (!_infoOverlay.equals(_existingOverlay)) {
          return new RoomOpenHelper.ValidationResult(false, "overlay(com.elrino.video.data.database.main.entity.OverlayEntity).\n"
                  + " Expected:\n" + _infoOverlay + "\n"
                  + " Found:\n" + _existingOverlay);
        }
        // Reached only when all three tables match. A true result with no message lets the open go
        // ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3254ffd25d7378f175e65b1b6b34dba", "fc453ec29c3478c54856a8e891db107a");
    // Builds the platform open-helper configuration from the Room config's context and name, with
    // the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory from the configuration decides which SQLite implementation opens the file. This
    // class only supplies the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteBuilder);
    // The returned helper opens the database lazily. The delegate hooks run on the first real
    // connection, not here.
    return _helper;
  }

  /**
   * Builds the tracker that reports which of the three tables changed.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The varargs list must name every observed table. A table left out would not notify observers
    // when its rows change, including rows removed by the cascade.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ralteTro","mediaSegment","overlay");
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * that they were supplied when the database is built.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaSegmentDao.class, MediaSegmentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OverlayDao.class, OverlayDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns a new empty set on every call: no auto-migration specs are declared.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns a new empty list whatever map it is given, so Room has no automatic migrations to run
   * for this schema.
   */
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy getter. The unlocked read serves every call after the first, and the lock
   * only covers the first creation.
   */
  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      // Locks on the database instance itself. The other two DAO getters use the same lock, so the
      // first creation of one DAO briefly blocks the first creation of the others.
      synchronized(this) {
        // A second check is needed because another thread may have created the DAO while this one
        // waited for the lock. Without it, two instances could be built and one would overwrite
        // the other.
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        // Returns from inside the lock, so the caller gets the instance just published or the one
        // another thread created first.
        return _projectDao;
      }
    }
  }

  /**
   * Same double-checked pattern as projectDao(), caching in _mediaSegmentDao.
   */
  @Override
  public MediaSegmentDao mediaSegmentDao() {
    if (_mediaSegmentDao != null) {
      return _mediaSegmentDao;
    } else {
      synchronized(this) {
        if(_mediaSegmentDao == null) {
          _mediaSegmentDao = new MediaSegmentDaoImpl(this);
        }
        return _mediaSegmentDao;
      }
    }
  }

  /**
   * Same double-checked pattern as projectDao(), caching in _overlayDao.
   */
  @Override
  public OverlayDao overlayDao() {
    if (_overlayDao != null) {
      return _overlayDao;
    } else {
      synchronized(this) {
        if(_overlayDao == null) {
          _overlayDao = new OverlayDaoImpl(this);
        }
        return _overlayDao;
      }
    }
  }
}
