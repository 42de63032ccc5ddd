/*
 * Extension properties on BaseFragment, one for each view of the left menu layout, each named as
 * its id. A property has no backing field, so every read calls findView again and nothing is
 * cached.
 */
package kotlinx.android.synthetic.main.fragment_main_menu_left

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.BaseFragment
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R

// The views of layout fragment_main_menu_left, looked up in the fragment's root view by id.

val BaseFragment.line: View get() = findView(R.id.line)
/**
 * The menu rows are read as ConstraintLayouts and the two labels as TextViews, while line is read
 * as a plain View.
 */
val BaseFragment.cl_file_manage: ConstraintLayout get() = findView(R.id.cl_file_manage)
val BaseFragment.cl_language_options: ConstraintLayout get() = findView(R.id.cl_language_options)
val BaseFragment.cl_share_app: ConstraintLayout get() = findView(R.id.cl_share_app)
val BaseFragment.cl_feedback: ConstraintLayout get() = findView(R.id.cl_feedback)
val BaseFragment.cl_privacy_policy: ConstraintLayout get() = findView(R.id.cl_privacy_policy)
val BaseFragment.cl_rate_us: ConstraintLayout get() = findView(R.id.cl_rate_us)
val BaseFragment.tv_language_hint: TextView get() = findView(R.id.tv_language_hint)
val BaseFragment.tv_version: TextView get() = findView(R.id.tv_version)
