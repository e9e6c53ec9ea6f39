/*
 * Implements three unrelated callbacks in one class. They save a bundled image to the gallery
 * after a storage-permission result, map a dark-mode list click to a mode number, and pass a ready
 * OAID string on. The two constructor arguments are untyped, and each method casts them to the
 * types it expects. An instance therefore works only for the callback that matches the pair it was
 * built with; any other method throws ClassCastException at its first cast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welveno.android.rocketbrowser.dialog.CustomDialog;
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet;
import com.welveno.yysecretbrowser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import listener.ItemClickListener;
import oaid.ListenerCallback;
import permission.PermissionResultListener;
import com.welveno.android.rocketbrowser.util.ToastUtils;

public final class CallbackHandler implements PermissionResultListener, ItemClickListener, ListenerCallback {
    /**
     * Cast per method to the permission tips dialog, the dark-mode sheet or the OAID helper.
     */
    public final Object owner;
    /**
     * Cast per method to the activity, or to a Function1 that receives the chosen mode or the
     * OAID.
     */
    public final Object callback;

    @Override
    public final void onStoragePermissionResult(boolean granted) {
        CustomDialog customDialog = (CustomDialog) this.owner;
        FragmentActivity fragmentActivity = (FragmentActivity) this.callback;
        Intrinsics.checkNotNullParameter(customDialog, "$topPermissionTipsDialog");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        // The tips dialog is dismissed first, whatever the result.
        customDialog.dismiss();
        // From API 29 the image goes through MediaStore, which needs no storage permission.
        if (!granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showToast("请授予存储权限");
            return;
        }
        // checkNotNull throws if the drawable cannot be decoded to a bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(fragmentActivity.getResources(), R.drawable.img_dialog_service_qrcode);
        Intrinsics.checkNotNull(bitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            // The name uses the current time in milliseconds, so repeated saves get distinct names
            // unless two fall in the same millisecond.
            contentValues.put("_display_name", "image_" + System.currentTimeMillis() + ".jpg");
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
            // While is_pending is 1, other apps cannot see the entry. The update below clears it
            // only after the bytes are written.
            contentValues.put("is_pending", 1);
            ContentResolver contentResolver = fragmentActivity.getContentResolver();
            // If insert returns a null Uri, the method ends with nothing written and no toast
            // shown.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try {
                    OutputStream outputStream = contentResolver.openOutputStream(uri);
                    if (outputStream != null) {
                        try {
                            // Quality 100 is the highest JPEG quality.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        } catch (Throwable th2) {
                            // closeFinally closes the stream and attaches any close failure to th2
                            // before it is rethrown. If it is an Exception, the outer catch logs
                            // it and shows the failure toast.
                            CloseableKt.closeFinally(outputStream, th2);
                            throw th2;
                        }
                        CloseableKt.closeFinally(outputStream, null);
                    }
                    // Clearing the values first means the update changes only is_pending, which
                    // makes the finished image visible.
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    contentResolver.update(uri, contentValues, null, null);
                    ToastUtils.showToast("图片已保存");
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ToastUtils.showToast("图片保存失败");
                    return;
                }
            }
            return;
        }
        // Below API 29 the file is written straight into the public Pictures directory, which is
        // why the permission check above applies only there.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                // The media-scanner broadcast asks the system to index the new file so it appears
                // in gallery queries.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                fragmentActivity.sendBroadcast(intent);
                ToastUtils.showToast("图片已保存");
            } catch (Throwable th4) {
                CloseableKt.closeFinally(fileOutputStream, th4);
                throw th4;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Exception e3) {
            e3.printStackTrace();
            ToastUtils.showToast("图片保存失败");
        }
    }

    @Override
    public final void onDarkModeItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Function1 clickBlock = (Function1) this.callback;
        DarkModeBottomSheet darkModeBottomSheet = (DarkModeBottomSheet) this.owner;
        Intrinsics.checkNotNullParameter(clickBlock, "$onDarkModeSelected");
        Intrinsics.checkNotNullParameter(darkModeBottomSheet, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The shift then maps positions to modes. Position 0 becomes 1 and yields 0, position 1
        // becomes 2 and yields 1, and position 5 becomes 6 and yields 2; a position of -1 also
        // yields 2.
        int i4 = position + 1;
        // Position 0 maps to 0, position 1 to 1, anything else to 2.
        clickBlock.invoke(i4 != 1 ? i4 != 2 ? 2 : 1 : 0);
        // The callback runs before the sheet is dismissed.
        darkModeBottomSheet.dismiss();
    }

    public final void onOaidReady(String oaid) {
        OaidHelper oaidHelper = (OaidHelper) this.owner;
        Function1 clickBlock = (Function1) this.callback;
        Intrinsics.checkNotNullParameter(oaidHelper, "this$0");
        Intrinsics.checkNotNullParameter(clickBlock, "$onOaidReady");
        // missing is non-null only for a null or empty id, so only a non-empty id ever reaches the
        // callback.
        Object missing = oaid == null || oaid.length() == 0 ? 1 : null;
        String tag = oaidHelper.tag;
        if (missing == null) {
            String content = "通过OAID SDK获取OAID成功, oaid " + oaid;
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullExpressionValue(oaid, "it");
            clickBlock.invoke(oaid);
        } else {
            // For a missing id only the tag check runs; the callback is not invoked.
            Intrinsics.checkNotNullParameter(tag, "tag");
        }
    }

    public CallbackHandler(Object owner, Object callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
