/*
 * Builds pools that create objects on demand: ResettablePool wraps a backing pool, a factory and a
 * resetter, uses the factory when the backing pool yields null, and resets each instance on
 * release. For Poolable objects it also flips the inPool flag in their metadata on the way out and
 * in. create wires a FixedSizePool of the given size with the no-op resetter.
 */
package app.pool;

import android.util.Log;

import app.pools.FixedSizePool;
import app.pools.Pool;

public final class PoolFactory {

  public static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  public interface Factory<T> {

    T create();
  }

  public interface Resetter<T> {

    void reset(T object);
  }

  public interface Poolable {

    PoolMetadata getPoolMetadata();
  }

  @SuppressWarnings("unchecked")
  public static final class ResettablePool<T> implements Pool<T> {
    public final Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettablePool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      // A null from the backing pool means no instance was available, so a fresh one comes from
      // the factory.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          result.getClass().toString();
        }
      }

      // The metadata is cast to PoolMetadata.Default, so a Poolable returning another metadata
      // type throws ClassCastException.
      if (result instanceof Poolable) {
        ((PoolMetadata.Default) ((Poolable) result).getPoolMetadata()).inPool = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((PoolMetadata.Default) ((Poolable) instance).getPoolMetadata()).inPool = true;
      }
      resetter.reset(instance);
      // The reset runs before the instance goes back, and the backing pool's boolean answer is
      // returned unchanged.
      return pool.release(instance);
    }
  }




  @SuppressWarnings("unchecked")
  public static <T extends Poolable> Pool<T> create(
      int size, Factory<T> factory) {
    return new ResettablePool<>(
        new FixedSizePool<T>(size),
        factory,
        (Resetter<T>) (Resetter<?>) noOpResetter);
  }

}
