package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbub;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextResultMessage extends zbub implements zbvn {
    private static final TextResultMessage DEFAULT_INSTANCE = new TextResultMessage();
    private zbix legacyItem;
    private zbbe item;
    private EntryMessage entry;

    static {
        registerDefaultInstance(TextResultMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new TextResultMessage();
            case 4:
                return new ResultBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static void setLegacyItem(TextResultMessage message, zbix value) {
        message.legacyItem = value;
    }

    static void setItem(TextResultMessage message, zbbe value) {
        message.item = value;
    }

    static void setEntry(TextResultMessage message, EntryMessage value) {
        message.entry = value;
    }
}
