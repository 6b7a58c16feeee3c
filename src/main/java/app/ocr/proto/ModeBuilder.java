/*
 * Builder for ModeMessage whose one added operation resets the mode of the message it holds;
 * ModeMessage's zbb creates it at index 4 over the default instance.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ModeBuilder extends zbtz implements zbvn {
    // Always fails; builders are created through the other constructor.
    public ModeBuilder() {
        super(null);
        throw null;
    }

    /**
     * Calls zbn() first, then sets mode to 1 and the lowest bitField bit on the message in zba; if
     * zba holds another type, the cast throws ClassCastException.
     */
    public final void resetMode() {
        zbn();
        ModeMessage.setModeDefault((ModeMessage) zba);
    }

    public ModeBuilder(zbuf data) {
        super(data);
    }
}
