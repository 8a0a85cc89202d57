package util.support;

import D.d_2;

import java.io.Serializable;

import util.support.c_2;

/** A synchronized lazy value. */
public final class SynchronizedLazy<T> implements Serializable {

  /** Creates a new synchronized lazy value. */
  public SynchronizedLazy(C.a_2 initializer) {
    this.initializer = initializer;
    // The sentinel c_2.b marks the value as not yet computed.
    this.value = c_2.b;
    // This locks on the instance itself, so outside code synchronizing on this object contends
    // with initialization.
    this.lock = this;
  }

  public C.a_2 initializer;
  public volatile Object value;
  public final Object lock;

  /** Returns the value of the lazy object, computing it on first access. */
  public T getValue() {
    // The fast path reads the volatile field once, without locking.
    Object v1 = value;

    if (v1 != c_2.b) {
      @SuppressWarnings("unchecked")
      T v3 = (T) v1;

      return v3;
    } else {
      Object lockInstance = lock;

      synchronized (lockInstance) {
        // Read again under the lock, because another thread may have finished initialization while
        // this one waited.
        Object v2 = value;

        if (v2 != c_2.b) {
          @SuppressWarnings("unchecked")
          T v3 = (T) v2;

          return v3;
        } else {
          C.a_2 initializer1 = this.initializer;

          d_2.b(initializer1);

          // If this throws, the value stays the sentinel and the initializer is kept, so the next
          // call retries.
          Object typedValue = initializer1.a();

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
    if (value != c_2.b) {
      String result = String.valueOf(getValue());

      return result;
    } else {
      return "Lazy value not initialized yet.";
    }
  }
}
