/*
 * Builds the side-drawer menu and wires each row, in initViews, to a debounced click handler that
 * logs an analytics event and then shares text, opens the system file picker, the language dialog,
 * feedback, the policy screen, the rate dialog or the version handler. Several handlers act only
 * when the host activity is a MainMyPDFActivity or BaseActivity and otherwise just log. The share
 * and file-picker rows set the shared app-open ad manager's skipNextShow flag before control goes
 * to another app. The language hint and version label are filled once from the current language,
 * the package version name and the bundled config.properties.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import app.ads.config.AdConfigStore
import app.ads.AppOpenAdManager
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import app.tracking.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import app.config.BaseActivity
import app.config.BaseFragment
import com.zaldadex.pdfscanner.loglib.CrashLogger
import app.consent.Promoter
import app.dialog2.SelectLanguageDialog
import app.ads.parse.Logger
import app.util2.AppUtils
import industries.deepthought.core.activity.PolicyActivity
import kotlinx.android.synthetic.main.fragment_main_menu_left.*
import app.utils.LanguageManager
import app.rate.RateManager
import sharing.shareText
import version.VersionClickHandler
import viewclick.ViewClickHelper
import java.util.Properties

class MainMenuLeftFragment : BaseFragment() {

    override fun getLayoutResId2(): Int {
        return R.layout.fragment_main_menu_left
    }

    override fun initData(context: Context) {
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(context: Context) {
        // For Indonesian the divider and the rate row are hidden; the rate row's click handler is
        // still attached further down.
        if (LanguageManager.isIndonesian(context)) {
            line.visibility = View.GONE
            cl_rate_us.visibility = View.GONE
        }

        cl_share_app.let {
            // The 1500 ms debounce window is given explicitly here, while the other rows use the
            // helper's default window.
            ViewClickHelper.clickWithDebounce(it, 1500L) {
                AnalyticsTracker.logEvent("sidebar_shareapp_click")
                // Any exception from building or launching the share is logged and swallowed, so
                // the ad flag below is still set.
                try {
                    activity?.let { fragmentActivity ->
                        fragmentActivity.shareText(
                            "",
                            getString(
                                R.string.all_reader2_share_text,
                                getString(R.string.all_reader2_app_name),
                                "https://docviewer.example/sharing"
                            )
                        )
                    }
                } catch (t: Exception) {
                    CrashLogger.logError(t, "sfsa")
                }
                AppOpenAdManager.factory.getInstance(context).skipNextShow = true
            }
        }

        ViewClickHelper.clickWithDebounce(cl_file_manage) {
            AnalyticsTracker.logEvent("sidebar", "sidebar_filemanager_click")
            if (activity is MainMyPDFActivity) {
                val main = activity as MainMyPDFActivity
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.type = "*/*"
                intent.addCategory("android.intent.category.OPENABLE")
                main.startActivityForResult(intent, 101)
            }
            // Set even when the host is not MainMyPDFActivity and no picker was launched.
            AppOpenAdManager.factory.getInstance(context).skipNextShow = true
        }

        ViewClickHelper.clickWithDebounce(cl_language_options) {
            AnalyticsTracker.logEvent("sidebar_language_click")
            if (activity is MainMyPDFActivity) {
                SelectLanguageDialog(activity as MainMyPDFActivity).also {
                    it.setupContent()
                    it.show()
                }
                (activity as MainMyPDFActivity).drawerLayout?.closeDrawers()
            }
        }


        ViewClickHelper.clickWithDebounce(cl_feedback) {
            AnalyticsTracker.logEvent("sidebar", "sidebar_feedback_click")
            if (activity is BaseActivity) {
                // This local shadows the fragment's activity property inside the block.
                val activity = activity as BaseActivity
                AppUtils.FeedbackHelper.open(activity, 2, 0)
            }
        }

        ViewClickHelper.clickWithDebounce(cl_privacy_policy) {
            AnalyticsTracker.logEvent("sidebar_policy_click")
            val main = context.resources.getColor(R.color.main_color)
            val title = context.getString(R.string.ad_privacy_policy)
            val i = Intent(context, PolicyActivity::class.java)
            // The policy URL ends with the query from Promoter.buildLanguageQuery for the current
            // context.
            i.putExtra("url", if (AdConfigStore.getEeaStatus(context) == 0) "https://policy.example/privacy/${Promoter.buildLanguageQuery(context)}" else "https://policy.example/privacy/${Promoter.buildLanguageQuery(context)}")
            // PolicyActivity receives the resolved color int, a contact email, the localized title
            // and a false dark flag as extras.
            i.putExtra("color", main)
            i.putExtra("email", "support@mail.example")
            i.putExtra("title", title)
            i.putExtra("dark", false)
            context.startActivity(i)
            Logger.getInstance().log(context, "Consent: open Policy Activity")
        }

        ViewClickHelper.clickWithDebounce(cl_rate_us) {
            AnalyticsTracker.logEvent("sidebar_rate_click")
            // If the fragment is detached, activity is null and the handler returns before any
            // rating call.
            val act = activity ?: return@clickWithDebounce
            RateManager.companion.getInstance(context).apply {
                // rateType is set to 5 before the dialog opens, matching the "rate_open_5" event.
                rateType = 5
                AnalyticsTracker.logEvent("rate_open_5")
                showRateDialog(act, true)
            }

        }



        ViewClickHelper.clickWithDebounce(tv_version) {
            VersionClickHandler.handle(context)
        }

        // The hint shows the current language's own local name.
        tv_language_hint.setText(LanguageManager.getLanguage(context).getLocalName())

        val builder = StringBuilder().apply {
            append(getString(R.string.version_1))
            append(' ')
        }
        // Version name followed by the optional "version" entry of the bundled config.properties.
        var version = ""
        // Any failure, such as a missing config.properties or a failed package lookup, leaves
        // version empty, so the label shows only the prefix and a space.
        try {
            val properties = Properties()
            context.assets.open("config.properties").use { properties.load(it) }
            // The property value is appended with no separator, so versionName "1.2" and version
            // "b3" give "1.2b3".
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName +
                (if (properties.containsKey("version")) properties.getProperty("version") else "")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        tv_version.setText(builder.append(version).toString())
    }




    override fun onDestroyView() {
        super.onDestroyView()
    }
}
