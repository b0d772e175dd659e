package resources;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class ButtonLabels {
    public static int CANCEL = R.string.cancel;
    public static int REMOVE = R.string.REMOVE;
    public static int REMOVE_QUESTION = R.string.REMOVE_QUESTION;
    public static int qualityHigh = R.string.qualityHigh;
    public static int qualityLow = R.string.qualityLow;
    public static int qualityMedium = R.string.qualityMedium;
    public static int qualityUncompressed = R.string.qualityUncompressed;
}
