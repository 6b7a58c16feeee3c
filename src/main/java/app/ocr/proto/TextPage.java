/*
 * Builder whose constructor only passes the given zbuf to zbtz; TextSpan's zbb creates it over
 * TextSpan's default instance at index 4.
 */
package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbmk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * Message with two nested library values, a title string, three zbun lists and a bitField. The
 * constructor sets the title and calls zbuf.zby() once for each list, so every list field is
 * assigned during construction. The static block appears before the constructor, but building the
 * default instance still runs that constructor in full. zbb passes seven field entries to zbA at
 * index 2, builds a ParagraphBuilder over the default at 4 and returns byte 1 at 0.
 */
public final class TextPage extends zbuf implements zbvn {
    private static final TextPage DEFAULT_INSTANCE;
    private int bitField;
    private zbbe header;
    private zbmk footer;
    private String title;
    private zbun paragraphs;
    private zbun images;
    private zbun tables;

    @Override
    public final Object zbb(int method, Object arg, Object arg2) {
        Object newInstance;
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldData = new Object[]{"", "", "", "", "", "", ""};
                return zbA(DEFAULT_INSTANCE, "", fieldData);
            case 3:
                newInstance = new TextPage();
                break;
            case 4:
                newInstance = new ParagraphBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstance = DEFAULT_INSTANCE;
                break;
        }
        return newInstance;
    }

    static {
        TextPage textPage = new TextPage();
        DEFAULT_INSTANCE = textPage;
        zbuf.zbD(TextPage.class, textPage);
    }

    public TextPage() {
        this.title = "";
        zbun permanentField = zbuf.zby();
        this.paragraphs = permanentField;
        permanentField = zbuf.zby();
        this.images = permanentField;
        permanentField = zbuf.zby();
        this.tables = permanentField;
    }
}
