/*
 * Process-wide singleton map from track id to a frame encryptor. Entries come from the two create
 * methods and leave only through onDispose or release; getEncryptor returns null for an unknown
 * id.
 */
package cn.rongcloud.rtc.crypto;

import cn.rongcloud.rtc.core.DisposeObserver;
import cn.rongcloud.rtc.core.FrameEncryptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The frame encryptors of the sent tracks, one per track; a sender's end drops its encryptor. */
public class FrameEncryptorManager implements DisposeObserver {
    private static final FrameEncryptorManager INSTANCE = new FrameEncryptorManager();
    private final Map<String, FrameEncryptor> encryptors = new ConcurrentHashMap<>();

    public static FrameEncryptorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Audio and video share one path and one map; the kind appears only in toString.
     */
    public FrameEncryptor createAudioEncryptor(String kind, String trackId) {
        return create(kind, trackId);
    }

    public FrameEncryptor createVideoEncryptor(String kind, String trackId) {
        return create(kind, trackId);
    }

    public FrameEncryptor getEncryptor(String trackId) {
        return encryptors.get(trackId);
    }

    @Override
    public void onDispose(String kind, String trackId) {
        encryptors.remove(trackId);
    }

    public void release() {
        encryptors.clear();
    }

    private FrameEncryptor create(String kind, String trackId) {
        FrameEncryptor encryptor = new FrameEncryptor() {
            @Override
            public String toString() {
                return "FrameEncryptor{" + kind + " " + trackId + "}";
            }
        };
        // A second create for the same track id replaces the entry, so getEncryptor then returns
        // the newer encryptor.
        encryptors.put(trackId, encryptor);
        return encryptor;
    }
}
