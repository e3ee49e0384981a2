/*
 * Declares file operations for deleting, copying, creating, measuring and checking files and for
 * opening byte or text streams; creation, copying and deletion declare IOException, while the
 * three open methods declare FileNotFoundException.
 */
package app.file

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import stream.ByteStream
import stream.TextStream

interface FileAccess {
    @Throws(IOException::class)
    fun delete(file: File)

    @Throws(IOException::class)
    fun copy(source: File, destination: File)

    fun exists(file: File): Boolean

    @Throws(IOException::class)
    fun createFile(file: File)

    @Throws(FileNotFoundException::class)
    fun openInputStream(file: File): ByteStream

    @Throws(FileNotFoundException::class)
    fun openWriter(file: File): TextStream

    @Throws(FileNotFoundException::class)
    fun openReader(file: File): TextStream

    /**
     * Declares no checked exception.
     */
    fun length(file: File): Long
}
