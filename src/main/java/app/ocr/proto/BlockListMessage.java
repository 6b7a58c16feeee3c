/*
 * Declares a message type whose one instance field, blocks, is a zbun list started from zby(),
 * with BlockMessage.class named in its zbA descriptor. A static initializer builds one shared
 * default instance and registers it through zbuf.zbD. zbb then answers numbered requests by
 * returning a constant, that descriptor, a fresh instance, a BlockListBuilder around the default,
 * or the default itself.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class BlockListMessage extends zbuf implements zbvn {
    private static final BlockListMessage DEFAULT_INSTANCE;
    private zbun blocks = zby();

    static {
        BlockListMessage blockListMessage = new BlockListMessage();
        // DEFAULT_INSTANCE is assigned before zbD runs, so the field and zbuf receive the same
        // object.
        DEFAULT_INSTANCE = blockListMessage;
        zbuf.zbD(BlockListMessage.class, blockListMessage);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf
    public final Object zbb(int i, Object obj, Object obj2) {
        // Selectors are one-based: zbb(1, ...) gives i2 == 0 and returns 1, zbb(3, ...) reaches
        // the zbA call, and zbb(6, ...) returns DEFAULT_INSTANCE; 2, anything below 1 and anything
        // above 6 fall through to null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", BlockMessage.class});
        }
        if (i2 == 3) {
            return new BlockListMessage();
        }
        if (i2 == 4) {
            return new BlockListBuilder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
