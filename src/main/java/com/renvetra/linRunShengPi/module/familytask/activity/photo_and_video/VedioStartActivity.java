/*
 * Plays one video from the vedioPath extra, either streamed from a URL or read from a local file.
 * A cover image from photoPath stays visible until playback is ready. When the player is prepared,
 * the cover is hidden and playback starts. On any player error a toast is shown and the screen
 * closes.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.MyVewdioView;

import java.io.File;

public class VedioStartActivity extends BaseActivity {


    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.Video)
    MyVewdioView video;
    @BindView(R.id.ivFace)
    ImageView ivFace;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vediostart;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "视频播放");

        String vedioPath = getIntent().getStringExtra("vedioPath");
        String photoPath=getIntent().getStringExtra("photoPath");
        Logger.i("vedioPath", vedioPath);

        if (vedioPath.startsWith("//")) {
            vedioPath = vedioPath.replace("//", "http://");
        }

        Logger.i("vedioPath", vedioPath);
        // Any path that begins with http, including https, is streamed by URI; any other value is
        // treated as a local file path.
        if (vedioPath.startsWith("http")) {
            Uri uri = Uri.parse(vedioPath);
            Logger.i("vedioPath", vedioPath);
            video.setMediaController(new MediaController(this));
            video.setVideoURI(uri);
        } else {
            File file = new File(vedioPath);

            MediaController mc = new MediaController(this);

            video.setVideoPath(file.getAbsolutePath());
            video.setMediaController(mc);
            video.requestFocus();
        }
        // The drawable R.drawable.error is passed to the loader along with photoPath for the cover
        // view.
        GlideUtils.getGlideUtils().loadGlide(this,photoPath,R.drawable.error,ivFace);


        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                ivFace.setVisibility(View.GONE);
             video.start();
            }
        });

        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                ToastUtilStance.getToastUtil().showToast(VedioStartActivity.this, "视频无法播放");

                finish();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
