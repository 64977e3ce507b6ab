package androidx.constraintlayout.core.state;

import com.google.android.play.core.tasks.OnFailureListener;

import app.log.ErrorLogger;

/** Logs a failed in-app update check. */
public final class h_2 {
    public static final OnFailureListener c = ErrorLogger::log;
}
