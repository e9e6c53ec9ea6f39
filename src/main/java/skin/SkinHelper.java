package skin;

import com.qmuiteam.qmui.skin.QMUISkinHelper;

/** QMUISkinHelper (setSkinValue …) under this tree's name. */
public class SkinHelper extends QMUISkinHelper {
}
