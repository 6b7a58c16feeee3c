package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class FieldDefaults {
    // The verifier TextBlock's field info names; the info itself is hidden, so which one is a guess.
    public static final zbuj defaultField = ThreeValueVerifier.INSTANCE;
}
