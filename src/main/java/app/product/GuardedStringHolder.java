/*
 * Holds one public string; setValue writes it while holding this object's monitor.
 */
package app.product;

import kotlin.Unit;

public final class GuardedStringHolder
{
    public String value;
    
    
    public final void setValue(String arg)
    {
        synchronized (this)
        {
            value = arg;
            Unit unit = Unit.INSTANCE;
        }
    }
}
