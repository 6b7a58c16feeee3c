/*
 * Message holding a zbun list, a text string and a bitField; it is the one class here that fills
 * zbuf's type parameters, naming itself and DefaultInstanceBuilder. The constructor calls
 * zbuf.zby() for items, and the static block builds the default instance from that constructor.
 * zbb passes field data naming TextWord.class to zbA at index 2 and returns a
 * DefaultInstanceBuilder over the default at index 4.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextPayload extends zbuf<TextPayload, DefaultInstanceBuilder> implements zbvn {
    private static final TextPayload DEFAULT_INSTANCE;
    private int bitField;
    private zbun items;
    private String text;

    public TextPayload() {
        zbun permanentField = zbuf.zby();
        this.items = permanentField;
        this.text = "";
    }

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
                Object[] fieldData = new Object[]{"", "", TextWord.class, ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextPayload();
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

    static {
        TextPayload textPayload = new TextPayload();
        DEFAULT_INSTANCE = textPayload;
        zbuf.zbD(TextPayload.class, textPayload);
    }
}
