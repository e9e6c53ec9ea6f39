package directories

/** Descriptions of well-known storage folders, by folder name. */
object DirectoryRegistry {
    /**
     * Keys are matched exactly, so case variants of one folder need separate entries.
     */
    val descriptions: Map<String, String> = mapOf(
        "DCIM" to "相机照片",
        "Pictures" to "图片",
        "Movies" to "视频",
        "Music" to "音乐",
        "Download" to "下载",
        "Documents" to "文档",
        "Android" to "应用数据",
        "tencent" to "QQ",
        "Tencent" to "QQ",
    )
}
