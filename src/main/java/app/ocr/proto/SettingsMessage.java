/*
 * Declares a message type with limit and mode ints plus bitField0, whose constructor starts every
 * instance, the shared default included, at mode 1 and limit 5. zbb answers one-based selectors,
 * passing FiveValueVerifier.INSTANCE inside its zbA descriptor and returning a HistoryBinding for
 * selector 5.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class SettingsMessage extends zbuf implements zbvn {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int limit;
    private int mode;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        zbuf.zbD(SettingsMessage.class, settingsMessage);
    }

    public SettingsMessage() {
        // This also runs for DEFAULT_INSTANCE and for zbb(4, ...) instances, so they carry mode 1
        // and limit 5 rather than zero.
        this.mode = 1;
        this.limit = 5;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf
    public final Object zbb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // The verifier sits third in the array, after two string entries and before one more.
            return zbuf.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", FiveValueVerifier.INSTANCE, ""});
        }
        if (i2 == 3) {
            return new SettingsMessage();
        }
        if (i2 == 4) {
            return new HistoryBinding(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
