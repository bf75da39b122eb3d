/*
 * Wraps a backing Pool so that acquire creates an instance through a Factory when the pool is
 * empty, and release resets the instance before handing it back. Instances that implement Poolable
 * have their StateVerifier marked unreleased on acquire and released on release. The static
 * helpers build these wrappers over a SimplePool of the given capacity, including list pools that
 * clear each list on release, with 20 lists by default.
 */
package mediation.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mediation.collection.Pool;
import mediation.collection.SimplePool;

public final class FactoryPools {

  /**
   * Shared across all types through noOpResetter, since reset ignores its argument.
   */
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  @NonNull
  public static <T extends Poolable> Pool<T> createPool(int max,
      @NonNull Factory<T> factory) {
    return wrapWithDefaultResetter(new SimplePool<>(max), factory);
  }

  @NonNull
  public static <T> Pool<List<T>> createListPool(int max) {
    return wrapPool(new SimplePool<List<T>>(max),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> instance) {
            instance.clear();
          }
        });
  }

  @NonNull
  public static <T extends Poolable> Pool<T> wrapWithDefaultResetter(@NonNull Pool<T> pool,
      @NonNull Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
  }

  @NonNull
  public static <T> Pool<T> wrapPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  public static <T> Resetter<T> noOpResetter() {
    //noinspection unchecked
    return (Resetter<T>) NO_OP_RESETTER;
  }

  @NonNull
  public static <T> Pool<List<T>> createDefaultListPool() {
    return createListPool(20);
  }

  public interface Poolable {
    @NonNull
    StateVerifier getVerifier();
  }

  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public static final class FactoryPool<T> implements Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pool<T> pool;

    public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the backing pool means it is empty, so a new instance is made; creation is
      // logged only when the FactoryPools tag allows VERBOSE.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Clears the released mark so throwIfReleased passes while the instance is in use.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The mark and the reset happen before the hand-back, whatever the backing pool then
      // returns.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setReleased(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
