/*
 * Checks IntentUtils.toActivity through Robolectric's shadow activity. With the animation flag
 * set, the started intent targets SettingActivity and the pending transition is right_push_in,
 * then left_push_out. Given a request code and the flag off, the start is recorded as one for a
 * result, and no transition is recorded.
 */
package com.quaritix.goban.utils;

import android.app.Activity;
import android.content.Intent;

import com.quaritix.goban.R;
import com.quaritix.goban.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    @Test
    public void startsActivityWithSlideAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        IntentUtils.toActivity(activity, SettingActivity.class, true);
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.right_push_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_push_out, shadow.getPendingTransitionExitAnimationResourceId());

        // a request code asks for a result; no flag, no animation
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.toActivity(plain, new Intent(plain, SettingActivity.class), 7, false);
        ShadowActivity.IntentForResult forResult = shadowOf(plain).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        // -1 is the shadow's value when overridePendingTransition was never called.
        assertEquals(-1, shadowOf(plain).getPendingTransitionEnterAnimationResourceId());
    }
}
