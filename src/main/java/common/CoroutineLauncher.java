package common;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Helpers the Java files call under this name. */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /** Shows or hides the flow; a ConstraintHelper passes its visibility on to the views it references. */
    public static void setFlowVisible(Flow flow, boolean visible) {
        flow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Kotlin's {@code use {}} epilogue: closes the resource, adding a close failure to {@code cause} if any. */
    public static void closeResource(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
