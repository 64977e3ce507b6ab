/*
 * Describes four boolean feature switches as Kotlin property references, and supplies a delegate
 * that reads a switch from the given SharedPreferences under the name of whichever property it is
 * asked for.
 */
package settings;

import android.content.SharedPreferences;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The shop's feature switches, each read by a property delegate from the feature preferences under the
 * property's name.
 */
public final class FeatureSettings {
    public static final KProperty<?>[] delegatedProperties = {
            property("couponEnabled"), property("memberBarcodeEnabled"), property("storeTradesEnabled"),
            property("inAppUpdate")
    };

    public final ReadOnlyProperty<FeatureSettings, Boolean> inAppUpdateDelegate;

    public FeatureSettings(SharedPreferences preferences) {
        // A key that was never written reads as false.
        inAppUpdateDelegate = (thisRef, property) -> preferences.getBoolean(property.getName(), false);
    }

    private static KProperty<?> property(String name) {
        // The signature is a JVM getter descriptor: "couponEnabled" gives getCouponEnabled()Z,
        // where Z means boolean.
        return new PropertyReference1Impl(FeatureSettings.class, name, "get" + Character.toUpperCase(name.charAt(0))
                + name.substring(1) + "()Z", 0);
    }
}
