/*
 * Shows saved albums in a bottom sheet, filters them as the user types, and offers an add-folder
 * dialog. The album list is read from preferences as JSON when the view is created and kept in the
 * static albums field, which CreateFolderClickListener also writes to. The adapter field is
 * replaced on each search keystroke. rootPath and folderListener are static as well, so all
 * instances share them.
 */
package dialogs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;
import app.gallery.adapter2.FolderSheetAdapter;
import app.prefs.AppLockPrefs;
import app.prefs.LabelListToken;

import callbacks.FolderSheetListener;

import com.ai.gallery.photos.image.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import decoration.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderPickerSheet extends BottomSheetDialogFragment implements View.OnClickListener {


   public View rootView;
   public ConstraintLayout addFolderButton;
   public RecyclerView recyclerView;
   public AppLockPrefs prefsStore;
   public AlertDialog dialog;
   public static List<GalleryModel> albums;
   /**
    * Set only by newInstance, so the latest call applies to every sheet.
    */
   public static FolderSheetListener folderListener;
   public FolderSheetAdapter adapter;
   public EditText searchInput;
   public File newFolderFile;
   /**
    * External storage root with a trailing slash; folder names are appended directly to it.
    */
   public static String rootPath = FileUtils.buildStoragePath(new StringBuilder(), "/");

   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.add_folder) {
         View view1 = getLayoutInflater().inflate(R.layout.add_folder, null);
         TextView createBtn = view1.findViewById(R.id.btCreate);
         TextView cancel = view1.findViewById(R.id.cancel);
         EditText edFolderName = view1.findViewById(R.id.edFolderName);
         AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view1);
         edFolderName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
         createBtn.setOnClickListener(new CreateFolderClickListener(this, edFolderName));
         // ActionClickListener mode 0 dismisses the dialog field, which is assigned just below
         // before the dialog is shown or can be tapped.
         cancel.setOnClickListener(new ActionClickListener(this, 0));
         dialog = builder.create();
         dialog.show();
         WindowUtils.setWindowBackgroundColor(Color.TRANSPARENT, dialog.getWindow());

      }
   }

   /**
    * @noinspection deprecation
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      prefsStore = new AppLockPrefs(getActivity());
      ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
      rootView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
      addFolderButton = rootView.findViewById(R.id.add_folder);
      searchInput = rootView.findViewById(R.id.searchFolder);
      addFolderButton.setOnClickListener(this);
      // Spacing for the item decoration, converted from the _5sdp dimension to pixels.
      int margin = getActivity().getResources().getDimensionPixelSize(R.dimen._5sdp);
      recyclerView = rootView.findViewById(R.id.recyclerview);
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.addItemDecoration(new SpacingItemDecoration(margin));

      String folderlist = prefsStore.prefs.getString("ALBUMS_LIST", null);
      // A missing key gives a null string, and Gson's fromJson returns null for null input, which
      // the check below turns into an empty list.
      albums = prefsStore.gson.fromJson(folderlist, new LabelListToken(prefsStore).getType());
      if (albums == null) {
         albums = new ArrayList<>();
      } else {
         // Reversed so the last stored album is shown first, the same end where
         // CreateFolderClickListener inserts new ones.
         Collections.reverse(albums);
      }
      adapter = new FolderSheetAdapter(this, albums);
      recyclerView.setAdapter(adapter);
      searchInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The length check uses the untrimmed text, so typing only spaces gives an empty query
            // that every title contains, and the full list is shown.
            if (searchInput.getText().toString().length() > 0) {
               ArrayList<GalleryModel> temp = new ArrayList<>();
               // Matching is a case-insensitive substring test on title; for example "TR" matches
               // both "Trips" and "Street".
               String query = searchInput.getText().toString().trim().toLowerCase();
               for (int j = 0; j < albums.size(); j++) {
                  if (albums.get(j).title.toLowerCase().contains(query)) {
                     temp.add(albums.get(j));
                  }
               }
               // A new adapter is made each time, and the field is updated so later code, such as
               // folder creation, reaches the adapter on screen.
               adapter = new FolderSheetAdapter(FolderPickerSheet.this, temp);
            } else {
               adapter = new FolderSheetAdapter(FolderPickerSheet.this, albums);
            }
            recyclerView.setAdapter(adapter);
         }

         @Override
         public void afterTextChanged(Editable editable) {

         }
      });

      return rootView;
   }


   /**
    * The three strings go into the argument Bundle, but the listener goes to the static field, not
    * the Bundle.
    */
   public static FolderPickerSheet newInstance(String action, String typeCM, String list, FolderSheetListener modelList) {
      FolderPickerSheet fragment = new FolderPickerSheet();
      Bundle args = new Bundle();
      args.putString("listType", action);
      args.putString("typeCM", typeCM);
      args.putString("list", list);
      folderListener = modelList;
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
      if (getArguments() != null) {
         String listType = getArguments().getString("listType");
         String typeCM = getArguments().getString("typeCM");
         String list = getArguments().getString("list");
         // Recomputes the shared static storage root whenever the fragment has arguments.
         rootPath = FileUtils.buildStoragePath(new StringBuilder(), "/");
      }
   }


   @Override
   public void onDismiss(@NonNull DialogInterface dialog) {
      super.onDismiss(dialog);
   }
}
