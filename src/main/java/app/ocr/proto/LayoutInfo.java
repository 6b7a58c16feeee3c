package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class LayoutInfo extends zbuf implements zbvn {
    private static final LayoutInfo DEFAULT_INSTANCE = new LayoutInfo();

    static {
        zbuf.zbD(LayoutInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbA(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new LayoutInfo();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
