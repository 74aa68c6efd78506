package com.ixdabex.moneygovernor.welcome.welutils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that keeps its owner only weakly. Once the owner is gone, messages and
 * posted runnables are dropped instead of run.
 */
public class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> reference;

    public WeakReferenceHandler(T owner) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (reference.get() != null) {
            super.dispatchMessage(msg);
        }
    }
}
