/*
 * Feeds live microphone audio to the speech SDK: the SDK pulls buffers through read, which fills
 * them straight from an AudioRecord that starts recording as soon as this object is built. The
 * format is 16 kHz, 16-bit, mono PCM, which is 16000 × 2 × 1 = 32000 bytes per second. After
 * close, read returns 0.
 */
package app.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

/**
 * 音频录制,输出byte 到语音转文字接口
 */
public class AudioPushStreamHolder extends PullAudioInputStreamCallback {

    public AudioRecord audioRecord;

    public AudioPushStreamHolder() {
        int AUDIO_SAMPLE_RATE_HZ = 16000;
        short BITS_PER_SAMPLE = 16;
        short NUMBER_CHANNELS = 1;
        AudioStreamFormat format = AudioStreamFormat.getWaveFormatPCM(AUDIO_SAMPLE_RATE_HZ, BITS_PER_SAMPLE, NUMBER_CHANNELS);
        // create an audio input stream from the default microphone with the specified audio format
        final AudioFormat rawAudioFormat = new AudioFormat.Builder().setSampleRate(AUDIO_SAMPLE_RATE_HZ)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT) // signed 16-bit integer
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();
        // The VOICE_RECOGNITION source gives input tuned for speech recognition; building an
        // AudioRecord needs the RECORD_AUDIO permission.
        final AudioRecord.Builder builder = new AudioRecord.Builder().setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION).setAudioFormat(rawAudioFormat);
        audioRecord = builder.build();
        audioRecord.startRecording();
    }

    /**
     * 输出byte 到语音转文字接口
     */
    @Override
    public int read(byte[] bytes) {
        if (audioRecord != null) {
            // AudioRecord.read returns the number of bytes read or a negative error code, and that
            // value is passed on unchanged.
            return audioRecord.read(bytes, 0, bytes.length);
        } else {
            return 0;
        }
    }

    @Override
    public void close() {
        audioRecord.release();
        audioRecord = null;
    }
}
