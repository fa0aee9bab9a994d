/*
 * Collects file helpers built on java.io: human-readable sizes, a storage root, creating and
 * deleting files or directory trees, UTF-8 text read and write, and copying. writeString and
 * readFileToString form a pair: the writer adds one trailing newline, and the reader drops it
 * again. createFile and createFileWriter pass IOException on to the caller. writeString,
 * readFileToString and copyFile catch their errors and print the stack trace instead. appFilesPath
 * needs ContextUtils to already hold a context.
 */
package com.elneza.reader.lemengreader.utils

import android.os.Environment

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object NewFileUtil {
    private val TAG = NewFileUtil::class.java.simpleName
    private val KILO = 1024.0
    private val MEGA = KILO * KILO
    private val GIGA = KILO * KILO * KILO

    /**
     * 格式化文件大小信息
     *
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    fun formatSize(size: Long): String {
        var hrSize: String

        val b = size.toDouble()
        val k = size / 1024.0
        val m = size / (1024.0 * 1024.0)
        val g = size / (1024.0 * 1024.0 * 1024.0)

        // Each unit steps up at 1024 of the one below. For example, 1023 gives "1023B", and 1536
        // gives k = 1.5 and so "1.5KB". String.format uses the default locale, so the decimal
        // separator can differ by device.
        if (b < 1024.0) {
            hrSize = java.lang.Long.toString(size) + "B"
        } else if (b < 1024.0 * 1024.0) {
            hrSize = String.format("%.1f", k) + "KB"
        } else if (b < 1024.0 * 1024.0 * 1024.0) {
            hrSize = String.format("%.1f", m) + "MB"
        } else {
            hrSize = String.format("%.1f", g) + "GB"
        }

        return hrSize
    }

    val storagePath: String
        get() {
            // External storage is used only while it is mounted, so a readable and writable root
            // is returned. Otherwise the path falls back to the app's private files directory.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                return Environment.getExternalStorageDirectory().toString()
            } else {
                return appFilesPath
            }
        }


    fun fileExists(fileName: String): Boolean {
        val file = File(fileName)
        return file.exists()
    }

    fun deleteFile(file: File) {
        if (file.exists())
            file.delete()
    }

    val appFilesPath: String
        get() = ContextUtils.getContext().filesDir.toString()

    @Throws(IOException::class)
    fun createFileWriter(fileName: String): FileWriter {
        // Creating the file first makes any missing parent directories. FileWriter then opens the
        // file in truncating mode, so existing content is replaced.
        createFile(fileName)
        return FileWriter(fileName)
    }

    fun createDirectory(fileName: String) {
        val dir = File(fileName)
        if (!dir.exists())
            dir.mkdirs()
    }

    @Throws(IOException::class)
    fun createFile(fileName: String) {
        val file = File(fileName)
        if (!file.exists()) {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            file.createNewFile()
        }
    }

    fun deletePath(fileName: String) {
        deleteRecursively(File(fileName))
    }

    fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            // Children are deleted before their parent because File.delete does not remove a
            // non-empty directory.
            for (child in fileOrDirectory.listFiles())
                deleteRecursively(child)
        if (fileOrDirectory.exists())
            fileOrDirectory.delete()
    }

    // Write string to specified file
    fun writeString(fileName: String, content: String) {
        // Content is written to a ".tmp" sibling first, so the target is only replaced after the
        // write and flush succeed.
        val tmpFileName = "$fileName.tmp"
        try {
            createFile(tmpFileName)
            val bw = BufferedWriter(OutputStreamWriter(FileOutputStream(File(tmpFileName)), "UTF-8"))
            bw.write(content)
            // This trailing newline is what readFileToString later drops.
            bw.newLine()
            bw.flush()
            bw.close()
            // The existing target is removed, even if it is a directory tree, before the temp file
            // is renamed into its place.
            deletePath(fileName)
            File(tmpFileName).renameTo(File(fileName))
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Read Special File to a String
     */
    fun readFileToString(inputPathName: String): String {
        try {
            // Any exception, including a missing file, makes this method return "" instead of
            // throwing.
            val bf = BufferedReader(InputStreamReader(
                    FileInputStream(File(inputPathName)), "UTF-8"))
            val eachLineBuffer = StringBuffer()
            var line: String? = bf.readLine()
            while (line != null) {
                eachLineBuffer.append(line)
                line = bf.readLine()
                if (line != null) eachLineBuffer.append('\n')
            }
            bf.close()
            // readLine strips line terminators, so lines are rejoined with '\n' between them.
            // The trailing newline that writeString adds is dropped.
            line = eachLineBuffer.toString()
            return line
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    fun copyFile(src: File, dstFileName: String): Boolean {
        try {
            // createFile makes the destination's parent directories. The FileOutputStream below
            // then truncates any existing destination.
            createFile(dstFileName)
            val srcChannel = FileInputStream(src).getChannel()
            val dstChannel = FileOutputStream(File(dstFileName)).getChannel()
            // The transfer covers the source from position 0 for its full size. Any exception
            // returns false.
            srcChannel!!.transferTo(0, srcChannel!!.size(), dstChannel)
            srcChannel!!.close()
            dstChannel!!.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
}
