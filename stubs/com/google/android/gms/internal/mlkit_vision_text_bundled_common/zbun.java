// Stand-in for ML Kit's repackaged protobuf-lite repeated field: a list view over protobuf-javalite's ProtobufList.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.Internal;
import java.util.AbstractList;

public final class zbun<E> extends AbstractList<E> {
    private final Internal.ProtobufList<E> list;

    zbun(Internal.ProtobufList<E> list) {
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
