package app.res;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class AnimIds {
    public static int shake = R.anim.shake;
}
