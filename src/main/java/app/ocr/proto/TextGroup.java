/*
 * Message with an int level, a SettingsMessage style and a bitField, plus a default instance
 * created and handed to zbuf.zbD at class load. zbb works on method minus one; index 3 returns the
 * new TextGroup directly, while 4 and 5 go through the shared return and give a TextBlockBuilder
 * over the default or the default itself. As in ModeMessage, TwoValueVerifier.MODE_ONE is among
 * the field data given to zbA.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextGroup extends zbuf implements zbvn {
    private static final TextGroup DEFAULT_INSTANCE;
    private int bitField;
    private int level_;
    private SettingsMessage style_;

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        Object newBuilder;
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldData = new Object[]{"", "", TwoValueVerifier.MODE_ONE, ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                return new TextGroup();
            case 4:
                newBuilder = new TextBlockBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newBuilder = DEFAULT_INSTANCE;
                break;
        }
        return newBuilder;
    }

    public TextGroup() {
    }

    static {
        TextGroup textGroup = new TextGroup();
        DEFAULT_INSTANCE = textGroup;
        zbuf.zbD(TextGroup.class, textGroup);
    }
}
