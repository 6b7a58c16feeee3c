/*
 * ServiceHub keeps two untyped slots, first and second, and the constructor that ran decides what
 * they hold. Each method casts the slots back to the types it expects, so a method works only on
 * an instance built by the matching constructor; otherwise the cast fails. The Room methods take a
 * WorkDatabase_Impl from first and run fixed SQL over the dependency and workname tables, and the
 * inserts go through an InsertAdapter kept in second. Other pairings give a per-class serializer
 * cache, an image loader that rewrites URLs, a bitmap-drawable encoder, a billing event logger and
 * a lock-like counter guarded by a flag.
 */
package app.services

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.work.impl.WorkDatabase_Impl

import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.TraceBase

import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.ResourceEncoder

import com.bumptech.glide.load.engine.Resource

import com.android.billingclient.api.n_2
import com.google.android.gms.internal.play_billing.zzay
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgt
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhd
import com.google.android.gms.internal.play_billing.zzhe
import com.yandex.mobile.ads.impl.xx

import containers.Container

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.EncodeStrategy


import imageloader.LoaderAdapter

import imageurls.DefaultUrlRewriter
import imageurls.UrlRewriter

import imaging.ElementBuilder
import imaging.ImageCallback
import imaging.ImageLoader

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import kotlin.reflect.KClass

import serialization.SerializerCache
import serialization.SerializerEntry

import kotlinx.serialization.KSerializer

import kotlinx.atomicfu.atomic

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer

import com.google.android.datatransport.cct.CCTDestination

import com.google.android.datatransport.runtime.TransportRuntime

import androidx.work.impl.model.Dependency
import workmodel.DependencyStore
import workmodel.InsertAdapter
import androidx.work.impl.model.WorkName
import workmodel.WorkNameStore

class ServiceHub : ResourceEncoder<BitmapDrawable>, SerializerCache, n_2, ImageLoader, DependencyStore, WorkNameStore {
    /**
     * Holds whatever the chosen constructor stored, and methods cast it without checking. For
     * example, a Room database here requires the WorkDatabase_Impl constructor, and a serializer
     * compute function requires the Function1 constructor.
     */
    @JvmField
    var first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, z: Boolean) {
        // Kind 7 pairs an AtomicReference with a Container. Every other kind builds one
        // ServiceRegistry and puts a RegistryView over that same registry in second, so both slots
        // share one registry.
        when (kind) {
            7 -> {
                this.first = AtomicReference<Any?>()
                this.second = Container<Any?>()
            }

            else -> {
                val registry = ServiceRegistry()
                this.first = registry
                this.second = RegistryView(registry, 0)
            }
        }
    }

    /**
     * Stores both values unchanged. encode expects first to be a BitmapPool and second a
     * ResourceEncoder<Bitmap>, and only this constructor can supply that pair.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * If runtime initialisation or transport creation throws, sender.a is set to true instead,
     * so this constructor does not fail on that path.
     */
    constructor(appContext: Context?, logContext: zzgu?) {
        val sender = com.android.billingclient.api.p_2()
        try {
            TransportRuntime.initialize(appContext)
            // The transport is named PLAY_BILLING_LIBRARY, targets CCTDestination and turns each
            // zzhe into proto bytes through zzay::zzc.
            sender.b = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzhe::class.java, Encoding.of("proto"), Transformer<zzhe, ByteArray>(zzay::zzc))
        } catch (t: Throwable) {
            sender.a = true
        }
        this.second = sender
        // Both log methods copy this context into every event, and logWithCode replaces it.
        this.first = logContext
    }

    constructor(providedImageLoader: xx) {
        // second is a one-element list, so loadImage and loadImageBytes apply only
        // DefaultUrlRewriter before delegating to this adapter.
        this.first = LoaderAdapter(providedImageLoader)
        this.second = listOf(DefaultUrlRewriter())
    }

    /**
     * kind == 10 selects InsertAdapter variant 1 and every other value selects variant 0. Both keep
     * the database in first.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) {
        if (kind == 10) {
            this.first = database
            this.second = InsertAdapter(database, 1)
        } else {
            this.first = database
            this.second = InsertAdapter(database, 0)
        }
    }

    constructor(options: (() -> Unit)?) {
        // The counter starts at 0 and the flag starts false, which is the layout tryBlock and
        // unblock cast to.
        this.first = atomic(0)
        this.second = atomic(false)
    }

    constructor(id: Int) {
        this.first = 1
        this.second = 1
    }

    constructor(compute: Function1<*, *>) {
        this.first = compute
        // On a cache miss, get calls compute with the KClass. second is the shared cache, keyed by
        // Java class.
        this.second = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite is s, which is the work
     * waiting on s. Returns an empty list when there are no such rows, and a NULL column value is
     * kept as null.
     */
    override fun findDependentIds(s: String?): ArrayList<String?> {
        val database: RoomDatabase = this.first as WorkDatabase_Impl
        val sharedSQLiteStatement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)

        // Bind the prerequisite_id.
        if (s == null) sharedSQLiteStatement.bindNull(1) else sharedSQLiteStatement.bindString(1, s)
        // Room throws here if a suspending transaction is active on this thread, before any
        // blocking query runs.
        database.assertNotSuspendingTransaction()

        val query: Cursor = androidx.room.util.query(database, sharedSQLiteStatement, false)
        val arrayList: ArrayList<String?>
        try {
            // Presizes the list to the cursor's row count, so it never has to grow while rows are
            // added.
            arrayList = ArrayList(query.count)
            while (query.moveToNext()) {
                arrayList.add(if (query.isNull(0)) null else query.getString(0))
            }
        } finally {
            query.close()
            sharedSQLiteStatement.release()
        }
        return arrayList
    }

    /**
     * COUNT(*)=0 yields 1 only when s has no prerequisite whose workspec state is other than 2.
     * For example, with prerequisites in states 2 and 0 the count is 1, the query yields 0 and
     * this returns false. A prerequisite with no workspec row is not counted.
     */
    override fun arePrerequisitesDone(s: String?): Boolean {
        val database: RoomDatabase = this.first as WorkDatabase_Impl
        val sharedSQLiteStatement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        )
        if (s == null) sharedSQLiteStatement.bindNull(1) else sharedSQLiteStatement.bindString(1, s)
        database.assertNotSuspendingTransaction()

        val query: Cursor = androidx.room.util.query(database, sharedSQLiteStatement, false)
        try {
            // moveToFirst is false on an empty cursor, so that case returns false without reading
            // a missing row.
            return query.moveToFirst() && query.getInt(0) != 0
        } finally {
            query.close()
            sharedSQLiteStatement.release()
        }
    }

    override fun insertDependency(dependency: Dependency?) {
        val database: RoomDatabase = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        database.beginTransaction()
        try {
            (this.second as InsertAdapter).insert(dependency)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Lists the name of every workname row for work spec s, reading the cursor the same way as
     * findDependentIds.
     */
    override fun findNames(s: String?): ArrayList<String?> {
        val database: RoomDatabase = this.first as WorkDatabase_Impl
        val sharedSQLiteStatement = RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1)
        if (s == null) sharedSQLiteStatement.bindNull(1) else sharedSQLiteStatement.bindString(1, s)
        database.assertNotSuspendingTransaction()

        val query: Cursor = androidx.room.util.query(database, sharedSQLiteStatement, false)
        val arrayList: ArrayList<String?>
        try {
            arrayList = ArrayList(query.count)
            while (query.moveToNext()) {
                arrayList.add(if (query.isNull(0)) null else query.getString(0))
            }
        } finally {
            query.close()
            sharedSQLiteStatement.release()
        }
        return arrayList
    }

    /**
     * Memoizes one serializer per Java class. Two threads that miss at once may both call compute,
     * but putIfAbsent keeps only the first entry stored. A null type throws at the !! operator.
     */
    override fun get(type: KClass<*>?): KSerializer<*>? {
        val concurrentMap = this.second as ConcurrentHashMap<Any?, Any?>
        val key = type!!.java
        var result = concurrentMap.get(key)
        if (result == null) {
            result = SerializerEntry((this.first as Function1<Any?, Any?>).invoke(type) as KSerializer<*>)
            val previous = concurrentMap.putIfAbsent(key, result)
            // Another thread stored first, so its entry wins and every caller for this class gets
            // the same serializer.
            if (previous != null) {
                result = previous
            }
        }
        return (result as SerializerEntry<*>).serializer
    }

    override fun hasDependents(s: String?): Boolean {
        val database: RoomDatabase = this.first as WorkDatabase_Impl
        // True when at least one dependency row names s as its prerequisite, and false on an empty
        // cursor.
        val sharedSQLiteStatement = RoomSQLiteQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1)
        if (s == null) sharedSQLiteStatement.bindNull(1) else sharedSQLiteStatement.bindString(1, s)
        database.assertNotSuspendingTransaction()

        val query: Cursor = androidx.room.util.query(database, sharedSQLiteStatement, false)
        try {
            return query.moveToFirst() && query.getInt(0) != 0
        } finally {
            query.close()
            sharedSQLiteStatement.release()
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // TRANSFORMED makes Glide write the drawable to the disk cache after transformations are
        // applied, not the source data.
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Takes the drawable's bitmap, wraps it in a BitmapResource backed by the pool and returns
     * whatever the bitmap encoder reports.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        val bitmapWriter = this.second as ResourceEncoder<Bitmap>
        val bitmap: Bitmap = data.get().bitmap
        val bitmapPool = this.first as BitmapPool
        return bitmapWriter.encode(BitmapResource(bitmap, bitmapPool), file, options)
    }

    override fun insertName(workName: WorkName?) {
        val database: RoomDatabase = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // Uses the same transactional pattern as insertDependency, committing only if the workname
        // insert returns normally.
        database.beginTransaction()
        try {
            (this.second as InsertAdapter).insert(workName)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Increments the counter only while the flag is false, and the result tells whether that
     * happened. For example, from counter 0 with the flag false, the counter becomes 1 and this
     * returns true. Each true result should be matched by one unblock call.
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!(this.second as AtomicBoolean).value) {
                val counter = this.first as AtomicInt
                val incrementAndGet = counter.incrementAndGet()
                val trace = counter.trace
                if (trace !== TraceBase.None) {
                    val event = "incAndGet():$incrementAndGet"
                }
                return true
            }
        }
        return false
    }

    fun unblock() {
        synchronized(this) {
            val counter = this.first as AtomicInt
            val decrementAndGet = counter.decrementAndGet()
            val trace = counter.trace
            if (trace !== TraceBase.None) {
                val event = "decAndGet():$decrementAndGet"
            }
            // The check runs after the decrement. Calling unblock at 0 leaves -1 and throws, which
            // flags more unblock calls than successful tryBlock calls.
            if (counter.value < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Ignores a null event. Otherwise it builds a zzhe from the current context and the event and
     * hands it to the sender. Any Throwable is logged under the BillingLogger tag instead of
     * escaping.
     */
    fun log(event: zzga?) {
        if (event == null) return
        try {
            val config: zzhd = zzhe.zzy()
            config.zzn(this.first as zzgu?)
            config.zzl(event)
            (this.second as com.android.billingclient.api.p_2).a(config.zzf() as zzhe)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    override fun loadImage(imageUrl: String, callback: ImageCallback): ElementBuilder {
        var url = imageUrl
        val loader = this.first as LoaderAdapter
        // Rewriters run in list order, and each one receives the previous rewriter's output.
        for (rewriter in this.second as List<UrlRewriter>) {
            url = rewriter.rewrite(url)
        }
        return loader.loadImage(url, callback)
    }

    override fun loadImageBytes(imageUrl: String, callback: ImageCallback): ElementBuilder {
        var url = imageUrl
        val loader = this.first as LoaderAdapter
        for (rewriter in this.second as List<UrlRewriter>) {
            url = rewriter.rewrite(url)
        }
        return loader.loadImageBytes(url, callback)
    }

    fun logWithCode(event: zzga?, code: Int) {
        try {
            // Copies the stored context through its builder and sets the code on the copy.
            val builder = (this.first as zzgu).zzi() as zzgt
            builder.zzl(code)
            // Storing the result back in first means this code also appears on every later log
            // call, not just this one. If building throws, first stays unchanged and nothing is
            // logged.
            this.first = builder.zzf() as zzgu
            log(event)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Works like the other log overload, except the event is placed with zzm instead of zzl.
     */
    fun log(event: zzge?) {
        if (event == null) return
        try {
            val config: zzhd = zzhe.zzy()
            config.zzn(this.first as zzgu?)
            config.zzm(event)
            (this.second as com.android.billingclient.api.p_2).a(config.zzf() as zzhe)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }
}
