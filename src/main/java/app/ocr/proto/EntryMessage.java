package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class EntryMessage extends zbuf<EntryMessage, EntryBuilder> implements zbvn {
    private static final EntryMessage DEFAULT_INSTANCE = new EntryMessage();

    static {
        zbuf.zbD(EntryMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbA(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new EntryMessage();
            case 4:
                return new EntryBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
