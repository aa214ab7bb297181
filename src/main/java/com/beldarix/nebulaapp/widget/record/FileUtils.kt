package com.beldarix.nebulaapp.widget.record

import java.io.File

object FileUtils {
    /** A file is at this path. */
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile
}
