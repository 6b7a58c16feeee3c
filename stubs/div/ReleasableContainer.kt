// Stand-in for a DivKit container view whose children are released through its release visitor.
package div

import android.content.Context
import android.widget.FrameLayout
import release.ReleaseVisitor

open class ReleasableContainer(context: Context, val releaseViewVisitor: ReleaseVisitor) : FrameLayout(context)
