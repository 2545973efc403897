/*
 * Plays a live video stream full-screen and offers handlers that open other screens or a YouTube
 * channel. onCreate hides the title and status bars, loads the layout, points the VideoView at the
 * stream and shows a progress bar until the player reports a video size. webtv turns the screen to
 * landscape. onBackPressed returns to portrait, and only a second press within one second runs the
 * default back handling.
 */
package com.torlerix.csktv;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class HomeActivity extends AppCompatActivity {

    Button button;
    ProgressBar progressBar = null;
    VideoView videoView = null;
    /**
     * HLS playlist (m3u8), parsed into a Uri in onCreate and handed to the VideoView.
     */
    String videoUrl = "http://203.0.113.10:1935/livesp/csktv1/playlist.m3u8";
    Context context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = null;
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        videoView = (VideoView) findViewById(R.id.videoview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        Uri video = Uri.parse(videoUrl);
        videoView.setVideoURI(video);
        videoView.start();
        progressBar.setVisibility(View.VISIBLE);
        // The spinner is hidden only once a video size is reported, so a stream that never reports
        // one keeps it visible.
        videoView.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();

                        mediaPlayer.setOnVideoSizeChangedListener
                                (new MediaPlayer.OnVideoSizeChangedListener() {
                                    @Override
                                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                                        progressBar.setVisibility(View.GONE);
                                        mp.start();
                                    }
                                });
                    }
                }
        );


    }

    public void facebook(View v) {

        Intent fb = new Intent(this, fb.class);
        startActivity(fb);


    }

    public void twitter(View v) {

        Intent tw = new Intent(this, tw.class);
        startActivity(tw);
    }

    public void location(View v) {
        Intent loc = new Intent(this, location.class);
        startActivity(loc);
    }

    public void webtv(View v) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * Tries the YouTube app by package first; without it, startActivity throws
     * ActivityNotFoundException and the same URL goes to any app that views it.
     */
    public void youtube(View v) {
        try {
            Intent youtube = new Intent(Intent.ACTION_VIEW);
            youtube.setPackage("com.google.android.youtube");
            youtube.setData(Uri.parse("https://www.youtube.com/channel/UCexampleChannelId00000000"));
            startActivity(youtube);
        } catch (ActivityNotFoundException e) {
            // YouTube app not installed: open the channel in any viewer
            Intent webintent = new Intent(Intent.ACTION_VIEW);
            webintent
                    .setData(Uri
                            .parse("https://www.youtube.com/channel/UCexampleChannelId00000000"));
            startActivity(webintent);
        }
    }

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always takes
     * the portrait branch.
     */
    long back_pressed;

    @Override
    public void onBackPressed() {
        // Presses at 5000 and 5800 ms exit, since 6000 > 5800; at 6200 the screen just turns
        // portrait. Every press records its time.
        if (back_pressed + 1000 > System.currentTimeMillis()) super.onBackPressed();
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        back_pressed = System.currentTimeMillis();
    }


}
