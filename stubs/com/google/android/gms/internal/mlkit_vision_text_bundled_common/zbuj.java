// Stand-in for ML Kit's repackaged protobuf-lite Internal.EnumVerifier.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.Internal;

public interface zbuj extends Internal.EnumVerifier {
    /** Whether the number is a known value of the enum. */
    boolean zba(int number);

    @Override
    default boolean isInRange(int number) {
        return zba(number);
    }
}
