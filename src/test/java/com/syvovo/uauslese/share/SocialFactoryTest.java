package com.syvovo.uauslese.share;

import static org.junit.Assert.assertTrue;

import com.syvovo.uauslese.share.platforms.EmptySocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A share type no platform answers to (e.g. from a page's sharedto) gets the platform that does nothing. */
@RunWith(RobolectricTestRunner.class)
public class SocialFactoryTest {

    @Test
    public void unknownTypeGetsEmptySocial() {
        assertTrue(SocialFactory.Companion.createInstance("line") instanceof EmptySocial);
    }
}
