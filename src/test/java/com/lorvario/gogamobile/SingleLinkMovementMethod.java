package com.lorvario.gogamobile;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device LinkMovementMethod.getInstance() hands out one shared instance; Robolectric's own
 * shadow makes a new one on each call, which sends GetWordTextView's setText into endless
 * recursion. This shadow restores the device's behaviour.
 */
@Implements(LinkMovementMethod.class)
public class SingleLinkMovementMethod {
    private static LinkMovementMethod instance;

    @Implementation
    protected static MovementMethod getInstance() {
        if (instance == null) instance = new LinkMovementMethod();
        return instance;
    }
}
