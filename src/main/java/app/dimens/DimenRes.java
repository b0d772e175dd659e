package app.dimens;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class DimenRes {
    public static int pickerHeight = R.dimen.pickerHeight;
    public static int picker_card_height = R.dimen.picker_card_height;
}
