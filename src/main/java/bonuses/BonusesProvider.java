/*
 * Singleton provider, created when its nested holder class is first loaded, whose get builds a
 * fresh BonusesInteractor on every call through the static create.
 */
package bonuses;

import g5.e;

public final class BonusesProvider implements e<BonusesInteractor>
{
    public abstract static class InstanceHolder
    {
        private static final BonusesProvider INSTANCE = new BonusesProvider();
        
        public static BonusesProvider getInstance()
        {
            return INSTANCE;
        }
    }
    
    
    public static BonusesProvider getInstance()
    {
        return InstanceHolder.getInstance();
    }
    
    
    public static BonusesInteractor create()
    {
        return new BonusesInteractor();
    }
    
    
    @Override
    public BonusesInteractor get()
    {
        return create();
    }
}
