/*
 * Message with an int, three nested library values, a LayoutInfo and a cached byte that zbb both
 * reads and writes. Unlike the other messages here, zbb index 0 returns that cached byte instead
 * of a fixed 1, and index 1 or any unlisted index records whether arg was null. Index 4 yields a
 * TextFlaggedBuilder over the default instance, and index 2 passes seven field entries to zbA.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbafq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbja;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextBlock extends zbuf implements zbvn {
    private static final TextBlock DEFAULT_INSTANCE;
    private int bitField;
    private int kind;
    private zbafq bounds;
    private zbja attributes;
    private zbdy metadata;
    private LayoutInfo layout;
    /**
     * Stays 2 on an instance until zbb index 1 or an unlisted index overwrites it with 0 or 1.
     */
    private byte memoizedInitialized = 2;

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        Object newInstance;
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedInitialized);
            case 1:
            default:
                byte b;
                // Example: zbb(2, null, x) stores 0, so a later zbb(1, a, b) returns 0; any
                // non-null arg stores 1 instead.
                if (arg == null) {
                    b = (byte) 0;
                } else {
                    b = (byte) 1;
                }
                this.memoizedInitialized = b;
                return null;
            case 2:
                Object[] fieldData = new Object[]{"", "", "", "", FieldDefaults.defaultField, "", ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextBlock();
                break;
            case 4:
                newInstance = new TextFlaggedBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    static {
        TextBlock textBlock = new TextBlock();
        DEFAULT_INSTANCE = textBlock;
        zbuf.zbD(TextBlock.class, textBlock);
    }
}
