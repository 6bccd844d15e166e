package app.musicdialog;

/**
 * Pairs a music dialog fragment with a path; neither field changes after construction.
 */
public final class DialogHolder {
   public final AddMusicDialogFragment fragment;
   public final String path;

   public DialogHolder(AddMusicDialogFragment fragment, String path) {
      this.fragment = fragment;
      this.path = path;
   }
}
