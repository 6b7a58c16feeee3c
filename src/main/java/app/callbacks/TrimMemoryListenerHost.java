package app.callbacks;

import i0.a_2;

public interface TrimMemoryListenerHost {
    /**
     * Each callback receives an Integer value. Remove takes the callback given to add.
     */
    void addOnTrimMemoryListener(a_2<Integer> callback);

    void removeOnTrimMemoryListener(a_2<Integer> callback);
}
