/*
 * Gathers unrelated helpers in one class whose instance methods implement many library callback
 * interfaces, mostly as no-op, pass-through or allocate-on-demand bodies. The companion object
 * builds agreement page addresses from Koin properties and a channel alias code, and decides HTTP
 * cacheability. It also parses HTTP and ICY status lines, maps flags to a SharingStarted policy,
 * converts dates to and from timestamps and turns files into FileItem records. Shared state is the
 * lazily built coil ImageLoader, the static image list on ImagePreviewActivity and the counters in
 * FileDescriptorCounter.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import channel.ChannelInfo
import com.welveno.ad.config.AdCfgInject
import com.welveno.android.rocketbrowser.App
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.bumptech.glide.load.engine.Resource
import okhttp3.internal.http.StatusLine
import i8.e0_2
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.security.MessageDigest
import java.util.Date
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FileItem
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.koin.core.context.GlobalContext
import util.FileTypes
import kotlinx.coroutines.flow.SharingStarted

/**
 * One class answers every interface listed here, so any companion instance below can be handed to
 * any of these roles. The instance methods keep no per-instance state.
 */
class AgreementUrls : ReadOnlyProperty<Fragment, Any>, Option.CacheKeyUpdater<Any>, AdCfgInject, BitmapPool, e0_2, ModelLoaderFactory<Any, Any>, p.i_2, p0.b,
    HttpLoggingInterceptor.Logger, ResourceTranscoder<Any, Any>, z6.g, y0.f, HardwareBitmapService, retrofit2.Converter<Any?, Any?> {

    companion object {
        @JvmField
        var sharedValue: b9.a_2? = null

        /**
         * Set once by getImageLoader; later calls return it before taking the lock.
         */
        @JvmField
        var imageLoader: coil.ImageLoader? = null

        @JvmField
        var cachedValue: j.m_2? = null

        @JvmField
        val instance = AgreementUrls()

        @JvmField
        val converter = AgreementUrls()

        /**
         * Used only as the monitor for getImageLoader's synchronized block.
         */
        @JvmField
        val imageLoaderLock = AgreementUrls()

        @JvmField
        val hardwareBitmapService = AgreementUrls()

        @JvmField
        val bitmapPool = AgreementUrls()

        @JvmField
        val logger = AgreementUrls()

        @JvmField
        val transcoder = AgreementUrls()

        @JvmField
        val modelLoaderFactory = AgreementUrls()

        @JvmField
        val eagerly = SharingStarted.Eagerly

        @JvmField
        val lazily = SharingStarted.Lazily

        @JvmField
        val argumentsDelegate = AgreementUrls()

        @JvmField
        val dateConverters = AgreementUrls()

        /** Runs [block] on the IO dispatcher. */
        @JvmStatic
        suspend fun runOnIo(block: suspend () -> Any?): Any? {
            val onError: suspend (Throwable) -> Unit = {}
            val onComplete: () -> Unit = {}
            return withContext(Dispatchers.IO) {
                // Any failure but cancellation is turned into a null result, so callers cannot tell
                // a failure apart from a block that returned null.
                try {
                    block()
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that cancelling the caller's coroutine still
                    // propagates instead of turning into a null result.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    onError(e)
                    null
                } finally {
                    onComplete()
                }
            }
        }

        @JvmStatic
        fun fileItemOf(file: File, includeHidden: Boolean): FileItem {
            // A path with no parent, such as a root or a bare relative name, gets an empty parent
            // string.
            val parent = file.parent ?: ""
            // Integer division truncates, so 5999 ms becomes 5 seconds; File.lastModified gives 0
            // for a missing file.
            val modifiedSeconds = file.lastModified() / 1000
            val type = FileTypes.typeOf(file)
            val uri = Uri.fromFile(file)
            // Directories report size 0 rather than File.length, whose value for a directory is
            // not meaningful here.
            val size = if (file.isDirectory) 0L else file.length()
            val directory = file.isDirectory
            // Number of children for existing directories; hidden entries are skipped unless requested
            val childCount = if (!file.isFile && file.exists()) {
                if (includeHidden) {
                    file.listFiles()?.size ?: 0
                } else {
                    file.listFiles(FileFilter { !it.isHidden })?.size ?: 0
                }
            } else {
                0
            }
            return FileItem(
                -1L, file.absolutePath, parent, file.name, modifiedSeconds, type, uri,
                size = size, isDirectory = directory, childCount = childCount
            )
        }

        /**
         * The result is baseUrl + "policy?appId=" + appId + "&aliasCode=" + alias code; a missing
         * Koin property contributes an empty string.
         */
        @JvmStatic
        fun getPolicyUrl(context: Context): String =
            agreementPageUrl("policy") + ChannelInfo.getAliasCode(context)

        @JvmStatic
        fun getServiceUrl(context: Context): String =
            agreementPageUrl("service") + ChannelInfo.getAliasCode(context)

        /**
         * An agreement page's address up to its channel alias code. The pages live on the app's server
         * (Koin property "baseUrl", a setting).
         */
        fun agreementPageUrl(page: String): String =
            GlobalContext.get().getProperty("baseUrl", "") + page + "?appId=" + GlobalContext.get().getProperty("appId", "") + "&aliasCode="

        @JvmStatic
        fun getImageLoader(context: Context): coil.ImageLoader {
            imageLoader?.let { return it }
            // The second check inside the lock makes threads that raced past the first check reuse
            // one loader rather than each building its own.
            synchronized(imageLoaderLock) {
                imageLoader?.let { return it }
                // When the application implements ImageLoaderFactory, the App's own loader is reused. Otherwise
                // a new one is built from this context.
                val factory = context.applicationContext as? coil.ImageLoaderFactory
                val loader = if (factory != null) {
                    factory.newImageLoader()
                } else {
                    coil.ImageLoader.Builder(context).build()
                }
                // Stored before returning so every later call, locked or not, gets this same
                // instance.
                imageLoader = loader
                return loader
            }
        }

        /** Whether [response] may be stored in the HTTP cache for [request]. */
        @JvmStatic
        fun isResponseCacheable(request: Request, response: Response): Boolean {
            // Codes in the first group fall through to the no-store test, so 200 is cacheable
            // unless either side says no-store. A 302 with max-age=60 also reaches that test, and
            // 500 hits else and returns false.
            when (response.code) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM,
                StatusLine.HTTP_PERM_REDIRECT,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD -> {
                }
                HttpURLConnection.HTTP_MOVED_TEMP, StatusLine.HTTP_TEMP_REDIRECT -> {
                    // Temporary redirects are only cacheable with explicit freshness information
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            // A no-store directive on either the request or the response forbids caching.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        @JvmStatic
        fun openBrowser(context: Context, url: String, title: String?) {
            context.startActivity(Intent(context, SimpleBrowserActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            })
        }

        @JvmStatic
        fun openImagePreview(context: Context, files: List<FileItem>, current: FileItem) {
            // The image list is handed over through static fields on ImagePreviewActivity, not
            // intent extras. They are filled before startActivity so the new activity finds them
            // set. Clearing first drops files left from an earlier preview.
            val imageFiles = ImagePreviewActivity.imageFiles
            imageFiles.clear()
            imageFiles.addAll(files)
            ImagePreviewActivity.currentImage = current
            context.startActivity(Intent(context, ImagePreviewActivity::class.java))
        }

        /** Parses "HTTP/1.x CODE MESSAGE" or "ICY CODE MESSAGE". */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            val offset: Int
            val protocol: Protocol
            // For "HTTP/1.1 200 OK" the minor version is at index 7 and index 8 must be a space,
            // so offset is 9. The code is characters 9–11 ("200"), index 12 must be a space, and
            // the message is "OK".
            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Subtracting '0' gives the digit's numeric value; any character other than '0' or
                // '1' lands in the else branch and is rejected.
                val minorVersion = statusLine[7] - '0'
                protocol = when (minorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                offset = 9
            } else if (statusLine.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0
                // For "ICY 200 OK" the code is read from indexes 4–6 and the message starts at
                // index 8.
                offset = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val endIndex = offset + 3
            // The code must be exactly three characters, so "HTTP/1.1 20" fails here.
            if (statusLine.length < endIndex) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = try {
                statusLine.substring(offset, endIndex).toInt()
            } catch (exc: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A line ending right after the code, such as "HTTP/1.0 404", gets an empty message.
            val message = if (statusLine.length > endIndex) {
                if (statusLine[endIndex] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                statusLine.substring(offset + 4)
            } else {
                ""
            }
            return StatusLine(protocol, code, message)
        }

        @JvmStatic
        fun whileSubscribed(stopTimeoutMillis: Long, mask: Int): SharingStarted {
            // Bit 1 of mask forces a zero stop timeout and bit 2 keeps the replay cache forever.
            // So mask 3 gives (0, Long.MAX_VALUE), and mask 0 gives (stopTimeoutMillis, 0).
            val stopTimeout = if (mask and 1 != 0) 0L else stopTimeoutMillis
            val replayExpiration = if (mask and 2 != 0) Long.MAX_VALUE else 0L
            return SharingStarted.WhileSubscribed(stopTimeout, replayExpiration)
        }

        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? = date?.time

        @JvmStatic
        fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
    }

    /**
     * Existing query parameters are kept and the new ones appended with encoding. For example
     * "a?x=1" with id 5 becomes "a?x=1&id=5&appClient=100009".
     */
    fun buildUrlWithId(url: String, id: Int): String {
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("id", id.toString()).appendQueryParameter("appClient", "100009")
        return builder.toString()
    }

    fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
        // Creates and attaches an arguments bundle when the fragment has none, so the first write
        // never fails. The value is stored under the property name, which is the key getValue
        // reads; bundleOf rejects value types a Bundle cannot hold.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(androidx.core.os.bundleOf(property.name to value))
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // The whole body is read into memory so the returned copy stays readable after the
        // original is closed. The finally block closes the original even when reading fails.
        val body = value as ResponseBody
        try {
            val buffer = Buffer()
            body.source().readAll(buffer)
            // The original content type and length carry over; an unknown length stays -1.
            return ResponseBody.create(body.contentType(), body.contentLength(), buffer)
        } finally {
            body.close()
        }
    }

    override fun allowHardwareMainThread(size: coil.size.Size): Boolean {
        // For example, 50×200 px gives false, while an undefined width with a 150 px height gives
        // true.
        val width = size.width
        val height = size.height
        // A dimension that is not a Dimension.Pixels counts as Int.MAX_VALUE. Both sides must be over 100
        // for the method to return true.
        return (if (width is coil.size.Dimension.Pixels) width.px else Int.MAX_VALUE) > 100 &&
            (if (height is coil.size.Dimension.Pixels) height.px else Int.MAX_VALUE) > 100
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any {
        val name = property.name
        val arguments = thisRef.arguments
            ?: throw IllegalStateException("Cannot read property $name if no arguments have been set")
        return arguments.get(name) ?: throw IllegalStateException("Property $name could not be read")
    }

    override fun allowHardwareWorkerThread(): Boolean {
        // The lock serializes updates to the shared counter and timestamp across decoding threads.
        synchronized(FileDescriptorCounter.lock) {
            // The counter is read before it is incremented, so after a reset the recheck fires
            // when it reads 30, on the 31st call, unless 30 seconds of uptime pass first.
            val count = FileDescriptorCounter.decodesSinceLastCheck++
            // Re-check the open file descriptor count every 30 calls or 30 seconds
            if (count >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckMillis + 30000) {
                FileDescriptorCounter.decodesSinceLastCheck = 0
                FileDescriptorCounter.lastCheckMillis = SystemClock.uptimeMillis()
                // A null listing counts as zero descriptors, so the check then passes. Between
                // checks the cached result in FileDescriptorCounter.hasAvailableFileDescriptors is returned.
                val descriptors = FileDescriptorCounter.fileDescriptorDir.list() ?: arrayOf<String>()
                // Hardware bitmaps are allowed only while the directory lists fewer than 800
                // entries.
                FileDescriptorCounter.hasAvailableFileDescriptors = descriptors.size < 800
            }
            return FileDescriptorCounter.hasAvailableFileDescriptors
        }
    }

    override fun log(message: String) {
        // Forwards each line to OkHttp's platform logger.
        okhttp3.internal.platform.Platform.get().log(message)
    }

    override fun trimMemory(level: Int) = Unit

    /**
     * Nothing is pooled: a returned bitmap is recycled at once, so callers must not touch it after
     * put.
     */
    override fun put(bitmap: Bitmap) = bitmap.recycle()

    /**
     * Both get and getDirty always allocate a fresh bitmap, which matches a pool whose maximum
     * size is 0.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * The option adds no bytes to the cache key digest.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) = Unit

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) = Unit

    override fun g(value: Any?) = Unit

    override fun getUserId(ctx: Context): String = ""

    /**
     * UnitModelLoader passes the model itself through as the data to decode.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> = UnitModelLoader.getInstance()

    override fun teardown() = Unit

    override fun clearMemory() = Unit

    /**
     * Returns the resource unchanged.
     */
    override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> = resource

    override fun l(): Boolean = true

    override fun shutdown() = Unit
}
