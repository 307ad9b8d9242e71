/*
 * Abstract serializable result holding a value and a success flag, both defined by subclasses.
 */
package app.proto;

import java.io.Serializable;

public abstract class Outcome<T> implements Serializable {
    public abstract T getValue();

    public abstract boolean isSuccess();
}
