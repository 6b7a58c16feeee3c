/*
 * Provides one shared zba check that accepts exactly the integers 0 through 4, so zba(5) and
 * zba(-1) are false; SettingsMessage passes INSTANCE in its zbA descriptor.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class FiveValueVerifier implements zbuj {
    public static final FiveValueVerifier INSTANCE = new FiveValueVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj
    public final boolean zba(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
