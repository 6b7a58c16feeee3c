/*
 * Declares adding and removing callbacks that each receive an Android Configuration object.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationListenerHost {
    void addOnConfigurationChangedListener(Consumer<Configuration> configCallback);

    void removeOnConfigurationChangedListener(Consumer<Configuration> configCallback);
}
