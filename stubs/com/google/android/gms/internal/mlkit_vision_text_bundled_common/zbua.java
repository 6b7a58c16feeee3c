// Stand-in for ML Kit's repackaged protobuf-lite extendable builder: GeneratedMessageLite.ExtendableBuilder under ML Kit's names.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.GeneratedMessageLite;

public abstract class zbua<M extends zbub<M, B>, B extends zbua<M, B>> extends GeneratedMessageLite.ExtendableBuilder<M, B> {
    protected zbub zba;

    @SuppressWarnings("unchecked")
    protected zbua(zbub defaultInstance) {
        super((M) defaultInstance);
        zba = instance;
    }

    protected final void zbn() {
        copyOnWrite();
        zba = instance;
    }
}
