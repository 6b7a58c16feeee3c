// Stand-in for ML Kit's repackaged protobuf-lite builder: GeneratedMessageLite.Builder under ML Kit's names.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.GeneratedMessageLite;

public abstract class zbtz<M extends zbuf<M, B>, B extends zbtz<M, B>> extends GeneratedMessageLite.Builder<M, B> {
    /** The message being built; follows the builder's instance. */
    protected zbuf zba;

    @SuppressWarnings("unchecked")
    protected zbtz(zbuf defaultInstance) {
        super((M) defaultInstance);
        zba = instance;
    }

    /** Copies the message before a change when it is no longer mutable. */
    protected final void zbn() {
        copyOnWrite();
        zba = instance;
    }

    public final M zbk() {
        return build();
    }
}
