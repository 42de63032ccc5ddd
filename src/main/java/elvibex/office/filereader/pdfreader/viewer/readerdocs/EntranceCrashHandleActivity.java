/*
 * Shows a non-cancelable alert telling the user, in the current app language, that the program is
 * damaged and should be reinstalled from Google Play. initViews reads the es_e and es_es extras
 * and fills the title, message and both button labels; setupListeners then builds the dialog from
 * those fields. Showing falls back in steps: the themed dialog, then a default-themed one, then a
 * plain toast, so the message still reaches the user when dialogs cannot be shown. The dialog text
 * is only as good as the fields at build time, so initViews has to have run before setupListeners
 * or the dialog shows empty strings.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs;

import app.media.FinishOnBackKeyListener;
import app.media.FinishOnDismissListener;
import app.media.RateAppClickListener;
import app.media.ShareApkClickListener;

import android.app.AlertDialog;
import android.widget.Toast;

import app.config.BaseActivity;
import app.utils.LanguageManager;

import java.util.LinkedHashMap;

public final class EntranceCrashHandleActivity extends BaseActivity {
    public static final int STATE_DEFAULT = 0;
    public static final int Launcher = 0;
    /**
     * Each string field starts empty rather than null, so showErrorDialog can hand them to the
     * builder at any time without a null check.
     */
    public String errorDetail = "";
    public String errorMessage = "";
    /**
     * message, negativeText, positiveText and title are set together by every branch of the
     * language switch in initViews.
     */
    public String message = "";
    public String negativeText = "";
    public String positiveText = "";
    public String title = "";

    public EntranceCrashHandleActivity() {
        new LinkedHashMap();
    }

    /**
     * customStyle picks the EntranceCrashHandleAlterDialog theme; false uses the platform's
     * default dialog theme.
     */
    public final void showErrorDialog(boolean customStyle) {
        AlertDialog.Builder builder;
        if (customStyle) {
            builder = new AlertDialog.Builder(this, R.style.EntranceCrashHandleAlterDialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        // Back presses and outside touches do not cancel the dialog, but key events still reach
        // the FinishOnBackKeyListener set below, and any dismissal reaches
        // FinishOnDismissListener.
        builder.setCancelable(false);
        // Both button listeners are built around this activity, the positive one a
        // RateAppClickListener and the negative one a ShareApkClickListener.
        builder.setPositiveButton(this.positiveText, new RateAppClickListener(this));
        builder.setNegativeButton(this.negativeText, new ShareApkClickListener(this));
        builder.setOnKeyListener(new FinishOnBackKeyListener(this));
        builder.setOnDismissListener(new FinishOnDismissListener(this));
        builder.create();
        builder.show();
    }


    @Override
    public void initViews() {
        // A missing es_e or es_es extra becomes an empty string, so errorMessage and errorDetail
        // are never null after this runs.
        String str = getIntent().getStringExtra("es_e");
        if (str == null) {
            str = "";
        }
        this.errorMessage = str;
        String str2 = getIntent().getStringExtra("es_es");
        if (str2 == null) {
            str2 = "";
        }
        this.errorDetail = str2;
        // Chooses the dialog text by the current app language; every branch assigns all four
        // strings, so a new language case must set all four or the missing ones stay empty.
        switch (LanguageManager.getLanguage(this)) {
            case DE:
                this.title = "Tipp";
                this.message = "Programm beschädigt, bitte installieren Sie die Anwendung von Google Play neu.";
                this.positiveText = "Installieren";
                this.negativeText = "Feedback";
                break;
            case ES:
                this.title = "Consejo";
                this.message = "Programa dañado, vuelva a instalar la aplicación desde Google Play.";
                this.positiveText = "Instalar";
                this.negativeText = "Sugerir";
                break;
            case FR:
                this.title = "Astuce";
                this.message = "Programme corrompu, s'il vous plaît réinstaller l'application à partir de Google Play.";
                this.positiveText = "L'installer";
                this.negativeText = "Avis";
                break;
            case ZH_TW:
                this.title = "提示";
                this.message = "程式已損毀，請從 Google Play 重新安裝應用程序。";
                this.positiveText = "安裝";
                this.negativeText = "反饋";
                break;
            case ZH_CN:
                this.title = "提示";
                this.message = "程序损坏，请从Google Play重新安装应用程序。";
                this.positiveText = "安装";
                this.negativeText = "反馈";
                break;
            case JA:
                this.title = "ヒント";
                this.message = "プログラムが破損しています、Google Playからアプリケーションを再インストールしてください。";
                this.positiveText = "インストール";
                this.negativeText = "フィードバック";
                break;
            case KO:
                this.title = "도움말";
                this.message = "프로그램 손상됨, 구글 플레이에서 응용 프로그램을 다시 설치하십시오.";
                this.positiveText = "설치";
                this.negativeText = "의견";
                break;
            case PT_BR:
                this.title = "Dica";
                this.message = "Programa corrompido, reinstale o aplicativo do Google Play.";
                this.positiveText = "Instalar";
                this.negativeText = "Opinião";
                break;
            case RU:
                this.title = "Советы";
                this.message = "Программа испорчена, пожалуйста, переустановите приложение из Google Play.";
                this.positiveText = "Установить";
                this.negativeText = "Обратная связь";
                break;
            case TR:
                this.title = "İpucu";
                this.message = "Program bozuk, lütfen Google Play'den uygulamayı tekrar yükleyin.";
                this.positiveText = "Yükle";
                this.negativeText = "Geri bildirim";
                break;
            case AR:
                this.title = "نصيحه";
                this.message = "البرنامج تالف، يرجى إعادة تثبيت التطبيق من Google Play.";
                this.positiveText = "تثبيت";
                this.negativeText = "الملاحظات";
                break;
            case VI:
                this.title = "Lời khuyên";
                this.message = "Chương trình bị hỏng, xin vui lòng cài đặt lại các ứng dụng từ Google Play.";
                this.positiveText = "Cài đặt";
                this.negativeText = "Phản hồi";
                break;
            case IN:
                this.title = "Saran";
                this.message = "Program rusak, silahkan menginstal ulang aplikasi dari Google Play.";
                this.positiveText = "Pasang";
                this.negativeText = "Masukan";
                break;
            case IT:
                this.title = "Consiglio";
                this.message = "Programma corrotto, reinstallare l'app da Google Play.";
                this.positiveText = "Installa";
                this.negativeText = "Feedback";
                break;
            case MS:
                this.title = "Tip";
                this.message = "Program rosak, sila memasang semula aplikasi dari Google Play.";
                this.positiveText = "Pasang";
                this.negativeText = "Maklum balas";
                break;
            case FA:
                this.title = "توجه";
                this.message = "برنامه خراب است، لطفا نصب مجدد برنامه از Google Play.";
                this.positiveText = "نصب";
                this.negativeText = "بازخوردی";
                break;
            // Any language without its own case, EN among them, gets the English text.
            default:
                this.title = "Tip";
                this.message = "Program corrupted, please reinstall the app from Google Play.";
                this.positiveText = "Install";
                this.negativeText = "Feedback";
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entrance_crash_handle;
    }

    @Override
    public void setupListeners() {
        // Tries the themed dialog first; if building or showing it throws anything, the same
        // dialog is retried with the default theme.
        try {
            showErrorDialog(true);
        } catch (Throwable th) {
            try {
                showErrorDialog(false);
            } catch (Throwable th2) {
                // Last resort when both dialogs throw: a toast with duration 1, which is
                // Toast.LENGTH_LONG, still shows the message.
                Toast.makeText(this, this.message, 1).show();
            }
        }

    }
}
