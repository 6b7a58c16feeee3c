/*
 * Message made of a single zbun list, whose field data names TextFlagged.class for zbA alongside
 * the default instance. The constructor sets entries from zbuf.zby(), and the static block runs
 * that constructor, so the default instance gets it too. zbb index 4 returns a
 * DefaultInstanceBuilder over the default, the same builder type TextPayload uses, and index 3 a
 * fresh TextMap.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextMap extends zbuf implements zbvn {
    private static final TextMap DEFAULT_INSTANCE;
    private zbun entries;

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
                Object[] fieldData = new Object[]{"", TextFlagged.class};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextMap();
                break;
            case 4:
                newInstance = new DefaultInstanceBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    public TextMap() {
        zbun permanentField = zbuf.zby();
        this.entries = permanentField;
    }

    static {
        TextMap textMap = new TextMap();
        DEFAULT_INSTANCE = textMap;
        zbuf.zbD(TextMap.class, textMap);
    }
}
