/*
 * Message holding a boolean, a string tag, a zbun list and a bitField; TextMap names
 * TextFlagged.class in its field data. The constructor sets values from zbuf.zby(), and the static
 * block builds the default instance through that constructor, so the default gets it as well. zbb
 * index 4 yields a TextSegmentBuilder over the default, and index 0 returns byte 1.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextFlagged extends zbuf implements zbvn {
    private static final TextFlagged DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private String tag = "";
    private zbun values;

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
                Object[] fieldData = new Object[]{"", "", "", ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextFlagged();
                break;
            case 4:
                newInstance = new TextSegmentBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    public TextFlagged() {
        zbun permanentField = zbuf.zby();
        this.values = permanentField;
    }

    static {
        TextFlagged textFlagged = new TextFlagged();
        DEFAULT_INSTANCE = textFlagged;
        zbuf.zbD(TextFlagged.class, textFlagged);
    }
}
