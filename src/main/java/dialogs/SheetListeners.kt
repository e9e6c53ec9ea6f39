package dialogs

import android.view.View
import android.widget.CompoundButton
import callbacks.CheckedChangeCallback
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import kotlin.math.roundToInt

/** A checkbox row ticked or unticked: hands (item, checked) to the callback. */
class CheckboxCheckedListener(
    @Suppress("unused") private val kind: Int,
    private val callback: CheckedChangeCallback?,
    private val item: CheckboxItem,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // With a null callback, the tick changes the box only.
        callback?.invoke(item, isChecked)
    }
}

/** The checkbox sheet's buttons: 0 sure hands (sheet, ticked items) to the sheet's callback, 1 cancel dismisses. */
class CheckboxSheetClickListener(private val sheet: CheckboxBottomSheet, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 0) {
            // Sure leaves the sheet open; the callback decides whether to dismiss. toList hands
            // over a copy, so later ticks do not change it.
            sheet.callback?.invoke(sheet, sheet.checkedItems.toList())
        } else {
            sheet.dismiss()
        }
    }
}

/**
 * Sure (0) and cancel (1) of MessageConfirmDialog and ConfirmWithCheckboxDialog. Sure runs the dialog's callback
 * (the checkbox dialog's gets the check box, whose state it reads) and dismisses; cancel dismisses and, for the
 * checkbox dialog, runs its dismiss listener.
 */
class ConfirmClickListener(private val dialog: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any other dialog type is ignored.
        when (dialog) {
            is MessageConfirmDialog -> {
                // The dialog is dismissed before the callback runs.
                dialog.dismiss()
                if (kind == 0) dialog.callback?.invoke()
            }
            is ConfirmWithCheckboxDialog -> {
                dialog.dismiss()
                // Sure passes the check box and does not run dismissListener. Cancel runs
                // dismissListener only.
                if (kind == 0) dialog.listener?.invoke(dialog.binding.checkbox) else dialog.dismissListener?.invoke()
            }
        }
    }
}

/** The font sheet's − (0) and + (1) buttons: one step of the slider down or up. */
class FontSizeClickListener(private val sheet: FontSizeBottomSheet, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val seekBar = sheet.binding.fontSizeSeekBar
        // Minus steps down and plus steps up by STEP.
        val step = if (kind == 0) -STEP else STEP
        // The result is clamped to the slider's range. Progress 95 plus 10 with a max of 100 gives
        // 100.
        seekBar.setProgress((seekBar.leftSeekBar.progress + step).coerceIn(seekBar.minProgress, seekBar.maxProgress))
    }

    companion object {
        /**
         * One press moves the slider 10 of its units.
         */
        const val STEP = 10f
    }
}

/** Passes the slider's value, rounded to an Int, to the block; not the presets made before the sheet shows. */
class SeekBarListener(private val block: (Any?) -> Unit, @Suppress("unused") private val kind: Int) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // Changes made before the sheet is shown, such as presets, are not passed on. A left value
        // of 12.5 is passed as 13.
        if (isFromUser || view.isShown) block(leftValue.roundToInt())
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
}

/** An extra (custom) engine row of SearchEngineDialogAdapter; it carries no data of its own. */
class ExtraEngineItem
