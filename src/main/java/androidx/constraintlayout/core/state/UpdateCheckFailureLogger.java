package androidx.constraintlayout.core.state;

import com.google.android.play.core.tasks.OnFailureListener;

import app.log.ErrorLogger;

/** Logs a failed in-app update check. */
public final class UpdateCheckFailureLogger {
    public static final OnFailureListener LISTENER = ErrorLogger::log;
}
