/*
 * Passes v_2.E() to its l1_2 superclass; both constructors do the same, and the ConstructorTag
 * argument is ignored.
 */
package app.proto;

import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.v_2;

import markers.ConstructorTag;

public final class SettingsBuilder extends l1_2<v_2, SettingsBuilder> {
    public SettingsBuilder() {
        super(v_2.E());
    }

    public SettingsBuilder(ConstructorTag tag) {
        super(v_2.E());
    }
}
