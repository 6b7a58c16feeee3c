// Stand-in for androidx.activity's private fully-drawn reporter: no one here waits for the report, so its posted report does nothing.
package androidx.activity

class m_2 {
    companion object {
        fun a(reporter: m_2) {}
    }
}
