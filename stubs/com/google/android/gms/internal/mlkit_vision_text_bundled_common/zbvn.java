// Stand-in for ML Kit's repackaged protobuf-lite MessageLiteOrBuilder marker.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.protobuf.MessageLiteOrBuilder;

public interface zbvn extends MessageLiteOrBuilder {
}
