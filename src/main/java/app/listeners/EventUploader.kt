package app.listeners

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/** The uploader's stores, which its guarded sections (ClickHandler, MultiCallback, CallbackHandler) work on. */
class EventUploader(val eventStore: EventStore, val metricsStore: ClientHealthMetricsStore)
