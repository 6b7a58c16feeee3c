/*
 * Tests the default-instance contract of the protobuf message classes. Each class has one default
 * instance, and that same instance is reachable from any instance of the class and from its
 * builder. Two builder classes are checked by name. The test also confirms that a builder change
 * does not reach the default instance, and that each verifier accepts only a small, exact range of
 * ints.
 */
package app.ocr.proto

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtz
import com.google.protobuf.MessageLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OcrProtoTest {
    @Test
    fun eachMessageHasOneDefaultInstanceAndMakesItsBuilder() {
        val messages: List<MessageLite> = listOf(BlockListMessage(), DocumentMessage(), ModeMessage(), NamedFlagMessage(),
            ParagraphMessage(), ResultListMessage(), ScoreRecord(), SettingsMessage(), TextBlock(), TextContainer(),
            TextFlagged(), TextFlagsMessage(), TextGroup(), TextLine(), TextMap(), TextPage(), TextPayload(), TextRegion(),
            TextSegment(), TextSpan(), TextWord(), TimedValue())
        for (message in messages) {
            val default = message.defaultInstanceForType
            assertSame(message.javaClass, default.javaClass)
            // A fresh instance made by reflection reports the very same default object, so
            // defaults are shared per class, not per instance.
            assertSame(default, message.javaClass.getDeclaredConstructor().newInstance().defaultInstanceForType)
            assertSame(default, message.newBuilderForType().defaultInstanceForType)
        }
        assertEquals(DefaultInstanceBuilder::class.java, TextPayload().newBuilderForType().javaClass)
        // The builder class of TextBlock is TextFlaggedBuilder, so builder class names do not
        // follow message names.
        assertEquals(TextFlaggedBuilder::class.java, TextBlock().newBuilderForType().javaClass)

        // resetMode marks the mode as set on the builder's copy; the default instance stays unset.
        val builder = ModeMessage.newBuilder()
        builder.resetMode()
        val bitField = ModeMessage::class.java.getDeclaredField("bitField").apply { isAccessible = true }
        // The builder keeps its message in zbtz's field zba, and that message's bitField reads 1
        // after resetMode.
        assertEquals(1, bitField.getInt(zbtz::class.java.getDeclaredField("zba").apply { isAccessible = true }.get(builder)))
        // The default instance still reads 0, so the builder's write never reached it.
        assertEquals(0, bitField.getInt(ModeMessage().defaultInstanceForType))
    }

    @Test
    fun verifiersAcceptOnlyTheirValues() {
        // Testing -1 through 5 checks both edges: FiveValueVerifier accepts 0 to 4 and rejects -1
        // and 5.
        assertEquals((0..4).toList(), (-1..5).filter { FiveValueVerifier.INSTANCE.zba(it) })
        assertEquals((0..2).toList(), (-1..5).filter { ThreeValueVerifier.INSTANCE.zba(it) })
        // Both two-value verifier instances accept only 0 and 1.
        for (verifier in listOf(TwoValueVerifier.MODE_ZERO, TwoValueVerifier.MODE_ONE)) {
            assertEquals(listOf(0, 1), (-1..5).filter { verifier.zba(it) })
        }
    }
}
