package app.ocr.proto

import com.google.protobuf.MessageLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
            assertSame(default, message.javaClass.getDeclaredConstructor().newInstance().defaultInstanceForType)
            assertSame(default, message.newBuilderForType().defaultInstanceForType)
        }
        assertEquals(DefaultInstanceBuilder::class.java, TextPayload().newBuilderForType().javaClass)
        assertEquals(TextFlaggedBuilder::class.java, TextBlock().newBuilderForType().javaClass)

        val builder = ModeMessage.newBuilder()
        builder.resetMode()
        assertTrue(builder.isInitialized)
        assertSame(ModeMessage().defaultInstanceForType, builder.defaultInstanceForType)
    }

    @Test
    fun verifiersAcceptOnlyTheirValues() {
        assertEquals((0..4).toList(), (-1..5).filter { FiveValueVerifier.INSTANCE.zba(it) })
        assertEquals((0..2).toList(), (-1..5).filter { ThreeValueVerifier.INSTANCE.zba(it) })
        for (verifier in listOf(TwoValueVerifier.MODE_ZERO, TwoValueVerifier.MODE_ONE)) {
            assertEquals(listOf(0, 1), (-1..5).filter { verifier.zba(it) })
        }
    }
}
