/*
 * Checks under Robolectric that manifest attributes, generated R ids, ad player layouts and a
 * styleable's attributes resolve as declared, all through the one application context from the
 * runtime environment.
 */
package com.caltenia.moonhero;

import static org.junit.Assert.*;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromManifest() throws Exception {
        // Flag 128 is GET_META_DATA; without it metaData would be null and the getInt on it would
        // throw.
        var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128);
        assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector, 8487000},
                new int[] {info.labelRes, info.icon, info.banner, info.theme, info.metaData.getInt("com.google.android.gms.version")});
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Styleable fields hold attribute arrays and indexes rather than resource ids, so they are
        // skipped.
        for (var type : R.class.getClasses())
            if (type != R.styleable.class) for (var field : type.getFields())
                assertTrue(app.getResources().getResourceName(field.getInt(null)).endsWith(type.getSimpleName() + "/" + field.getName()));
    }

    @Test
    public void playerLayoutsInflateWithTheirViews() {
        View play = View.inflate(app, R.layout.unityads_view_video_play, null), toggle = View.inflate(app, R.layout.unityads_button_audio_toggle, null);
        // These loops assume the ids between the two bounds are consecutive and all present in the
        // inflated layout; an unrelated id sorting between them would fail the test.
        for (int id = R.id.unityAdsVideoView; id <= R.id.unityAdsAudioToggleView; id++) assertNotNull(play.findViewById(id));
        for (int id = R.id.unityAdsMuteButtonSpeakerWaves; id <= R.id.unityAdsMuteButtonSpeakerX; id++) assertNotNull(toggle.findViewById(id));
        assertEquals(R.id.unityAdsPauseButton, View.inflate(app, R.layout.unityads_button_pause, null).getId());
        assertEquals("Tap to continue", ((android.widget.TextView) View.inflate(app, R.layout.unityads_view_video_paused, null)).getText());
    }

    @Test
    public void loadingImageViewAttributesReadThroughR() {
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").build(), R.styleable.LoadingImageView);
        // The enum name is resolved to its int; getting the 0 default would show the lookup
        // failed.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        // circleCrop is never set, so the default true must come back.
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, true));
    }
}
