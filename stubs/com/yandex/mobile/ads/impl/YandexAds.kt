// Stand-in for Yandex Mobile Ads internals (with its bundled ExoPlayer): plain ad-SDK callbacks that do nothing here.
package com.yandex.mobile.ads.impl

import android.app.Activity
import com.monetization.ads.common.AdImpressionData
import imaging.ElementBuilder
import imaging.ImageCallback
import imaging.ImageLoader
import kotlin.jvm.internal.Ref

/** The SDK's image loader for DivKit; this stand-in loads no images. */
class xx : ImageLoader {
    override fun loadImage(imageUrl: String, callback: ImageCallback): ElementBuilder = object : ElementBuilder {}
    override fun loadImageBytes(imageUrl: String, callback: ImageCallback): ElementBuilder = object : ElementBuilder {}

    companion object {
        /** Starts loading [url] and keeps the load's reference in [reference]. */
        fun e(reference: Ref.ObjectRef<Any?>, loader: xx, url: String, callback: ImageCallback) {
            reference.element = loader.loadImage(url, callback)
        }
    }
}

class sp0 {
    class a_2 {
        companion object {
            fun b(listener: a_2, loader: sp0, request: fl0, result: hp0) {}
        }
    }
}

class fl0
class hp0

class dj0 {
    companion object {
        fun b(controller: dj0, activity: Activity) {}
    }
}

class il1 {
    class a_2

    companion object {
        fun i(tracker: il1, listener: a_2) {}
    }
}

class b62
class qf0 {
    companion object {
        fun b(presenter: qf0, event: b62) {}
    }
}

class m3_2
class rg {
    companion object {
        fun b(loader: rg, adResponse: m3_2) {}
    }
}

class z5_2
class sj {
    companion object {
        fun e(adapter: sj, adInfo: z5_2) {}
    }
}

class tj {
    companion object {
        fun e(adapter: tj, adInfo: z5_2) {}
    }
}

class uy0
class ty0 {
    companion object {
        fun e(player: ty0, state: uy0) {}
    }
}

class ub
class vb {
    companion object {
        fun b(controller: vb, event: ub) {}
    }
}

class mh0
class vf0 {
    companion object {
        fun e(listeners: HashSet<*>, event: mh0) {}
    }
}

class wc1 {
    companion object {
        fun b(listener: wc1, data: AdImpressionData) {}
    }
}

/** ExoPlayer's requirements watcher. */
class sg1 {
    fun interface b_2 {
        fun a(watcher: sg1, requirements: Int)
    }
}

/** ExoPlayer's listener set. */
class bl0 {
    fun interface a_2 {
        fun invoke(listener: Any?)
    }
}

/** ExoPlayer's analytics listener and its event time. */
class ua {
    class a_2
}

class ip0
class r32
class lu

/** ExoPlayer's analytics collector. */
class zu {
    companion object {
        fun P(eventTime: ua.a_2, error: Exception, listener: ua) {}
        fun E(eventTime: ua.a_2, loadData: ip0, listener: ua) {}
        fun o(eventTime: ua.a_2, format: r32, listener: ua) {}
        fun y(eventTime: ua.a_2, counters: lu, listener: ua) {}
    }
}
