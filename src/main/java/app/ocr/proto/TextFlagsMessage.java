/*
 * Declares a message type with a boolean flag, a String label and bitField0, registering a default
 * instance through zbuf.zbD at class load. zbb maps one-based selectors like the other message
 * types. For selector 5 it returns a HistoryBinding, the same wrapper SettingsMessage uses.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextFlagsMessage extends zbuf implements zbvn {
    private static final TextFlagsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flag;
    private String label;

    static {
        TextFlagsMessage message = new TextFlagsMessage();
        DEFAULT_INSTANCE = message;
        zbuf.zbD(TextFlagsMessage.class, message);
    }

    public TextFlagsMessage() {
        // Label starts as an empty string, so neither the default instance nor zbb(4, ...)
        // instances hold null there.
        this.label = "";
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf
    public final Object zbb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Boxes the same constant 1 that the other types return for zbb(1, ...).
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new TextFlagsMessage();
        }
        if (i2 == 4) {
            return new HistoryBinding(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
