// Stand-in for ML Kit's repackaged protobuf-lite message base: the names ML Kit uses, mapped onto protobuf-javalite's GeneratedMessageLite.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public abstract class zbuf<M extends zbuf<M, B>, B extends zbtz<M, B>> extends GeneratedMessageLite<M, B> {
    /** The generated per-message switch; method is MethodToInvoke's ordinal plus one. */
    public abstract Object zbb(int method, Object arg, Object arg2);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        return zbb(method.ordinal() + 1, arg, arg2);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void zbD(Class type, zbuf defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    public static Object zbA(MessageLite defaultInstance, String info, Object[] objects) {
        return newMessageInfo(defaultInstance, info, objects);
    }

    public static zbun zby() {
        return new zbun<>(GeneratedMessageLite.emptyProtobufList());
    }

    public final Object zbq() {
        return createBuilder();
    }
}
