package res;

/**
 * Data binding variable ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class BindingVariables {
    public static int _all = 0;
    public static int all = 0;
    public static int model = 8;
    public static int text = 15;
    public static int viewModel = 16;
    public static int backupInfo = 17;
    public static int enabled = 18;
    public static int firstFlag = 19;
    public static int handler = 20;
    public static int highlighted = 21;
    public static int item = 22;
    public static int listener = 23;
    public static int primaryFlag = 24;
    public static int secondFlag = 25;
    public static int secondaryFlag = 26;
    public static int selected = 27;
    public static int selectionHandler = 28;
    public static int tagData = 29;
    public static int visible = 30;
}
