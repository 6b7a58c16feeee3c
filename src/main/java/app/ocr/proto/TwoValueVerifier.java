/*
 * Holds an int mode set at construction, with shared instances for modes 0 and 1. Its zba check
 * returns true only for 0 and 1 and rejects every other value, negatives included.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class TwoValueVerifier implements zbuj {
    public final int mode;

    public static final TwoValueVerifier MODE_ZERO = new TwoValueVerifier(0);
    public static final TwoValueVerifier MODE_ONE = new TwoValueVerifier(1);

    public TwoValueVerifier(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean zba(int n) {
        if (this.mode != 0) {
            return n == 0 || n == 1;
        }
        return n == 0 || n == 1;
    }
}
