/*
 * Declares a message type with a boolean enabled field and a bitField0 int, whose default instance
 * is built and registered through zbuf.zbD when the class loads. zbb maps one-based selectors to a
 * constant 1, the zbA descriptor, a new instance, a LanguagesBinding around the default, or the
 * default itself.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class NamedFlagMessage extends zbuf implements zbvn {
    private static final NamedFlagMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;

    static {
        NamedFlagMessage namedFlagMessage = new NamedFlagMessage();
        DEFAULT_INSTANCE = namedFlagMessage;
        zbuf.zbD(NamedFlagMessage.class, namedFlagMessage);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf
    public final Object zbb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (i2 == 3) {
            return new NamedFlagMessage();
        }
        if (i2 == 4) {
            // This wraps DEFAULT_INSTANCE, not this, so the result is seeded from the shared
            // default whichever instance zbb is called on.
            return new LanguagesBinding(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
