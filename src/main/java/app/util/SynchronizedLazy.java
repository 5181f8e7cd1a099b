package app.util;

import androidx.activity.l_2;

import java.io.Serializable;

import a7.g_2;
import z6.a_2;

/**
 * Computes the value at most once, under lock, and hands the same result to every caller.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    /**
     * Volatile so that a value written under the lock is visible to the unlocked first check in
     * getValue.
     */
    public volatile Object _value;
    public a_2<? extends T> initializer;
    public final Object lock;

    public SynchronizedLazy(a_2<? extends T> function0) {
        g_2.k(function0, "initializer");
        this.initializer = function0;
        this._value = l_2.d;
        this.lock = this;
    }

    @Override
    public final T getValue() {
        T t = (T) this._value;
        if (t != l_2.d) {
            return t;
        }
        Object obj = this.lock;
        synchronized (obj) {
            // Checked again under the lock because another thread may have finished while this one
            // waited.
            t = (T) this._value;
            if (t == l_2.d) {
                a_2<? extends T> function0 = this.initializer;
                g_2.h(function0);
                t = function0.invoke();
                this._value = t;
                // Dropped after the one call so it is never run again.
                this.initializer = null;
            }
        }
        return t;
    }

    @Override
    public final String toString() {
        return (this._value != l_2.d ? 1 : null) != null ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
