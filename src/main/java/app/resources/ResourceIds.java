package app.resources;

/**
 * Holds resource ids as plain int fields. The class is abstract and declares only statics, so it
 * is only ever read through its fields.
 */
public abstract class ResourceIds {
    /**
     * Each value equals the digits in its field name, so changing a value means renaming the field
     * to match. The fields are not final, so they are not compile-time constants: Java reads them
     * at run time rather than inlining them, they cannot be used as switch case labels, and an
     * assignment anywhere is seen by every reader.
     */
    static public int resourceId2132017333 = 2132017333;
    static public int resourceId2132017334 = 2132017334;
    static public int resourceId2132017337 = 2132017337;
    static public int resourceId2132017339 = 2132017339;
    static public int resourceId2132017342 = 2132017342;
    static public int resourceId2132017343 = 2132017343;
    static public int resourceId2132017386 = 2132017386;
    static public int resourceId2132017387 = 2132017387;
    static public int resourceId2132017392 = 2132017392;
    static public int resourceId2132017393 = 2132017393;
    static public int resourceId2132017395 = 2132017395;
    static public int resourceId2132017396 = 2132017396;
    static public int resourceId2132017397 = 2132017397;
    static public int resourceId2132017398 = 2132017398;
    static public int resourceId2132017401 = 2132017401;
    static public int resourceId2132017407 = 2132017407;
    static public int resourceId2132017408 = 2132017408;
    static public int resourceId2132017419 = 2132017419;
    static public int resourceId2132017420 = 2132017420;
    static public int resourceId2132017424 = 2132017424;
    static public int resourceId2132017425 = 2132017425;
    static public int resourceId2132017426 = 2132017426;
    static public int resourceId2132017427 = 2132017427;
    static public int resourceId2132017428 = 2132017428;
    static public int resourceId2132017429 = 2132017429;
    static public int resourceId2132017430 = 2132017430;
    static public int resourceId2132017431 = 2132017431;
    static public int resourceId2132017449 = 2132017449;
    static public int resourceId2132017450 = 2132017450;
    static public int resourceId2132017451 = 2132017451;
    static public int resourceId2132017452 = 2132017452;
    static public int resourceId2132017453 = 2132017453;
    static public int resourceId2132017454 = 2132017454;
    static public int resourceId2132017455 = 2132017455;
    static public int resourceId2132017456 = 2132017456;
    /**
     * Values have gaps (2132017456 jumps to 2132017531 here), so an id cannot be worked out from a
     * neighbour by adding an offset.
     */
    static public int resourceId2132017531 = 2132017531;
    static public int resourceId2132017532 = 2132017532;
    static public int resourceId2132017533 = 2132017533;
    static public int resourceId2132017535 = 2132017535;
    static public int resourceId2132017537 = 2132017537;
    static public int resourceId2132017543 = 2132017543;
    static public int resourceId2132017550 = 2132017550;
    static public int resourceId2132017551 = 2132017551;
    static public int resourceId2132017552 = 2132017552;
    static public int resourceId2132017553 = 2132017553;
    static public int resourceId2132017554 = 2132017554;
    static public int resourceId2132017555 = 2132017555;
    static public int resourceId2132017556 = 2132017556;
    static public int resourceId2132017557 = 2132017557;
    static public int resourceId2132017558 = 2132017558;
    static public int resourceId2132017559 = 2132017559;
    static public int resourceId2132017560 = 2132017560;
    static public int resourceId2132017561 = 2132017561;
    static public int resourceId2132017562 = 2132017562;
    static public int resourceId2132017563 = 2132017563;
    static public int resourceId2132017564 = 2132017564;
    static public int resourceId2132017565 = 2132017565;
    static public int resourceId2132017566 = 2132017566;
    static public int resourceId2132017567 = 2132017567;
    static public int resourceId2132017568 = 2132017568;
    static public int resourceId2132017569 = 2132017569;
    static public int resourceId2132017570 = 2132017570;
    static public int resourceId2132017571 = 2132017571;
    static public int resourceId2132017572 = 2132017572;
    static public int resourceId2132017573 = 2132017573;
    static public int resourceId2132017574 = 2132017574;
    static public int resourceId2132017575 = 2132017575;
    static public int resourceId2132017576 = 2132017576;
    static public int resourceId2132017577 = 2132017577;
    static public int resourceId2132017578 = 2132017578;
    static public int resourceId2132017579 = 2132017579;
    static public int resourceId2132017580 = 2132017580;
    static public int resourceId2132017581 = 2132017581;
    static public int resourceId2132017582 = 2132017582;
    static public int resourceId2132017583 = 2132017583;
    static public int resourceId2132017584 = 2132017584;
    static public int resourceId2132017585 = 2132017585;
    static public int resourceId2132017586 = 2132017586;
    static public int resourceId2132017587 = 2132017587;
    static public int resourceId2132017588 = 2132017588;
    static public int resourceId2132017589 = 2132017589;
    static public int resourceId2132017590 = 2132017590;
    static public int resourceId2132017591 = 2132017591;
    static public int resourceId2132017592 = 2132017592;
    static public int resourceId2132017593 = 2132017593;
    static public int resourceId2132017594 = 2132017594;
    static public int resourceId2132017595 = 2132017595;
    static public int resourceId2132017596 = 2132017596;
    static public int resourceId2132017597 = 2132017597;
    static public int resourceId2132017605 = 2132017605;
    static public int resourceId2132017606 = 2132017606;
    static public int resourceId2132017607 = 2132017607;
    static public int resourceId2132017608 = 2132017608;
    static public int resourceId2132017609 = 2132017609;
    static public int resourceId2132017610 = 2132017610;
    static public int resourceId2132017612 = 2132017612;
    static public int resourceId2132017613 = 2132017613;
    static public int resourceId2132017614 = 2132017614;
    static public int resourceId2132017615 = 2132017615;
    static public int resourceId2132017617 = 2132017617;
    static public int resourceId2132017620 = 2132017620;
    static public int resourceId2132017625 = 2132017625;
    static public int resourceId2132017626 = 2132017626;
    static public int resourceId2132017628 = 2132017628;
    static public int resourceId2132017631 = 2132017631;
    static public int resourceId2132017632 = 2132017632;
    static public int resourceId2132017633 = 2132017633;
    static public int resourceId2132017634 = 2132017634;
    static public int resourceId2132017635 = 2132017635;
    static public int resourceId2132017636 = 2132017636;
    static public int resourceId2132017638 = 2132017638;
    static public int resourceId2132017639 = 2132017639;
    static public int resourceId2132017640 = 2132017640;
    static public int resourceId2132017777 = 2132017777;
    static public int resourceId2132017840 = 2132017840;
    static public int resourceId2132017841 = 2132017841;
    static public int resourceId2132017850 = 2132017850;
    static public int resourceId2132017851 = 2132017851;
    static public int resourceId2132017853 = 2132017853;
    static public int resourceId2132017856 = 2132017856;
    static public int resourceId2132017871 = 2132017871;
    static public int resourceId2132017872 = 2132017872;
    static public int resourceId2132017873 = 2132017873;
    static public int resourceId2132017874 = 2132017874;
    static public int resourceId2132017875 = 2132017875;
    static public int resourceId2132017882 = 2132017882;
    static public int resourceId2132017884 = 2132017884;
    static public int resourceId2132017885 = 2132017885;
    static public int resourceId2132017886 = 2132017886;
    static public int resourceId2132017887 = 2132017887;
    static public int resourceId2132017888 = 2132017888;
    static public int resourceId2132017890 = 2132017890;
    static public int resourceId2132017891 = 2132017891;
    static public int resourceId2132017892 = 2132017892;
    static public int resourceId2132017893 = 2132017893;
    static public int resourceId2132017894 = 2132017894;
    static public int resourceId2132017895 = 2132017895;
    static public int resourceId2132017898 = 2132017898;
    static public int resourceId2132017904 = 2132017904;
    static public int resourceId2132017905 = 2132017905;
    static public int resourceId2132017906 = 2132017906;
    static public int resourceId2132017909 = 2132017909;
    static public int resourceId2132017910 = 2132017910;
    static public int resourceId2132017911 = 2132017911;
    static public int resourceId2132017919 = 2132017919;
    static public int resourceId2132017920 = 2132017920;
    static public int resourceId2132017921 = 2132017921;
    static public int resourceId2132017922 = 2132017922;
    static public int resourceId2132017923 = 2132017923;
    static public int resourceId2132017924 = 2132017924;
    static public int resourceId2132017925 = 2132017925;
    static public int resourceId2132017930 = 2132017930;
    static public int resourceId2132017933 = 2132017933;
    static public int resourceId2132017934 = 2132017934;
    static public int resourceId2132017935 = 2132017935;
    static public int resourceId2132017936 = 2132017936;
    static public int resourceId2132017937 = 2132017937;
    static public int resourceId2132017938 = 2132017938;
    static public int resourceId2132017939 = 2132017939;
    static public int resourceId2132017940 = 2132017940;
    static public int resourceId2132017943 = 2132017943;
    static public int resourceId2132017945 = 2132017945;
    static public int resourceId2132017946 = 2132017946;
    static public int resourceId2132017947 = 2132017947;
    static public int resourceId2132017948 = 2132017948;
    static public int resourceId2132017949 = 2132017949;
    static public int resourceId2132017950 = 2132017950;
    static public int resourceId2132017951 = 2132017951;
    static public int resourceId2132017952 = 2132017952;
    static public int resourceId2132017953 = 2132017953;
    static public int resourceId2132017958 = 2132017958;
    static public int resourceId2132017959 = 2132017959;
    static public int resourceId2132017960 = 2132017960;
    static public int resourceId2132017961 = 2132017961;
    static public int resourceId2132017962 = 2132017962;
    static public int resourceId2132017963 = 2132017963;
    static public int resourceId2132017965 = 2132017965;
    static public int resourceId2132017966 = 2132017966;
    static public int resourceId2132017972 = 2132017972;
    static public int resourceId2132017974 = 2132017974;
    static public int resourceId2132017975 = 2132017975;
    static public int resourceId2132017977 = 2132017977;
    static public int resourceId2132017978 = 2132017978;
    static public int resourceId2132017980 = 2132017980;
    static public int resourceId2132017983 = 2132017983;
    static public int resourceId2132017984 = 2132017984;
    static public int resourceId2132017985 = 2132017985;
    static public int resourceId2132017991 = 2132017991;
    static public int resourceId2132017995 = 2132017995;
    static public int resourceId2132017996 = 2132017996;
    static public int resourceId2132017997 = 2132017997;
    static public int resourceId2132017998 = 2132017998;
    static public int resourceId2132017999 = 2132017999;
    /**
     * This run jumps from 2132017999 to 2132018125. The largest value in the class, 2132018153,
     * sits 15,465,494 below Integer.MAX_VALUE (2,147,483,647), and any literal past that limit
     * would not compile as an int.
     */
    static public int resourceId2132018125 = 2132018125;
    static public int resourceId2132018126 = 2132018126;
    static public int resourceId2132018127 = 2132018127;
    static public int resourceId2132018128 = 2132018128;
    static public int resourceId2132018133 = 2132018133;
    static public int resourceId2132018136 = 2132018136;
    static public int resourceId2132018137 = 2132018137;
    static public int resourceId2132018139 = 2132018139;
    static public int resourceId2132018141 = 2132018141;
    static public int resourceId2132018144 = 2132018144;
    static public int resourceId2132018149 = 2132018149;
    static public int resourceId2132018151 = 2132018151;
    static public int resourceId2132018152 = 2132018152;
    static public int resourceId2132018153 = 2132018153;

    /**
     * This second run holds values below the first run's lowest, 2132017333, so the fields are not
     * in overall numeric order. A search for an id has to cover both runs.
     */
    static public int resourceId2132017152 = 2132017152;
    static public int resourceId2132017182 = 2132017182;
    static public int resourceId2132017183 = 2132017183;
    static public int resourceId2132017184 = 2132017184;
    static public int resourceId2132017185 = 2132017185;
    static public int resourceId2132017186 = 2132017186;
    static public int resourceId2132017187 = 2132017187;
    static public int resourceId2132017245 = 2132017245;
    static public int resourceId2132017246 = 2132017246;
    static public int resourceId2132017247 = 2132017247;
    static public int resourceId2132017248 = 2132017248;
    static public int resourceId2132017249 = 2132017249;
    static public int resourceId2132017251 = 2132017251;
    static public int resourceId2132017266 = 2132017266;
    static public int resourceId2132017267 = 2132017267;
    static public int resourceId2132017269 = 2132017269;
    static public int resourceId2132017270 = 2132017270;
    static public int resourceId2132017301 = 2132017301;
    static public int resourceId2132017308 = 2132017308;
    static public int resourceId2132017309 = 2132017309;
    static public int resourceId2132017311 = 2132017311;
    static public int resourceId2132017320 = 2132017320;
    static public int resourceId2132017321 = 2132017321;
    static public int resourceId2132017322 = 2132017322;
    static public int resourceId2132017323 = 2132017323;
    static public int resourceId2132017329 = 2132017329;
}
