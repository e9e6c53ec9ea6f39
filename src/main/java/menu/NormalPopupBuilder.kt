package menu

import android.content.Context
import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

/**
 * QMUI's popup (QMUINormalPopup) with its settings as properties, as the explorer's "more" menu fills them; the
 * popup is built and shown at the anchor by [show]. [T] is QMUINormalPopup's self type, unused here.
 */
class NormalPopupBuilder<T>(private val context: Context, private val width: Int) {
    var contentView: View? = null
    /** Whether the arrow toward the anchor is drawn. */
    var showArrow = true
    /** The animation style (QMUIPopup.ANIM_*). */
    var animStyle = QMUIPopup.ANIM_AUTO
    /** The preferred side of the anchor (QMUIPopup.DIRECTION_*). */
    var preferredDirection = QMUIPopup.DIRECTION_BOTTOM
    var canceledOnTouchOutside = true
    /**
     * This is passed with the width to QMUIPopups.popup; 0 is forwarded unchanged.
     */
    var maxHeight = 0
    /**
     * Defaults to QMUI's no-dim constant, so the screen behind stays undimmed.
     */
    var dimAmount = QMUIPopup.DIM_AMOUNT_NOT_EXIST
    var radius = -1
    var marginLeft = 0
    var marginRight = 0
    var marginTop = 0
    var marginBottom = 0
    var elevation = -1
    var backgroundAttr = 0
    /**
     * This is held only so that dismiss can reach the shown popup.
     */
    private var popup: QMUIPopup? = null

    /** Builds the popup and shows it at [anchor]. */
    fun show(anchor: View) {
        // Each show builds a new popup and replaces the reference, so dismiss reaches only the
        // latest one.
        popup = QMUIPopups.popup(context, width, maxHeight)
            .view(contentView)
            .arrow(showArrow)
            .animStyle(animStyle)
            .preferredDirection(preferredDirection)
            .dismissIfOutsideTouch(canceledOnTouchOutside)
            .dimAmount(dimAmount)
            .radius(radius)
            .edgeProtection(marginLeft, marginTop, marginRight, marginBottom)
            .shadowElevation(elevation, 0f)
            .bgColorAttr(backgroundAttr)
            .skinManager(QMUISkinManager.defaultInstance(context))
            .show(anchor)
    }

    fun dismiss() {
        // Does nothing before the first show.
        popup?.dismiss()
    }
}
