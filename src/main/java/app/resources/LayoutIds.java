/*
 * Maps names to int ids: 25 literal fields, layoutA to layoutY, then fields copied from R.id
 * members. Despite the class name, no field here reads R.layout. All fields are static and not
 * final, so any code may reassign them, and later reads see the change.
 */
package app.resources;

public abstract class LayoutIds {

    /**
     * layoutA to layoutY rise with the letter, from 0x7f0a0041 to 0x7f0a041a. Steps are small up
     * to layoutS and widen after it, for example from 0x7f0a0069 at layoutS to 0x7f0a0115 at
     * layoutT.
     */
    public static int layoutA = 0x7f0a0041;

    public static int layoutB = 0x7f0a0042;

    public static int layoutC = 0x7f0a0043;

    public static int layoutD = 0x7f0a0046;

    public static int layoutE = 0x7f0a0047;

    public static int layoutF = 0x7f0a0048;

    public static int layoutG = 0x7f0a0049;

    public static int layoutH = 0x7f0a004a;

    public static int layoutI = 0x7f0a004b;

    public static int layoutJ = 0x7f0a004d;

    public static int layoutK = 0x7f0a004e;

    public static int layoutL = 0x7f0a004f;

    public static int layoutM = 0x7f0a0050;

    public static int layoutN = 0x7f0a0051;

    public static int layoutO = 0x7f0a0052;

    public static int layoutP = 0x7f0a0054;

    public static int layoutQ = 0x7f0a0055;

    public static int layoutR = 0x7f0a0068;

    public static int layoutS = 0x7f0a0069;

    public static int layoutT = 0x7f0a0115;

    public static int layoutU = 0x7f0a013f;

    public static int layoutV = 0x7f0a01f8;

    public static int layoutW = 0x7f0a039b;

    public static int layoutX = 0x7f0a03ba;

    public static int layoutY = 0x7f0a041a;

    /**
     * Navigation ids by name. onboardNavGraph is the onboarding graph, R.id.x.
     */
    public static int actionBackground = R.id.actionBackground;

    /**
     * Every field in this block except onboardNavGraph reads the R.id member with its own name, so
     * renaming such a member means renaming the reference here as well, or this class stops
     * compiling.
     */
    public static int actionGradientDark = R.id.actionGradientDark;

    public static int actionGradientEnd = R.id.actionGradientEnd;

    public static int actionGradientMiddle = R.id.actionGradientMiddle;

    public static int actionGradientSolid = R.id.actionGradientSolid;

    public static int actionGradientStart = R.id.actionGradientStart;

    public static int actionHighlight = R.id.actionHighlight;

    public static int actionIndianDefault = R.id.actionIndianDefault;

    public static int actionLanguageDefault = R.id.actionLanguageDefault;

    public static int actionOnboardLanguage = R.id.actionOnboardLanguage;

    public static int actionOnboardLanguageFragmentSelf = R.id.actionOnboardLanguageFragmentSelf;

    public static int actionOnboardLanguageIndian = R.id.actionOnboardLanguageIndian;

    public static int actionOnboardLanguageIndianSelf = R.id.actionOnboardLanguageIndianSelf;

    public static int actionTint = R.id.actionTint;

    public static int cameraLayout = R.id.cameraLayout;

    public static int editAction = R.id.editAction;

    public static int editor = R.id.editor;

    public static int popDestination = R.id.popDestination;

    public static int onboardNavGraph = R.id.x;

}
