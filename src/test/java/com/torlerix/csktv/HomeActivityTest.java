/*
 * Robolectric tests of the home screen's stream playback and buttons. click presses a child of the
 * layout holding the video view and returns the intent it started. page also launches that
 * intent's screen and returns the URL its WebView loaded.
 */
package com.torlerix.csktv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * JUnit makes a new instance per test, so each test starts from a freshly resumed activity.
     */
    HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

    /** Children of the home layout: 2 Web TV, 3 YouTube, 4 Facebook, 5 Twitter, 6 Location. */
    Intent click(int child) {
        ((ViewGroup) home.videoView.getParent()).getChildAt(child).performClick();
        // Pops the next started intent, or null, so each click is checked on its own.
        return shadowOf(home).getNextStartedActivity();
    }

    String page(int button, Class<? extends Activity> screen) {
        Intent started = click(button);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Runs the target screen with the captured intent; the first child of its content frame is
        // its WebView.
        ViewGroup content = Robolectric.buildActivity(screen, started).setup().get().findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void playsStreamAndHidesSpinnerOnFirstVideoSize() {
        assertEquals(home.videoUrl, shadowOf(home.videoView).getVideoURIString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home.videoUrl), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer player = MediaPlayer.create(home, Uri.parse(home.videoUrl));
        // Preparation alone must leave the spinner showing.
        shadowOf(home.videoView).getOnPreparedListener().onPrepared(player);
        assertEquals(View.VISIBLE, home.progressBar.getVisibility());
        // The size listener is private, hence reflection; the first size report, 640 by 360, must
        // hide the spinner.
        ReflectionHelpers.<MediaPlayer.OnVideoSizeChangedListener>getField(player, "mOnVideoSizeChangedListener")
                .onVideoSizeChanged(player, 640, 360);
        assertEquals(View.GONE, home.progressBar.getVisibility());
    }

    @Test
    public void webTvTurnsLandscapeAndBackPortraitThenLeaves() {
        // Landscape first; one back restores portrait, a second back finishes.
        click(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        home.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void youtubeOpensTheAppOrElseAnyViewer() {
        Intent app = click(3);
        assertEquals("com.google.android.youtube", app.getPackage());
        // From here, starting an intent that nothing resolves fails, so the next click must choose
        // one that resolves.
        shadowOf(home.getApplication()).checkActivities(true);
        // Clearing the package registers only the generic view intent.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(app.setPackage(null), new ResolveInfo());
        assertNull(click(3).getPackage());
    }

    @Test
    public void facebookTwitterAndLocationShowTheirPages() {
        // Each button opens its own screen, whose URL must name the expected site.
        assertTrue(page(4, fb.class).contains("facebook.com"));
        assertTrue(page(5, tw.class).contains("twitter.com"));
        assertTrue(page(6, location.class).contains("maps"));
    }
}
