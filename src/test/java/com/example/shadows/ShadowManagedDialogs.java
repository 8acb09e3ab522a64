/*
 * Replaces ShadowActivity's handling of the four managed-dialog calls with pass-throughs. Each
 * @Implementation forwards to the ManagedDialogs reflector bound to realActivity. The reflector's
 * @Direct methods run Activity's framework code, not the shadow. That code then chooses which
 * onCreateDialog runs and keeps its own table of created dialogs, so show, dismiss and remove all
 * act on the same dialogs.
 */
package com.example.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets an activity's managed dialogs (showDialog, dismissDialog, removeDialog) run Activity's own
 * code, as on a device: Robolectric's ShadowActivity builds them with onCreateDialog(int) only, so
 * an activity that overrides onCreateDialog(int, Bundle), as the account screens do, got none.
 * Registered for all tests in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowManagedDialogs extends ShadowActivity {

    @Implementation
    @Override
    protected void showDialog(int id) {
        reflector(ManagedDialogs.class, realActivity).showDialog(id);
    }

    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        // The boolean is Activity's own, false when no dialog was created for the id.
        return reflector(ManagedDialogs.class, realActivity).showDialog(id, args);
    }

    @Implementation
    @Override
    protected void dismissDialog(int id) {
        reflector(ManagedDialogs.class, realActivity).dismissDialog(id);
    }

    @Implementation
    @Override
    protected void removeDialog(int id) {
        reflector(ManagedDialogs.class, realActivity).removeDialog(id);
    }

    @ForType(Activity.class)
    interface ManagedDialogs {
        @Direct
        void showDialog(int id);

        @Direct
        boolean showDialog(int id, Bundle args);

        @Direct
        void dismissDialog(int id);

        @Direct
        void removeDialog(int id);
    }
}
