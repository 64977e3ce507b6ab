package keystore;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Stand-in for the device's Android keystore where the runtime has none (Robolectric): AES keys kept in
 * memory for the life of the process, by name.
 */
public final class DeviceKeyStandIn {
    private static final Map<String, SecretKey> KEYS = new HashMap<>();

    private DeviceKeyStandIn() {
    }

    public static synchronized SecretKey key(String name) throws NoSuchAlgorithmException {
        SecretKey key = KEYS.get(name);
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            key = generator.generateKey();
            KEYS.put(name, key);
        }
        return key;
    }
}
