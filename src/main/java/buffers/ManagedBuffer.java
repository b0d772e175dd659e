/*
 * Pool contract to acquire and release objects, dispose of the pool, and close it; Disposer
 * forwards to dispose.
 */
package buffers;

public interface ManagedBuffer extends AutoCloseable
{
    abstract class Disposer
    {
        public static void disposeOf(ManagedBuffer arg)
        {
            arg.dispose();
        }
    }
    
    
    Object acquire();
    void release(Object arg);
    void dispose();
}
