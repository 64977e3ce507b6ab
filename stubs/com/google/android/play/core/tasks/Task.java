package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's Task (Google's Maven is out of reach here): a result that is either set or
 * failed, handed to the listeners added before or after it arrives.
 */
public class Task<T> {
    private T result;
    private Exception failure;
    private boolean complete;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete && failure == null) {
            listener.onSuccess(result);
        } else if (!complete) {
            successListeners.add(listener);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (complete && failure != null) {
            listener.onFailure(failure);
        } else if (!complete) {
            failureListeners.add(listener);
        }
        return this;
    }

    public void setResult(T value) {
        result = value;
        complete = true;
        for (OnSuccessListener<? super T> listener : successListeners) {
            listener.onSuccess(value);
        }
    }

    public void setException(Exception e) {
        failure = e;
        complete = true;
        for (OnFailureListener listener : failureListeners) {
            listener.onFailure(e);
        }
    }
}
