/*
 * Offers one shared zba check that is true for exactly 0, 1 and 2; for example, zba(3) and zba(-1)
 * are false.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class ThreeValueVerifier implements zbuj {
    public static final ThreeValueVerifier INSTANCE = new ThreeValueVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj
    public final boolean zba(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
