/*
 * Exposes one shared ManagedBuffer: a DefaultBufferPool built with 128 whose createInstance makes
 * new 4096-byte arrays.
 */
package buffers;

public abstract class BufferPool
{
    private static final ManagedBuffer pool;
    
    
    static
    {
        pool = new DefaultBufferPool(128)
        {
            @Override
            protected byte[] createInstance()
            {
                return new byte[4096];
            }
        };
    }
    
    
    public static final ManagedBuffer getPool()
    {
        return pool;
    }
}
