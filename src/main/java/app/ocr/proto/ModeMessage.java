/*
 * Message holding a mode number, a boolean and a bitField, with one shared default instance
 * created when the class loads. zbb dispatches on method minus one: index 0 returns byte 1, 2
 * passes the default and field data to zbA, 3 makes a new message, 4 a ModeBuilder over the
 * default, 5 the default itself, and any other index null. setModeDefault is the only shown code
 * that writes mode or bitField.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class ModeMessage extends zbuf implements zbvn {
    private static final ModeMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean isSet;
    /**
     * Starts at 1, so the default instance and every new message hold mode 1 before anything else
     * writes it.
     */
    private int mode = 1;

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        Object newInstance;
        // Example: method 1 gives index 0 and returns byte 1; method 0 gives -1, falls to default
        // and returns null.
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
                newInstance = new ModeMessage();
                break;
            case 4:
                newInstance = new ModeBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    public static void setModeDefault(ModeMessage message) {
        message.mode = 1;
        // Sets only the lowest bit and keeps the others, so a bitField of 2 becomes 3.
        message.bitField = 1 | message.bitField;
    }

    static {
        ModeMessage modeMessage = new ModeMessage();
        // DEFAULT_INSTANCE is assigned before zbD receives the instance, so the field already
        // holds it during that call.
        DEFAULT_INSTANCE = modeMessage;
        zbuf.zbD(ModeMessage.class, modeMessage);
    }

    public static ModeBuilder newBuilder() {
        return (ModeBuilder) DEFAULT_INSTANCE.zbq();
    }
}
