// Replacement for core-ktx's View visibility properties (androidx.core.view.isVisible / isInvisible): the served
// core-ktx AAR's classes come into the build without their Kotlin module file, so its top-level extensions don't resolve.
package androidx.core.view

import android.view.View

/** VISIBLE when true, GONE when false. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** INVISIBLE when true, VISIBLE when false. */
inline var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }
