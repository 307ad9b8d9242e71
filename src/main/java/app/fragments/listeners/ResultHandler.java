package app.fragments.listeners;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * Success consumer of the gallery's photo list: the value is not used.
 */
public final class ResultHandler implements Consumer<Object> {
    public static final ResultHandler CONSUMER = new ResultHandler(2);
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object) {
        // The value is not used.
        Unit unit = (Unit) object;
    }
}
