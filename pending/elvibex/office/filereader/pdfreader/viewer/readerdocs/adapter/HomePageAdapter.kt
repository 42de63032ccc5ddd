package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import config.TrackingConfig
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.LanguageManager
import com.zaldadex.pdfscanner.baselib.data.LanCode
import remote.RemoteConfig
import viewclick.clickWithDebounce
import moremenu.FileTypeItem

/**
 * Adapter for the home page file-type tiles. Every row uses the same layout, picked by viewType,
 * and binds icon, label and hint from one FileTypeItem.
 */
class HomePageAdapter(
    val activity: Activity,
    val items: ArrayList<FileTypeItem>,
    val listener: OnItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(activity)

    /**
     * 0 selects the linear layout and any other value the grid layout. It applies to every row at
     * once, and rows already shown keep their old holder until they are rebound.
     */
    var viewType = 1


    class LinearViewHolder(view: View) : HomeItemViewHolder(view)

    class GridViewHolder(view: View) : HomeItemViewHolder(view)

    /**
     * Both holders share these fields so onBindViewHolder can bind either layout the same way.
     * Both layouts must therefore define iv_icon, tv_name and tv_hint.
     */
    open class HomeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<AppCompatImageView>(R.id.iv_icon)
        val nameView = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val hintView = view.findViewById<AppCompatTextView>(R.id.tv_hint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            LinearViewHolder(
                inflater.inflate(
                    R.layout.item_rcv_home_page_linear,
                    parent,
                    false
                )
            )
        } else {
            GridViewHolder(
                inflater.inflate(
                    R.layout.item_rcv_home_page_grid,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount() = items.size

    /**
     * Every position reports the same type, so the list is never a mix of linear and grid rows.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is HomeItemViewHolder) return
        val item = items[position]
        holder.iconView.run {
            TrackingConfig.getInstance().init(activity)
            val remoteConfig = RemoteConfig.getInstance()
            // Bold icons are used when the remote flag is "1"
               if (!TextUtils.isEmpty(remoteConfig.flag) && remoteConfig.flag=="1")
                // An unknown item.type falls back to the "all" icon, the same as "all_file". Both
                // icon sets must keep that fallback.
                setImageResource(
                    when (item.type) {
                        "txt_files" -> R.drawable.ic_txt_bold
                        "image_files" -> R.drawable.ic_img_bold
                        "excel_file" -> R.drawable.ic_excel_bold
                        "pdf_file" -> R.drawable.ic_pdf_bold
                        "ppt_files" -> R.drawable.ic_ppt_bold
                        "direc" -> R.drawable.ic_directories_bold
                        "word_file" -> R.drawable.ic_word_bold
                        "all_file" -> R.drawable.ic_all_bold
                        else -> R.drawable.ic_all_bold
                    }
                )
            else
                setImageResource(
                    when (item.type) {
                        "txt_files" -> R.drawable.ic_txt
                        "image_files" -> R.drawable.ic_img
                        "excel_file" -> R.drawable.ic_excel
                        "pdf_file" -> R.drawable.ic_pdf
                        "ppt_files" -> R.drawable.ic_ppt
                        "direc" -> R.drawable.ic_directories
                        "word_file" -> R.drawable.ic_word
                        "all_file" -> R.drawable.ic_all
                        else -> R.drawable.ic_all
                    }
                )
        }
        holder.nameView.run {
            // TXT, Excel, PDF, PPT and Word are fixed strings in every language. Only image,
            // directories and all come from string resources.
            text = when (item.type) {
                "txt_files" -> "TXT"
                "image_files" -> activity.getString(R.string.image)
                "excel_file" -> "Excel"
                "pdf_file" -> "PDF"
                "ppt_files" -> "PPT"
                "direc" -> activity.getString(R.string.directories)
                "word_file" -> "Word"
                "all_file" -> activity.getString(R.string.exe_all)
                else -> activity.getString(R.string.exe_all)
            }
            // getDimension returns pixels, which is why the size below is set with
            // COMPLEX_UNIT_PX. Passing this value as SP would scale it twice.
            val dimension = activity.resources.getDimension(R.dimen.sp_14)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (item.type == "direc") {
                    // Only the directories label shrinks, and only for the listed languages. The
                    // first group gets 13sp and DE/JA/VI get 12sp; every other language keeps
                    // 14sp.
                    when (LanguageManager.getLanguage(activity)) {
                        LanCode.EN, LanCode.ES, LanCode.FR, LanCode.FA,
                        LanCode.PT_BR, LanCode.IT, LanCode.RU -> {
                            activity.resources.getDimension(R.dimen.sp_13)
                        }
                        LanCode.DE, LanCode.JA, LanCode.VI -> {
                            activity.resources.getDimension(R.dimen.sp_12)
                        }
                        else -> dimension
                    }
                } else {
                    dimension
                }
            )
        }
        holder.hintView.run {
            text = item.title
        }
        // The click reports type and count rather than the position.
        holder.itemView.clickWithDebounce {
            listener.onItemClick(item.type, item.count)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(type: String, count: Int)
    }

}
