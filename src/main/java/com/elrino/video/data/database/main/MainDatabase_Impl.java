package com.elrino.video.data.database.main;

import androidx.room.InvalidationTracker;

import app.data.dao.MediaSegmentDao;
import app.data.dao.MediaSegmentDaoImpl;
import app.data.dao.OverlayDao;
import app.data.dao.OverlayDaoImpl;
import app.data.dao.ProjectDao;
import app.data.dao.RalteTroDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oa.q_2;
import oa.s_2;

import qa.f_2;

import sa.g_2;
import sa.h_2;

/**
 * Room database implementation for three tables: ralteTro, plus mediaSegment and overlay,
 * whose rows point at a ralteTro id. Each DAO is created lazily and then reused.
 */
public final class MainDatabase_Impl extends MainDatabase {
  /**
   * The DAO fields are read without a lock in the accessors below. They are volatile so a DAO
   * assigned inside the synchronized block is seen fully constructed by other threads.
   */
  public volatile ProjectDao _ralteTroDao;

  public volatile MediaSegmentDao _mediaSegmentDao;

  public volatile OverlayDao _overlayDao;

  @Override
  public h_2 h(oa.g_2 config) {
    final s_2 _openHelper = new s_2(config, new s_2.b_2(1) {
      @Override
      public void a(g_2 db) {
        // Every statement uses IF NOT EXISTS, so running this on a database that already holds
        // these tables leaves them and their rows unchanged.
        db.E("CREATE TABLE IF NOT EXISTS `ralteTro` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT, `totalDurationMs` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL)");
        db.E("CREATE TABLE IF NOT EXISTS `mediaSegment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `uri` TEXT NOT NULL, `originalDurationMs` INTEGER NOT NULL, `startTimeMs` INTEGER, `endTimeMs` INTEGER, `flipHorizontal` INTEGER NOT NULL, `flipVertical` INTEGER NOT NULL, `rotationDegrees` REAL NOT NULL, `speed` REAL NOT NULL, `sound` REAL NOT NULL, `exposure` REAL NOT NULL, `contrast` REAL NOT NULL, `brightness` REAL NOT NULL, `saturation` REAL NOT NULL, `warmth` REAL NOT NULL, `sharpness` REAL NOT NULL, `highlight` REAL NOT NULL, `shadow` REAL NOT NULL, `fade` REAL NOT NULL, `grain` REAL NOT NULL, `tint` REAL NOT NULL, `vignette` REAL NOT NULL, `mosaic` REAL NOT NULL, `brilliance` REAL NOT NULL, `lux` REAL NOT NULL, `vibrance` REAL NOT NULL, `dustBackground` TEXT NOT NULL, `dustValue` REAL NOT NULL, `blackWhiteCurvePoints` TEXT NOT NULL, `redCurvePoints` TEXT NOT NULL, `greenCurvePoints` TEXT NOT NULL, `blueCurvePoints` TEXT NOT NULL, `hslRedHue` REAL NOT NULL, `hslRedSaturation` REAL NOT NULL, `hslRedLightness` REAL NOT NULL, `hslOrangeHue` REAL NOT NULL, `hslOrangeSaturation` REAL NOT NULL, `hslOrangeLightness` REAL NOT NULL, `hslLightGreenHue` REAL NOT NULL, `hslLightGreenSaturation` REAL NOT NULL, `hslLightGreenLightness` REAL NOT NULL, `hslGreenHue` REAL NOT NULL, `hslGreenSaturation` REAL NOT NULL, `hslGreenLightness` REAL NOT NULL, `hslLightBlueHue` REAL NOT NULL, `hslLightBlueSaturation` REAL NOT NULL, `hslLightBlueLightness` REAL NOT NULL, `hslBlueHue` REAL NOT NULL, `hslBlueSaturation` REAL NOT NULL, `hslBlueLightness` REAL NOT NULL, `hslNavyBlueHue` REAL NOT NULL, `hslNavyBlueSaturation` REAL NOT NULL, `hslNavyBlueLightness` REAL NOT NULL, `hslPurpleHue` REAL NOT NULL, `hslPurpleSaturation` REAL NOT NULL, `hslPurpleLightness` REAL NOT NULL, `hslPinkHue` REAL NOT NULL, `hslPinkSaturation` REAL NOT NULL, `hslPinkLightness` REAL NOT NULL, `tintHighlightColor` TEXT NOT NULL, `tintHighlightIntensity` REAL NOT NULL, `tintShadowColor` TEXT NOT NULL, `tintShadowIntensity` REAL NOT NULL, `filterPreset` TEXT, `filterIntensity` REAL NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `ralteTro`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each table is created before its indexes, since SQLite rejects an index on a table that
        // does not exist yet.
        db.E("CREATE INDEX IF NOT EXISTS `index_mediaSegment_id` ON `mediaSegment` (`id`)");
        // The projectId index lets a cascading delete, or a per-project query, find child rows
        // without scanning the whole table.
        db.E("CREATE INDEX IF NOT EXISTS `index_mediaSegment_projectId` ON `mediaSegment` (`projectId`)");
        // The overlay table has the same foreign key and cascade as mediaSegment, so the same
        // expected-layout rules apply in g().
        db.E("CREATE TABLE IF NOT EXISTS `overlay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `startTimeMs` INTEGER NOT NULL, `endTimeMs` INTEGER NOT NULL, `uri` TEXT, `drawableId` INTEGER, `videoStartTimeMs` INTEGER NOT NULL, `videoEndTimeMs` INTEGER NOT NULL, `fileName` TEXT, `originalDurationMs` INTEGER, `text` TEXT, `fontFamily` INTEGER, `startColor` INTEGER, `endColor` INTEGER, `fontSize` REAL, `opacity` REAL, `bold` INTEGER NOT NULL, `italic` INTEGER NOT NULL, `underline` INTEGER NOT NULL, `strikethrough` INTEGER NOT NULL, `textAlign` INTEGER NOT NULL, `centerOffsetX` INTEGER NOT NULL, `centerOffsetY` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotationDegrees` REAL NOT NULL, `canvasWidth` INTEGER NOT NULL, `canvasHeight` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `ralteTro`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.E("CREATE INDEX IF NOT EXISTS `index_overlay_id` ON `overlay` (`id`)");
        db.E("CREATE INDEX IF NOT EXISTS `index_overlay_projectId` ON `overlay` (`projectId`)");
        // This table holds exactly one row, id 42. INSERT OR REPLACE overwrites that row instead
        // of adding a second one.
        db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first string passed after the callback object at the
        // end of the constructor call.
        db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3254ffd25d7378f175e65b1b6b34dba')");
      }

      // Drops the three entity tables, then passes the connection to b() of each registered
      // callback. room_master_table is not dropped; its single row is rewritten by the INSERT OR
      // REPLACE in a().
      @Override
      public void b(g_2 db) {
        // With foreign keys on, SQLite deletes all rows of a table before dropping it. Dropping
        // ralteTro first therefore cascades into mediaSegment and overlay before those two are
        // dropped.
        db.E("DROP TABLE IF EXISTS `ralteTro`");
        db.E("DROP TABLE IF EXISTS `mediaSegment`");
        db.E("DROP TABLE IF EXISTS `overlay`");
        // A null callback list is skipped rather than iterated.
        final List<? extends q_2.b_2> _callbacks = MainDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        // A null callback list is skipped; otherwise each callback's a() gets the connection.
        final List<? extends q_2.b_2> _callbacks = MainDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // Field a is set before anything else, so it already holds this connection when x() and
        // the callbacks run.
        MainDatabase_Impl.this.a = db;
        // SQLite leaves foreign keys off on every new connection unless this is set. Without it,
        // the ON DELETE CASCADE clauses do nothing and orphaned segments and overlays remain.
        db.E("PRAGMA foreign_keys = ON");
        MainDatabase_Impl.this.x(db);
        // The callbacks run last, after foreign keys are on and x() has run on this connection.
        final List<? extends q_2.b_2> _callbacks = MainDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void f(g_2 db) {
        qa.b_2.a(db);
      }

      @Override
      public void e(g_2 db) {
      }

      // Compares the expected table layouts with the ones found in the opened database.
      @Override
      public s_2.c_2 g(g_2 db) {
        // The tables are checked in order and the method returns at the first mismatch. A failure
        // message therefore names only the first differing table, and true is returned only when
        // all three match.
        final HashMap<String, f_2.a_2> _columnsRalteTro = new HashMap<String, f_2.a_2>(7);
        // id is the only column given 1 as its fourth argument, matching it being the only PRIMARY
        // KEY column in the DDL.
        _columnsRalteTro.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRalteTro.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsRalteTro.put("description", new f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsRalteTro.put("thumbnail", new f_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsRalteTro.put("totalDurationMs", new f_2.a_2("totalDurationMs", "INTEGER", true, 0, null, 1));
        _columnsRalteTro.put("createdTime", new f_2.a_2("createdTime", "INTEGER", true, 0, null, 1));
        _columnsRalteTro.put("modifiedTime", new f_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1));
        // ralteTro declares no foreign keys or indices, so both expected sets are empty. A
        // found table that has any index or foreign key will not match.
        final HashSet<f_2.c_2> _foreignKeysRalteTro = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesRalteTro = new HashSet<f_2.e_2>(0);
        final f_2 _infoRalteTro = new f_2("ralteTro", _columnsRalteTro, _foreignKeysRalteTro, _indicesRalteTro);
        final f_2 _existingRalteTro = f_2.a(db, "ralteTro");
        if (!_infoRalteTro.equals(_existingRalteTro)) {
          // The message carries the entity class name and both layouts, expected first and found
          // second.
          return new s_2.c_2(false, "ralteTro(com.elrino.video.data.database.main.entity.RalteTroEntity).\n"
                  + " Expected:\n" + _infoRalteTro + "\n"
                  + " Found:\n" + _existingRalteTro);
        }
        // The capacity hint 67 equals the number of columns put below; it does not affect the
        // comparison.
        final HashMap<String, f_2.a_2> _columnsMediaSegment = new HashMap<String, f_2.a_2>(67);
        _columnsMediaSegment.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMediaSegment.put("projectId", new f_2.a_2("projectId", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("type", new f_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("uri", new f_2.a_2("uri", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("originalDurationMs", new f_2.a_2("originalDurationMs", "INTEGER", true, 0, null, 1));
        // startTimeMs and endTimeMs are the only nullable INTEGER columns of mediaSegment,
        // matching the missing NOT NULL in the DDL.
        _columnsMediaSegment.put("startTimeMs", new f_2.a_2("startTimeMs", "INTEGER", false, 0, null, 1));
        _columnsMediaSegment.put("endTimeMs", new f_2.a_2("endTimeMs", "INTEGER", false, 0, null, 1));
        _columnsMediaSegment.put("flipHorizontal", new f_2.a_2("flipHorizontal", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("flipVertical", new f_2.a_2("flipVertical", "INTEGER", true, 0, null, 1));
        _columnsMediaSegment.put("rotationDegrees", new f_2.a_2("rotationDegrees", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("speed", new f_2.a_2("speed", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("sound", new f_2.a_2("sound", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("exposure", new f_2.a_2("exposure", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("contrast", new f_2.a_2("contrast", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("brightness", new f_2.a_2("brightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("saturation", new f_2.a_2("saturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("warmth", new f_2.a_2("warmth", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("sharpness", new f_2.a_2("sharpness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("highlight", new f_2.a_2("highlight", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("shadow", new f_2.a_2("shadow", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("fade", new f_2.a_2("fade", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("grain", new f_2.a_2("grain", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("tint", new f_2.a_2("tint", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("vignette", new f_2.a_2("vignette", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("mosaic", new f_2.a_2("mosaic", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("brilliance", new f_2.a_2("brilliance", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("lux", new f_2.a_2("lux", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("vibrance", new f_2.a_2("vibrance", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("dustBackground", new f_2.a_2("dustBackground", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("dustValue", new f_2.a_2("dustValue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("blackWhiteCurvePoints", new f_2.a_2("blackWhiteCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("redCurvePoints", new f_2.a_2("redCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("greenCurvePoints", new f_2.a_2("greenCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("blueCurvePoints", new f_2.a_2("blueCurvePoints", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("hslRedHue", new f_2.a_2("hslRedHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslRedSaturation", new f_2.a_2("hslRedSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslRedLightness", new f_2.a_2("hslRedLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslOrangeHue", new f_2.a_2("hslOrangeHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslOrangeSaturation", new f_2.a_2("hslOrangeSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslOrangeLightness", new f_2.a_2("hslOrangeLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightGreenHue", new f_2.a_2("hslLightGreenHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightGreenSaturation", new f_2.a_2("hslLightGreenSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightGreenLightness", new f_2.a_2("hslLightGreenLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslGreenHue", new f_2.a_2("hslGreenHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslGreenSaturation", new f_2.a_2("hslGreenSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslGreenLightness", new f_2.a_2("hslGreenLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightBlueHue", new f_2.a_2("hslLightBlueHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightBlueSaturation", new f_2.a_2("hslLightBlueSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslLightBlueLightness", new f_2.a_2("hslLightBlueLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslBlueHue", new f_2.a_2("hslBlueHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslBlueSaturation", new f_2.a_2("hslBlueSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslBlueLightness", new f_2.a_2("hslBlueLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslNavyBlueHue", new f_2.a_2("hslNavyBlueHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslNavyBlueSaturation", new f_2.a_2("hslNavyBlueSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslNavyBlueLightness", new f_2.a_2("hslNavyBlueLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPurpleHue", new f_2.a_2("hslPurpleHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPurpleSaturation", new f_2.a_2("hslPurpleSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPurpleLightness", new f_2.a_2("hslPurpleLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPinkHue", new f_2.a_2("hslPinkHue", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPinkSaturation", new f_2.a_2("hslPinkSaturation", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("hslPinkLightness", new f_2.a_2("hslPinkLightness", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("tintHighlightColor", new f_2.a_2("tintHighlightColor", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("tintHighlightIntensity", new f_2.a_2("tintHighlightIntensity", "REAL", true, 0, null, 1));
        _columnsMediaSegment.put("tintShadowColor", new f_2.a_2("tintShadowColor", "TEXT", true, 0, null, 1));
        _columnsMediaSegment.put("tintShadowIntensity", new f_2.a_2("tintShadowIntensity", "REAL", true, 0, null, 1));
        // filterPreset is nullable here because the DDL declares it without NOT NULL.
        _columnsMediaSegment.put("filterPreset", new f_2.a_2("filterPreset", "TEXT", false, 0, null, 1));
        _columnsMediaSegment.put("filterIntensity", new f_2.a_2("filterIntensity", "REAL", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysMediaSegment = new HashSet<f_2.c_2>(1);
        // This entry must mirror the FOREIGN KEY clause of the mediaSegment DDL: parent table,
        // cascade on delete, no action on update, and projectId to id.
        _foreignKeysMediaSegment.add(new f_2.c_2("ralteTro", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesMediaSegment = new HashSet<f_2.e_2>(2);
        // Index names must equal those in the CREATE INDEX statements exactly, or the found set
        // will not match.
        _indicesMediaSegment.add(new f_2.e_2("index_mediaSegment_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesMediaSegment.add(new f_2.e_2("index_mediaSegment_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final f_2 _infoMediaSegment = new f_2("mediaSegment", _columnsMediaSegment, _foreignKeysMediaSegment, _indicesMediaSegment);
        final f_2 _existingMediaSegment = f_2.a(db, "mediaSegment");
        if (!_infoMediaSegment.equals(_existingMediaSegment)) {
          return new s_2.c_2(false, "mediaSegment(com.elrino.video.data.database.main.entity.MediaSegmentEntity).\n"
                  + " Expected:\n" + _infoMediaSegment + "\n"
                  + " Found:\n" + _existingMediaSegment);
        }
        // The capacity hint 29 equals the overlay column count.
        final HashMap<String, f_2.a_2> _columnsOverlay = new HashMap<String, f_2.a_2>(29);
        _columnsOverlay.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOverlay.put("projectId", new f_2.a_2("projectId", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("type", new f_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("startTimeMs", new f_2.a_2("startTimeMs", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("endTimeMs", new f_2.a_2("endTimeMs", "INTEGER", true, 0, null, 1));
        // Many overlay columns are nullable (uri, drawableId, fileName, the text styling fields),
        // while bold, italic, geometry and canvas sizes are NOT NULL. This matches the overlay
        // DDL.
        _columnsOverlay.put("uri", new f_2.a_2("uri", "TEXT", false, 0, null, 1));
        _columnsOverlay.put("drawableId", new f_2.a_2("drawableId", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("videoStartTimeMs", new f_2.a_2("videoStartTimeMs", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("videoEndTimeMs", new f_2.a_2("videoEndTimeMs", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("fileName", new f_2.a_2("fileName", "TEXT", false, 0, null, 1));
        _columnsOverlay.put("originalDurationMs", new f_2.a_2("originalDurationMs", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("text", new f_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsOverlay.put("fontFamily", new f_2.a_2("fontFamily", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("startColor", new f_2.a_2("startColor", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("endColor", new f_2.a_2("endColor", "INTEGER", false, 0, null, 1));
        _columnsOverlay.put("fontSize", new f_2.a_2("fontSize", "REAL", false, 0, null, 1));
        _columnsOverlay.put("opacity", new f_2.a_2("opacity", "REAL", false, 0, null, 1));
        _columnsOverlay.put("bold", new f_2.a_2("bold", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("italic", new f_2.a_2("italic", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("underline", new f_2.a_2("underline", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("strikethrough", new f_2.a_2("strikethrough", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("textAlign", new f_2.a_2("textAlign", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("centerOffsetX", new f_2.a_2("centerOffsetX", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("centerOffsetY", new f_2.a_2("centerOffsetY", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("width", new f_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("height", new f_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("rotationDegrees", new f_2.a_2("rotationDegrees", "REAL", true, 0, null, 1));
        _columnsOverlay.put("canvasWidth", new f_2.a_2("canvasWidth", "INTEGER", true, 0, null, 1));
        _columnsOverlay.put("canvasHeight", new f_2.a_2("canvasHeight", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysOverlay = new HashSet<f_2.c_2>(1);
        // This must mirror the FOREIGN KEY clause of the overlay DDL.
        _foreignKeysOverlay.add(new f_2.c_2("ralteTro", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesOverlay = new HashSet<f_2.e_2>(2);
        // These names must match the overlay CREATE INDEX statements.
        _indicesOverlay.add(new f_2.e_2("index_overlay_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOverlay.add(new f_2.e_2("index_overlay_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final f_2 _infoOverlay = new f_2("overlay", _columnsOverlay, _foreignKeysOverlay, _indicesOverlay);
        final f_2 _existingOverlay = f_2.a(db, "overlay");
        if (!_infoOverlay.equals(_existingOverlay)) {
          return new s_2.c_2(false, "overlay(com.elrino.video.data.database.main.entity.OverlayEntity).\n"
                  + " Expected:\n" + _infoOverlay + "\n"
                  + " Found:\n" + _existingOverlay);
        }
        // Reached only when all three tables matched.
        return new s_2.c_2(true, null);
      }
    }, "c3254ffd25d7378f175e65b1b6b34dba", "fc453ec29c3478c54856a8e891db107a");
    final h_2.b_2 _sqliteBuilder = h_2.b_2.a(config.a).c(config.b).b(_openHelper).a();
    final h_2 _helper = config.c.a(_sqliteBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker g() {
    // No shadow tables or views are declared, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table is listed here. A table added to the schema but left out would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ralteTro","mediaSegment","overlay");
  }

  @Override
  public Map q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProjectDao.class, RalteTroDao_Impl.emptyList());
    _typeConvertersMap.put(MediaSegmentDao.class, MediaSegmentDaoImpl.emptyList());
    _typeConvertersMap.put(OverlayDao.class, OverlayDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List j(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public ProjectDao projectDao() {
    // The unlocked read is the fast path once the DAO exists. The second null check inside the
    // lock makes threads that race here share one instance. All three accessors lock on this
    // object, so their first creation is serialized.
    if (_ralteTroDao != null) {
      return _ralteTroDao;
    } else {
      synchronized(this) {
        if(_ralteTroDao == null) {
          _ralteTroDao = new RalteTroDao_Impl(this);
        }
        return _ralteTroDao;
      }
    }
  }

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
