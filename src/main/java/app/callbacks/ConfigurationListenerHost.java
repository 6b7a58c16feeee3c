package app.callbacks;

import android.content.res.Configuration;

import i0.a_2;

public interface ConfigurationListenerHost {
    /**
     * Each callback receives a Configuration. Remove takes the callback given to add.
     */
    void addOnConfigurationChangedListener(a_2<Configuration> configCallback);

    void removeOnConfigurationChangedListener(a_2<Configuration> configCallback);
}
