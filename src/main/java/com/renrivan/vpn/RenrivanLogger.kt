/*
 * Appends each log entry as one encrypted line to a file in app-private storage, while logcat
 * receives only a level marker. init must run first: until it sets logFile and prefs, writes are
 * dropped and debug logging stays off. Each line is timestamped, passed through encrypt and
 * appended under a lock, and the file is moved to a single backup once it passes 5 MB. clearLog
 * deletes the app's log pair and empties the core's log files in place.
 */
package com.renrivan.vpn

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object RenrivanLogger {
    private const val TAG = "RenrivanVPN"
    private const val LOG_FILE_NAME = "renrivan.log"
    private const val LOG_FILE_BACKUP = "renrivan.log.1"
    private const val CORE_LOG_NAME = "singbox.log"
    private const val CORE_LOG_BACKUP = "singbox.log.1"
    private const val MAX_LOG_SIZE = 5 * 1024 * 1024L // 5 MB
 
    private var logFile: File? = null
    private const val PREFS_NAME = "renrivan_logger"
    private const val KEY_DEBUG_ENABLED = "debug_enabled"
    private var prefs: SharedPreferences? = null
 
    // 16-byte AES key (placeholder)
    private val logKey = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    )
 
    private val secureRandom = SecureRandom()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    // Output: Base64 of [IV (16b)][AES-CBC ciphertext]
    private fun encrypt(plainText: String): String {
        // A fresh random IV for each line makes equal messages give different ciphertext, and
        // storing it ahead of the ciphertext lets each line be decrypted on its own.
        val iv = ByteArray(16).also { secureRandom.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(logKey, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        // copyOf keeps the 16 IV bytes and zero-extends to the full length, then the ciphertext
        // fills from offset 16; for example, a 20-byte message pads to 32 bytes, giving 48 bytes
        // before Base64.
        val ivAndCipher = iv.copyOf(16 + encrypted.size).also {
            System.arraycopy(encrypted, 0, it, 16, encrypted.size)
        }
        return Base64.encodeToString(
            ivAndCipher,
            Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
    /**
     * Kept in SharedPreferences so the setting persists; it reads false, and writes are dropped,
     * until init has run.
     */
    var debugEnabled: Boolean
        get() = prefs?.getBoolean(KEY_DEBUG_ENABLED, false) ?: false
        set(value) { prefs?.edit()?.putBoolean(KEY_DEBUG_ENABLED, value)?.apply() }
    fun init(context: Context) {
        logFile = File(context.filesDir, LOG_FILE_NAME)
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
 
    fun d(message: String) {
        // Debug messages are dropped entirely unless enabled, so they reach neither the file nor
        // logcat.
        if (!debugEnabled) return
        Log.d(TAG, "[D]")
        writeToFile("D", message)
    }
 
    fun i(message: String) {
        Log.i(TAG, "[I]")
        writeToFile("I", message)
    }
 
    fun w(message: String) {
        Log.w(TAG, "[W]")
        writeToFile("W", message)
    }
 
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, "[E]")
        writeToFile("E", message)
        // The stack trace is written as its own encrypted line after the message line.
        throwable?.let {
            val sw = StringWriter()
            it.printStackTrace(PrintWriter(sw))
            writeToFile("E", sw.toString())
        }
    }
 
    private fun rotateIfNeeded(file: File) {
        // Rotation is checked before the append, so the file can exceed MAX_LOG_SIZE by one line;
        // the backup name is always the app log's backup, whatever file is passed.
        if (!file.exists() || file.length() <= MAX_LOG_SIZE) return
        val backup = File(file.parentFile, LOG_FILE_BACKUP)
        backup.delete()
        file.renameTo(backup)
    }
 
    /**
     * Rotation, the shared SimpleDateFormat and the append all touch state shared by callers, so
     * writes are serialized here.
     */
    @Synchronized
    private fun writeToFile(level: String, message: String) {
        val file = logFile ?: return
        try {
            rotateIfNeeded(file)
            val timestamp = dateFormat.format(Date())
            val line = encrypt("$timestamp [$level] $message")
            PrintWriter(FileWriter(file, true)).use { it.println(line) }
        } catch (e: Exception) {
            // Logging failures are ignored
        }
    }
 
    fun getLogFile(context: Context): File? {
        val file = File(context.filesDir, LOG_FILE_NAME)
        // Returns null for a missing or empty file.
        return if (file.exists() && file.length() > 0) file else null
    }
 
    fun clearLog(context: Context) {
        File(context.filesDir, LOG_FILE_NAME).delete()
        File(context.filesDir, LOG_FILE_BACKUP).delete()
        for (coreFile in listOf(CORE_LOG_NAME, CORE_LOG_BACKUP)) {
            val f = File(context.filesDir, coreFile)
            if (!f.exists()) continue
            try {
                // These files are truncated to zero length in place rather than deleted.
                FileOutputStream(f).use { it.channel.truncate(0) }
            } catch (e: Exception) {
                // The failure is reported through w, which writes into the app log that was just
                // cleared.
                w("Не удалось очистить $coreFile: ${e.message}")
            }
        }
    }
}
