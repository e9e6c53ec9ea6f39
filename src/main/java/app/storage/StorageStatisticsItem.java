/*
 * Describes one storage category as an immutable value: a view id, an icon resource, a display
 * label and a file count. The preset constants cover each category with count 0. Because every
 * field is final, withCount is how a caller gets a copy carrying a real count. equals and hashCode
 * both use all four fields, so two items for the same category with different counts are unequal.
 */
package app.storage;

import com.welveno.yysecretbrowser.R;

import kotlin.jvm.internal.Intrinsics;

public final class StorageStatisticsItem {
    /**
     * Every preset is built with count 0, so these describe categories only and carry no
     * statistics until copied through withCount.
     */
    public static final StorageStatisticsItem VIDEO = new StorageStatisticsItem(R.id.storage_type_video, R.drawable.icon_storage_video, 0, "视频");
    public static final StorageStatisticsItem IMAGE = new StorageStatisticsItem(R.id.storage_type_image, R.drawable.icon_storage_image, 0, "图片");
    public static final StorageStatisticsItem DOCUMENT = new StorageStatisticsItem(R.id.storage_type_document, R.drawable.icon_storage_doc, 0, "文档");
    public static final StorageStatisticsItem APK = new StorageStatisticsItem(R.id.storage_type_apk, R.drawable.icon_storage_apk, 0, "安装包");
    public static final StorageStatisticsItem WECHAT = new StorageStatisticsItem(R.id.storage_type_wechat, R.drawable.icon_storage_wechat, 0, "微信文件");
    public static final StorageStatisticsItem ZIP = new StorageStatisticsItem(R.id.storage_type_zip, R.drawable.icon_storage_zip, 0, "压缩包");
    public static final StorageStatisticsItem DOWNLOAD = new StorageStatisticsItem(R.id.storage_type_download, R.drawable.icon_storage_download, 0, "下载");
    public static final StorageStatisticsItem AUDIO = new StorageStatisticsItem(R.id.storage_type_audio, R.drawable.icon_storage_audio, 0, "音频");
    public static final StorageStatisticsItem OTHER = new StorageStatisticsItem(R.id.storage_type_other, R.drawable.icon_storage_other, 0, "其他");
    public static final StorageStatisticsItem EXTERNAL = new StorageStatisticsItem(R.id.storage_type_external, R.drawable.icon_storage_explorer, 0, "手机存储");
    public static final StorageStatisticsItem TENCENT = new StorageStatisticsItem(R.id.storage_type_tencent, R.drawable.icon_storage_tencent, 0, "QQ文件");

    public final int id;
    public final int iconRes;
    public final String displayName;
    public final int count;

    /**
     * Parameters run id, icon, count, label, which differs from the field declaration order, so
     * positional calls must put the count third.
     */
    public StorageStatisticsItem(int id, int iconRes, int count, String displayName) {
        this.id = id;
        this.iconRes = iconRes;
        this.displayName = displayName;
        this.count = count;
    }

    // Copies the item, keeping id, icon and name and taking the given count.
    public static StorageStatisticsItem withCount(StorageStatisticsItem storageStatisticsItem, int unusedFirst, int unusedSecond, int count) {
        // Only the last argument is used; withCount(VIDEO, 1, 2, 7) yields VIDEO's id, icon and
        // label with count 7.
        int id = storageStatisticsItem.id;
        int iconRes = storageStatisticsItem.iconRes;
        String displayName = storageStatisticsItem.displayName;
        storageStatisticsItem.getClass();
        // Throws if the source item's label is null, so a copy never carries a null label.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        return new StorageStatisticsItem(id, iconRes, count, displayName);
    }

    @Override
    public final int hashCode() {
        // Folds id, iconRes, displayName and count in that order with multiplier 31, over the same
        // fields equals checks, so equal items hash alike.
        return Integer.hashCode(this.count) + (this.displayName.hashCode() + (Integer.hashCode(this.iconRes) + Integer.hashCode(this.id) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StorageStatisticsItem(id=");
        sb.append(this.id);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", count=");
        // Produces text such as StorageStatisticsItem(id=…, iconRes=…, displayName=视频, count=0).
        return sb.append(this.count).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageStatisticsItem)) {
            return false;
        }
        StorageStatisticsItem storageStatisticsItem = (StorageStatisticsItem) obj;
        if (this.id != storageStatisticsItem.id) {
            return false;
        }
        if (this.iconRes != storageStatisticsItem.iconRes) {
            return false;
        }
        // Labels are compared by content through areEqual, which also accepts two nulls; count is
        // compared last.
        return Intrinsics.areEqual(this.displayName, storageStatisticsItem.displayName) && this.count == storageStatisticsItem.count;
    }
}
