package sharing

import android.app.Activity
import android.content.Intent

/** Offers the text to the apps that take shared text, under the chooser's title. */
fun Activity.shareText(title: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, title))
}
