/*
 * Memoizes another provider's value with double-checked locking. The first get calls the wrapped
 * provider under the lock, stores the result and drops the provider reference. Later calls return
 * the stored value without locking.
 */
package app.di;

import inject.ValueProvider;

public final class DoubleCheckProvider<T> implements ValueProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile ValueProvider<T> provider;

    public DoubleCheckProvider(ValueProvider<T> provider) {
        this.provider = provider;
    }

    public static Object checkCircularResult(Object previousInstance, Object newInstance) {
        // Throws only when a value was already stored, through a re-entrant get during the
        // provider call, and it differs from the new one.
        if (!(previousInstance != UNINITIALIZED) || previousInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previousInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }

    @Override
    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    checkCircularResult(this.instance, result);
                    this.instance = result;
                    // Releasing the provider ensures it is called at most once.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
