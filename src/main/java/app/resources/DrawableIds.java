/*
 * Maps names to int drawable ids in two parts: blocks of literal values, each named drawable plus
 * a letter, optionally Lower, and optionally one digit, then fields copied from R.drawable
 * members. All fields are static and not final, so none is a compile-time constant: they cannot be
 * switch case labels, the compiler does not inline them, and a reassignment anywhere is seen by
 * every later reader. The first read of any field runs every initializer in textual order,
 * including each R.drawable read. No two literal fields share a value.
 */
package app.resources;

public abstract class DrawableIds {

    /**
     * The uppercase block without a digit holds 26 values, from 0x7f08021d at drawableA up to
     * 0x7f08023e at drawableZ, each larger than the one before. Steps are not all one, so a value
     * cannot be derived from drawableA by letter position; each must be looked up by name.
     */
    public static int drawableA = 0x7f08021d;

    public static int drawableB = 0x7f08021e;

    public static int drawableC = 0x7f08021f;

    public static int drawableD = 0x7f080220;

    public static int drawableE = 0x7f080221;

    public static int drawableF = 0x7f080222;

    public static int drawableG = 0x7f080223;

    public static int drawableH = 0x7f080224;

    public static int drawableI = 0x7f080225;

    public static int drawableJ = 0x7f080226;

    public static int drawableK = 0x7f080227;

    public static int drawableL = 0x7f080228;

    public static int drawableM = 0x7f080229;

    /**
     * drawableN is five above drawableM, and drawableS and drawableZ also skip ahead by two and
     * four; every other neighbour in this block differs by one.
     */
    public static int drawableN = 0x7f08022e;

    public static int drawableO = 0x7f08022f;

    public static int drawableP = 0x7f080230;

    public static int drawableQ = 0x7f080231;

    public static int drawableR = 0x7f080232;

    public static int drawableS = 0x7f080234;

    public static int drawableT = 0x7f080235;

    public static int drawableU = 0x7f080236;

    public static int drawableV = 0x7f080237;

    public static int drawableW = 0x7f080238;

    public static int drawableX = 0x7f080239;

    public static int drawableY = 0x7f08023a;

    public static int drawableZ = 0x7f08023e;

    /**
     * The lowercase block without a digit is declared after the uppercase one but holds smaller
     * values, ending at 0x7f08021c, one below drawableA. If each lowercase block is read before
     * its uppercase partner, the whole literal table forms one strictly rising sequence, which is
     * the quickest way to place a value.
     */
    public static int drawableLowerA = 0x7f0800c1;

    public static int drawableLowerB = 0x7f080182;

    /**
     * The first three values are far apart, 0x7f0800c1, 0x7f080182 and 0x7f0801b4; from
     * drawableLowerC to drawableLowerH they then step by one.
     */
    public static int drawableLowerC = 0x7f0801b4;

    public static int drawableLowerD = 0x7f0801b5;

    public static int drawableLowerE = 0x7f0801b6;

    public static int drawableLowerF = 0x7f0801b7;

    public static int drawableLowerG = 0x7f0801b8;

    public static int drawableLowerH = 0x7f0801b9;

    /**
     * drawableLowerI leaps to 0x7f08020b, and from there each letter adds one, up to
     * drawableLowerZ at 0x7f08021c.
     */
    public static int drawableLowerI = 0x7f08020b;

    public static int drawableLowerJ = 0x7f08020c;

    public static int drawableLowerK = 0x7f08020d;

    public static int drawableLowerL = 0x7f08020e;

    public static int drawableLowerM = 0x7f08020f;

    public static int drawableLowerN = 0x7f080210;

    public static int drawableLowerO = 0x7f080211;

    public static int drawableLowerP = 0x7f080212;

    public static int drawableLowerQ = 0x7f080213;

    public static int drawableLowerR = 0x7f080214;

    public static int drawableLowerS = 0x7f080215;

    public static int drawableLowerT = 0x7f080216;

    public static int drawableLowerU = 0x7f080217;

    public static int drawableLowerV = 0x7f080218;

    public static int drawableLowerW = 0x7f080219;

    public static int drawableLowerX = 0x7f08021a;

    public static int drawableLowerY = 0x7f08021b;

    public static int drawableLowerZ = 0x7f08021c;

    /**
     * The uppercase block with digit 0 runs from 0x7f080271 to 0x7f08029c in uneven steps of one
     * to four: drawableU0 is two above drawableT0, drawableV0 three above drawableU0, and
     * drawableY0 four above drawableX0.
     */
    public static int drawableA0 = 0x7f080271;

    public static int drawableB0 = 0x7f080272;

    public static int drawableC0 = 0x7f080273;

    public static int drawableD0 = 0x7f080274;

    public static int drawableE0 = 0x7f080276;

    public static int drawableF0 = 0x7f080278;

    public static int drawableG0 = 0x7f080279;

    public static int drawableH0 = 0x7f08027a;

    public static int drawableI0 = 0x7f08027b;

    public static int drawableJ0 = 0x7f08027e;

    public static int drawableK0 = 0x7f08027f;

    public static int drawableL0 = 0x7f080280;

    public static int drawableM0 = 0x7f080282;

    public static int drawableN0 = 0x7f080284;

    public static int drawableO0 = 0x7f080285;

    public static int drawableP0 = 0x7f080286;

    public static int drawableQ0 = 0x7f080289;

    public static int drawableR0 = 0x7f08028b;

    public static int drawableS0 = 0x7f08028d;

    public static int drawableT0 = 0x7f08028e;

    public static int drawableU0 = 0x7f080290;

    public static int drawableV0 = 0x7f080293;

    public static int drawableW0 = 0x7f080294;

    public static int drawableX0 = 0x7f080297;

    public static int drawableY0 = 0x7f08029b;

    public static int drawableZ0 = 0x7f08029c;

    /**
     * The lowercase block with digit 0 starts at 0x7f08023f, one above drawableZ, and ends at
     * 0x7f080269, eight below drawableA0 at 0x7f080271. It therefore lies between the digitless
     * uppercase block and the uppercase 0 block.
     */
    public static int drawableLowerA0 = 0x7f08023f;

    public static int drawableLowerB0 = 0x7f080240;

    public static int drawableLowerC0 = 0x7f080241;

    public static int drawableLowerD0 = 0x7f080242;

    public static int drawableLowerE0 = 0x7f080243;

    public static int drawableLowerF0 = 0x7f080244;

    public static int drawableLowerG0 = 0x7f080245;

    public static int drawableLowerH0 = 0x7f080247;

    /**
     * drawableLowerI0 is eight above drawableLowerH0, the widest step inside this block; the
     * others are one to four.
     */
    public static int drawableLowerI0 = 0x7f08024f;

    public static int drawableLowerJ0 = 0x7f080252;

    public static int drawableLowerK0 = 0x7f080253;

    public static int drawableLowerL0 = 0x7f080254;

    public static int drawableLowerM0 = 0x7f080258;

    public static int drawableLowerN0 = 0x7f080259;

    public static int drawableLowerO0 = 0x7f08025a;

    public static int drawableLowerP0 = 0x7f08025c;

    public static int drawableLowerQ0 = 0x7f08025e;

    public static int drawableLowerR0 = 0x7f080260;

    public static int drawableLowerS0 = 0x7f080261;

    public static int drawableLowerT0 = 0x7f080262;

    public static int drawableLowerU0 = 0x7f080263;

    public static int drawableLowerV0 = 0x7f080264;

    public static int drawableLowerW0 = 0x7f080266;

    public static int drawableLowerX0 = 0x7f080267;

    public static int drawableLowerY0 = 0x7f080268;

    public static int drawableLowerZ0 = 0x7f080269;

    /**
     * The uppercase block with digit 1 runs 0x7f0802c5 to 0x7f0802ea. It starts one above
     * drawableLowerZ1, steps by one from drawableJ1 through drawableV1, then jumps seven to
     * drawableW1 at 0x7f0802e6.
     */
    public static int drawableA1 = 0x7f0802c5;

    public static int drawableB1 = 0x7f0802c6;

    public static int drawableC1 = 0x7f0802c7;

    public static int drawableD1 = 0x7f0802c8;

    public static int drawableE1 = 0x7f0802c9;

    public static int drawableF1 = 0x7f0802ca;

    public static int drawableG1 = 0x7f0802cc;

    public static int drawableH1 = 0x7f0802cd;

    public static int drawableI1 = 0x7f0802d0;

    public static int drawableJ1 = 0x7f0802d3;

    public static int drawableK1 = 0x7f0802d4;

    public static int drawableL1 = 0x7f0802d5;

    public static int drawableM1 = 0x7f0802d6;

    public static int drawableN1 = 0x7f0802d7;

    public static int drawableO1 = 0x7f0802d8;

    public static int drawableP1 = 0x7f0802d9;

    public static int drawableQ1 = 0x7f0802da;

    public static int drawableR1 = 0x7f0802db;

    public static int drawableS1 = 0x7f0802dc;

    public static int drawableT1 = 0x7f0802dd;

    public static int drawableU1 = 0x7f0802de;

    public static int drawableV1 = 0x7f0802df;

    public static int drawableW1 = 0x7f0802e6;

    public static int drawableX1 = 0x7f0802e8;

    public static int drawableY1 = 0x7f0802e9;

    public static int drawableZ1 = 0x7f0802ea;

    /**
     * The lowercase block with digit 1 spans 0x7f0802a5 to 0x7f0802c4. It starts nine above
     * drawableZ0 and ends one below drawableA1; inside it the longest step is four, from
     * drawableLowerP1 to drawableLowerQ1.
     */
    public static int drawableLowerA1 = 0x7f0802a5;

    public static int drawableLowerB1 = 0x7f0802a7;

    public static int drawableLowerC1 = 0x7f0802a8;

    public static int drawableLowerD1 = 0x7f0802a9;

    public static int drawableLowerE1 = 0x7f0802aa;

    public static int drawableLowerF1 = 0x7f0802ab;

    public static int drawableLowerG1 = 0x7f0802ac;

    public static int drawableLowerH1 = 0x7f0802ad;

    public static int drawableLowerI1 = 0x7f0802ae;

    public static int drawableLowerJ1 = 0x7f0802af;

    public static int drawableLowerK1 = 0x7f0802b0;

    public static int drawableLowerL1 = 0x7f0802b1;

    public static int drawableLowerM1 = 0x7f0802b2;

    public static int drawableLowerN1 = 0x7f0802b3;

    public static int drawableLowerO1 = 0x7f0802b4;

    public static int drawableLowerP1 = 0x7f0802b5;

    public static int drawableLowerQ1 = 0x7f0802b9;

    public static int drawableLowerR1 = 0x7f0802ba;

    public static int drawableLowerS1 = 0x7f0802bb;

    public static int drawableLowerT1 = 0x7f0802bc;

    public static int drawableLowerU1 = 0x7f0802bd;

    public static int drawableLowerV1 = 0x7f0802be;

    public static int drawableLowerW1 = 0x7f0802c0;

    public static int drawableLowerX1 = 0x7f0802c2;

    public static int drawableLowerY1 = 0x7f0802c3;

    public static int drawableLowerZ1 = 0x7f0802c4;

    /**
     * The uppercase block with digit 2 is fully consecutive: 26 values from 0x7f080458 to
     * 0x7f080471. Inside it a value equals drawableA2 plus the letter's offset from A, so
     * drawableF2 is 0x7f080458 + 5 = 0x7f08045d. The rule holds only within a consecutive block
     * like this one, not across the table.
     */
    public static int drawableA2 = 0x7f080458;

    public static int drawableB2 = 0x7f080459;

    public static int drawableC2 = 0x7f08045a;

    public static int drawableD2 = 0x7f08045b;

    public static int drawableE2 = 0x7f08045c;

    public static int drawableF2 = 0x7f08045d;

    public static int drawableG2 = 0x7f08045e;

    public static int drawableH2 = 0x7f08045f;

    public static int drawableI2 = 0x7f080460;

    public static int drawableJ2 = 0x7f080461;

    public static int drawableK2 = 0x7f080462;

    public static int drawableL2 = 0x7f080463;

    public static int drawableM2 = 0x7f080464;

    public static int drawableN2 = 0x7f080465;

    public static int drawableO2 = 0x7f080466;

    public static int drawableP2 = 0x7f080467;

    public static int drawableQ2 = 0x7f080468;

    public static int drawableR2 = 0x7f080469;

    public static int drawableS2 = 0x7f08046a;

    public static int drawableT2 = 0x7f08046b;

    public static int drawableU2 = 0x7f08046c;

    public static int drawableV2 = 0x7f08046d;

    public static int drawableW2 = 0x7f08046e;

    public static int drawableX2 = 0x7f08046f;

    public static int drawableY2 = 0x7f080470;

    public static int drawableZ2 = 0x7f080471;

    /**
     * The lowercase block with digit 2 spans 0x7f0802f5 to 0x7f080457. drawableLowerJ2 sits 314
     * (0x13a) above drawableLowerI2, and the block's last value is one below drawableA2.
     */
    public static int drawableLowerA2 = 0x7f0802f5;

    public static int drawableLowerB2 = 0x7f0802f6;

    public static int drawableLowerC2 = 0x7f0802f8;

    public static int drawableLowerD2 = 0x7f0802f9;

    public static int drawableLowerE2 = 0x7f0802fa;

    public static int drawableLowerF2 = 0x7f0802fb;

    public static int drawableLowerG2 = 0x7f0802fd;

    public static int drawableLowerH2 = 0x7f0802ff;

    public static int drawableLowerI2 = 0x7f080301;

    public static int drawableLowerJ2 = 0x7f08043b;

    public static int drawableLowerK2 = 0x7f08043d;

    /**
     * drawableLowerL2 is twelve above drawableLowerK2. From it, values step by one without a break
     * to drawableLowerZ2 and straight on into drawableA2.
     */
    public static int drawableLowerL2 = 0x7f080449;

    public static int drawableLowerM2 = 0x7f08044a;

    public static int drawableLowerN2 = 0x7f08044b;

    public static int drawableLowerO2 = 0x7f08044c;

    public static int drawableLowerP2 = 0x7f08044d;

    public static int drawableLowerQ2 = 0x7f08044e;

    public static int drawableLowerR2 = 0x7f08044f;

    public static int drawableLowerS2 = 0x7f080450;

    public static int drawableLowerT2 = 0x7f080451;

    public static int drawableLowerU2 = 0x7f080452;

    public static int drawableLowerV2 = 0x7f080453;

    public static int drawableLowerW2 = 0x7f080454;

    public static int drawableLowerX2 = 0x7f080455;

    public static int drawableLowerY2 = 0x7f080456;

    public static int drawableLowerZ2 = 0x7f080457;

    /**
     * The uppercase block with digit 3 runs 0x7f08048c to 0x7f0804a6. drawableD3 is two above
     * drawableC3 and every other neighbour differs by one, so drawableZ3 is 0x7f080490 + 22 =
     * 0x7f0804a6.
     */
    public static int drawableA3 = 0x7f08048c;

    public static int drawableB3 = 0x7f08048d;

    public static int drawableC3 = 0x7f08048e;

    public static int drawableD3 = 0x7f080490;

    public static int drawableE3 = 0x7f080491;

    public static int drawableF3 = 0x7f080492;

    public static int drawableG3 = 0x7f080493;

    public static int drawableH3 = 0x7f080494;

    public static int drawableI3 = 0x7f080495;

    public static int drawableJ3 = 0x7f080496;

    public static int drawableK3 = 0x7f080497;

    public static int drawableL3 = 0x7f080498;

    public static int drawableM3 = 0x7f080499;

    public static int drawableN3 = 0x7f08049a;

    public static int drawableO3 = 0x7f08049b;

    public static int drawableP3 = 0x7f08049c;

    public static int drawableQ3 = 0x7f08049d;

    public static int drawableR3 = 0x7f08049e;

    public static int drawableS3 = 0x7f08049f;

    public static int drawableT3 = 0x7f0804a0;

    public static int drawableU3 = 0x7f0804a1;

    public static int drawableV3 = 0x7f0804a2;

    public static int drawableW3 = 0x7f0804a3;

    public static int drawableX3 = 0x7f0804a4;

    public static int drawableY3 = 0x7f0804a5;

    public static int drawableZ3 = 0x7f0804a6;

    /**
     * The lowercase block with digit 3 is consecutive, from 0x7f080472, one above drawableZ2, to
     * 0x7f08048b, one below drawableA3.
     */
    public static int drawableLowerA3 = 0x7f080472;

    public static int drawableLowerB3 = 0x7f080473;

    public static int drawableLowerC3 = 0x7f080474;

    public static int drawableLowerD3 = 0x7f080475;

    public static int drawableLowerE3 = 0x7f080476;

    public static int drawableLowerF3 = 0x7f080477;

    public static int drawableLowerG3 = 0x7f080478;

    public static int drawableLowerH3 = 0x7f080479;

    public static int drawableLowerI3 = 0x7f08047a;

    public static int drawableLowerJ3 = 0x7f08047b;

    public static int drawableLowerK3 = 0x7f08047c;

    public static int drawableLowerL3 = 0x7f08047d;

    public static int drawableLowerM3 = 0x7f08047e;

    public static int drawableLowerN3 = 0x7f08047f;

    public static int drawableLowerO3 = 0x7f080480;

    public static int drawableLowerP3 = 0x7f080481;

    public static int drawableLowerQ3 = 0x7f080482;

    public static int drawableLowerR3 = 0x7f080483;

    public static int drawableLowerS3 = 0x7f080484;

    public static int drawableLowerT3 = 0x7f080485;

    public static int drawableLowerU3 = 0x7f080486;

    public static int drawableLowerV3 = 0x7f080487;

    public static int drawableLowerW3 = 0x7f080488;

    public static int drawableLowerX3 = 0x7f080489;

    public static int drawableLowerY3 = 0x7f08048a;

    public static int drawableLowerZ3 = 0x7f08048b;

    /**
     * The uppercase block with digit 4 is consecutive, 0x7f0804c1 to 0x7f0804da; for example,
     * drawableK4 is 0x7f0804c1 + 10 = 0x7f0804cb.
     */
    public static int drawableA4 = 0x7f0804c1;

    public static int drawableB4 = 0x7f0804c2;

    public static int drawableC4 = 0x7f0804c3;

    public static int drawableD4 = 0x7f0804c4;

    public static int drawableE4 = 0x7f0804c5;

    public static int drawableF4 = 0x7f0804c6;

    public static int drawableG4 = 0x7f0804c7;

    public static int drawableH4 = 0x7f0804c8;

    public static int drawableI4 = 0x7f0804c9;

    public static int drawableJ4 = 0x7f0804ca;

    public static int drawableK4 = 0x7f0804cb;

    public static int drawableL4 = 0x7f0804cc;

    public static int drawableM4 = 0x7f0804cd;

    public static int drawableN4 = 0x7f0804ce;

    public static int drawableO4 = 0x7f0804cf;

    public static int drawableP4 = 0x7f0804d0;

    public static int drawableQ4 = 0x7f0804d1;

    public static int drawableR4 = 0x7f0804d2;

    public static int drawableS4 = 0x7f0804d3;

    public static int drawableT4 = 0x7f0804d4;

    public static int drawableU4 = 0x7f0804d5;

    public static int drawableV4 = 0x7f0804d6;

    public static int drawableW4 = 0x7f0804d7;

    public static int drawableX4 = 0x7f0804d8;

    public static int drawableY4 = 0x7f0804d9;

    public static int drawableZ4 = 0x7f0804da;

    /**
     * The lowercase block with digit 4 runs one by one from 0x7f0804a7, right after drawableZ3, to
     * 0x7f0804c0, right before drawableA4.
     */
    public static int drawableLowerA4 = 0x7f0804a7;

    public static int drawableLowerB4 = 0x7f0804a8;

    public static int drawableLowerC4 = 0x7f0804a9;

    public static int drawableLowerD4 = 0x7f0804aa;

    public static int drawableLowerE4 = 0x7f0804ab;

    public static int drawableLowerF4 = 0x7f0804ac;

    public static int drawableLowerG4 = 0x7f0804ad;

    public static int drawableLowerH4 = 0x7f0804ae;

    public static int drawableLowerI4 = 0x7f0804af;

    public static int drawableLowerJ4 = 0x7f0804b0;

    public static int drawableLowerK4 = 0x7f0804b1;

    public static int drawableLowerL4 = 0x7f0804b2;

    public static int drawableLowerM4 = 0x7f0804b3;

    public static int drawableLowerN4 = 0x7f0804b4;

    public static int drawableLowerO4 = 0x7f0804b5;

    public static int drawableLowerP4 = 0x7f0804b6;

    public static int drawableLowerQ4 = 0x7f0804b7;

    public static int drawableLowerR4 = 0x7f0804b8;

    public static int drawableLowerS4 = 0x7f0804b9;

    public static int drawableLowerT4 = 0x7f0804ba;

    public static int drawableLowerU4 = 0x7f0804bb;

    public static int drawableLowerV4 = 0x7f0804bc;

    public static int drawableLowerW4 = 0x7f0804bd;

    public static int drawableLowerX4 = 0x7f0804be;

    public static int drawableLowerY4 = 0x7f0804bf;

    public static int drawableLowerZ4 = 0x7f0804c0;

    /**
     * The uppercase block with digit 5 is consecutive from 0x7f0804f5, so drawableZ5 is 0x7f0804f5
     * + 25 = 0x7f08050e.
     */
    public static int drawableA5 = 0x7f0804f5;

    public static int drawableB5 = 0x7f0804f6;

    public static int drawableC5 = 0x7f0804f7;

    public static int drawableD5 = 0x7f0804f8;

    public static int drawableE5 = 0x7f0804f9;

    public static int drawableF5 = 0x7f0804fa;

    public static int drawableG5 = 0x7f0804fb;

    public static int drawableH5 = 0x7f0804fc;

    public static int drawableI5 = 0x7f0804fd;

    public static int drawableJ5 = 0x7f0804fe;

    public static int drawableK5 = 0x7f0804ff;

    public static int drawableL5 = 0x7f080500;

    public static int drawableM5 = 0x7f080501;

    public static int drawableN5 = 0x7f080502;

    public static int drawableO5 = 0x7f080503;

    public static int drawableP5 = 0x7f080504;

    public static int drawableQ5 = 0x7f080505;

    public static int drawableR5 = 0x7f080506;

    public static int drawableS5 = 0x7f080507;

    public static int drawableT5 = 0x7f080508;

    public static int drawableU5 = 0x7f080509;

    public static int drawableV5 = 0x7f08050a;

    public static int drawableW5 = 0x7f08050b;

    public static int drawableX5 = 0x7f08050c;

    public static int drawableY5 = 0x7f08050d;

    public static int drawableZ5 = 0x7f08050e;

    /**
     * The lowercase block with digit 5 fills 0x7f0804db to 0x7f0804f4 one by one, between
     * drawableZ4 and drawableA5.
     */
    public static int drawableLowerA5 = 0x7f0804db;

    public static int drawableLowerB5 = 0x7f0804dc;

    public static int drawableLowerC5 = 0x7f0804dd;

    public static int drawableLowerD5 = 0x7f0804de;

    public static int drawableLowerE5 = 0x7f0804df;

    public static int drawableLowerF5 = 0x7f0804e0;

    public static int drawableLowerG5 = 0x7f0804e1;

    public static int drawableLowerH5 = 0x7f0804e2;

    public static int drawableLowerI5 = 0x7f0804e3;

    public static int drawableLowerJ5 = 0x7f0804e4;

    public static int drawableLowerK5 = 0x7f0804e5;

    public static int drawableLowerL5 = 0x7f0804e6;

    public static int drawableLowerM5 = 0x7f0804e7;

    public static int drawableLowerN5 = 0x7f0804e8;

    public static int drawableLowerO5 = 0x7f0804e9;

    public static int drawableLowerP5 = 0x7f0804ea;

    public static int drawableLowerQ5 = 0x7f0804eb;

    public static int drawableLowerR5 = 0x7f0804ec;

    public static int drawableLowerS5 = 0x7f0804ed;

    public static int drawableLowerT5 = 0x7f0804ee;

    public static int drawableLowerU5 = 0x7f0804ef;

    public static int drawableLowerV5 = 0x7f0804f0;

    public static int drawableLowerW5 = 0x7f0804f1;

    public static int drawableLowerX5 = 0x7f0804f2;

    public static int drawableLowerY5 = 0x7f0804f3;

    public static int drawableLowerZ5 = 0x7f0804f4;

    /**
     * The uppercase block with digit 6 is consecutive, 0x7f080529 to 0x7f080542; drawableM6 is
     * 0x7f080529 + 12 = 0x7f080535.
     */
    public static int drawableA6 = 0x7f080529;

    public static int drawableB6 = 0x7f08052a;

    public static int drawableC6 = 0x7f08052b;

    public static int drawableD6 = 0x7f08052c;

    public static int drawableE6 = 0x7f08052d;

    public static int drawableF6 = 0x7f08052e;

    public static int drawableG6 = 0x7f08052f;

    public static int drawableH6 = 0x7f080530;

    public static int drawableI6 = 0x7f080531;

    public static int drawableJ6 = 0x7f080532;

    public static int drawableK6 = 0x7f080533;

    public static int drawableL6 = 0x7f080534;

    public static int drawableM6 = 0x7f080535;

    public static int drawableN6 = 0x7f080536;

    public static int drawableO6 = 0x7f080537;

    public static int drawableP6 = 0x7f080538;

    public static int drawableQ6 = 0x7f080539;

    public static int drawableR6 = 0x7f08053a;

    public static int drawableS6 = 0x7f08053b;

    public static int drawableT6 = 0x7f08053c;

    public static int drawableU6 = 0x7f08053d;

    public static int drawableV6 = 0x7f08053e;

    public static int drawableW6 = 0x7f08053f;

    public static int drawableX6 = 0x7f080540;

    public static int drawableY6 = 0x7f080541;

    public static int drawableZ6 = 0x7f080542;

    /**
     * The lowercase block with digit 6 fills 0x7f08050f to 0x7f080528 one by one, between
     * drawableZ5 and drawableA6.
     */
    public static int drawableLowerA6 = 0x7f08050f;

    public static int drawableLowerB6 = 0x7f080510;

    public static int drawableLowerC6 = 0x7f080511;

    public static int drawableLowerD6 = 0x7f080512;

    public static int drawableLowerE6 = 0x7f080513;

    public static int drawableLowerF6 = 0x7f080514;

    public static int drawableLowerG6 = 0x7f080515;

    public static int drawableLowerH6 = 0x7f080516;

    public static int drawableLowerI6 = 0x7f080517;

    public static int drawableLowerJ6 = 0x7f080518;

    public static int drawableLowerK6 = 0x7f080519;

    public static int drawableLowerL6 = 0x7f08051a;

    public static int drawableLowerM6 = 0x7f08051b;

    public static int drawableLowerN6 = 0x7f08051c;

    public static int drawableLowerO6 = 0x7f08051d;

    public static int drawableLowerP6 = 0x7f08051e;

    public static int drawableLowerQ6 = 0x7f08051f;

    public static int drawableLowerR6 = 0x7f080520;

    public static int drawableLowerS6 = 0x7f080521;

    public static int drawableLowerT6 = 0x7f080522;

    public static int drawableLowerU6 = 0x7f080523;

    public static int drawableLowerV6 = 0x7f080524;

    public static int drawableLowerW6 = 0x7f080525;

    public static int drawableLowerX6 = 0x7f080526;

    public static int drawableLowerY6 = 0x7f080527;

    public static int drawableLowerZ6 = 0x7f080528;

    /**
     * The uppercase block with digit 7 is consecutive, 0x7f08055d to 0x7f080576; drawableT7 is
     * 0x7f08055d + 19 = 0x7f080570.
     */
    public static int drawableA7 = 0x7f08055d;

    public static int drawableB7 = 0x7f08055e;

    public static int drawableC7 = 0x7f08055f;

    public static int drawableD7 = 0x7f080560;

    public static int drawableE7 = 0x7f080561;

    public static int drawableF7 = 0x7f080562;

    public static int drawableG7 = 0x7f080563;

    public static int drawableH7 = 0x7f080564;

    public static int drawableI7 = 0x7f080565;

    public static int drawableJ7 = 0x7f080566;

    public static int drawableK7 = 0x7f080567;

    public static int drawableL7 = 0x7f080568;

    public static int drawableM7 = 0x7f080569;

    public static int drawableN7 = 0x7f08056a;

    public static int drawableO7 = 0x7f08056b;

    public static int drawableP7 = 0x7f08056c;

    public static int drawableQ7 = 0x7f08056d;

    public static int drawableR7 = 0x7f08056e;

    public static int drawableS7 = 0x7f08056f;

    public static int drawableT7 = 0x7f080570;

    public static int drawableU7 = 0x7f080571;

    public static int drawableV7 = 0x7f080572;

    public static int drawableW7 = 0x7f080573;

    public static int drawableX7 = 0x7f080574;

    public static int drawableY7 = 0x7f080575;

    public static int drawableZ7 = 0x7f080576;

    /**
     * The lowercase block with digit 7 fills 0x7f080543 to 0x7f08055c one by one, between
     * drawableZ6 and drawableA7.
     */
    public static int drawableLowerA7 = 0x7f080543;

    public static int drawableLowerB7 = 0x7f080544;

    public static int drawableLowerC7 = 0x7f080545;

    public static int drawableLowerD7 = 0x7f080546;

    public static int drawableLowerE7 = 0x7f080547;

    public static int drawableLowerF7 = 0x7f080548;

    public static int drawableLowerG7 = 0x7f080549;

    public static int drawableLowerH7 = 0x7f08054a;

    public static int drawableLowerI7 = 0x7f08054b;

    public static int drawableLowerJ7 = 0x7f08054c;

    public static int drawableLowerK7 = 0x7f08054d;

    public static int drawableLowerL7 = 0x7f08054e;

    public static int drawableLowerM7 = 0x7f08054f;

    public static int drawableLowerN7 = 0x7f080550;

    public static int drawableLowerO7 = 0x7f080551;

    public static int drawableLowerP7 = 0x7f080552;

    public static int drawableLowerQ7 = 0x7f080553;

    public static int drawableLowerR7 = 0x7f080554;

    public static int drawableLowerS7 = 0x7f080555;

    public static int drawableLowerT7 = 0x7f080556;

    public static int drawableLowerU7 = 0x7f080557;

    public static int drawableLowerV7 = 0x7f080558;

    public static int drawableLowerW7 = 0x7f080559;

    public static int drawableLowerX7 = 0x7f08055a;

    public static int drawableLowerY7 = 0x7f08055b;

    public static int drawableLowerZ7 = 0x7f08055c;

    /**
     * The uppercase block with digit 8 is consecutive, 0x7f080591 to 0x7f0805aa; drawableH8 is
     * 0x7f080591 + 7 = 0x7f080598.
     */
    public static int drawableA8 = 0x7f080591;

    public static int drawableB8 = 0x7f080592;

    public static int drawableC8 = 0x7f080593;

    public static int drawableD8 = 0x7f080594;

    public static int drawableE8 = 0x7f080595;

    public static int drawableF8 = 0x7f080596;

    public static int drawableG8 = 0x7f080597;

    public static int drawableH8 = 0x7f080598;

    public static int drawableI8 = 0x7f080599;

    public static int drawableJ8 = 0x7f08059a;

    public static int drawableK8 = 0x7f08059b;

    public static int drawableL8 = 0x7f08059c;

    public static int drawableM8 = 0x7f08059d;

    public static int drawableN8 = 0x7f08059e;

    public static int drawableO8 = 0x7f08059f;

    public static int drawableP8 = 0x7f0805a0;

    public static int drawableQ8 = 0x7f0805a1;

    public static int drawableR8 = 0x7f0805a2;

    public static int drawableS8 = 0x7f0805a3;

    public static int drawableT8 = 0x7f0805a4;

    public static int drawableU8 = 0x7f0805a5;

    public static int drawableV8 = 0x7f0805a6;

    public static int drawableW8 = 0x7f0805a7;

    public static int drawableX8 = 0x7f0805a8;

    public static int drawableY8 = 0x7f0805a9;

    public static int drawableZ8 = 0x7f0805aa;

    /**
     * The lowercase block with digit 8 fills 0x7f080577 to 0x7f080590 one by one, between
     * drawableZ7 and drawableA8.
     */
    public static int drawableLowerA8 = 0x7f080577;

    public static int drawableLowerB8 = 0x7f080578;

    public static int drawableLowerC8 = 0x7f080579;

    public static int drawableLowerD8 = 0x7f08057a;

    public static int drawableLowerE8 = 0x7f08057b;

    public static int drawableLowerF8 = 0x7f08057c;

    public static int drawableLowerG8 = 0x7f08057d;

    public static int drawableLowerH8 = 0x7f08057e;

    public static int drawableLowerI8 = 0x7f08057f;

    public static int drawableLowerJ8 = 0x7f080580;

    public static int drawableLowerK8 = 0x7f080581;

    public static int drawableLowerL8 = 0x7f080582;

    public static int drawableLowerM8 = 0x7f080583;

    public static int drawableLowerN8 = 0x7f080584;

    public static int drawableLowerO8 = 0x7f080585;

    public static int drawableLowerP8 = 0x7f080586;

    public static int drawableLowerQ8 = 0x7f080587;

    public static int drawableLowerR8 = 0x7f080588;

    public static int drawableLowerS8 = 0x7f080589;

    public static int drawableLowerT8 = 0x7f08058a;

    public static int drawableLowerU8 = 0x7f08058b;

    public static int drawableLowerV8 = 0x7f08058c;

    public static int drawableLowerW8 = 0x7f08058d;

    public static int drawableLowerX8 = 0x7f08058e;

    public static int drawableLowerY8 = 0x7f08058f;

    public static int drawableLowerZ8 = 0x7f080590;

    /**
     * The uppercase block with digit 9 holds 21 fields, drawableA9 to drawableU9, consecutive from
     * 0x7f0805c7 to 0x7f0805db. It is the only uppercase block with fewer than 26 fields.
     */
    public static int drawableA9 = 0x7f0805c7;

    public static int drawableB9 = 0x7f0805c8;

    public static int drawableC9 = 0x7f0805c9;

    public static int drawableD9 = 0x7f0805ca;

    public static int drawableE9 = 0x7f0805cb;

    public static int drawableF9 = 0x7f0805cc;

    public static int drawableG9 = 0x7f0805cd;

    public static int drawableH9 = 0x7f0805ce;

    public static int drawableI9 = 0x7f0805cf;

    public static int drawableJ9 = 0x7f0805d0;

    public static int drawableK9 = 0x7f0805d1;

    public static int drawableL9 = 0x7f0805d2;

    public static int drawableM9 = 0x7f0805d3;

    public static int drawableN9 = 0x7f0805d4;

    public static int drawableO9 = 0x7f0805d5;

    public static int drawableP9 = 0x7f0805d6;

    public static int drawableQ9 = 0x7f0805d7;

    public static int drawableR9 = 0x7f0805d8;

    public static int drawableS9 = 0x7f0805d9;

    public static int drawableT9 = 0x7f0805da;

    public static int drawableU9 = 0x7f0805db;

    /**
     * The lowercase block with digit 9 runs from 0x7f0805ab, one above drawableZ8, to 0x7f0805c6,
     * one below drawableA9. It steps by two before drawableLowerN9 and before drawableLowerX9, and
     * by one elsewhere.
     */
    public static int drawableLowerA9 = 0x7f0805ab;

    public static int drawableLowerB9 = 0x7f0805ac;

    public static int drawableLowerC9 = 0x7f0805ad;

    public static int drawableLowerD9 = 0x7f0805ae;

    public static int drawableLowerE9 = 0x7f0805af;

    public static int drawableLowerF9 = 0x7f0805b0;

    public static int drawableLowerG9 = 0x7f0805b1;

    public static int drawableLowerH9 = 0x7f0805b2;

    public static int drawableLowerI9 = 0x7f0805b3;

    public static int drawableLowerJ9 = 0x7f0805b4;

    public static int drawableLowerK9 = 0x7f0805b5;

    public static int drawableLowerL9 = 0x7f0805b6;

    public static int drawableLowerM9 = 0x7f0805b7;

    public static int drawableLowerN9 = 0x7f0805b9;

    public static int drawableLowerO9 = 0x7f0805ba;

    public static int drawableLowerP9 = 0x7f0805bb;

    public static int drawableLowerQ9 = 0x7f0805bc;

    public static int drawableLowerR9 = 0x7f0805bd;

    public static int drawableLowerS9 = 0x7f0805be;

    public static int drawableLowerT9 = 0x7f0805bf;

    public static int drawableLowerU9 = 0x7f0805c0;

    public static int drawableLowerV9 = 0x7f0805c1;

    public static int drawableLowerW9 = 0x7f0805c2;

    public static int drawableLowerX9 = 0x7f0805c4;

    public static int drawableLowerY9 = 0x7f0805c5;

    /**
     * From drawableLowerL2 through drawableU9, in lowercase-then-uppercase order, every value is
     * one above the previous, except for the steps of two before drawableD3, drawableLowerN9 and
     * drawableLowerX9.
     */
    public static int drawableLowerZ9 = 0x7f0805c6;

    /**
     * The names callers read, pointing at this build's drawables.
     */
    public static int actionIcon = R.drawable.ic_arrow_right;

    public static int audioOverlayImage = R.drawable.img_audio_overlay;

    public static int buttonIcon = R.drawable.ic_privacy;

    public static int close = R.drawable.ic_close;

    public static int closedImage = R.drawable.img_onboard_closed;

    public static int customItemTrailingIcon = R.drawable.ic_check;

    /**
     * drawable7f08013b and the next field read R.drawable.ic_music and R.drawable.ic_sound_effect.
     * Like every field in this block, each copies its member's value once, during class
     * initialization, and keeps that copy afterwards.
     */
    public static int drawable7f08013b = R.drawable.ic_music;

    public static int drawable7f0801b0 = R.drawable.ic_sound_effect;

    /**
     * handleBottomLeft, handleBottomRight and handleTopRight read ic_handle_rotate,
     * ic_handle_resize and ic_handle_delete respectively, three different members.
     */
    public static int handleBottomLeft = R.drawable.ic_handle_rotate;

    public static int handleBottomRight = R.drawable.ic_handle_resize;

    public static int handleTopRight = R.drawable.ic_handle_delete;

    public static int hindiIcon = R.drawable.flag_hi;

    public static int icAdjust = R.drawable.ic_adjust;

    public static int icApply = R.drawable.ic_check;

    public static int icBack = R.drawable.ic_back;

    public static int icClose = R.drawable.ic_close;

    public static int icConfirm = R.drawable.ic_confirm;

    public static int icCopy = R.drawable.ic_copy;

    public static int icDelete = R.drawable.ic_delete;

    public static int icExit = R.drawable.ic_exit;

    public static int icExport = R.drawable.ic_export;

    public static int icFilter = R.drawable.ic_filter;

    public static int icFlip = R.drawable.ic_flip;

    public static int icRestart = R.drawable.ic_restart;

    public static int icRotate = R.drawable.ic_rotate;

    public static int icSound = R.drawable.ic_sound;

    public static int icSplit = R.drawable.ic_split;

    public static int icSwitchCamera = R.drawable.ic_switch_camera;

    public static int icTrim = R.drawable.ic_trim;

    /**
     * ic_arrow_next through ic_terms use underscored names; of these, only ic_arrow_next reads a
     * member whose name differs from its own.
     */
    public static int ic_arrow_next = R.drawable.ic_arrow_right;

    public static int ic_language = R.drawable.ic_language;

    public static int ic_privacy = R.drawable.ic_privacy;

    public static int ic_rate = R.drawable.ic_rate;

    public static int ic_share = R.drawable.ic_share;

    public static int ic_terms = R.drawable.ic_terms;

    /**
     * The three lockScreen fields read ic_app_logo, img_lock_screen_1 and img_lock_screen_2, with
     * First and Second mapping to the members numbered 1 and 2.
     */
    public static int lockScreenHeaderIcon = R.drawable.ic_app_logo;

    public static int lockScreenImageFirst = R.drawable.img_lock_screen_1;

    public static int lockScreenImageSecond = R.drawable.img_lock_screen_2;

    public static int notificationSmallIcon = R.drawable.ic_notification;

    public static int onboardBackground = R.drawable.img_onboard_background;

    public static int openImage = R.drawable.img_onboard_open;

    /**
     * placeholder1 to placeholder6 read img_placeholder_1 to img_placeholder_6, field number
     * matching member number, just as previewFrame1 to previewFrame3 do with img_preview_frame_1
     * to img_preview_frame_3.
     */
    public static int placeholder1 = R.drawable.img_placeholder_1;

    public static int placeholder2 = R.drawable.img_placeholder_2;

    public static int placeholder3 = R.drawable.img_placeholder_3;

    public static int placeholder4 = R.drawable.img_placeholder_4;

    public static int placeholder5 = R.drawable.img_placeholder_5;

    public static int placeholder6 = R.drawable.img_placeholder_6;

    public static int previewFrame1 = R.drawable.img_preview_frame_1;

    public static int previewFrame2 = R.drawable.img_preview_frame_2;

    public static int previewFrame3 = R.drawable.img_preview_frame_3;

    /**
     * s2 holds the value that R.drawable.sticker_default has when this class initializes.
     */
    public static int s2 = R.drawable.sticker_default;

    /**
     * selectedIndicator and unselectedIndicator read two differently named members,
     * ic_radio_checked and ic_radio_unchecked.
     */
    public static int selectedIndicator = R.drawable.ic_radio_checked;

    public static int subtitleIcon = R.drawable.ic_restart;

    public static int thumbnailPlaceholder = R.drawable.img_thumbnail_placeholder;

    public static int titleIcon = R.drawable.ic_exit;

    /**
     * Names in this block keep ASCII order, where an uppercase letter sorts before an underscore;
     * that is why icTrim precedes ic_arrow_next and trimEndHandle precedes trimStartHandle.
     */
    public static int trimEndHandle = R.drawable.ic_trim_handle_end;

    public static int trimStartHandle = R.drawable.ic_trim_handle_start;

    public static int unselectedIndicator = R.drawable.ic_radio_unchecked;

}
