package app.launcher;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks. */
public final class zl {
    public static void o(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void l(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
