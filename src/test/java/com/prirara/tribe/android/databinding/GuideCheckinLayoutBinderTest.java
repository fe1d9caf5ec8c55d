/*
 * Inflates the check-in guide layout under Robolectric and checks that
 * GuideCheckinLayoutBinder.bind fills its fields with views from that same tree, shows the guide
 * string and registers itself as the root's data-binding tag. Binding the level guide layout,
 * which has the same ids, must fail with the exact tag message.
 */
package com.prirara.tribe.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.huohuashe.haizeiwang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideCheckinLayoutBinderTest {

    @Test
    public void bindPutsTheInflatedViewsInTheFieldsAndChecksTheRootTag() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent with attachToRoot false keeps the inflated view as the top of the tree, so
        // getRoot can be compared by identity.
        View root = inflater.inflate(R.layout.layout_guide_checkin, null, false);

        GuideCheckinLayoutBinder binder = GuideCheckinLayoutBinder.bind(root, null);

        assertSame(root, binder.getRoot());
        assertSame(root.findViewById(R.id.arrow), binder.arrow);
        assertSame(root.findViewById(R.id.guide_check_in_layout), binder.guideCheckInLayout);
        assertSame(root.findViewById(R.id.guide_text), binder.guideText);
        assertEquals(context.getString(R.string.guide_check_in), binder.guideText.getText().toString());
        // the runtime finds the binder from its root
        assertSame(binder, root.getTag(com.android.databinding.library.R.id.dataBinding));

        // the level guide has the same ids: only its root tag tells it apart
        View otherRoot = inflater.inflate(R.layout.layout_guide_level_personal, null, false);
        // The expected message names the other layout's root tag, so this fails if bind stops
        // checking the tag and binds by ids alone.
        try {
            GuideCheckinLayoutBinder.bind(otherRoot, null);
            fail("bound a layout with another root tag");
        } catch (RuntimeException expected) {
            assertEquals("view tag isn't correct on view:layout/layout_guide_level_personal_0",
                    expected.getMessage());
        }
    }
}
