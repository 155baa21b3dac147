/*
 * Maps names to int ids: fifteen literal fields, stringA to stringO, then eight fields copied from
 * R.string members. The fields are static and not final, so they can be reassigned at run time and
 * none is a compile-time constant.
 */
package app.resources;

public abstract class StringIds {

    public static int stringA = 0x7f13000a;

    /**
     * From stringB onward the values step by one, 0x7f13000d to 0x7f13001a; only stringA, three
     * lower, breaks the run.
     */
    public static int stringB = 0x7f13000d;

    public static int stringC = 0x7f13000e;

    public static int stringD = 0x7f13000f;

    public static int stringE = 0x7f130010;

    public static int stringF = 0x7f130011;

    public static int stringG = 0x7f130012;

    public static int stringH = 0x7f130013;

    public static int stringI = 0x7f130014;

    public static int stringJ = 0x7f130015;

    public static int stringK = 0x7f130016;

    public static int stringL = 0x7f130017;

    public static int stringM = 0x7f130018;

    public static int stringN = 0x7f130019;

    public static int stringO = 0x7f13001a;

    /**
     * The names callers read, pointing at this build's strings.
     */
    public static int actionDescription = R.string.next;

    /**
     * Apart from actionDescription, which reads R.string.next, and privacy, which reads
     * R.string.privacy_policy, each field here reads the member whose name matches its own.
     */
    public static int new_title_fullscreen_obs = R.string.new_title_fullscreen_obs;

    public static int privacy = R.string.privacy_policy;

    public static int trimTitle = R.string.trim_title;

    public static int confirm = R.string.confirm;

    public static int videoFrame = R.string.video_frame;

    public static int start = R.string.start;

    public static int end = R.string.end;

}
