/*
 * Message wrapping one TextSegment and a bitField, with a default instance created and given to
 * zbuf.zbD at class load. zbb, keyed on method minus one, returns byte 1 at 0, zbA's result for
 * the default and two field entries at 2, a new TextRegion at 3, a TextBlockBuilder over the
 * default at 4, the default at 5, and null otherwise.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextRegion extends zbuf implements zbvn {
    private static final TextRegion DEFAULT_INSTANCE;
    private int bitField;
    private TextSegment segment;

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        Object newInstance;
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldData = new Object[]{"", ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextRegion();
                break;
            case 4:
                newInstance = new TextBlockBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    static {
        TextRegion textRegion = new TextRegion();
        DEFAULT_INSTANCE = textRegion;
        zbuf.zbD(TextRegion.class, textRegion);
    }
}
