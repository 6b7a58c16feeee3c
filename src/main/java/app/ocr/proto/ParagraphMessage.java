/*
 * Declares a message type with a count int, a bitField0 int and two zbun lists, nodes and edges,
 * each started from its own zby() call per instance. Its zbb switches over one-based selectors
 * with the same outcomes as the other message types. It names zbix.class in the zbA descriptor and
 * returns an ElementBuilder for selector 5.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbix;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ParagraphMessage extends zbuf implements zbvn {
    /**
     * Initialized in its declaration, which comes before the static block, so by Java's textual
     * initialization order zbD receives the already-built instance.
     */
    private static final ParagraphMessage DEFAULT_INSTANCE = new ParagraphMessage();
    private int bitField0;
    private int count;
    private zbun nodes = zby();
    private zbun edges = zby();

    static {
        zbuf.zbD(ParagraphMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zbb(int n, Object obj, Object obj2) {
        // There is no case 1, so zbb(2, ...) falls to default and returns null, as do selectors
        // below 1 and above 6.
        switch (n - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbuf.zbA(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", zbix.class, "", ""});
            case 3:
                return new ParagraphMessage();
            case 4:
                return new ElementBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
