/*
 * Holds a public string that setValue assigns inside a block synchronized on this.
 */
package app.product;

import kotlin.Unit;

public final class LockedStringHolder
{
    public String value;
    
    
    public final void setValue(String arg) {
        synchronized (this) {
            value = arg;
            Unit unit = Unit.INSTANCE;
        }
    }
}
