// Stand-in for ML Kit's repackaged protobuf-lite extendable message: GeneratedMessageLite.ExtendableMessage under ML Kit's names.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.GeneratedMessageLite;

public abstract class zbub<M extends zbub<M, B>, B extends zbua<M, B>> extends GeneratedMessageLite.ExtendableMessage<M, B> {
    public abstract Object zbb(int method, Object arg, Object arg2);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        return zbb(method.ordinal() + 1, arg, arg2);
    }
}
