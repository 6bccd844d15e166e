/*
 * Uploads the files listed in filePaths to Google Drive under the signed-in account. A
 * non-cancelable progress dialog stays up while a background task builds a Drive client and
 * creates each file. onActivityResult handles two request codes: 0 passes the Google sign-in
 * result to listeners, and 1 returns from the consent screen that the upload task opens when
 * authorization is needed. uploadSuccess and awaitingConsent are shared between the background
 * loop and onPostExecute. From them, onPostExecute picks the toast and decides whether to clear
 * the selection.
 */
package com.example.ai.gallery.ui.activities.tools.drive.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.gson.Gson;

import app.drive.adapters.TabFragmentAdapter;
import app.gallery.drive.DriveFailureLogger;
import app.gallery.drive.DriveSignInListener;
import app.gallery.drive.DriveTabSetupTask;
import dialogs.DialogActionClickListener;
import app.ui.handlers.MultiActionClickListener;

import tasks.DeferredAction;

import java.io.IOException;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public class DriveActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public Context context;
    public ArrayList<String> filePaths;
    public Button uploadButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LottieAnimationView loadingAnimation;
    public ImageView backButton;
    public TabFragmentAdapter pagerAdapter;
    public ProgressDialog progressDialog;
    public GoogleAccountCredential credential;
    public Boolean uploadSuccess = false;
    /** Set while the consent screen is open: the selection is kept for the retry. */
    public boolean awaitingConsent;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case defaultCode:
                // Request code 0 is the sign-in flow: the account from the result intent goes to
                // DriveSignInListener, and failures go to DriveFailureLogger.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                task
                        .addOnSuccessListener(new DriveSignInListener(this))
                        .addOnFailureListener(DriveFailureLogger.INSTANCE);
                return;
            case 1:
                // The flag is cleared first. resultCode -1 is Activity.RESULT_OK, and only then is
                // the upload rerun; a declined consent starts no task and keeps filePaths as they
                // were.
                awaitingConsent = false;
                if (resultCode == -1) {
                    new DriveUploadTask().execute(new Void[defaultCode]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        backButton = findViewById(R.id.backArrow);
        loadingAnimation = findViewById(R.id.animationLoading);
        context = DriveActivity.this;
        // The dialog is not cancelable, so the user cannot dismiss it while an upload runs.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Uploading. Please wait..");
        progressDialog.setCancelable(false);
        new ArrayList();
        context.getSharedPreferences("AiGallery", defaultCode).edit();
        new Gson();
        tabLayout = findViewById(R.id.tabLayout);
        uploadButton = findViewById(R.id.btnUpload);
        viewPager = findViewById(R.id.viewpager);
        filePaths = new ArrayList<>();
        // Both runnables go to the main looper; DriveTabSetupTask, delayed 50 ms, runs well before
        // the action delayed 1500 ms.
        new Handler().postDelayed(new DeferredAction(DriveActivity.this, 1), 1500);
        new Handler().postDelayed(new DriveTabSetupTask(DriveActivity.this), 50);
        backButton.setOnClickListener(new MultiActionClickListener(DriveActivity.this, 2));
        uploadButton.setOnClickListener(new DialogActionClickListener(this, 3));
    }

    public class DriveUploadTask extends AsyncTask<Void, Void, Drive> {

        /**
         * Shows the progress dialog on the UI thread before doInBackground starts.
         */
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }


        /**
         * Runs on the UI thread after the upload loop; the button is dimmed to 60% opacity only
         * after a run in which every file succeeded.
         */
        public void onPostExecute(Drive drive) {
            progressDialog.dismiss();
            progressDialog.hide();
            if (uploadSuccess) {
                uploadButton.setAlpha(0.6f);
                Toast.makeText(context, "Uploaded Successfully", defaultCode).show();
            } else {
                Toast.makeText(context, "Something went wrong, please try again later!", defaultCode).show();
            }
            // Without a pending consent, the paths are emptied and setting the adapter again
            // rebuilds the pager's pages.
            if (!awaitingConsent) {
                filePaths = new ArrayList<>();
                viewPager.setAdapter(pagerAdapter);
            }
        }

        public Drive doInBackground(Void... voids) {
            NetHttpTransport newTrustedTransport = null;
            try {
                // A failure here is printed and leaves the transport null.
                newTrustedTransport = GoogleNetHttpTransport.newTrustedTransport();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            GsonFactory defaultInstance = GsonFactory.getDefaultInstance();
            String appName = getResources().getString(R.string.app_name);
            Drive actualDrive = null;
            try {
                // The client authenticates with the credential field, so that field must be set
                // before the task is executed.
                GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
                // The root URL is the setting "driveRootUrl" (by default the library's own).
                actualDrive = new Drive.Builder(newTrustedTransport, defaultInstance, credential)
                        .setRootUrl(getSharedPreferences("AiGallery", defaultCode).getString("driveRootUrl", Drive.DEFAULT_ROOT_URL))
                        .setApplicationName(appName)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File();
                // The Drive name is the text after the last slash, so "/storage/DCIM/a.jpg"
                // becomes "a.jpg"; a path with no slash is used whole, since lastIndexOf gives -1
                // and the substring starts at 0.
                file.setName(filePaths.get(i).substring(filePaths.get(i).lastIndexOf("/") + 1));
                java.io.File file2 = new java.io.File(filePaths.get(i));
                // The MIME type is guessed from the file name's extension, for example image/jpeg
                // for a .jpg name.
                FileContent fileContent = new FileContent(URLConnection.guessContentTypeFromName(file2.getPath()), file2);
                try {
                    // The flag is set before the first file and cleared on any failure, so after the
                    // loop it is true only if every file tried succeeded. With no files it keeps its
                    // previous value.
                    if (i == 0) {
                        uploadSuccess = true;
                    }
                    // setFields("id") asks Drive to return only the new file's id in the response.
                    File file3 = (File) actualDrive.files().create(file, fileContent).setFields("id").execute();
                } catch (UserRecoverableAuthIOException e2) {
                    uploadSuccess = false;
                    awaitingConsent = true;
                    // Launches the consent screen with request code 1. onActivityResult restarts
                    // the task if the user accepts, and the remaining files are left for that
                    // retry.
                    startActivityForResult(e2.getIntent(), 1);
                    break;
                } catch (IOException e3) {
                    // Any other I/O failure marks the run failed, but the loop goes on to the next
                    // file.
                    uploadSuccess = false;
                    e3.printStackTrace();
                }
            }
            // The client is handed to onPostExecute, which decides from the shared flags alone.
            return actualDrive;
        }
    }
}
