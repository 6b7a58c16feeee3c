// Stand-in for androidx.activity's private fully-drawn reporter: its posted report marks it reported.
package androidx.activity

class m_2 {
    var isFullyDrawnReported = false

    companion object {
        fun a(reporter: m_2) {
            reporter.isFullyDrawnReported = true
        }
    }
}
