package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class FieldDefaults {
    // The enum verifier in TextBlock's message info.
    public static final zbuj defaultField = ThreeValueVerifier.INSTANCE;
}
