/*
 * Declares adding and removing callbacks that each receive an Integer value.
 */
package app.callbacks;

import androidx.core.util.Consumer;

public interface TrimMemoryListenerHost {
    void addOnTrimMemoryListener(Consumer<Integer> callback);

    void removeOnTrimMemoryListener(Consumer<Integer> callback);
}
