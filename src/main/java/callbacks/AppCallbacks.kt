package callbacks

/** App-wide callback slots. Screens set them, others invoke them. */
object AppCallbacks {
    /** Set by the input screen. */
    @JvmStatic var updateCallback: (() -> Unit)? = null
    /** Invoked by the history item binding's select-all. */
    @JvmStatic var onSelectAll: (() -> Unit)? = null
    /** Set by MainActivity; invoked by the menu's close entry. */
    @JvmStatic var onClose: (() -> Unit)? = null
    /** Set by MainActivity; invoked by the menu's home entry. */
    @JvmStatic var onHome: (() -> Unit)? = null
}
