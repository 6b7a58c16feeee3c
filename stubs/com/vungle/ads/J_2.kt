// Stand-in for the Vungle SDK: an ad whose posted callback needs no ad here.
package com.vungle.ads

class J_2 {
    object b {
        fun a(ad: J_2) {}
    }
}
