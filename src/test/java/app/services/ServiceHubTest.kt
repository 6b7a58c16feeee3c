/*
 * Tests several unrelated roles of ServiceHub, each chosen by the arguments it is built with. The
 * roles are a work-dependency store and a work-name store over a real WorkDatabase, a close
 * barrier that counts nested blocks, and a serializer cache. They also include an image loader
 * that rewrites URLs, an encoder that passes a drawable's bitmap to a bitmap writer, and a billing
 * logger that records event codes and absorbs send failures. The test also checks the open-helper
 * factory's rule on names and ObjectHolder's table-version increment.
 */
package app.services

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkSpec
import app.ui.ObjectHolder
import com.android.billingclient.api.p_2
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe
import imageloader.LoaderAdapter
import imageurls.UrlRewriter
import imaging.ElementBuilder
import imaging.ImageCallback
import imaging.ImageLoader
import java.io.File
import java.util.concurrent.Executors
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.serializer
import listeners.CallbackDispatcher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceHubTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun workStoresKeepDependenciesAndNames() {
        // Dependency and name rows refer to work ids, so the three work specs are inserted first.
        val db = WorkDatabase.create(context, Executors.newSingleThreadExecutor(), true) as WorkDatabase_Impl
        listOf("a", "b", "c").forEach { db.workSpecDao().insertWorkSpec(WorkSpec(it, "Worker")) }
        val dependencies = ServiceHub(db, 0)
        // Dependency("b", "a") makes b wait on a. With the next row, a's dependents are b and c.
        dependencies.insertDependency(Dependency("b", "a"))
        dependencies.insertDependency(Dependency("c", "a"))
        assertEquals(listOf("b", "c"), dependencies.findDependentIds("a").sortedBy { it })
        // A null id gives an empty list instead of failing.
        assertEquals(emptyList<String>(), dependencies.findDependentIds(null))
        assertTrue(dependencies.hasDependents("a"))
        // b has a prerequisite but no dependents of its own.
        assertFalse(dependencies.hasDependents("b"))
        // b's prerequisite a still has its initial state, so it does not count as done until it is
        // set to SUCCEEDED below.
        assertFalse(dependencies.arePrerequisitesDone("b"))
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "a")
        assertTrue(dependencies.arePrerequisitesDone("b"))
        // The int argument chooses the store: on the same database this instance manages names
        // instead of dependencies.
        val names = ServiceHub(db, 10)
        names.insertName(WorkName("sync", "a"))
        assertEquals(listOf("sync"), names.findNames("a"))
        // The open-helper factory refuses an empty name.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val factory = CallbackDispatcher(context, 0)
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).callback(callback)
        assertThrows(IllegalArgumentException::class.java) { factory.create(config.name("").build()) }
        // A non-empty name passes through to the helper as its databaseName.
        assertEquals("work.db", factory.create(config.name("work.db").build()).databaseName)
    }

    @Test
    fun closeBarrierBlocksUntilClosedAndRejectsUnbalancedUnblock() {
        // Built with a null callback, ServiceHub acts as a close barrier.
        val barrier = ServiceHub(null as (() -> Unit)?)
        // Blocks nest: both calls succeed, and two unblocks are needed to release them.
        assertTrue(barrier.tryBlock())
        assertTrue(barrier.tryBlock())
        barrier.unblock()
        barrier.unblock()
        // A third unblock has no block to match, so it throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { barrier.unblock() }
        (barrier.second as AtomicBoolean).value = true
        assertFalse(barrier.tryBlock())
    }

    @Test
    fun cachesRewritersEncoderAndTableVersions() {
        var computed = 0
        // The factory runs on each cache miss, and computed counts those misses.
        val cache = ServiceHub { _: Any? -> computed++; String.serializer() }
        repeat(2) { cache.get(String::class) }
        cache.get(Int::class)
        // Two String lookups and one Int lookup compute only twice, so the repeated String lookup
        // was served from the cache.
        assertEquals(2, computed)

        val loaded = ArrayList<String>()
        val loader = object : ImageLoader {
            override fun loadImage(imageUrl: String, callback: ImageCallback) = object : ElementBuilder {}.also { loaded += imageUrl }
            override fun loadImageBytes(imageUrl: String, callback: ImageCallback) = loadImage("bytes:$imageUrl", callback)
        }
        val images = ServiceHub(LoaderAdapter(loader), listOf(UrlRewriter { "$it?w=10" }, UrlRewriter { it.replace("http:", "https:") }))
        images.loadImage("http://x/a.png", object : ImageCallback {})
        // loadImageBytes rewrites the URL too; the "bytes:" prefix comes from the test loader
        // itself.
        images.loadImageBytes("http://x/b.png", object : ImageCallback {})
        assertEquals(listOf("https://x/a.png?w=10", "bytes:https://x/b.png?w=10"), loaded)

        val written = ArrayList<Bitmap>()
        val writer = object : ResourceEncoder<Bitmap> {
            override fun getEncodeStrategy(options: Options) = EncodeStrategy.SOURCE
            override fun encode(data: Resource<Bitmap>, file: File, options: Options) = written.add(data.get())
        }
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // Wraps the bitmap writer so it can take a drawable resource.
        val encoder = ServiceHub(BitmapPoolAdapter(), writer)
        assertTrue(encoder.encode(SimpleResource(BitmapDrawable(context.resources, bitmap)), File("x.png"), Options()))
        // The writer receives the drawable's own Bitmap object, not a copy.
        assertSame(bitmap, written.single())
        // The wrapper reports TRANSFORMED even though the writer reports SOURCE.
        assertEquals(EncodeStrategy.TRANSFORMED, encoder.getEncodeStrategy(Options()))

        val versions = MutableStateFlow(intArrayOf(3, 5, 2))
        // Only table ids inside the array change: id 1 goes from 5 to 6, and id 7 lies past the
        // three entries and changes nothing.
        ObjectHolder(versions).incrementTableVersions(setOf(1, 7))
        assertArrayEquals(intArrayOf(3, 6, 2), versions.value)
    }

    @Test
    fun billingLoggerKeepsItsCodeAndNeverThrows() {
        val sent = ArrayList<zzhe>()
        val logger = ServiceHub(context, zzgu(0))
        val sender = logger.second as p_2
        sender.a = false
        // The fake transport collects each payload the logger sends.
        sender.b = object : Transport<zzhe> {
            override fun send(event: Event<zzhe>) {
                sent += event.payload
            }
            override fun schedule(event: Event<zzhe>, callback: TransportScheduleCallback) {}
        }
        logger.log(zzga("first"))
        logger.logWithCode(zzga("second"), 7)
        logger.log(zzge("third"))
        logger.log(null as zzga?)
        // The first event carries code 0. logWithCode sets 7, and the next plain log keeps 7. The
        // null event sends nothing, so four calls produce three payloads.
        assertEquals(listOf(0, 7, 7), sent.map { it.context!!.code })
        (logger.second as p_2).b = object : Transport<zzhe> {
            override fun send(event: Event<zzhe>) = throw IllegalStateException("down")
            override fun schedule(event: Event<zzhe>, callback: TransportScheduleCallback) {}
        }
        // The transport now throws, and the test only passes if log still returns normally.
        logger.log(zzge("lost"))
    }
}
