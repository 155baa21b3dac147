package app.data.dao;

import androidx.room.CoroutinesRoom;

import app.colortint.Color;
import app.data.entity.MediaSegmentEntity;
import app.dust.DustBackground;
import app.filter.FilterPreset;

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
 * Writes mediaSegment rows. Enum fields are stored as their constant names, and booleans as 1 or
 * 0.
 */
public final class MediaSegmentDaoImpl implements MediaSegmentDao {
    public final q_2 __db;
    public final w_2 __deleteByIdAdapter;
    public final w_2 __deleteByProjectAdapter;
    public final i_2 __insertAdapterOfMediaSegmentEntity;

    public MediaSegmentDaoImpl(q_2 database) {
        this.__db = database;
        this.__insertAdapterOfMediaSegmentEntity = new i_2(database) {
            // Parameter indexes 1 to 67 follow the column list in the SQL below, so adding,
            // removing or reordering a column means changing both together. Only startTimeMs,
            // endTimeMs and filterPreset may be null. The other enum getters must return non-null,
            // since switching on a null enum throws NullPointerException.
            public void bind(k_2 statement, MediaSegmentEntity value) {
                statement.i0(1, value.getId());
                statement.i0(2, value.getProjectId());
                statement.i0(3, value.getType());
                statement.b0(4, value.getUri());
                statement.i0(5, value.getOriginalDurationMs());
                // A missing start or end time is written as SQL NULL while zero is written as 0,
                // so the two stay distinct.
                if (value.getStartTimeMs() == null) {
                    statement.s0(6);
                } else {
                    statement.i0(6, value.getStartTimeMs().longValue());
                }
                if (value.getEndTimeMs() == null) {
                    statement.s0(7);
                } else {
                    statement.i0(7, value.getEndTimeMs().longValue());
                }
                statement.i0(8, value.getFlipHorizontal() ? 1L : 0L);
                statement.i0(9, value.getFlipVertical() ? 1L : 0L);
                statement.k(10, value.getRotationDegrees());
                statement.k(11, value.getSpeed());
                statement.k(12, value.getSound());
                statement.k(13, value.getExposure());
                statement.k(14, value.getContrast());
                statement.k(15, value.getBrightness());
                statement.k(16, value.getSaturation());
                statement.k(17, value.getWarmth());
                statement.k(18, value.getSharpness());
                statement.k(19, value.getHighlight());
                statement.k(20, value.getShadow());
                statement.k(21, value.getFade());
                statement.k(22, value.getGrain());
                statement.k(23, value.getTint());
                statement.k(24, value.getVignette());
                statement.k(25, value.getMosaic());
                statement.k(26, value.getBrilliance());
                statement.k(27, value.getLux());
                statement.k(28, value.getVibrance());
                statement.b0(29, MediaSegmentDaoImpl.this.dustBackgroundToString(value.getDustBackground()));
                statement.k(30, value.getDustValue());
                // The four curve lists share one converter, and each becomes a single text column.
                CommonConverters converters = CommonConverters.INSTANCE;
                statement.b0(31, converters.fromCurvePoints(value.getBlackWhiteCurvePoints()));
                statement.b0(32, converters.fromCurvePoints(value.getRedCurvePoints()));
                statement.b0(33, converters.fromCurvePoints(value.getGreenCurvePoints()));
                statement.b0(34, converters.fromCurvePoints(value.getBlueCurvePoints()));
                statement.k(35, value.getHslRedHue());
                statement.k(36, value.getHslRedSaturation());
                statement.k(37, value.getHslRedLightness());
                statement.k(38, value.getHslOrangeHue());
                statement.k(39, value.getHslOrangeSaturation());
                statement.k(40, value.getHslOrangeLightness());
                statement.k(41, value.getHslLightGreenHue());
                statement.k(42, value.getHslLightGreenSaturation());
                statement.k(43, value.getHslLightGreenLightness());
                statement.k(44, value.getHslGreenHue());
                statement.k(45, value.getHslGreenSaturation());
                statement.k(46, value.getHslGreenLightness());
                statement.k(47, value.getHslLightBlueHue());
                statement.k(48, value.getHslLightBlueSaturation());
                statement.k(49, value.getHslLightBlueLightness());
                statement.k(50, value.getHslBlueHue());
                statement.k(51, value.getHslBlueSaturation());
                statement.k(52, value.getHslBlueLightness());
                statement.k(53, value.getHslNavyBlueHue());
                statement.k(54, value.getHslNavyBlueSaturation());
                statement.k(55, value.getHslNavyBlueLightness());
                statement.k(56, value.getHslPurpleHue());
                statement.k(57, value.getHslPurpleSaturation());
                statement.k(58, value.getHslPurpleLightness());
                statement.k(59, value.getHslPinkHue());
                statement.k(60, value.getHslPinkSaturation());
                statement.k(61, value.getHslPinkLightness());
                statement.b0(62, MediaSegmentDaoImpl.this.colorToString(value.getTintHighlightColor()));
                statement.k(63, value.getTintHighlightIntensity());
                statement.b0(64, MediaSegmentDaoImpl.this.colorToString(value.getTintShadowColor()));
                statement.k(65, value.getTintShadowIntensity());
                if (value.getFilterPreset() == null) {
                    statement.s0(66);
                } else {
                    statement.b0(66, MediaSegmentDaoImpl.this.filterPresetToString(value.getFilterPreset()));
                }
                statement.k(67, value.getFilterIntensity());
            }

            @Override
            public String e() {
                // nullif binds an id of 0 as NULL rather than 0. OR REPLACE makes a row whose key
                // matches an existing one replace that row instead of failing.
                return "INSERT OR REPLACE INTO `mediaSegment` (`id`,`projectId`,`type`,`uri`,`originalDurationMs`,`startTimeMs`,`endTimeMs`,`flipHorizontal`,`flipVertical`,`rotationDegrees`,`speed`,`sound`,`exposure`,`contrast`,`brightness`,`saturation`,`warmth`,`sharpness`,`highlight`,`shadow`,`fade`,`grain`,`tint`,`vignette`,`mosaic`,`brilliance`,`lux`,`vibrance`,`dustBackground`,`dustValue`,`blackWhiteCurvePoints`,`redCurvePoints`,`greenCurvePoints`,`blueCurvePoints`,`hslRedHue`,`hslRedSaturation`,`hslRedLightness`,`hslOrangeHue`,`hslOrangeSaturation`,`hslOrangeLightness`,`hslLightGreenHue`,`hslLightGreenSaturation`,`hslLightGreenLightness`,`hslGreenHue`,`hslGreenSaturation`,`hslGreenLightness`,`hslLightBlueHue`,`hslLightBlueSaturation`,`hslLightBlueLightness`,`hslBlueHue`,`hslBlueSaturation`,`hslBlueLightness`,`hslNavyBlueHue`,`hslNavyBlueSaturation`,`hslNavyBlueLightness`,`hslPurpleHue`,`hslPurpleSaturation`,`hslPurpleLightness`,`hslPinkHue`,`hslPinkSaturation`,`hslPinkLightness`,`tintHighlightColor`,`tintHighlightIntensity`,`tintShadowColor`,`tintShadowIntensity`,`filterPreset`,`filterIntensity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, Object value) {
                // Values must be MediaSegmentEntity, otherwise the cast throws.
                bind(statement, (MediaSegmentEntity) value);
            }
        };
        this.__deleteByIdAdapter = new w_2(database) {
            @Override
            public String e() {
                return "DELETE FROM mediaSegment WHERE id=?";
            }
        };
        this.__deleteByProjectAdapter = new w_2(database) {
            @Override
            public String e() {
                return "DELETE FROM mediaSegment WHERE projectId=?";
            }
        };
    }

    // This DAO needs no type converters from the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * A projectId with no segments matches no rows, and the delete still completes normally.
     */
    @Override
    public Object deleteByProjectId(long projectId, d_2 continuation) {
        // The true argument tells Room the callable runs inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public j0_2 call() {
                // The outer finally always passes the statement back to h, even when F throws.
                k_2 statement = __deleteByProjectAdapter.b();
                statement.i0(1, projectId);
                j0_2 result;
                try {
                    __db.e();
                    try {
                        // C runs only after F returns normally, so a failing delete skips it while
                        // the inner finally still calls i.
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

    /**
     * Rows are written in array order, so with OR REPLACE a later entry with the same nonzero id
     * overwrites an earlier one.
     */
    @Override
    public Object insertAll(MediaSegmentEntity[] mediaSegments, d_2 continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public List call() {
                // The whole array shares one e/i bracket. If any row throws, C is skipped for all
                // of them and i still runs.
                __db.e();
                List list;
                try {
                    list = __insertAdapterOfMediaSegmentEntity.l(mediaSegments);
                    __db.C();
                } finally {
                    __db.i();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Each converter returns exactly the constant name, so renaming a constant changes the stored
     * text. A constant added to the enum but not here throws IllegalArgumentException out of bind,
     * which skips C for the whole batch.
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
     * Called only when filterPreset is non-null; otherwise the column is bound as NULL.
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
