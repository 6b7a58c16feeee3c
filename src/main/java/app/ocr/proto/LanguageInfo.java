package app.ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/** A message the other OCR messages name by type only; nothing here builds or reads one. */
public abstract class LanguageInfo extends zbuf implements zbvn {
}
