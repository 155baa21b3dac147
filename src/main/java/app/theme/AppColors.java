package app.theme;

import n3.k1_2;
import n3.u1_2;
import n3.w1_2;

import so.r_2;
import so.y_2;

import to.q_2;

/**
 * Colors and brushes are built once when the class initializes. Static finals initialize in
 * textual order, so a field can only use fields declared above it.
 */
public abstract class AppColors {
    public static final long colorValue4294111743 = w1_2.d(4294111743L);
    public static final long colorValue4292204030 = w1_2.d(4292204030L);
    public static final long colorValue4289045758 = w1_2.d(4289045758L);
    public static final long colorValue4287927037 = w1_2.d(4287927037L);
    public static final long colorValue4286150653 = w1_2.d(4286150653L);
    public static final long colorValue4285426918 = w1_2.d(4285426918L);
    public static final long colorValue4282597771 = w1_2.d(4282597771L);
    public static final long colorValue4279703095 = w1_2.d(4279703095L);
    public static final long colorValue4293914607 = w1_2.d(4293914607L);
    public static final long colorValue4293519849 = w1_2.d(4293519849L);
    public static final long colorValue4293322470 = w1_2.d(4293322470L);
    public static final long colorValue4289769648 = w1_2.d(4289769648L);
    public static final long colorValue4287269514 = w1_2.d(4287269514L);
    public static final long colorValue4283716692 = w1_2.d(4283716692L);
    public static final long colorValue4281545523 = w1_2.d(4281545523L);
    // Same color as colorValue4286150653, exposed separately
    public static final long colorValue4286150653Alias = colorValue4286150653;
    public static final long colorValue4280675583 = w1_2.d(4280675583L);
    public static final long colorValue4292927712 = w1_2.d(4292927712L);
    public static final long colorValue4294638330 = w1_2.d(4294638330L);
    public static final long colorValue4279834918 = w1_2.d(4279834918L);
    public static final long colorValue4286413978 = w1_2.d(4286413978L);
    /**
     * Unlike the alias, this calls w1_2.d again with the same literal as colorValue4279834918, as
     * the other Alt fields below do for their twins. Editing one literal leaves its twin
     * unchanged.
     */
    public static final long colorValue4279834918Alt = w1_2.d(4279834918L);
    public static final long colorValue4282006092 = w1_2.d(4282006092L);
    public static final long colorValue4283716692Alt = w1_2.d(4283716692L);
    public static final long colorValue4289769648Alt = w1_2.d(4289769648L);
    public static final long colorValue4294046193 = w1_2.d(4294046193L);

    public static final long getColor4294111743() {
        return colorValue4294111743;
    }

    public static final long getColor4292204030() {
        return colorValue4292204030;
    }

    public static final long getColor4289045758() {
        return colorValue4289045758;
    }

    public static final long getColor4287927037() {
        return colorValue4287927037;
    }

    public static final long getColor4286150653() {
        return colorValue4286150653;
    }

    public static final long getColor4285426918() {
        return colorValue4285426918;
    }

    public static final long getColor4282597771() {
        return colorValue4282597771;
    }

    public static final long getColor4279703095() {
        return colorValue4279703095;
    }

    public static final long getColor4293914607() {
        return colorValue4293914607;
    }

    public static final long getColor4293519849() {
        return colorValue4293519849;
    }

    public static final long getColor4293322470() {
        return colorValue4293322470;
    }

    public static final long getColor4289769648() {
        return colorValue4289769648;
    }

    public static final long getColor4287269514() {
        return colorValue4287269514;
    }

    public static final long getColor4283716692() {
        return colorValue4283716692;
    }

    public static final long getColor4281545523() {
        return colorValue4281545523;
    }

    public static final long getColor4280675583() {
        return colorValue4280675583;
    }

    public static final long getColor4286413978() {
        return colorValue4286413978;
    }

    public static final long getColor4294638330() {
        return colorValue4294638330;
    }

    public static final long getColor4294046193() {
        return colorValue4294046193;
    }

    public static final long getColor4283716692Alt() {
        return colorValue4283716692Alt;
    }

    public static final long getColor4289769648Alt() {
        return colorValue4289769648Alt;
    }

    /**
     * Returns the same value as getColor4286150653, because the alias copies that field.
     */
    public static final long getColor4286150653Alias() {
        return colorValue4286150653Alias;
    }

    /**
     * Every brush except brushF reads colorValue4286150653, so the brushes must stay below it.
     * Each y_2.a pair puts a float before a color, and in every array the second float is larger
     * than the first, for example 0.35 then 1 here and 0.0 then 0.16 in brushC.
     */
    public static final k1_2 brushA = k1_2.a_2.d(
            k1_2.b,
                    new r_2[]{
                            y_2.a(0.35f, u1_2.l(colorValue4286150653)),
                            y_2.a(1f, u1_2.l(w1_2.d(4294939384L))),}
            , 0.0f, 0.0f, 0, 14, (Object) null);
    public static final k1_2 brushB = k1_2.a_2.d(k1_2.b, new r_2[]{y_2.a(0.85f, u1_2.l(colorValue4286150653)), y_2.a(1.0f, u1_2.l(w1_2.d(4293626111L)))}, 0.0f, 0.0f, 0, 14, (Object) null);
    public static final k1_2 brushC = k1_2.a_2.d(k1_2.b, new r_2[]{y_2.a(0.0f, u1_2.l(colorValue4286150653)), y_2.a(0.16f, u1_2.l(w1_2.d(4294939384L)))}, 0.0f, 0.0f, 0, 14, (Object) null);
    public static final k1_2 brushD = k1_2.a_2.d(k1_2.b, new r_2[]{y_2.a(0.4f, u1_2.l(colorValue4286150653)), y_2.a(1.0f, u1_2.l(w1_2.d(4293626111L)))}, 0.0f, 0.0f, 0, 14, (Object) null);
    public static final k1_2 brushE = k1_2.a_2.d(k1_2.b, new r_2[]{y_2.a(0.14f, u1_2.l(colorValue4286150653)), y_2.a(0.76f, u1_2.l(w1_2.d(4294939384L)))}, 0.0f, 0.0f, 0, 14, (Object) null);
    /**
     * brushF alone goes through k1_2.a_2.n instead of d and uses no shared color field. Its first
     * float is 1.0E-5f, not 0.
     */
    public static final k1_2 brushF = k1_2.a_2.n(k1_2.b, new r_2[]{y_2.a(1.0E-5f, u1_2.l(w1_2.d(4294243583L))), y_2.a(0.27f, u1_2.l(w1_2.d(4289835261L)))}, 0.0f, 0.0f, 0, 14, (Object) null);
    /**
     * brushG goes through k1_2.a_2.c and passes q_2.p a list of colors only, with no float for
     * each color.
     */
    public static final k1_2 brushG = k1_2.a_2.c(k1_2.b, q_2.p(new u1_2[]{u1_2.l(colorValue4286150653), u1_2.l(w1_2.d(4294939384L))}), 0.0f, 0.0f, 0, 14, (Object) null);

    public static final k1_2 getBrushA() {
        return brushA;
    }

    public static final k1_2 getBrushB() {
        return brushB;
    }

    public static final k1_2 getBrushC() {
        return brushC;
    }

    public static final k1_2 getBrushD() {
        return brushD;
    }

    public static final k1_2 getBrushE() {
        return brushE;
    }

    public static final k1_2 getBrushG() {
        return brushG;
    }

}
