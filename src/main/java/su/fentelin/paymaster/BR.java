package su.fentelin.paymaster;

/**
 * Data binding variable ids of the app module under the names the code reads. Fields are public
 * static but not final, like the other holders.
 */
public abstract class BR {
    public static int _all = 0;
    // No layout declares this variable: it follows the mapper's ids 0..52, so setVariable returns false.
    public static int selectionMode = 53;
}
