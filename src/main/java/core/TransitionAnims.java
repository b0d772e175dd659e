package core;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class TransitionAnims {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
    public static int popEnter = R.anim.pop_enter;
    public static int popExit = R.anim.pop_exit;
}
