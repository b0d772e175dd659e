package app.product;

import r6.I_2;

public final class LockedStringHolder
{
    public String value;
    
    
    /**
     * The write happens under this object's monitor. Readers must lock the same instance.
     */
    public final void setValue(String arg) {
        synchronized (this) {
            value = arg;
            I_2 unit = I_2.a;
        }
    }
}
