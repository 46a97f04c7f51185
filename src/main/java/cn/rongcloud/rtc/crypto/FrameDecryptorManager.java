/*
 * Process-wide singleton map from track id to a frame decryptor. The create methods fill it; the
 * remove methods and onDispose take single entries out, and release empties it all at once.
 */
package cn.rongcloud.rtc.crypto;

import cn.rongcloud.rtc.core.DisposeObserver;
import cn.rongcloud.rtc.core.FrameDecryptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The frame decryptors of the received tracks, one per track. */
public class FrameDecryptorManager implements DisposeObserver {
    private static final FrameDecryptorManager INSTANCE = new FrameDecryptorManager();
    private final Map<String, FrameDecryptor> decryptors = new ConcurrentHashMap<>();

    public static FrameDecryptorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Audio and video share one path and one map, so the kind only shows in the decryptor's
     * toString.
     */
    public FrameDecryptor createAudioDecryptor(String kind, String trackId) {
        return create(kind, trackId);
    }

    public FrameDecryptor createVideoDecryptor(String kind, String trackId) {
        return create(kind, trackId);
    }

    public FrameDecryptor getDecryptor(String trackId) {
        return decryptors.get(trackId);
    }

    public void removeAudioDecryptor(String trackId) {
        decryptors.remove(trackId);
    }

    public void removeVideoDecryptor(String trackId) {
        decryptors.remove(trackId);
    }

    @Override
    public void onDispose(String kind, String trackId) {
        decryptors.remove(trackId);
    }

    public void release() {
        decryptors.clear();
    }

    private FrameDecryptor create(String kind, String trackId) {
        FrameDecryptor decryptor = new FrameDecryptor() {
            @Override
            public String toString() {
                return "FrameDecryptor{" + kind + " " + trackId + "}";
            }
        };
        // The map is keyed by track id alone. Creating again for the same id, whatever the kind,
        // replaces the map's entry, while the earlier decryptor stays with whoever holds it.
        decryptors.put(trackId, decryptor);
        return decryptor;
    }
}
