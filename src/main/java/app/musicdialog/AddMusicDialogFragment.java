/*
 * Shows a full-screen dialog that previews the media at the "param1" URI with ExoPlayer and keeps
 * an optional MediaPlayer audio track in step with it. onCreate must read "param1" before
 * onCreateView uses it. onCreateView builds the player, stores the source's duration string for
 * progress math, and wires the listeners. A player state listener shows or hides the next image
 * and starts, pauses or rewinds the audio. Taps reach a gesture detector through onTouch and
 * toggle playback. onPause stops both players and onDestroy releases them.
 */
package app.musicdialog;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.ai.gallery.photos.image.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.ui.handlers.DismissClickListener;
import app.ui.handlers.PlaybackClickListener;

import app.gallery.photos.MultiActionClickListener2;

import app.zoom.AudioPickCallback;

import app.binding.AbstractStoryItemBinding;

import androidx.activity.result.contract.ActivityResultContracts;

public final class AddMusicDialogFragment extends DialogFragment implements View.OnTouchListener {
   public SongPickListener callback;
   public AbstractStoryItemBinding dialogBinding;
   public SimpleExoPlayer player;
   public MediaPlayer mediaPlayer;
   /**
    * Empty means no audio has been chosen; the player listener touches mediaPlayer only when this
    * is non-empty.
    */
   public String audioSource = "";
   /**
    * Registered in the constructor because activity result launchers must be registered during
    * fragment initialization, before the fragment is created.
    */
   public final ActivityResultLauncher<String> pickLauncher;
   public String param1;
   /**
    * Kept as a string of milliseconds; ProgressListener runs it through Integer.parseInt, so it
    * must stay numeric.
    */
   public String duration = "";
   public GestureDetector gestureDetector;
   public static final int initialValue;

   public AddMusicDialogFragment() {
      ActivityResultLauncher<String> launcher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new AudioPickCallback(this));
      this.pickLauncher = launcher;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(2, android.R.style.Theme_Light);
      Bundle bundle = this.getArguments();
      if(bundle != null) {
         // With no arguments, param1 stays null; onCreateView then parses it both as a URI and as
         // a retriever path.
         this.param1 = bundle.getString("param1");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Any throwable raised during setup, checked or not, is rethrown unchanged through
      // sneakyThrow.
      try {
         ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_add_music_dialog, container, false, null);
         this.dialogBinding = (AbstractStoryItemBinding)inflated;
         this.player = (new SimpleExoPlayer.Builder(this.requireActivity())).build();
         MediaItem mediaItem = MediaItem.fromUri(Uri.parse(this.param1));
         SimpleExoPlayer exoPlayer = this.player;
         exoPlayer.setMediaItem(mediaItem);
         exoPlayer = this.player;
         exoPlayer.prepare();
         AbstractStoryItemBinding binding = this.dialogBinding;
         binding.playerView.setPlayer(this.player);
         MediaMetadataRetriever retriever = new MediaMetadataRetriever();
         retriever.setDataSource(this.param1);
         // A missing value becomes "0" rather than null, so parsing in ProgressListener still
         // succeeds; a positive time divided by 0 gives Infinity, and (int) of that exceeds 100,
         // so progress shows 100.
         String duration = retriever.extractMetadata(9);
         if(duration == null) {
            duration = "0";
         }

         // The retriever is needed only for this one value, so it is released before the listeners
         // are set up.
         retriever.release();
         this.duration = duration;
         binding = this.dialogBinding;
         binding.backImage.setOnClickListener(new DismissClickListener(this, 2));
         exoPlayer = this.player;
         exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
               // Always true; it serves as the "audio is present" value in the two branches below.
               boolean selected = true;
               AbstractStoryItemBinding viewBinding;
               // 4: playback has ended
               if(state == 4) {
                  viewBinding = AddMusicDialogFragment.this.dialogBinding;
                  viewBinding.nextImage.setVisibility(View.VISIBLE);
                  boolean hasAudio;
                  if(AddMusicDialogFragment.this.audioSource.length() > 0) {
                     hasAudio = true;
                  } else {
                     hasAudio = false;
                  }

                  if(hasAudio) {
                     MediaPlayer audioPlayer = AddMusicDialogFragment.this.mediaPlayer;
                     if(audioPlayer != null) {
                        audioPlayer.seekTo(0);
                     }

                     audioPlayer = AddMusicDialogFragment.this.mediaPlayer;
                     if(audioPlayer == null) {
                        return;
                     }

                     audioPlayer.pause();
                  }
               } else if(playWhenReady) {
                  viewBinding = AddMusicDialogFragment.this.dialogBinding;
                  View thumbnail = viewBinding.coverImage;
                  boolean visible;
                  if(thumbnail.getVisibility() == View.VISIBLE) {
                     visible = true;
                  } else {
                     visible = false;
                  }

                  if(visible) {
                     viewBinding = AddMusicDialogFragment.this.dialogBinding;
                     viewBinding.coverImage.setVisibility(View.GONE);
                  }

                  viewBinding = AddMusicDialogFragment.this.dialogBinding;
                  viewBinding.nextImage.setVisibility(View.GONE);
                  if(AddMusicDialogFragment.this.audioSource.length() > 0) {
                     visible = selected;
                  } else {
                     visible = false;
                  }

                  if(visible) {
                     MediaPlayer audioPlayer = AddMusicDialogFragment.this.mediaPlayer;
                     audioPlayer.start();
                  }
               } else {
                  viewBinding = AddMusicDialogFragment.this.dialogBinding;
                  viewBinding.nextImage.setVisibility(View.VISIBLE);
                  boolean hasAudio;
                  if(AddMusicDialogFragment.this.audioSource.length() > 0) {
                     hasAudio = selected;
                  } else {
                     hasAudio = false;
                  }

                  if(hasAudio) {
                     MediaPlayer audioPlayer = AddMusicDialogFragment.this.mediaPlayer;
                     audioPlayer.pause();
                  }
               }

            }
         });
         binding = this.dialogBinding;
         // Touches on the player view go to onTouch, which feeds them to the gesture detector
         // created next.
         binding.playerView.setOnTouchListener(this);
         this.gestureDetector = new GestureDetector(this.requireActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
               SimpleExoPlayer tappedPlayer = AddMusicDialogFragment.this.player;
               // Rewinding after the end makes the toggle below replay from the start instead of
               // staying at the last frame.
               if(tappedPlayer.getPlaybackState() == 4) {
                  AddMusicDialogFragment.this.player.seekTo(0L);
               }

               tappedPlayer = AddMusicDialogFragment.this.player;
               // Inverts the current play state; the state listener above then starts or pauses
               // the audio to match.
               tappedPlayer.setPlayWhenReady(!AddMusicDialogFragment.this.player.isPlaying());
               AddMusicDialogFragment.this.player.isPlaying();

               return super.onSingleTapConfirmed(e);
            }
         });
         binding = this.dialogBinding;
         binding.skipButton.setOnClickListener(new PlaybackClickListener(this, 3));
         binding = this.dialogBinding;
         binding.titleText.setOnClickListener(new MultiActionClickListener2(this, 3));
         inflated = this.dialogBinding;
         View root = inflated.getRoot();
         return root;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onDestroy() {
      // The player is created in onCreateView; mediaPlayer may never have been set, hence the null
      // check.
      SimpleExoPlayer exoPlayer = this.player;
      exoPlayer.release();
      MediaPlayer it = this.mediaPlayer;
      if(it != null) {
         it.release();
      }

      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      SimpleExoPlayer exoPlayer = this.player;
      // Clearing playWhenReady stops the video, and the audio is paused directly as well so
      // neither keeps playing in the background.
      exoPlayer.setPlayWhenReady(false);
      MediaPlayer it = this.mediaPlayer;
      if(it != null) {
         it.pause();
      }

   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public boolean onTouch(View view, MotionEvent event) {
      GestureDetector detector = this.gestureDetector;
      detector.onTouchEvent(event);
      // Returning true consumes every touch, so the player view's own touch handling never runs
      // and only the gesture detector acts.
      return true;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased and does nothing at runtime; the RuntimeException return type lets
      // callers write "throw sneakyThrow(t)" so the compiler treats that path as ending.
      throw (T) thrown;
   }

   static {
      initialValue = 0;
   }

   /**
    * DialogHolder calls this with the merged file path after a successful merge, just before the
    * dialog is dismissed.
    */
   public interface SongPickListener {
      void onSongPicked(String uri);
   }
}
