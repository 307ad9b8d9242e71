/*
 * Returns the instance given at construction on every get call.
 */
package app.di;

import inject.ValueProvider;

public final class InstanceProvider<T> implements ValueProvider {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return this.instance;
    }
}
