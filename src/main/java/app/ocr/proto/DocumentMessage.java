/*
 * Declares a message type holding bounds (zbbe), language (zbbk), a ConfigMessage, a complete flag
 * and a bitField0 int, with one shared default instance registered through zbuf.zbD at class load.
 * Unlike the other zbb overrides shown, this one reports a per-instance byte rather than a
 * constant 1. That byte starts at 2 and can be rewritten by zbb itself.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class DocumentMessage extends zbuf implements zbvn {
    private static final DocumentMessage DEFAULT_INSTANCE;
    private int bitField0;
    private zbbe bounds;
    private zbbk language;
    /**
     * Status byte that stays 2 until zbb stores 0 or 1; zbb(1, ...) returns it as a Byte.
     */
    private byte memoizedIsInitialized;
    private ConfigMessage config;
    private boolean complete;

    static {
        DocumentMessage documentMessage = new DocumentMessage();
        DEFAULT_INSTANCE = documentMessage;
        zbuf.zbD(DocumentMessage.class, documentMessage);
    }

    public DocumentMessage() {
        this.memoizedIsInitialized = (byte) 2;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf
    public final Object zbb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (i2 == 3) {
            return new DocumentMessage();
        }
        if (i2 == 4) {
            // Returns an ElementBuilder seeded with the shared default, the same builder type
            // ParagraphMessage returns.
            return new ElementBuilder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            // Every selector not handled above lands here. For example, zbb(2, null, null) has i2
            // == 1 and stores 0, while zbb(2, x, null) with a non-null x stores 1; both return
            // null.
            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
