/*
 * Declares a message type with a zbgo header, two zbun lists named items and entries, and a
 * bitField0 int, registering one default instance through zbuf.zbD at class load. zbb resolves
 * one-based selectors to a constant 1, the zbA descriptor, a new instance, a ResultListBuilder
 * around the default, or the default itself.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcw;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbgo;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjg;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ResultListMessage extends zbuf implements zbvn {
    private static final ResultListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private zbgo header;
    /**
     * Both lists start from a zby() call made when each object is constructed, DEFAULT_INSTANCE
     * included.
     */
    private zbun items = zby();
    private zbun entries = zby();

    static {
        ResultListMessage resultListMessage = new ResultListMessage();
        DEFAULT_INSTANCE = resultListMessage;
        zbuf.zbD(ResultListMessage.class, resultListMessage);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf
    public final Object zbb(int i, Object obj, Object obj2) {
        // Example: zbb(4, ...) gives i2 == 3 and returns a new, separate ResultListMessage, while
        // zbb(2, ...) fails every test and returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // The descriptor array holds zbjg.class and zbcw.class in its fourth and sixth
            // positions, alongside four string entries.
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", zbjg.class, "", zbcw.class});
        } else if (i2 == 3) {
            return new ResultListMessage();
        } else {
            if (i2 == 4) {
                return new ResultListBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
