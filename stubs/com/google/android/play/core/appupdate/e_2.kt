// Stand-in for Play Core app-update's registry of install-state listeners (no listener registers here).
package com.google.android.play.core.appupdate

class e_2
