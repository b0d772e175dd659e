package app.product;

import r6.I_2;

public final class GuardedStringHolder
{
    public String value;
    
    
    /**
     * The assignment holds this instance's monitor. Readers should synchronize on it too.
     */
    public final void setValue(String arg)
    {
        synchronized (this)
        {
            value = arg;
            I_2 unit = I_2.a;
        }
    }
}
