/*
 * Message holding a name string and a bitField; TextRegion holds one. zbb returns byte 1 at index
 * 0, runs zbA over the default at 2, makes a new TextSegment at 3, a TextWordBuilder over the
 * default at 4, and the default at 5. It returns null for index 1 or anything unlisted, including
 * method 0, which gives index -1.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextSegment extends zbuf implements zbvn {
    private static final TextSegment DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";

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
                newInstance = new TextSegment();
                break;
            case 4:
                newInstance = new TextWordBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    static {
        TextSegment textSegment = new TextSegment();
        DEFAULT_INSTANCE = textSegment;
        zbuf.zbD(TextSegment.class, textSegment);
    }
}
