/*
 * Message with one Object value and a bitField; TextContainer holds a TextLine. Its field data
 * names the WordList and LanguageInfo classes, which zbA receives with the default instance at
 * index 2. zbb returns byte 1 at index 0, a new TextLine at 3, a BlockListBuilder over the default
 * at 4, the default at 5, and null otherwise.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextLine extends zbuf implements zbvn {
    private static final TextLine DEFAULT_INSTANCE;
    private Object value;
    private int bitField = 0;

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
                Object[] fieldData = new Object[]{"", "", WordList.class, LanguageInfo.class};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextLine();
                break;
            case 4:
                newInstance = new BlockListBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    static {
        TextLine textLine = new TextLine();
        DEFAULT_INSTANCE = textLine;
        zbuf.zbD(TextLine.class, textLine);
    }
}
