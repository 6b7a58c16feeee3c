/*
 * Wraps a zbuf in a zbtz subtype; SettingsMessage and TextFlagsMessage return one around their
 * default instance from zbb(5, ...).
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class HistoryBinding extends zbtz implements zbvn {
    public HistoryBinding(zbuf data) {
        super(data);
    }
}
