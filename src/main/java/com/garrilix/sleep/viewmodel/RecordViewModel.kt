package com.garrilix.sleep.viewmodel

import android.app.Activity
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppState
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.abs
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Sleep recording: the page state (0 ready, 1 recording, 2 result), the bed and wake times, and
 * the microphone recorder. While recording, each stretch of sound louder than the quiet level is
 * saved as a clip `<start millis>.wav` (16 kHz mono PCM); a clip ends after 2 s of quiet or 60 s.
 */
class RecordViewModel : BaseViewModel() {

    val stateLiveData = MutableLiveData<Int>()

    private val recording = MutableLiveData(false)
    val recordingLiveData: LiveData<Boolean> = recording

    @Volatile
    var isRecording = false
        private set

    /** Time recording started (bedtime). */
    var recordStartTime = 0L

    /** Time recording stopped (wake time). */
    var recordEndTime = 0L

    private var worker: Thread? = null

    private val clipDir: File
        get() = File(AppState.application.filesDir, "sleep_record")

    /** Starts recording from the microphone; the last night's clips are dropped. */
    fun startRecord(activity: Activity) {
        if (isRecording) return
        val dir = clipDir
        dir.mkdirs()
        // Clearing the folder here is what limits getWavFilePaths to one night.
        dir.listFiles()?.forEach { it.delete() }
        // At least the platform minimum and at least SAMPLE_RATE / 5 = 3200 bytes, which is 0.1 s
        // of 16-bit mono.
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Set before the thread starts, because its loop runs only while this is true.
        isRecording = true
        // setValue: startRecord and stopRecording must run on the main thread.
        recording.value = true
        record.startRecording()
        worker = Thread({ recordClips(record, dir) }, "sleep-record").apply { start() }
    }

    /** Stops recording; returns once the last clip is written. */
    fun stopRecording() {
        if (!isRecording) return
        isRecording = false
        // Waits at most 2 s for the worker to notice the flag and close its clip.
        worker?.join(2000)
        worker = null
        recording.value = false
    }

    /** This night's clips, oldest first. */
    fun getWavFilePaths(): List<String> =
        clipDir.listFiles { f -> f.name.endsWith(".wav") }?.sortedBy { it.name }?.map { it.path } ?: emptyList()

    override fun onCleared() {
        super.onCleared()
        stopRecording()
    }

    private fun recordClips(record: AudioRecord, dir: File) {
        // SAMPLE_RATE / 10 = 1600 samples, so each read covers 0.1 s.
        val buffer = ShortArray(SAMPLE_RATE / 10)
        var clip: RandomAccessFile? = null
        var clipSamples = 0
        var quietSamples = 0
        try {
            while (isRecording) {
                val n = record.read(buffer, 0, buffer.size)
                // Error codes and empty reads are skipped, and the loop checks isRecording again.
                if (n <= 0) continue
                var loud = false
                // A read counts as loud if any sample's magnitude reaches LOUD_LEVEL, out of a
                // 32767 maximum.
                for (i in 0 until n) if (abs(buffer[i].toInt()) >= LOUD_LEVEL) loud = true
                if (clip == null) {
                    // Quiet reads never start a clip.
                    if (!loud) continue
                    clip = RandomAccessFile(File(dir, "${System.currentTimeMillis()}.wav"), "rw")
                    // A file of the same name is emptied first.
                    clip.setLength(0)
                    // 44 placeholder bytes for the header that closeClip writes at the end.
                    clip.write(ByteArray(44))
                    clipSamples = 0
                    quietSamples = 0
                }
                val bytes = ByteArray(n * 2)
                for (i in 0 until n) {
                    // Little-endian 16-bit PCM, low byte first, as WAV expects.
                    bytes[i * 2] = buffer[i].toInt().toByte()
                    bytes[i * 2 + 1] = (buffer[i].toInt() shr 8).toByte()
                }
                clip.write(bytes)
                clipSamples += n
                // Any loud read resets the quiet count.
                quietSamples = if (loud) 0 else quietSamples + n
                // 2 s of quiet is 32000 samples. The 60 s cap is 960000 samples.
                if (quietSamples >= SAMPLE_RATE * 2 || clipSamples >= SAMPLE_RATE * 60) {
                    closeClip(clip, clipSamples)
                    clip = null
                }
            }
        } finally {
            // A clip still open at stop gets its header here, and the recorder is released even if
            // a write throws.
            clip?.let { closeClip(it, clipSamples) }
            record.stop()
            record.release()
        }
    }

    /** Writes the WAV header for the samples written, then closes the clip. */
    private fun closeClip(clip: RandomAccessFile, samples: Int) {
        // Two bytes per sample, so 1 s gives 32000 bytes.
        val dataSize = samples * 2
        clip.seek(0)
        clip.writeBytes("RIFF")
        // RIFF size is the file length minus 8, which is 36 + dataSize. RandomAccessFile writes
        // big-endian, so each value is byte-reversed to WAV's little-endian.
        clip.writeInt(Integer.reverseBytes(36 + dataSize))
        clip.writeBytes("WAVEfmt ")
        clip.writeInt(Integer.reverseBytes(16))
        // Format 1 is PCM, and the next field is 1 channel.
        clip.writeShort(java.lang.Short.reverseBytes(1).toInt())
        clip.writeShort(java.lang.Short.reverseBytes(1).toInt())
        clip.writeInt(Integer.reverseBytes(SAMPLE_RATE))
        // Byte rate 16000 × 2 = 32000, then block align 2 and 16 bits per sample.
        clip.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2))
        clip.writeShort(java.lang.Short.reverseBytes(2).toInt())
        clip.writeShort(java.lang.Short.reverseBytes(16).toInt())
        clip.writeBytes("data")
        clip.writeInt(Integer.reverseBytes(dataSize))
        clip.close()
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val LOUD_LEVEL = 2000

        /**
         * Created directly rather than through a ViewModelProvider, so no ViewModelStore clears
         * it. It lives as long as the process.
         */
        private val shared by lazy { RecordViewModel() }

        /** The one instance the tool side shares between its screens. */
        @JvmStatic
        fun getInstance(): RecordViewModel = shared
    }
}
