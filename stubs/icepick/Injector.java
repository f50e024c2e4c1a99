// Stand-in for Icepick's Injector (not served): the base of the generated <Class>$$Icepick injectors and the
// helper that stores their fields in the Bundle.
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    /** Base of a generated injector; the top of the super.save/super.restore chain has nothing to do. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Stores each field under its name followed by the injector's base key. */
    public static class Helper {
        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        @SuppressWarnings("unchecked")
        public <T extends Serializable> T getSerializable(Bundle state, String key) {
            return (T) state.getSerializable(key + baseKey);
        }

        public void putSerializable(Bundle state, String key, Serializable x) {
            state.putSerializable(key + baseKey, x);
        }
    }
}
