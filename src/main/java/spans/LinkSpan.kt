package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.bridge.AgreementUrls

/** An agreement link: [color], no underline; a tap opens [url] titled [title]. */
class LinkSpan(private val url: String, private val color: Int, private val title: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        // title may be null and is passed on as it is.
        AgreementUrls.openBrowser(widget.context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // Turns off ClickableSpan's default underline; the colour is the same in every state.
        ds.isUnderlineText = false
    }
}
