/*
 * Fills a TextResultMessage held in the inherited zba field through three setters. Each setter
 * calls zbn() and then passes the product of another builder's zbk() to a static TextResultMessage
 * setter. Only the zbub constructor yields a usable instance.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiu;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbua;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbub;

public final class ResultBuilder extends zbua {
    // This constructor is not meant to be used; it always throws.
    public ResultBuilder() {
        super(null);
        throw null;
    }

    @Deprecated
    public final void setLegacyItem(zbiu legacyItemBuilder) {
        zbn();
        // A null legacyItemBuilder fails with NullPointerException at the zbk() call, after zbn()
        // has already run; a zbk() result that is not a zbix throws ClassCastException.
        TextResultMessage.setLegacyItem((TextResultMessage) zba, (zbix) legacyItemBuilder.zbk());
    }

    public final void setItem(zbbb itemBuilder) {
        zbn();
        // Same two steps with a run-time cast to zbbe, which throws ClassCastException on any
        // other type.
        TextResultMessage.setItem((TextResultMessage) zba, (zbbe) itemBuilder.zbk());
    }

    public final void setEntry(EntryBuilder entryBuilder) {
        zbn();
        // The zbk() result is passed without a cast, so its declared type already fits
        // TextResultMessage.setEntry.
        TextResultMessage.setEntry((TextResultMessage) zba, entryBuilder.zbk());
    }

    /**
     * Hands data to zbua unchanged.
     */
    public ResultBuilder(zbub data) {
        super(data);
    }
}
