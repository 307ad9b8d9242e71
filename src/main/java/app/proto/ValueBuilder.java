/*
 * Passes t0_2.t() to its l1_2 superclass and adds no behavior of its own.
 */
package app.proto;

import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.t0_2;

public final class ValueBuilder extends l1_2<t0_2, ValueBuilder> {
    public ValueBuilder() {
        super(t0_2.t());
    }
}
