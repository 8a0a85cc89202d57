package util.support;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** A synchronized lazy value. */
public final class SynchronizedLazy<T> implements Serializable {

  /** Creates a new synchronized lazy value. */
  public SynchronizedLazy(Function0 initializer) {
    this.initializer = initializer;
    // The sentinel UNINITIALIZED_VALUE marks the value as not yet computed.
    this.value = UNINITIALIZED_VALUE.INSTANCE;
    // This locks on the instance itself, so outside code synchronizing on this object contends
    // with initialization.
    this.lock = this;
  }

  public Function0 initializer;
  public volatile Object value;
  public final Object lock;

  /** Returns the value of the lazy object, computing it on first access. */
  public T getValue() {
    // The fast path reads the volatile field once, without locking.
    Object v1 = value;

    if (v1 != UNINITIALIZED_VALUE.INSTANCE) {
      @SuppressWarnings("unchecked")
      T v3 = (T) v1;

      return v3;
    } else {
      Object lockInstance = lock;

      synchronized (lockInstance) {
        // Read again under the lock, because another thread may have finished initialization while
        // this one waited.
        Object v2 = value;

        if (v2 != UNINITIALIZED_VALUE.INSTANCE) {
          @SuppressWarnings("unchecked")
          T v3 = (T) v2;

          return v3;
        } else {
          Function0 initializer1 = this.initializer;

          Intrinsics.checkNotNull(initializer1);

          // If this throws, the value stays the sentinel and the initializer is kept, so the next
          // call retries.
          Object typedValue = initializer1.invoke();

          value = typedValue;
          // Dropping the initializer after success releases whatever it references.
          initializer = null;

          @SuppressWarnings("unchecked")
          T result = (T) typedValue;

          return result;
        }
      }
    }
  }

  /** Returns a string representation of the lazy object. */
  @Override
  public String toString() {
    // This reads the field directly, so toString never triggers initialization.
    if (value != UNINITIALIZED_VALUE.INSTANCE) {
      String result = String.valueOf(getValue());

      return result;
    } else {
      return "Lazy value not initialized yet.";
    }
  }
}
