package com.ixbeza.fitoapp;

import c.b.b.b.a.x.b_2;
import c.b.b.b.a.x.c_2;

/**
 * Ignores the ads SDK initialization status; ads are requested without waiting for it.
 */
public final class NoOpInitListener implements c_2 {

    public static final NoOpInitListener instance = new NoOpInitListener();

    @Override
    public final void a(b_2 initializationStatus) {
    }
}
