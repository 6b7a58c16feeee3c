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
    public final void setLegacyItem(zbiu zbiuVar) {
        zbn();
        TextResultMessage.setLegacyItem((TextResultMessage) zba, (zbix) zbiuVar.zbk());
    }

    public final void setItem(zbbb zbbbVar) {
        zbn();
        TextResultMessage.setItem((TextResultMessage) zba, (zbbe) zbbbVar.zbk());
    }

    public final void setEntry(EntryBuilder entryBuilder) {
        zbn();
        TextResultMessage.setEntry((TextResultMessage) zba, (EntryMessage) entryBuilder.zbk());
    }

    public ResultBuilder(zbub zbubVar) {
        super(zbubVar);
    }
}
