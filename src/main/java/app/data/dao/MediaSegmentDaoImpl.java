/*
 * Stores media segment rows in the mediaSegment table through Room and deletes them by project.
 * The constructor builds one insert adapter and two shared delete statements, and these live as
 * long as the DAO. insertAll and deleteByProjectId each wrap their work in a Callable and pass it
 * to CoroutinesRoom.execute together with the caller's continuation. The insert adapter's bind
 * method spreads each entity over 67 positional parameters. It turns booleans into 0 or 1,
 * nullable numbers into NULL or their unboxed value, and curve point lists into JSON text through
 * CommonConverters. Enums become their constant names through the three converter methods at the
 * end.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;

import app.colortint.Color;
import app.data.entity.MediaSegmentEntity;
import model.DustBackground;
import app.filter.FilterPreset;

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

public final class MediaSegmentDaoImpl implements MediaSegmentDao {
    /**
     * Every statement and transaction below goes through this one database, so the adapters and
     * the explicit begin/endTransaction calls all refer to the same connection pool.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteByIdAdapter;
    /**
     * Shared statement for removing all segments of one project. Callers must pair acquire with
     * release, as deleteByProjectId does, so the compiled statement can be handed out again.
     */
    public final SharedSQLiteStatement __deleteByProjectAdapter;
    /**
     * Compiled from createQuery on first use. Its typed bind fills parameters 1 to 67 in exactly
     * the column order of that query.
     */
    public final EntityInsertionAdapter __insertAdapterOfMediaSegmentEntity;

    public MediaSegmentDaoImpl(RoomDatabase database) {
        this.__db = database;
        // The bind index of each value must equal the position of its column in createQuery.
        // Adding or moving a column means changing the column list, the placeholder count and
        // every later index together.
        this.__insertAdapterOfMediaSegmentEntity = new EntityInsertionAdapter(database) {
            public void bind(SupportSQLiteStatement statement, MediaSegmentEntity value) {
                // The id goes through nullif(?, 0) in the query, so an entity whose id is 0 is
                // inserted with a NULL id instead of 0.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getProjectId());
                statement.bindLong(3, value.getType());
                statement.bindString(4, value.getUri());
                statement.bindLong(5, value.getOriginalDurationMs());
                // Start and end trims are nullable boxed Longs. A null is stored as SQL NULL, so a
                // cleared trim reads back as null and not as 0.
                if (value.getStartTimeMs() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getStartTimeMs().longValue());
                }
                if (value.getEndTimeMs() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getEndTimeMs().longValue());
                }
                // Flags are stored as integers. For example, flipHorizontal true binds 1 and false
                // binds 0.
                statement.bindLong(8, value.getFlipHorizontal() ? 1L : 0L);
                statement.bindLong(9, value.getFlipVertical() ? 1L : 0L);
                // Rotation, speed, sound and all the adjustment values that follow are bound as
                // doubles.
                statement.bindDouble(10, value.getRotationDegrees());
                statement.bindDouble(11, value.getSpeed());
                statement.bindDouble(12, value.getSound());
                statement.bindDouble(13, value.getExposure());
                statement.bindDouble(14, value.getContrast());
                statement.bindDouble(15, value.getBrightness());
                statement.bindDouble(16, value.getSaturation());
                statement.bindDouble(17, value.getWarmth());
                statement.bindDouble(18, value.getSharpness());
                statement.bindDouble(19, value.getHighlight());
                statement.bindDouble(20, value.getShadow());
                statement.bindDouble(21, value.getFade());
                statement.bindDouble(22, value.getGrain());
                statement.bindDouble(23, value.getTint());
                statement.bindDouble(24, value.getVignette());
                statement.bindDouble(25, value.getMosaic());
                statement.bindDouble(26, value.getBrilliance());
                statement.bindDouble(27, value.getLux());
                statement.bindDouble(28, value.getVibrance());
                // The dust background must not be null here. It goes straight into the switch in
                // dustBackgroundToString, and a switch on a null enum throws NullPointerException.
                statement.bindString(29, MediaSegmentDaoImpl.this.dustBackgroundToString(value.getDustBackground()));
                statement.bindDouble(30, value.getDustValue());
                CommonConverters converters = CommonConverters.INSTANCE;
                // Each of the four curve point lists is stored whole as one JSON text column
                // through listToJson.
                statement.bindString(31, converters.listToJson(value.getBlackWhiteCurvePoints()));
                statement.bindString(32, converters.listToJson(value.getRedCurvePoints()));
                statement.bindString(33, converters.listToJson(value.getGreenCurvePoints()));
                statement.bindString(34, converters.listToJson(value.getBlueCurvePoints()));
                // Parameters 35 to 61 hold 27 HSL values: nine color bands with hue, saturation
                // and lightness each, always in that order within a band.
                statement.bindDouble(35, value.getHslRedHue());
                statement.bindDouble(36, value.getHslRedSaturation());
                statement.bindDouble(37, value.getHslRedLightness());
                statement.bindDouble(38, value.getHslOrangeHue());
                statement.bindDouble(39, value.getHslOrangeSaturation());
                statement.bindDouble(40, value.getHslOrangeLightness());
                statement.bindDouble(41, value.getHslLightGreenHue());
                statement.bindDouble(42, value.getHslLightGreenSaturation());
                statement.bindDouble(43, value.getHslLightGreenLightness());
                statement.bindDouble(44, value.getHslGreenHue());
                statement.bindDouble(45, value.getHslGreenSaturation());
                statement.bindDouble(46, value.getHslGreenLightness());
                statement.bindDouble(47, value.getHslLightBlueHue());
                statement.bindDouble(48, value.getHslLightBlueSaturation());
                statement.bindDouble(49, value.getHslLightBlueLightness());
                statement.bindDouble(50, value.getHslBlueHue());
                statement.bindDouble(51, value.getHslBlueSaturation());
                statement.bindDouble(52, value.getHslBlueLightness());
                statement.bindDouble(53, value.getHslNavyBlueHue());
                statement.bindDouble(54, value.getHslNavyBlueSaturation());
                statement.bindDouble(55, value.getHslNavyBlueLightness());
                statement.bindDouble(56, value.getHslPurpleHue());
                statement.bindDouble(57, value.getHslPurpleSaturation());
                statement.bindDouble(58, value.getHslPurpleLightness());
                statement.bindDouble(59, value.getHslPinkHue());
                statement.bindDouble(60, value.getHslPinkSaturation());
                statement.bindDouble(61, value.getHslPinkLightness());
                // Highlight and shadow tint colors are stored by constant name through
                // colorToString, so they must not be null either.
                statement.bindString(62, MediaSegmentDaoImpl.this.colorToString(value.getTintHighlightColor()));
                statement.bindDouble(63, value.getTintHighlightIntensity());
                statement.bindString(64, MediaSegmentDaoImpl.this.colorToString(value.getTintShadowColor()));
                statement.bindDouble(65, value.getTintShadowIntensity());
                // The filter preset is the only nullable enum. A null preset is stored as NULL and
                // never reaches filterPresetToString; any other preset is stored by its name.
                if (value.getFilterPreset() == null) {
                    statement.bindNull(66);
                } else {
                    statement.bindString(66, MediaSegmentDaoImpl.this.filterPresetToString(value.getFilterPreset()));
                }
                statement.bindDouble(67, value.getFilterIntensity());
            }

            @Override
            public String createQuery() {
                // The query lists 67 columns with 67 placeholders. INSERT OR REPLACE makes a row
                // whose key already exists be replaced instead of failing the batch.
                return "INSERT OR REPLACE INTO `mediaSegment` (`id`,`projectId`,`type`,`uri`,`originalDurationMs`,`startTimeMs`,`endTimeMs`,`flipHorizontal`,`flipVertical`,`rotationDegrees`,`speed`,`sound`,`exposure`,`contrast`,`brightness`,`saturation`,`warmth`,`sharpness`,`highlight`,`shadow`,`fade`,`grain`,`tint`,`vignette`,`mosaic`,`brilliance`,`lux`,`vibrance`,`dustBackground`,`dustValue`,`blackWhiteCurvePoints`,`redCurvePoints`,`greenCurvePoints`,`blueCurvePoints`,`hslRedHue`,`hslRedSaturation`,`hslRedLightness`,`hslOrangeHue`,`hslOrangeSaturation`,`hslOrangeLightness`,`hslLightGreenHue`,`hslLightGreenSaturation`,`hslLightGreenLightness`,`hslGreenHue`,`hslGreenSaturation`,`hslGreenLightness`,`hslLightBlueHue`,`hslLightBlueSaturation`,`hslLightBlueLightness`,`hslBlueHue`,`hslBlueSaturation`,`hslBlueLightness`,`hslNavyBlueHue`,`hslNavyBlueSaturation`,`hslNavyBlueLightness`,`hslPurpleHue`,`hslPurpleSaturation`,`hslPurpleLightness`,`hslPinkHue`,`hslPinkSaturation`,`hslPinkLightness`,`tintHighlightColor`,`tintHighlightIntensity`,`tintShadowColor`,`tintShadowIntensity`,`filterPreset`,`filterIntensity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The untyped bridge casts to MediaSegmentEntity and delegates. A value of any other
            // type throws ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (MediaSegmentEntity) value);
            }
        };
        this.__deleteByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes at most the one row whose id is bound as parameter 1.
                return "DELETE FROM mediaSegment WHERE id=?";
            }
        };
        this.__deleteByProjectAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every segment whose projectId is bound as parameter 1. A project with no
                // segments simply deletes nothing.
                return "DELETE FROM mediaSegment WHERE projectId=?";
            }
        };
    }

    // This DAO needs no type converters from the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteByProjectId(long projectId, Continuation continuation) {
        // The true argument asks CoroutinesRoom to run the callable inside a transaction context.
        // The callable still opens its own begin/endTransaction bracket as well.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Unit call() {
                // The outer finally always passes the statement back to release, even when executeUpdateDelete throws.
                SupportSQLiteStatement statement = __deleteByProjectAdapter.acquire();
                // The project id is bound before the try. Each acquire can hand back the shared
                // statement, so the binding is done again on every call.
                statement.bindLong(1, projectId);
                Unit result;
                try {
                    __db.beginTransaction();
                    try {
                        // setTransactionSuccessful runs only after executeUpdateDelete returns normally, so a failing delete skips it while
                        // the inner finally still calls endTransaction.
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
    public Object insertAll(MediaSegmentEntity[] mediaSegments, Continuation continuation) {
        // Passing true runs the insert callable in a transaction context, the same way as the
        // delete.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public List call() {
                // The whole array shares one begin/endTransaction bracket. If any row throws, setTransactionSuccessful is skipped for all
                // of them and endTransaction still runs.
                __db.beginTransaction();
                List list;
                try {
                    // One generated or replaced row id is returned per entity, in array order. An
                    // empty array gives an empty list and an empty committed transaction.
                    list = __insertAdapterOfMediaSegmentEntity.insertAndReturnIdsList(mediaSegments);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Each converter returns exactly the constant name, so renaming a constant changes the stored
     * text. A constant added to the enum but not here throws IllegalArgumentException out of bind,
     * which skips setTransactionSuccessful for the whole batch.
     */
    public final String colorToString(Color color) {
        switch (color) {
            case Red:
                return "Red";
            case Orange:
                return "Orange";
            case Yellow:
                return "Yellow";
            case Green:
                return "Green";
            case Teal:
                return "Teal";
            case Purple:
                return "Purple";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + color);
        }
    }

    /**
     * Maps a dust background to its constant name. For example, None is stored as the text "None"
     * and not as NULL.
     */
    public final String dustBackgroundToString(DustBackground dustBackground) {
        switch (dustBackground) {
            case None:
                return "None";
            case Dust1:
                return "Dust1";
            case Dust2:
                return "Dust2";
            case Dust3:
                return "Dust3";
            case Dust4:
                return "Dust4";
            case Dust5:
                return "Dust5";
            case Dust6:
                return "Dust6";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + dustBackground);
        }
    }

    /**
     * Maps a preset to its exact constant name, so Portra160 is stored as "Portra160". A preset
     * that the switch does not list throws and aborts the whole insert batch.
     */
    public final String filterPresetToString(FilterPreset preset) {
        switch (preset) {
            case Latte:
                return "Latte";
            case Humble:
                return "Humble";
            case Film:
                return "Film";
            case Summer:
                return "Summer";
            case Vista:
                return "Vista";
            case Moonlight:
                return "Moonlight";
            case Lilac:
                return "Lilac";
            case Dreamy:
                return "Dreamy";
            case Peaches:
                return "Peaches";
            case Blueberry:
                return "Blueberry";
            case Portra160:
                return "Portra160";
            case KodakFuntime:
                return "KodakFuntime";
            case Ektachrome:
                return "Ektachrome";
            case FujiColor:
                return "FujiColor";
            case SX7000:
                return "SX7000";
            case Pastel1:
                return "Pastel1";
            case Pastel2:
                return "Pastel2";
            case Pastel3:
                return "Pastel3";
            case Pastel4:
                return "Pastel4";
            case Food1:
                return "Food1";
            case Food2:
                return "Food2";
            case Food3:
                return "Food3";
            case Food4:
                return "Food4";
            case F1970s:
                return "F1970s";
            case Fuji:
                return "Fuji";
            case Rome:
                return "Rome";
            case Vixen:
                return "Vixen";
            case YellowDream:
                return "YellowDream";
            case Sunset:
                return "Sunset";
            case BeachDay:
                return "BeachDay";
            case Santo:
                return "Santo";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + preset);
        }
    }
}
