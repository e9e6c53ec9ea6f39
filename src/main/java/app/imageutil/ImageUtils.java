/*
 * Static helpers for image loading built on Coil and OkHttp types. They cover bitmap config
 * choices that depend on the API level, an empty header set, quiet closing, a MIME lookup from a
 * URL, a per-view request manager kept in a view tag, a cache directory that is created on demand,
 * and converting a Coil dimension to pixels. The methods do not call each other. The only shared
 * state is the three constants set once in the static initializer.
 */
package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.welveno.yysecretbrowser.R;

import java.io.Closeable;
import java.io.File;

import okhttp3.Headers;

import coil.size.Dimension;
import kotlin.NoWhenBranchMatchedException;
import coil.request.ViewTargetRequestManager;
import coil.size.Dimension.Pixels;
import coil.size.Scale;
import kotlin.text.StringsKt;

public abstract class ImageUtils {
    /**
     * From API 26 RGBA_F16 is listed as well as ARGB_8888; earlier versions list ARGB_8888 only.
     */
    public static final Bitmap.Config[] configs;
    public static final Bitmap.Config defaultConfig;
    public static final Headers emptyHeaders;

    static {
        configs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16} : new Bitmap.Config[]{Bitmap.Config.ARGB_8888};
        // HARDWARE bitmaps exist only from API 26, so older devices get ARGB_8888.
        defaultConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        emptyHeaders = new Headers.Builder().build();
    }

    /**
     * Runtime exceptions still propagate; only checked exceptions thrown by close are dropped.
     */
    public static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static final String getMimeTypeFromUrl(MimeTypeMap mimeTypeMap, String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return null;
        }
        // Drop fragment and query, then take the extension of the last path segment.
        String path = StringsKt.substringBefore(url, '#', url);
        path = StringsKt.substringBefore(path, '?', path);
        return mimeTypeMap.getMimeTypeFromExtension(StringsKt.substringAfterLast(StringsKt.substringAfterLast(path, '/', path), '.', ""));
    }

    public static final ViewTargetRequestManager getRequestManager(View view) {
        // The manager is cached on the view under a resource-id tag, so repeated calls for the
        // same view return the same object.
        Object tag = view.getTag(R.id.coil_request_manager);
        ViewTargetRequestManager requestManager = tag instanceof ViewTargetRequestManager ? (ViewTargetRequestManager) tag : null;
        if (requestManager == null) {
            // Checked again under the view's lock so only one manager gets attached.
            synchronized (view) {
                Object currentTag = view.getTag(R.id.coil_request_manager);
                ViewTargetRequestManager currentManager = currentTag instanceof ViewTargetRequestManager ? (ViewTargetRequestManager) currentTag : null;
                if (currentManager != null) {
                    requestManager = currentManager;
                } else {
                    requestManager = new ViewTargetRequestManager(view);
                    // It is registered as an attach-state listener so it is told when the view is
                    // attached to or detached from a window.
                    view.addOnAttachStateChangeListener(requestManager);
                    view.setTag(R.id.coil_request_manager, requestManager);
                }
            }
        }
        return requestManager;
    }

    public static final File getSafeCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            throw new IllegalStateException("cacheDir == null");
        }
        // The result of mkdirs is ignored because it also returns false when the directory already
        // exists.
        cacheDir.mkdirs();
        return cacheDir;
    }

    public static final int toPx(Dimension dimension, Scale scaleMode) {
        if (dimension instanceof Pixels) {
            return ((Pixels) dimension).px;
        }
        // Without a pixel value, fall back to the extreme matching the scale mode.
        int ordinal = scaleMode.ordinal();
        if (ordinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (ordinal == 1) {
            return Integer.MAX_VALUE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
