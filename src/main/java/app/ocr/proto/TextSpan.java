/*
 * Message with a long offset, a content string, two zbun lists and a bitField; its field data
 * names ScoreRecord.class among six entries passed to zbA. The constructor calls zbuf.zby()
 * separately for runs and lines, and the static block builds the default instance through it. zbb
 * index 4 returns a TextMapBuilder over the default, index 3 a fresh TextSpan and index 0 byte 1.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextSpan extends zbuf implements zbvn {
    private static final TextSpan DEFAULT_INSTANCE;
    private int bitField;
    private long startOffset;
    private String content = "";
    private zbun runs;
    private zbun lines;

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
                Object[] fieldData = new Object[]{"", "", "", "", ScoreRecord.class, ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextSpan();
                break;
            case 4:
                newInstance = new TextMapBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    public TextSpan() {
        zbun permanentField = zbuf.zby();
        this.runs = permanentField;
        permanentField = zbuf.zby();
        this.lines = permanentField;
    }

    static {
        TextSpan textSpan = new TextSpan();
        DEFAULT_INSTANCE = textSpan;
        zbuf.zbD(TextSpan.class, textSpan);
    }
}
