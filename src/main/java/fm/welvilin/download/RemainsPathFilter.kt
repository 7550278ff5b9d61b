/*
 * FilenameFilter that accepts every directory and any file whose path, after stripping temp
 * suffixes, is not in the kept set.
 */
package fm.welvilin.download

import download.rx.AppLogger
import java.io.File
import java.io.FilenameFilter

/**
 * 文件过滤器，用于筛选出需要删除的废文件
 */
class RemainsPathFilter(private val remainsPath: HashSet<String>) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        val file = File(dir, name)
        var checkPath = file.absolutePath
        // The .temp test looks at the whole absolute path, so a directory containing .temp also
        // triggers the cut.
        if (checkPath.contains(".temp")) {
            // Only the file's own name is cut, so a dot in a directory name does not count.
            val parentPath = checkPath.removeSuffix(name)
            checkPath = name
            // Cuts the name at its first dot: /media/abc.mp3.temp becomes /media/abc, which must
            // be in the set to be kept.
            checkPath = checkPath.substring(0, checkPath.indexOf("."))
            checkPath = parentPath + checkPath
        }
        val needDelete = checkPath !in remainsPath
        AppLogger.instance.debug("DownloadStorage", "filter name:" + file.name + " checkPath:" +
                checkPath + " isDir:" + file.isDirectory + " needDelete:" + needDelete)
        return file.isDirectory || needDelete
    }

}
